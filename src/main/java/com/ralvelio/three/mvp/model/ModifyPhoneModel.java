/*
 * Supports changing the phone number with two requests, fetching a code and submitting the change.
 * Both pass through RxUtil and are registered with addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ModifyPhoneContract;

import java.util.Map;

import rx.Subscriber;

public class ModifyPhoneModel extends BaseModel implements ModifyPhoneContract.Model {
    @Override
    public void getCode(Map map, Subscriber subscriber) {
        // Makes the same mApi.getCode call as the register, forgot-password and modify-password
        // models.
        addSubscribe(mApi.getCode(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void modifyPhone(Map map, Subscriber subscriber) {
        // Runs independently of getCode, since no ordering is enforced here.
        addSubscribe(mApi.modifyPhone(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
