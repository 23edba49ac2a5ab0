/*
 * Loads article titles and configuration through two separate wrapped API requests. Each is
 * registered with addSubscribe so its subscription is tracked.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.HomeContract;

import java.util.Map;

import rx.Subscriber;

public class HomeModel extends BaseModel implements HomeContract.Model {
    @Override
    public void getArticleTitle(Map map, Subscriber subscriber) {
        addSubscribe(mApi.getArticleTitle(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getConfigures(Map map, Subscriber subscriber) {
        // Nothing here orders this call against getArticleTitle.
        addSubscribe(mApi.getConfigures(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
