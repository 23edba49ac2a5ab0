/*
 * Parses a page's JSON download request into id, url and name. optString gives an empty string for
 * a missing key, so the three fields are never null after parsing, and only url decides whether
 * the task is usable.
 */
package com.melvilia.task.sdk.download;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面传来的下载任务：{"id":"...","url":"...","name":"xxx.apk"}
 */

public final class DownloadInfo {
    public String id;
    public String url;
    public String name;

    /**
     * 解析失败或没有下载地址时返回 null
     */
    public static DownloadInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            DownloadInfo info = new DownloadInfo();
            info.id = object.optString("id");
            info.url = object.optString("url");
            info.name = object.optString("name");
            // A task without a url is dropped as null, the same as unparsable input.
            return TextUtils.isEmpty(info.url) ? null : info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
