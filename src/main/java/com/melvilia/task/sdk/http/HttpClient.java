/*
 * Wraps xUtils for GET requests. Each call builds RequestParams with no proxy, logs the URL,
 * copies the given parameters, installs LocationRedirectHandler and passes the response to the
 * caller's ResponseCallback.
 */
package com.melvilia.task.sdk.http;

import android.util.Log;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.Proxy;
import java.util.Map;

/**
 * 对xUtils封装
 */

public final class HttpClient {

    /**
     * A null map adds nothing; each entry becomes a body parameter in the map's iteration order.
     */
    private static void addParams(RequestParams requestParams, Map<String, String> params) {
        if(params != null) {
            for (String key : params.keySet()) {
                requestParams.addBodyParameter(key, params.get(key));
            }
        }
    }

    public static void httpGet(String url, Map<String, String> params, final ResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setProxy(Proxy.NO_PROXY);
        Log.i("dy_task_sdk", "url = " + url);
        requestParams.setUri(url);
        addParams(requestParams, params);
        requestParams.setRedirectHandler(new LocationRedirectHandler());
        x.http().get(requestParams, callback);
    }
}
