/*
 * Fetches one page of search results for a keyword through SearchModel and hands them to the view.
 * The request map carries key, page and num as strings. Each outcome (success, server failure or
 * network error) reaches the view only while it is attached, and both kinds of failure are
 * reported through getSearchListFail.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.SearchBean;
import com.ralvelio.three.mvp.contract.SearchContract;
import com.ralvelio.three.mvp.model.SearchModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.View, SearchContract.Model> implements SearchContract.Presenter {
    @Override
    protected SearchModel createModule() {
        return new SearchModel();
    }

    @Override
    public void getSearchList(String key, int page, int num) {
        // This request never shows or dismisses a loading indicator.
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        // page and num pass through String.valueOf, so page 1 with num 10 is sent as "1" and "10";
        // neither value gets a range check.
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        mModel.getSearchList(map, new BaseSubscriber<SearchBean>() {
            @Override
            public void onSuccess(SearchBean searchBean) {
                if (isViewAttach()) {
                    getView().getSearchListSuccess(searchBean);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                if (isViewAttach()) {
                    getView().getSearchListFail(msg);
                }
            }

            // A network error is handled by onNetError and logged, and reaches the view as a
            // failure with a fixed message.
            @Override
            public void onError() {
                onNetError();
                LogUtil.i("app_log", "网络异常");
                if (isViewAttach()) {
                    getView().getSearchListFail("网络异常");
                }
            }
        });
    }
}
