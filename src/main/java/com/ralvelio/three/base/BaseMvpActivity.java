/*
 * Base activity that sets up each screen in order: it keeps itself as mContext, sets the layout,
 * binds the views, creates and attaches the presenter, then calls init. onDestroy reverses this,
 * detaching the presenter and closing the loading dialog before unbinding. As the screen's IView
 * it shows one reusable loading dialog, handles refusal codes that concern the login, and shows a
 * toast for network errors.
 */
package com.ralvelio.three.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvelio.three.R;
import com.ralvelio.three.api.HttpStateCode;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.presenter.BasePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;

/**
 * Base of every screen: sets the layout, binds its views, attaches the presenter, then calls
 * {@link #init()}. It is also the screen's {@link IView}: loading dialog, refusals and network
 * errors.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends FragmentActivity implements IView {
    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Closing the dialog here keeps a dialog that is still showing from outliving the
        // destroyed screen's window.
        dismissLoading();
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract P createPresenter();

    public String getMyString(int resId) {
        return getString(resId);
    }

    public int getMyColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    public void showErrorToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    public void showSuccessToast(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Made once on first use with the dialog style and a bare ProgressBar, then reused, so
            // repeated calls show the same dialog.
            mLoadingDialog = new Dialog(this, R.style.dialog);
            mLoadingDialog.setContentView(new ProgressBar(this));
        }
        // A finishing screen skips show, because its window may already be going away.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing when the dialog was never made or is already hidden, so onDestroy can call
        // it unconditionally.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A refusal that concerns the login drops the stored login and sends the user to log in
     * again; the screen's own fail callback tells the rest.
     */
    @Override
    public void onFail(Throwable e, int code, String errorMessage) {
        switch (code) {
            // Please-login logs out and opens the login screen without a toast; force-logout and
            // invalid-token also show the server's message.
            case HttpStateCode.CODE_PLEASE_LOGIN:
                MyUtil.logout(mContext);
                MyUtil.startLogin(mContext);
                break;
            case HttpStateCode.CODE_FORCE_LOGOUT:
            case HttpStateCode.CODE_TOKEN_INVALID:
                MyUtil.logout(mContext);
                ToastUtil.show(mContext, errorMessage);
                MyUtil.startLogin(mContext);
                break;
            // Any other code is left to the screen's own fail handling.
            default:
                break;
        }
    }

    @Override
    public void onNetError() {
        ToastUtil.show(mContext, "网络异常，请检查网络");
    }
}
