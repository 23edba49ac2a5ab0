/*
 * Provides spinner data and a heavy-push list through two wrapped API requests, each delivering
 * its result to the subscriber that the caller passes in.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.WorthyContract;

import java.util.Map;

import rx.Subscriber;

public class WorthyModel extends BaseModel implements WorthyContract.Model {
    @Override
    public void getWorthySpinner(Map map, Subscriber subscriber) {
        // Subscribes at call time and registers the subscription through addSubscribe.
        addSubscribe(mApi.getWorthySpinner(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getHeavyPush(Map map, Subscriber subscriber) {
        // The contract name getHeavyPush maps onto mApi.getHeavyPushList.
        addSubscribe(mApi.getHeavyPushList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
