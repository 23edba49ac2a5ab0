/*
 * Info-level logging to Logcat with a fixed default tag.
 */
package com.ralvelio.three.util43;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "AppLog";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // A null msg is logged as the text null.
        Log.i(tag, String.valueOf(msg));
    }
}
