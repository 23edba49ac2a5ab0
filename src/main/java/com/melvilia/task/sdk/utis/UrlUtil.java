/*
 * Appends the SDK's common query parameters to a request url, taking them from ConfigManager and
 * the device's ANDROID_ID.
 */
package com.melvilia.task.sdk.utis;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

/**
 * 给请求地址加上公共参数
 */

public final class UrlUtil {

    /**
     * 追加 app_id、channel、user_id、device_id、ts
     */
    public static String appendCommonParams(Context context, String url) {
        ConfigManager config = ConfigManager.getInstance();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder builder = new StringBuilder(url);
        // The joiner depends on an existing query: api/list becomes api/list?app_id=..., while
        // api/list?page=2 becomes api/list?page=2&app_id=....
        builder.append(url.contains("?") ? "&" : "?");
        // Each value is Uri-encoded and a null one is sent empty; ts below is Unix time in whole
        // seconds.
        builder.append("app_id=").append(encode(config.getAppId()));
        builder.append("&channel=").append(encode(config.getChannel()));
        builder.append("&user_id=").append(encode(config.getUserId()));
        builder.append("&device_id=").append(encode(deviceId));
        builder.append("&ts=").append(System.currentTimeMillis() / 1000);
        return builder.toString();
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }
}
