/*
 * Loads two lists through WorthyModel: the spinner entries and the heavy-push items. Both requests
 * send an empty map and show no loading. A list reaches the view only while the view is attached,
 * a server failure passes on the server's message, and a network error passes a fixed message.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.WorthyBean;
import com.ralvelio.three.bean.WorthySpinnerBean;
import com.ralvelio.three.mvp.contract.WorthyContract;
import com.ralvelio.three.mvp.model.WorthyModel;

import java.util.HashMap;
import java.util.List;

public class WorthyPresenter extends BasePresenter<WorthyContract.View, WorthyContract.Model> implements WorthyContract.Presenter {
    @Override
    protected WorthyModel createModule() {
        return new WorthyModel();
    }

    @Override
    public void getWorthySpinner() {
        // The spinner request needs no parameters, hence the empty map.
        HashMap<String, String> map = new HashMap<>();
        mModel.getWorthySpinner(map, new BaseSubscriber<List<WorthySpinnerBean>>() {
            @Override
            public void onSuccess(List<WorthySpinnerBean> list) {
                if (isViewAttach()) {
                    // The list is passed on as received, so an empty list from the server reaches
                    // the view unchanged.
                    getView().getWorthySpinnerSuccess(list);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                getView().getWorthySpinnerFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getWorthySpinnerFail("网络异常");
            }
        });
    }

    @Override
    public void getHeavyPush() {
        HashMap<String, String> map = new HashMap<>();
        mModel.getHeavyPush(map, new BaseSubscriber<List<WorthyBean>>() {
            @Override
            public void onSuccess(List<WorthyBean> list) {
                if (isViewAttach()) {
                    // Heavy-push results also go straight to the view, with no filtering or
                    // sorting here.
                    getView().getHeavyPushSuccess(list);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                getView().getHeavyPushFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getHeavyPushFail("网络异常");
            }
        });
    }
}
