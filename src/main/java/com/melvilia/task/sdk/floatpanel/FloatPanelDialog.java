/*
 * Shows a full-screen dialog that hosts a web page inside a panel whose size and position follow
 * the host activity's orientation. onCreate sizes the window, binds views by resource name,
 * prepares the WebView, registers JsBridge and loads the page with the common parameters added.
 * The page calls back through JsBridge to open apps or links, start downloads and close the
 * dialog, and download progress is pushed back into the page through callJs. A progress bar and a
 * loading image are hidden once the page finishes or fails.
 */
package com.melvilia.task.sdk.floatpanel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bun.miitmdid.content.ContextKeeper;
import com.melvilia.task.sdk.download.DownloadInfo;
import com.melvilia.task.sdk.download.DownloadListener;
import com.melvilia.task.sdk.download.DownloadManager;
import com.melvilia.task.sdk.utis.DisplayUtil;
import com.melvilia.task.sdk.utis.ResourceUtil;
import com.melvilia.task.sdk.utis.ToastUtil2;
import com.melvilia.task.sdk.utis.UrlUtil;
import com.melvilia.task.sdk.utis.WebViewUtil;
import com.melvilia.task.sdk.view.dialog.DialogSafeUtils;

import java.io.File;

/**
 * These fields stay null until onCreate runs, so callJs and the bridge work only after the dialog
 * has been shown.
 */
public final class FloatPanelDialog extends BaseDialog {
    private WebView webView;
    private Activity activity;
    private View rootLayout;
    private View parentLayout;
    ImageView loadingImage;
    ProgressBar progressBar;

    /**
     * Private, so instances come only from show; the activity is kept so bridge work can be posted
     * to its UI thread.
     */
    private FloatPanelDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Shows through DialogSafeUtils instead of calling show directly, and returns the dialog so
     * the caller can dismiss it later.
     */
    public static Dialog show(Activity activity) {
        Dialog dialog = new FloatPanelDialog(activity);
        DialogSafeUtils.showDialogSafely(activity, dialog);
        return dialog;
    }

