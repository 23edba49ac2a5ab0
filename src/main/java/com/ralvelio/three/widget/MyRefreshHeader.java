/*
 * Serves as the pull-down header for the refresh layout, and is itself a centered TextView that
 * keeps no state of its own. Each state change rewrites the text directly, and setPrimaryColors
 * sets the background and text colours.
 */
package com.ralvelio.three.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新头部：一行文字显示当前状态
 */
public class MyRefreshHeader extends TextView implements RefreshHeader {

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Sets the idle prompt at construction so the text is not empty before the first state
        // change.
        onStateChanged(RefreshState.None);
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
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshState state) {
        switch (state) {
            case ReleaseToRefresh:
                setText("释放立即刷新");
                break;
            case Refreshing:
                setText("正在刷新...");
                break;
            // Every other state, None included, shows the pull-down prompt.
            default:
                setText("下拉可以刷新");
                break;
        }
    }
}
