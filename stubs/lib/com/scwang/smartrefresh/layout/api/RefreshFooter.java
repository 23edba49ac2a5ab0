// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.RefreshFooter
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown below the content while it is pulled up or loading more.
 */
public interface RefreshFooter {

    @NonNull
    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    void onStateChanged(@NonNull RefreshState state);

    /**
     * Whether the list has no more data to load.
     */
    void setNoMoreData(boolean noMoreData);
}
