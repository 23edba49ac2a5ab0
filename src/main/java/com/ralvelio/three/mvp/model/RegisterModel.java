/*
 * Handles registration with two requests, fetching a code and registering. Both pass through
 * RxUtil and are tracked with addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.RegisterContract;

import java.util.Map;

import rx.Subscriber;

public class RegisterModel extends BaseModel implements RegisterContract.Model {
    @Override
    public void getCode(Map map, Subscriber subscriber) {
        // Makes the same mApi.getCode call as the forgot-password, modify-phone and
        // modify-password models.
        addSubscribe(mApi.getCode(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void register(Map map, Subscriber subscriber) {
        // Runs independently of getCode, since no ordering is enforced here.
        addSubscribe(mApi.register(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
