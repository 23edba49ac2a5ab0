/*
 * Serves as the load-more footer for the refresh layout, and is itself a centered TextView. The
 * layout reports its state and its no-more-data flag, and both are stored. showState then derives
 * the text from the two, and the flag wins over any state.
 */
package com.ralvelio.three.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 上拉加载底部：一行文字显示当前状态，没有更多数据时一直显示“没有更多数据了”
 */
public class MyRefreshFooter extends TextView implements RefreshFooter {

    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;

    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Sets the text before any callback arrives. With the defaults, no flag and None, it shows
        // the pull-up prompt.
        showState();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * The first colour is the background, the second the text.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // An empty array leaves both colours unchanged, and a single colour sets only the
        // background.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshState state) {
        mState = state;
        showState();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        showState();
    }

    private void showState() {
        // Checked first, so the no-more text stays through later state changes until
        // setNoMoreData(false) is called.
        if (mNoMoreData) {
            setText("没有更多数据了");
        } else if (mState == RefreshState.ReleaseToLoad) {
            setText("释放立即加载");
        } else if (mState == RefreshState.Loading) {
            setText("正在加载...");
        } else {
            setText("上拉加载更多");
        }
    }
}
