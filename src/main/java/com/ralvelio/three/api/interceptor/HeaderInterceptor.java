/*
 * Adds identifying headers to each outgoing OkHttp request: a bearer token when one is stored, a
 * device id and an app version with fixed fallbacks, a random etag, the send time and the OS. It
 * then passes the rebuilt request down the chain.
 */
package com.ralvelio.three.api.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralvelio.three.MyApplication;
import com.ralvelio.three.util43.AppUtils;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ULID;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token_key = MyUtil.getToken_key();
        // This header is left out when no token is stored, so calls made before login go out
        // without Authorization.
        if (!TextUtils.isEmpty(token_key)) {
            builder.addHeader("Authorization", "bearer " + token_key);
        }
        builder.addHeader("did", !TextUtils.isEmpty(AppUtils.getUniqueID(MyApplication.getInstance().getApplicationContext())) ? AppUtils.getUniqueID(MyApplication.getInstance().getApplicationContext()) : "magicpush");
        builder.addHeader("versionName", !TextUtils.isEmpty(MyUtil.getVersionName(MyApplication.getInstance().getApplicationContext())) ? MyUtil.getVersionName(MyApplication.getInstance().getApplicationContext()) : "android_version_name");
        // The check and the header use two separate ULID.random() calls, so the value sent is not
        // the one tested.
        if (!TextUtils.isEmpty(ULID.random())) {
            builder.addHeader("etag", ULID.random());
        }
        // The time is sent as milliseconds since the epoch, taken at interception.
        builder.addHeader("stime", String.valueOf(System.currentTimeMillis()));
        builder.addHeader("os", "android");
        return chain.proceed(builder.build());
    }
}
