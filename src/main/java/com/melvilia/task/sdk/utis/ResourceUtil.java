/*
 * Looks up layout and view ids by name in the context's own package at run time;
 * Resources.getIdentifier returns 0 when no resource of that name and type exists.
 */
package com.melvilia.task.sdk.utis;

import android.content.Context;

/**
 * 按名字取宿主应用中的资源id
 */

public final class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
