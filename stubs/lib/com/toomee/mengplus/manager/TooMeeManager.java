// Stand-in for the TooMee ad SDK's manager: keeps the ids that init is given; start shows no ad page.
package com.toomee.mengplus.manager;

import android.content.Context;
import android.util.Log;

import com.toomee.mengplus.common.widget.TooMeeImageLoader;

public class TooMeeManager {
    private static String sAppId;
    private static String sUserId;
    private static String sDeviceId;

    public static void init(Context context, String appId, String userId, String appKey, String deviceId, TooMeeImageLoader imageLoader) {
        sAppId = appId;
        sUserId = userId;
        sDeviceId = deviceId;
    }

    /** The ad service is not here: nothing is opened. */
    public static void start(Context context) {
        Log.i("TooMee", "start appId=" + sAppId + ", userId=" + sUserId + ", device=" + sDeviceId);
    }
}
