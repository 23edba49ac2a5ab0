/*
 * Presenter for a software listing that makes two requests per catalog: a recommended list and a
 * paged list. Each request fills a map with string values and passes it, with a subscriber, to the
 * model. The subscriber forwards the resulting list or a failure message to the view, with a fixed
 * message on network errors.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.mvp.contract.HomeSoftContract;
import com.ralvelio.three.mvp.model.HomeSoftModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSoftPresenter extends BasePresenter<HomeSoftContract.View, HomeSoftContract.Model> implements HomeSoftContract.Presenter {
    @Override
    protected HomeSoftModel createModule() {
        return new HomeSoftModel();
    }

    @Override
    public void getRecommendList(String catalogId) {
        Map<String, String> map = new HashMap<>();
        // The catalog id goes in unchanged, so a null id stays a null map value.
        map.put("catalog_id", catalogId);
        mModel.getRecommendList(map, new BaseSubscriber<List<HomeSoftBean>>() {
            @Override
            public void onSuccess(List<HomeSoftBean> bean) {
                if (isViewAttach())
                    getView().getRecommendListSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getRecommendListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getRecommendListFail("网络异常");
            }
        });
    }

    @Override
    public void getHomeSoftList(int page, int num, String catalogId) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        // String.valueOf on a String reference gives back the same text but turns a null id into
        // the four-letter text null, so the two requests differ when the id is null.
        map.put("catalog_id", String.valueOf(catalogId));
        mModel.getHomeSoftList(map, new BaseSubscriber<List<HomeSoftBean>>() {
            @Override
            public void onSuccess(List<HomeSoftBean> bean) {
                if (isViewAttach())
                    getView().getHomeSoftListSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getHomeSoftListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getHomeSoftListFail("网络异常");
            }
        });
    }
}
