/*
 * Shows a short toast, and does nothing when the context is null or the message is null or empty.
 */
package com.melvilia.task.sdk.utis;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil2 {

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
