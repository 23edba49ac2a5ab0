/*
 * Supports changing the head image with two requests, a QiNiu token and the head update. Each is
 * wrapped in the RxUtil transformers and registered through addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.ModifyHeadContract;

import java.util.Map;

import rx.Subscriber;

public class ModifyHeadModel extends BaseModel implements ModifyHeadContract.Model {
    @Override
    public void getQiNiuToken(Map map, Subscriber subscriber) {
        addSubscribe(mApi.getQiNiuToken(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void modifyHead(Map map, Subscriber subscriber) {
        // Nothing here orders this call against getQiNiuToken, so the caller decides when to issue
        // each one.
        addSubscribe(mApi.modifyHead(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
