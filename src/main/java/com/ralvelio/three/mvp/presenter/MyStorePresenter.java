/*
 * Loads a paged list of HomeArticleBean items through the model and passes it to the view.
 * getMyStoreList puts page and num into the map as decimal strings, so 3 and 15 become "3" and
 * "15". The list reaches the view only while it is attached. A business failure forwards the
 * server message to the fail callback, and a network error forwards a fixed message to that same
 * callback.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.mvp.contract.MyStoreContract;
import com.ralvelio.three.mvp.model.MyStoreModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStorePresenter extends BasePresenter<MyStoreContract.View, MyStoreContract.Model>
        implements MyStoreContract.Presenter{


    @Override
    protected MyStoreModel createModule() {
        return new MyStoreModel();
    }

    @Override
    public void getMyStoreList(int page, int num) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        mModel.getMyStoreList(params, new BaseSubscriber<List<HomeArticleBean>>() {
            @Override
            public void onSuccess(List<HomeArticleBean> homeArticleBeen) {
                if (isViewAttach()) {
                    getView().getMyStoreListSuccess(homeArticleBeen);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);

                getView().getMyStoreListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();

                getView().getMyStoreListFail("网络异常");
            }
        });
    }
}
