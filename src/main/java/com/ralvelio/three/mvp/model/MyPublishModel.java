/*
 * Lists and deletes the user's published articles with two wrapped API requests, each delivering
 * its result to the subscriber that the caller passes in.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.MyPublishContract;

import java.util.Map;

import rx.Subscriber;

public class MyPublishModel extends BaseModel implements MyPublishContract.Model {
    @Override
    public void getMyPublishList(Map map, Subscriber subscriber) {
        // getMyPublishList delegates to mApi.getMyPublish.
        addSubscribe(mApi.getMyPublish(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void deleteArticle(Map map, Subscriber subscriber) {
        // Nothing is checked here, so the map goes straight to the API.
        addSubscribe(mApi.deleteArticle(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
