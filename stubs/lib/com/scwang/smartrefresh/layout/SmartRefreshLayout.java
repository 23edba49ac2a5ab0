// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.SmartRefreshLayout
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts its content child from XML between a header and a footer made by the default creators.
 * Pulling the content down from its top and releasing past the header height refreshes
 * ({@link #autoRefresh()}); pulling it up from its end past the footer height loads more
 * ({@link #autoLoadMore()}), as does scrolling to the end when auto load-more is on. Load-more is
 * on once a load-more listener is set, and off while there is no more data.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private float mHeaderHeightDp = 60;
    private float mFooterHeightDp = 60;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mEnableAutoLoadMore;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownY;
    /**
     * 1 while the content is pulled down, -1 while pulled up, 0 otherwise.
     */
    private int mPullDirection;
    /**
     * Whether the content was at its end at the last scroll, so that auto load-more fires once on
     * arrival.
     */
    private boolean mAtEnd;

    /**
     * The scrolling view of the content, watched for auto load-more while attached.
     */
    private View mScrollTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
            mContent.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mRefreshHeader.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mHeaderHeightDp)));
        }
        if (sFooterCreator != null) {
            mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mRefreshFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mFooterHeightDp)));
        }
        applyPrimaryColors();
        setState(RefreshState.None);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mScrollTarget = getScrollTarget();
        mScrollTarget.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            boolean atEnd = v.canScrollVertically(-1) && !v.canScrollVertically(1);
            if (atEnd && !mAtEnd && mEnableAutoLoadMore) {
                autoLoadMore();
            }
            mAtEnd = atEnd;
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        mScrollTarget.setOnScrollChangeListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyPrimaryColors();
    }

    @Override
    public void setHeaderHeight(float heightDp) {
        mHeaderHeightDp = heightDp;
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().getLayoutParams().height = dp2px(heightDp);
            mRefreshHeader.getView().requestLayout();
        }
    }

    @Override
    public void setFooterHeight(float heightDp) {
        mFooterHeightDp = heightDp;
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().getLayoutParams().height = dp2px(heightDp);
            mRefreshFooter.getView().requestLayout();
        }
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    /**
     * @param enabled load more as soon as the content is scrolled to its end
     */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Also turns load-more on.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = listener != null;
    }

    /**
     * Shows the header and calls the refresh listener, unless refresh is off or the layout is
     * already refreshing or loading.
     *
     * @return whether a refresh started
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
        return true;
    }

    /**
     * Shows the footer and calls the load-more listener, unless load-more is off, there is no more
     * data, or the layout is already refreshing or loading.
     *
     * @return whether a load-more started
     */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData
                || mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            return false;
        }
        setState(RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
    }

    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    /**
     * @param noMoreData true stops load-more until it is set back to false
     */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mPullDirection = pullDirection(ev.getY() - mDownY);
                break;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    mPullDirection = pullDirection(dy);
                }
                if (mPullDirection > 0) {
                    setState(dy >= dp2px(mHeaderHeightDp) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (mPullDirection < 0) {
                    setState(-dy >= dp2px(mFooterHeightDp) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection != 0) {
                    RefreshState pulled = mState;
                    setState(RefreshState.None);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pulled == RefreshState.ReleaseToRefresh) {
                            autoRefresh();
                        } else if (pulled == RefreshState.ReleaseToLoad) {
                            autoLoadMore();
                        }
                    }
                }
                mPullDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Which way a move of dy starts a pull: down at the top of the content, up at its end.
     */
    private int pullDirection(float dy) {
        if (mState != RefreshState.None) {
            return 0;
        }
        View target = getScrollTarget();
        if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void setState(RefreshState state) {
        mState = state;
        if (mRefreshHeader != null) {
            boolean shown = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                    || state == RefreshState.Refreshing;
            mRefreshHeader.getView().setVisibility(shown ? VISIBLE : GONE);
            mRefreshHeader.onStateChanged(state);
        }
        if (mRefreshFooter != null) {
            boolean shown = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad
                    || state == RefreshState.Loading;
            mRefreshFooter.getView().setVisibility(shown ? VISIBLE : GONE);
            mRefreshFooter.onStateChanged(state);
        }
    }

    private void applyPrimaryColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    /**
     * The view that scrolls the content: the first list or scroll view in it, else the content.
     */
    private View getScrollTarget() {
        View target = mContent == null ? null : findScrollable(mContent);
        return target != null ? target : (mContent != null ? mContent : this);
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
