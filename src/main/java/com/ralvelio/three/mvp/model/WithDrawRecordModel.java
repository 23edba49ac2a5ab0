/*
 * Serves two independent requests, the withdraw record list and user info. Each goes through the
 * API observable, both RxUtil transformers and the caller's subscriber, and is registered with
 * addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.WithdrawRecordContract;

import java.util.Map;

import rx.Subscriber;

public class WithDrawRecordModel extends BaseModel implements WithdrawRecordContract.Model {
    @Override
    public void getWithdrawRecordList(Map map, Subscriber subscriber) {
        // Runs independently of getUserInfo.
        addSubscribe(mApi.getWithdrawRecordList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getUserInfo(Map map, Subscriber subscriber) {
        // Shares mApi.getUserInfo with MineModel.
        addSubscribe(mApi.getUserInfo(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
