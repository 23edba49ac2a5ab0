/*
 * Collects its BottomBarItem children once inflation finishes, and selects the item at
 * mCurrentItem, 0 by default, without calling the listener. After that, each click or
 * setCurrentItem call unselects the previous item, selects the new one and reports both positions.
 */
package com.ralvelio.three.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏，条目是 xml 里写的 BottomBarItem。点击条目或 setCurrentItem 都会选中该条目并回调监听。
 */
public class BottomBarLayout extends LinearLayout {

    private List<BottomBarItem> mItemViews = new ArrayList<>();
    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) {
                continue;
            }
            // Positions count only BottomBarItem children: with the children item, divider, item,
            // the two items get 0 and 1.
            final int position = mItemViews.size();
            BottomBarItem item = (BottomBarItem) child;
            mItemViews.add(item);
            item.setOnClickListener(v -> setCurrentItem(position));
        }
        // No callback fires for this first selection, and with no items nothing is selected.
        if (mItemViews.size() > 0) {
            mItemViews.get(mCurrentItem).setStatus(true);
        }
    }

    /**
     * 选中 position 处的条目，并回调 onItemSelected（选中的是当前条目也会回调）
     */
    public void setCurrentItem(int position) {
        // position must lie between 0 and the item count minus 1, or the list lookup throws.
        // Passing the current position unselects it, reselects it and still reports it.
        int previousPosition = mCurrentItem;
        mItemViews.get(previousPosition).setStatus(false);
        mCurrentItem = position;
        BottomBarItem item = mItemViews.get(position);
        item.setStatus(true);
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(item, previousPosition, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
