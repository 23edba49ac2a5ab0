/*
 * Changes the nickname with one wrapped API request whose result reaches the caller's subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ModifyNicknameContract;

import java.util.Map;

import rx.Subscriber;

public class ModifyNicknameModel extends BaseModel implements ModifyNicknameContract.Model {
    @Override
    public void modifyNickname(Map map, Subscriber subscriber) {
        // The map is forwarded unchanged, and the subscription is registered at call time.
        addSubscribe(mApi.modifyNickname(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
