/*
 * Serves two independent requests, a charge total and a charge record list. Each follows the same
 * path: API observable, applySchedulers, handleResult, the caller's subscriber, then addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ChargeRecordContract;

import java.util.Map;

import rx.Subscriber;

public class ChargeRecordModel extends BaseModel implements ChargeRecordContract.Model {
    @Override
    public void getSumCharge(Map map, Subscriber subscriber) {
        addSubscribe(mApi.getSumCharge(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    /**
     * Runs independently of getSumCharge, and neither call waits for the other.
     */
    @Override
    public void getChargeRecordList(Map map, Subscriber subscriber) {
        addSubscribe(mApi.getChargeRecordList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
