/*
 * Provides a recommended list and a soft list through two wrapped API requests whose results reach
 * the subscriber that each caller passes in.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.HomeSoftContract;

import java.util.Map;

import rx.Subscriber;

public class HomeSoftModel extends BaseModel implements HomeSoftContract.Model {
    @Override
    public void getRecommendList(Map map, Subscriber subscriber) {
        addSubscribe(mApi.getRecommendList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getHomeSoftList(Map map, Subscriber subscriber) {
        // Uses the same pipeline as getRecommendList, and the map is passed through unchanged.
        addSubscribe(mApi.getHomeSoftList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
