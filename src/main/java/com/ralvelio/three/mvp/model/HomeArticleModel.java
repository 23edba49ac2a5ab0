/*
 * Supplies three independent requests: top entries, the article list and a version check. Each one
 * wraps its API observable in applySchedulers and then handleResult, subscribes the caller's
 * subscriber and registers the subscription.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.HomeArticleContract;

import java.util.Map;

import rx.Subscriber;

public class HomeArticleModel extends BaseModel implements HomeArticleContract.Model {
    @Override
    public void getTopList(Map map, Subscriber subscriber) {
        // The order of the transformers matters: handleResult works on the stream produced by
        // applySchedulers, and the subscriber sees handleResult's output.
        addSubscribe(mApi.getTopList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getArticleList(Map map, Subscriber subscriber) {
        addSubscribe(mApi.getArticleList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void checkVersion(Map map, Subscriber subscriber) {
        // Uses the same pipeline, so a version check's result arrives through the caller's
        // subscriber like any list.
        addSubscribe(mApi.checkVersion(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
