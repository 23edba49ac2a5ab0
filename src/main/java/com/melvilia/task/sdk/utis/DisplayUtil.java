/*
 * Static helpers that read screen size, density and navigation bar height from the context's
 * resources, and launch another installed app by its package name.
 */
package com.melvilia.task.sdk.utis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

/**
 * 屏幕尺寸与打开应用
 */

public final class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.5 gives
        // 15.5, so 15; 3dp gives 4.5 plus 0.5, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 导航栏高度，没有时为0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 按包名打开已安装的应用
     */
    public static void openApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means the package is absent or has no launcher entry, so a toast is
        // shown instead.
        if (intent == null) {
            ToastUtil2.showToast(activity, "未安装该应用");
            return;
        }
        activity.startActivity(intent);
    }
}
