/*
 * Submits a new article through the model and reports success to the view. confirmPublish places
 * its five arguments into a string map keyed title, content, attr, price and catalog_id, and waits
 * for a BaseBean reply. On success it dismisses the loading indicator and notifies an attached
 * view. Business failures and network errors go only to the base handlers and the log.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.mvp.contract.PublishArticleContract;
import com.ralvelio.three.mvp.model.PublishArticleModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PublishArticlePresenter extends BasePresenter<PublishArticleContract.View, PublishArticleContract.Model>
        implements PublishArticleContract.Presenter{

    @Override
    protected PublishArticleModel createModule() {
        return new PublishArticleModel();
    }

    @Override
    public void confirmPublish(String title, String content, String attr, String price, String catalogId) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("attr", attr);
        // price is sent as a string, so any numeric formatting must happen before confirmPublish
        // is called.
        params.put("price", price);
        params.put("catalog_id", catalogId);
        mModel.confirmPublish(params, new BaseSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().confirmPublishSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");
            }
        });
    }
}
