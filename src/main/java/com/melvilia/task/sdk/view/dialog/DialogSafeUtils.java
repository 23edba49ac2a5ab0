/*
 * Shows a dialog only while its Activity is alive and neither one is null, and prints any
 * exception from show() instead of throwing it.
 */
package com.melvilia.task.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;

public final class DialogSafeUtils {

    /**
     * 宿主Activity已结束时不显示，避免 BadTokenException
     */
    public static void showDialogSafely(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
