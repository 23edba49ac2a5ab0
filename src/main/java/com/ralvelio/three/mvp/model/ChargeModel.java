/*
 * Requests an order with one API call, runs it through the shared RxUtil transformers and delivers
 * the result to the caller's subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ChargeContract;

import java.util.Map;

import rx.Subscriber;

public class ChargeModel extends BaseModel implements ChargeContract.Model {
    @Override
    public void getOrder(Map map, Subscriber subscriber) {
        // The subscription is made at call time and kept through addSubscribe.
        addSubscribe(mApi.getOrder(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
