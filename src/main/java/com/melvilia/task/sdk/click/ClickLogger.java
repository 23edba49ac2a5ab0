/*
 * Sends one click report per call. The click type and the configured advert id go as request
 * parameters to a fixed logging endpoint, whose URL first gets the shared common parameters, and
 * the reply or the error is only written to the log.
 */
package com.melvilia.task.sdk.click;

import android.content.Context;
import android.util.Log;

import com.melvilia.task.sdk.http.HttpClient;
import com.melvilia.task.sdk.http.ResponseCallback;
import com.melvilia.task.sdk.utis.ConfigManager;
import com.melvilia.task.sdk.utis.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报点击广告类型
 */

public final class ClickLogger {

  // 上报url
  private static final String LOG_URL = "https://api.ads66.com/index.php/click/log";

  /**
   * Nothing is returned and no failure is passed back to the caller, so a lost report shows up
   * only as a log line.
   */
  public static void logClick(Context context, String clickType) {
    Map<String, String> params = new HashMap<>();
    params.put("click_type", clickType);
    params.put("advert_id", ConfigManager.getInstance().getAdvertId());
    String url = UrlUtil.appendCommonParams(context, LOG_URL);
    HttpClient.httpGet(url, params, new ResponseCallback() {
      @Override
      public void onSuccess(String result) {
        Log.i("json", "result =" + result);
      }

      @Override
      public void onFailure(String errorCode, String errorMsg) {
        Log.i("json", "result =" + errorCode + errorMsg);
      }
    });
  }
}
