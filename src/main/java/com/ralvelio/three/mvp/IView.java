package com.ralvelio.three.mvp;

/**
 * Base callbacks every contract's View extends: loading indicator and failure reports.
 */
public interface IView {

    void showLoading();

    void dismissLoading();

    void onFail(Throwable e, int code, String errorMessage);

    void onNetError();
}
