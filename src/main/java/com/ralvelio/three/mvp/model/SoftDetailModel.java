/*
 * Fetches soft details with one wrapped API request whose result reaches the caller's subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.SoftDetailContract;

import java.util.Map;

import rx.Subscriber;

public class SoftDetailModel extends BaseModel implements SoftDetailContract.Model {
    @Override
    public void getSoftDetail(Map map, Subscriber subscriber) {
        // The map is forwarded unchanged, and the subscription is kept through addSubscribe.
        addSubscribe(mApi.getSoftDetail(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
