/*
 * Base fragment that builds its view in a fixed order. onAttach keeps the context; onCreateView
 * inflates the layout, binds the views, creates and attaches the presenter, and only then calls
 * init, so init can use both. onDestroyView detaches the presenter before unbinding. The IView
 * methods forward to the host activity when it implements IView and are dropped otherwise.
 */
package com.ralvelio.three.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.presenter.BasePresenter;

/**
 * Base of every tab and page: inflates the layout, binds its views, attaches the presenter, then
 * calls {@link #init()}. Loading, refusals and network errors go to the hosting screen.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {
    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getMyColor reads mContext, so it works only after attach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // A new presenter replaces the old one each time the view is created, e.g. when a
        // fragment's view is rebuilt.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // mUnbinder is set in onCreateView, which runs before any onDestroyView.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract P createPresenter();

    public String getMyString(int resId) {
        return getString(resId);
    }

    public int getMyColor(int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    @Override
    public void showLoading() {
        // A host that is not an IView, or a fragment with no activity, gets nothing, so the
        // loading indicator and errors are not shown at all.
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).dismissLoading();
        }
    }

    @Override
    public void onFail(Throwable e, int code, String errorMessage) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).onFail(e, code, errorMessage);
        }
    }

    @Override
    public void onNetError() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).onNetError();
        }
    }
}
