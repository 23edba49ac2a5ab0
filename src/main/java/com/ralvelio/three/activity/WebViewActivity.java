package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.mvp.presenter.BasePresenter;
import com.ralvelio.three.widget.TitleView;

/**
 * 网页。Shows the page of the extra key_web_url under the title of the extra key_web_title.
 */
public class WebViewActivity extends BaseMvpActivity {
    @BindView(R.id.web_view_title_back_view)
    TitleView mBackView;
    @BindView(R.id.web_view_web)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        mBackView.setTitleStr(getIntent().getStringExtra("key_web_title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view, not in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("key_web_url"));
    }
}
