/*
 * Presenters reach the view only through the helpers below. Each helper checks isViewAttach first,
 * so callbacks that arrive between detachView and a new attachView are dropped.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

/**
 * Holds the view while it is attached and the model the presenter calls. Detaching ends the
 * model's requests, so no answer reaches a view that is gone.
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter<V> {
    protected M mModel;
    private V mView;

    public BasePresenter() {
        // createModule runs from the base constructor before subclass fields are initialised, so
        // an override must not depend on them.
        mModel = createModule();
    }

    protected abstract M createModule();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        if (mModel != null) {
            mModel.unSubscribe();
        }
    }

    @Override
    public boolean isViewAttach() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    protected void showLoading() {
        if (isViewAttach()) {
            mView.showLoading();
        }
    }

    protected void dismissLoading() {
        if (isViewAttach()) {
            mView.dismissLoading();
        }
    }

    protected void onFail(Throwable e, int code, String errorMessage) {
        if (isViewAttach()) {
            // The loading state ends before the view handles the failure; onNetError follows the
            // same order.
            mView.dismissLoading();
            mView.onFail(e, code, errorMessage);
        }
    }

    protected void onNetError() {
        if (isViewAttach()) {
            mView.dismissLoading();
            mView.onNetError();
        }
    }
}
