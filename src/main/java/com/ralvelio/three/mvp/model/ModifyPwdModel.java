/*
 * Supports changing the password with two requests, fetching a code and submitting the new
 * password. Both are wrapped by RxUtil and registered with addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ModifyPwdContract;

import java.util.Map;

import rx.Subscriber;

public class ModifyPwdModel extends BaseModel implements ModifyPwdContract.Model {
    @Override
    public void getCode(Map map, Subscriber subscriber) {
        // Makes the same mApi.getCode call as the register, forgot-password and modify-phone
        // models.
        addSubscribe(mApi.getCode(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void modifyPwd(Map map, Subscriber subscriber) {
        // Runs independently of getCode, since no ordering is enforced here.
        addSubscribe(mApi.modifyPwd(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
