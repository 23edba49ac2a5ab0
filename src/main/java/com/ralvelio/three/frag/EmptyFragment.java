package com.ralvelio.three.frag;

import com.ralvelio.three.R;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.mvp.presenter.BasePresenter;

/**
 * A home tab with no list of its own: the page only says there is no data.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.frag_empty;
    }

    @Override
    protected void init() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page makes no requests, so it has no presenter.
        return null;
    }
}
