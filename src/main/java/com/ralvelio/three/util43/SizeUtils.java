/*
 * Converts dp to whole pixels using the system-wide display density.
 */
package com.ralvelio.three.util43;

import android.content.res.Resources;

/**
 * 尺寸转换工具
 */
public class SizeUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
