/*
 * Logs in by mobile with one wrapped API request and delivers the result to the caller's
 * subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.LoginMobileContract;

import java.util.Map;

import rx.Subscriber;

public class LoginMobileModel extends BaseModel implements LoginMobileContract.Model {
    @Override
    public void loginMobile(Map map, Subscriber subscriber) {
        // loginMobile delegates to mApi.login, and the map carries whatever parameters the caller
        // supplies.
        addSubscribe(mApi.login(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
