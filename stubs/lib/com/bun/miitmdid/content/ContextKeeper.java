// Stand-in for the device-identifier SDK's context holder.
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context sContext;

    /** Kept by MdidSdkHelper.InitSdk and by the task SDK's init. */
    public static void keep(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
