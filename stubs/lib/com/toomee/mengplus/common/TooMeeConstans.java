// Stand-in for the TooMee ad SDK's constants.
package com.toomee.mengplus.common;

public class TooMeeConstans {
    /** Bold title text on the SDK's pages. */
    public static boolean IS_OPEN_TITLE_STYLE_BOLD = false;
}
