/*
 * Supports withdrawal with three independent requests: the withdrawal itself, the fee it needs and
 * the previous account info. Each wraps its API observable in applySchedulers and handleResult and
 * registers the subscription.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.WithdrawContract;

import java.util.Map;

import rx.Subscriber;

public class WithdrawModel extends BaseModel implements WithdrawContract.Model {
    @Override
    public void getAlipayWithdraw(Map map, Subscriber subscriber) {
        // The contract name getAlipayWithdraw maps onto mApi.getWithdrawAlipay.
        addSubscribe(mApi.getWithdrawAlipay(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getWithdrawNeedFee(Map map, Subscriber subscriber) {
        // Nothing here orders this call against the withdrawal, so the caller decides the
        // sequence.
        addSubscribe(mApi.getWithdrawNeedFee(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void getHisAccountInfo(Map map, Subscriber subscriber) {
        // The contract name getHisAccountInfo maps onto mApi.getWithdrawHisInfo.
        addSubscribe(mApi.getWithdrawHisInfo(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
