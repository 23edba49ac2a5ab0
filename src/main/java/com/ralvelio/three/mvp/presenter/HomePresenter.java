/*
 * Presenter for a home screen that loads two lists with empty parameter maps: article titles and
 * configuration entries. Each request passes its map and a subscriber to the model. The subscriber
 * hands the list to the attached view or reports a failure message, using a fixed message for
 * network errors.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.bean.HomeTitleBean;
import com.ralvelio.three.mvp.contract.HomeContract;
import com.ralvelio.three.mvp.model.HomeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {
    @Override
    protected HomeModel createModule() {
        return new HomeModel();
    }


    @Override
    public void getArticleTitle() {
        // Nothing is sent, but the map is still created, so the model gets an empty map here
        // rather than null.
        Map<String, String> map = new HashMap<>();
        mModel.getArticleTitle(map, new BaseSubscriber<List<HomeTitleBean>>() {
            @Override
            public void onSuccess(List<HomeTitleBean> bean) {
                if (isViewAttach())
                    getView().getArticleTitleSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getArticleTitleFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getArticleTitleFail("网络异常");
            }
        });
    }

    @Override
    public void getConfigures() {
        Map<String, String> map = new HashMap<>();
        mModel.getConfigures(map, new BaseSubscriber<List<ConfiguresBean>>() {
            @Override
            public void onSuccess(List<ConfiguresBean> bean) {
                // The list goes to the view exactly as the model returned it, with no filtering or
                // copying here.
                if (isViewAttach())
                    getView().getConfiguresSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getConfiguresFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getConfiguresFail("网络异常");
            }
        });
    }
}
