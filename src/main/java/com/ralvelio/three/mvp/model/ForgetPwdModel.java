/*
 * Handles the forgotten-password flow with two requests, one that fetches a code and one that
 * changes the password. Both pass through RxUtil and are registered with addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ForgetPwdContract;

import java.util.Map;

import rx.Subscriber;

public class ForgetPwdModel extends BaseModel implements ForgetPwdContract.Model {
    @Override
    public void getCode(Map map, Subscriber subscriber) {
        // Makes the same mApi.getCode call as the register, modify-phone and modify-password
        // models.
        addSubscribe(mApi.getCode(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void changePwd(Map map, Subscriber subscriber) {
        // Nothing is checked here, so whatever the map holds goes straight to the API.
        addSubscribe(mApi.changePwd(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
