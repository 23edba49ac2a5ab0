/*
 * Submits a publish request with one wrapped API call whose result reaches the caller's
 * subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.PublishArticleContract;

import java.util.Map;

import rx.Subscriber;

public class PublishArticleModel extends BaseModel implements PublishArticleContract.Model {
    @Override
    public void confirmPublish(Map map, Subscriber subscriber) {
        // The map is forwarded unchanged, and the subscription is kept through addSubscribe.
        addSubscribe(mApi.confirmPublish(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
