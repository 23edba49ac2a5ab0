/*
 * Follows redirects for xUtils requests by reusing the original request parameters and pointing
 * them at the Location header.
 */
package com.melvilia.task.sdk.http;

import android.text.TextUtils;

import org.xutils.http.RequestParams;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.request.UriRequest;

public final class LocationRedirectHandler implements RedirectHandler {

    public LocationRedirectHandler() {

    }

    @Override
    public RequestParams getRedirectParams(UriRequest request) {
        RequestParams params = request.getParams();

        // Without a Location header the URI stays the same, so the same request is retried.
        String location = request.getResponseHeader("Location");
        if (!TextUtils.isEmpty(location)) {
            params.setUri(location);
        }

        // 强制继续请求
        params.setMaxRetryCount(3);

        return params;
    }

}
