// Stand-in for the tab strip library: com.library.tabstrip.PagerSlidingTabStrip
package com.library.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page, titled by the pager adapter's getPageTitle.
 * Clicking a tab shows its page; the selected tab takes the selected text colour and size. The
 * row may sit inside an outer HorizontalScrollView (setScroll) after other views that take
 * setPreDis pixels; the scroll then keeps the selected tab in the middle. No tab is selected at
 * position -1.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    private ViewPager mPager;
    private HorizontalScrollView mScroll;
    private int mPreDis;
    private MyPageChangeListener mMyPageChangeListener;
    private int mSelectedPosition = 0;
    private int mScrollPosition;
    private float mScrollOffset;

    private int mIndicatorHeight;
    private int mIndicatorColor = 0xFF666666;
    private boolean mIndicatorinFollower;
    private final int mUnderlineHeight;
    private int mUnderlineColor = 0x1A000000;
    private final int mDividerWidth;
    private final int mDividerPadding;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF666666;
    private int mTextSize;
    private int mSelectTextSize;
    private int mTabBackgroundResId;
    private boolean mShouldExpand;
    private final int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (3 * density);
        mUnderlineHeight = (int) (1 * density);
        mDividerWidth = Math.max(1, (int) (1 * density));
        mDividerPadding = (int) (12 * density);
        mTabPadding = (int) (12 * density);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mSelectTextSize = mTextSize;
    }

    /**
     * Makes one tab per page of the pager's adapter and follows the pager's page changes.
     */
    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mScrollPosition = pager.getCurrentItem();
        mScrollOffset = 0;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(v -> {
                mPager.setCurrentItem(position);
                selectTab(position);
            });
            addView(tab);
        }
        updateTabStyles();
    }

    public void setScroll(HorizontalScrollView scroll) {
        mScroll = scroll;
    }

    /**
     * @param preDis width in px of what comes before this strip inside the outer scroll
     */
    public void setPreDis(int preDis) {
        mPreDis = preDis;
    }

    public void setMyPageChangeListener(MyPageChangeListener listener) {
        mMyPageChangeListener = listener;
    }

    /**
     * Marks a tab as selected without telling the listener; -1 selects none.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        updateTabStyles();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        mIndicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * @param follower true: the indicator slides with the pager while it scrolls; false: it stays
     *                 under the selected tab
     */
    public void setIndicatorinFollower(boolean follower) {
        mIndicatorinFollower = follower;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        mUnderlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    /**
     * @param textSizePx text size of the tabs, in px
     */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    /**
     * @param selectTextSizePx text size of the selected tab, in px
     */
    public void setSelectTextSize(int selectTextSizePx) {
        mSelectTextSize = selectTextSizePx;
        updateTabStyles();
    }

    /**
     * @param resId background drawable of each tab; 0 for none
     */
    public void setTabBackground(int resId) {
        mTabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * @param shouldExpand true: the tabs share the strip's width equally
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    private void selectTab(int position) {
        boolean changed = mSelectedPosition != position;
        setSelectedPosition(position);
        if (mScroll != null && position >= 0 && position < getChildCount()) {
            View tab = getChildAt(position);
            mScroll.smoothScrollTo(mPreDis + tab.getLeft() + tab.getWidth() / 2 - mScroll.getWidth() / 2, 0);
        }
        if (changed && mMyPageChangeListener != null) {
            mMyPageChangeListener.onMyPageChange(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mSelectedPosition;
            tab.setLayoutParams(mShouldExpand
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setBackgroundResource(mTabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectTextSize : mTextSize);
            tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int count = getChildCount();
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mUnderlineHeight, getWidth(), height, mPaint);
        mPaint.setColor(mDividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = getChildAt(i);
            canvas.drawRect(tab.getRight(), mDividerPadding, tab.getRight() + mDividerWidth, height - mDividerPadding, mPaint);
        }
        if (mIndicatorHeight <= 0 || mSelectedPosition < 0 || mSelectedPosition >= count) {
            return;
        }
        View tab = getChildAt(mSelectedPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mIndicatorinFollower && mScrollPosition >= 0 && mScrollPosition < count) {
            View current = getChildAt(mScrollPosition);
            View next = getChildAt(Math.min(mScrollPosition + 1, count - 1));
            left = current.getLeft() + (next.getLeft() - current.getLeft()) * mScrollOffset;
            right = current.getRight() + (next.getRight() - current.getRight()) * mScrollOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }
}
