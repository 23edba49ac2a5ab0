/*
 * Builds its icon and label in code inside a vertical, centered LinearLayout. It reads the two
 * icons, the two colours and the text from XML attributes, and swaps the icon and the label colour
 * through setStatus. It starts unselected.
 */
package com.ralvelio.three.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvelio.three.R;

/**
 * 底部导航的一个条目：上面图标，下面文字。选中时换成选中图标和选中文字颜色。
 * <com.ralvelio.three.widget.bottombar.BottomBarItem
 * app:iconNormal="@drawable/xxx"
 * app:iconSelected="@drawable/xxx"
 * app:itemText="首页" />
 */
public class BottomBarItem extends LinearLayout {

    private ImageView mIconImg;
    private TextView mTextTv;

    private int mIconNormalResId, mIconSelectedResId;
    private int mTextColorNormal, mTextColorSelected;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormalResId = a.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        // A missing selected icon falls back to the normal one, so selection then changes only the
        // colour. A missing normal icon reads as 0.
        mIconSelectedResId = a.getResourceId(R.styleable.BottomBarItem_iconSelected, mIconNormalResId);
        mTextColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, getResources().getColor(R.color.c_999999));
        mTextColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, getResources().getColor(R.color.c_ff7800));
        String text = a.getString(R.styleable.BottomBarItem_itemText);
        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        a.recycle();

        // A 22 dp square icon, for example 66 px at density 3. The cast drops any fraction.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        mIconImg = new ImageView(context);
        addView(mIconImg, new LayoutParams(iconSize, iconSize));

        mTextTv = new TextView(context);
        mTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextTv.setText(text);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 2 dp gap between the icon and the label, for example 6 px at density 3.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        addView(mTextTv, textParams);

        // Must come after both addView calls, since setStatus writes to the two child views.
        setStatus(false);
    }

    /**
     * 切换选中状态的图标和文字颜色
     */
    public void setStatus(boolean isSelected) {
        // Marks the item itself selected, which callers can read back with isSelected. The state
        // is also passed down to the child views.
        setSelected(isSelected);
        mIconImg.setImageResource(isSelected ? mIconSelectedResId : mIconNormalResId);
        mTextTv.setTextColor(isSelected ? mTextColorSelected : mTextColorNormal);
    }
}
