/*
 * ButterKnife binding for WebViewActivity. The constructors look up the title view and the web
 * view and assign them to the activity's fields, and unbind clears them again. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.ralvelio.three.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelio.three.R;
import com.ralvelio.three.widget.TitleView;

/**
 * Binds the title view and the web view of the web page screen. It sets no click listeners.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and names the field
    // in its message.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.web_view_title_back_view, "field 'mBackView'", TitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_web, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mWebView = null;
  }
}
