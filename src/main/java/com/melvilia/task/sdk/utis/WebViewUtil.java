/*
 * Only changes the WebView's settings, enabling JavaScript and DOM storage; nothing is loaded
 * here, and no client or interface is attached.
 */
package com.melvilia.task.sdk.utis;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewUtil {

    /**
     * 打开js（页面通过 dyhelper 调用SDK）与本地存储
     */
    public static void initWebView(Activity activity, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }
}
