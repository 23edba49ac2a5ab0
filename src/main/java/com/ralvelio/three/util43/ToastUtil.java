/*
 * Shows a short toast through the application context, and does nothing when the context is null
 * or the message is null or empty.
 */
package com.ralvelio.three.util43;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具
 */
public class ToastUtil {

    /**
     * 显示短吐司，空内容不显示
     */
    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
