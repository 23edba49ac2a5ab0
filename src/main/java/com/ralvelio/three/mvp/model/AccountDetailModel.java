/*
 * Fetches the account detail list by wrapping one API request in an RxJava pipeline and handing
 * the resulting subscription to addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.AccountDetailContract;

import java.util.Map;

import rx.Subscriber;

public class AccountDetailModel extends BaseModel implements AccountDetailContract.Model {
    @Override
    public void getAccountDetailList(Map map, Subscriber subscriber) {
        // The map goes to the API unchanged, and the subscriber receives only what comes out of
        // both RxUtil transformers.
        addSubscribe(mApi.getAccountDetailList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