    /**
     * On KitKat (API 19) and later the script runs through evaluateJavascript with no result
     * callback; older versions load a javascript: URL instead.
     */
    public void callJs(final String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:" + js, null);
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getContext(), "dy_helper_float_panel_layout"));

        // The window is stretched to the screen size from DisplayUtil and given a blank
        // ColorDrawable background, so the panel layout decides what is drawn.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        params.height = DisplayUtil.getScreenHeight(getContext());
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        // Views are looked up by resource name, so these names must match ids in the layout set
        // above.
        webView = (WebView) findViewByName("dy_web_view");
        rootLayout = findViewByName("dy_root_layout");
        parentLayout = findViewByName("dy_parent_layout");
        progressBar = (ProgressBar) findViewByName("dy_progress_bar");
        loadingImage = (ImageView) findViewByName("dy_helper_loading_iv");
        WebViewUtil.initWebView(activity, webView);
        // Page scripts reach JsBridge as the global object dyhelper.
        webView.addJavascriptInterface(new JsBridge(), "dyhelper");
        // The progress drawable is a solid colour clipped horizontally from the left, so the
        // filled width follows the bar's progress.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(0xffffaa00), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);
        if (parentLayout != null) {
            try {
                // The cast expects parentLayout to sit in a RelativeLayout; any exception here is
                // caught and printed, and the panel keeps its layout-file values.
                int orientation = hostActivity.getResources().getConfiguration().orientation;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                int margin = DisplayUtil.dip2px(getContext(), 14F);
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the panel takes four sevenths of the screen width by integer
                    // division: a 1080 px wide screen gives 1080 * 4 / 7 = 617 px, with 14 dp
                    // margins on the top, bottom and left.
                    layoutParams.width = DisplayUtil.getScreenWidth(getContext()) * 4 / 7;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.topMargin = margin;
                    layoutParams.bottomMargin = margin;
                    layoutParams.leftMargin = margin;
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    webView.getSettings().setTextZoom(120);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // In portrait the panel takes four sevenths of the screen height at the
                    // bottom, for example 1920 px gives 1097 px; the bottom margin adds the
                    // navigation bar height so the panel sits above that bar.
                    layoutParams.height = DisplayUtil.getScreenHeight(getContext()) * 4 / 7;
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;
                    layoutParams.bottomMargin = margin + DisplayUtil.getNavigationBarHeight(getContext());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    webView.getSettings().setTextZoom(120);
                }

                parentLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Common parameters are added using the application context from ContextKeeper, then a
        // fixed source tag is appended with & before loading.
        String url = UrlUtil.appendCommonParams(ContextKeeper.getApplicationContext(), "https://h5.ads66.com/ball");
        url += "&from_source=dy_task_sdk";
        webView.loadUrl(url);

        // A tap that reaches the root layout dismisses the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatPanelDialog.this.dismiss();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                // A value below the bar's current progress is dropped, so the bar never moves
                // back: 40 arriving after 60 returns without any change. At 100 both indicators
                // are hidden, and any other value shows the bar again if it was hidden.
                int currentProgress = progressBar.getProgress();
                if (newProgress < currentProgress) {
                    return;
                } else if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                progressBar.setProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page hides only the loading image and leaves the progress bar to
                // onProgressChanged.
                loadingImage.setVisibility(View.GONE);
            }

            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // On a load error both indicators are hidden so they do not stay on screen over
                // the failed page.
                progressBar.setVisibility(View.GONE);
                loadingImage.setVisibility(View.GONE);
            }
        });
    }

    final class JsBridge {

        /**
         * 打开app
         *
         * @param target [url]
         */
        @JavascriptInterface
        public void launchApp(final String target) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty or null target closes both the dialog and the host activity.
                    if (TextUtils.isEmpty(target)) {
                        dismiss();
                        hostActivity.finish();
                        return;
                    }
                    try {
                        // A target containing :// is opened as a URI with ACTION_VIEW, and
                        // anything else goes unchanged to DisplayUtil.openApp; exceptions, such as
                        // no activity matching the URI, are caught and only printed.
                        if (target.contains("://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                            hostActivity.startActivity(intent);
                        } else {
                            DisplayUtil.openApp(hostActivity, target);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void download(final String json) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null result from DownloadInfo.fromJson is reported with a toast, and no
                    // download starts.
                    final DownloadInfo downloadInfo = DownloadInfo.fromJson(json);
                    if (downloadInfo == null) {
                        ToastUtil2.showToast(ContextKeeper.getApplicationContext(), "JSON格式解析失败");
                        return;
                    }
                    DownloadManager.getInstance().download(ContextKeeper.getApplicationContext(), downloadInfo, new DownloadListener() {
                        @Override
                        public void onProgress(int progress, long speed, long bytesWritten, long totalSize) {
                            // Progress is pushed to the page by calling its onProgress function
                            // with the download id and percentage, for example onProgress('id',
                            // 42).
                            String js = String.format("onProgress('%s', %d)",
                                    downloadInfo.id, progress);
                            callJs(js);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            ToastUtil2.showToast(ContextKeeper.getApplicationContext(),  errorMsg);
                        }

                        @Override
                        public void onComplete(File file) {
                            // Completion reports 100 through the same page function, so the page
                            // sees the whole download through one callback.
                            super.onComplete(file);
                            String js = String.format("onProgress('%s', %d)",
                                    downloadInfo.id, 100);
                            callJs(js);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            // A successful result must be a File, since it is cast and routed to
                            // onComplete; success and completion therefore report the same way.
                            onComplete((File) result);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void close(){
            // Dismisses only the dialog and leaves the host activity open, unlike an empty
            // launchApp target.
            dismiss();
        }
    }
}
