// Stand-in for the TooMee ad SDK's image loader hook.
package com.toomee.mengplus.common.widget;

import android.widget.ImageView;

/** Loads the SDK's images through the host app. */
public interface TooMeeImageLoader {

    void loadImage(String icon, ImageView imageView);

    void loadImage(int iconResId, ImageView imageView, int width);
}
