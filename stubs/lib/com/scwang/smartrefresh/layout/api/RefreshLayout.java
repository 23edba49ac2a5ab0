// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.RefreshLayout
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

/**
 * The refresh layout as its header/footer creators and listeners see it.
 */
public interface RefreshLayout {

    /**
     * Colours handed to the header and footer: background first, then text.
     */
    void setPrimaryColorsId(@ColorRes int... primaryColorId);

    /**
     * @param heightDp header height in dp; pulling this far releases into a refresh
     */
    void setHeaderHeight(float heightDp);

    /**
     * @param heightDp footer height in dp; pulling this far releases into a load-more
     */
    void setFooterHeight(float heightDp);
}
