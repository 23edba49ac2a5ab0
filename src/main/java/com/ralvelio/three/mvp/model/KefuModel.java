/*
 * Fetches the kefu list with one API request, passes it through both RxUtil transformers and
 * tracks it with addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.KefuContract;

import java.util.Map;

import rx.Subscriber;

public class KefuModel extends BaseModel implements KefuContract.Model {
    @Override
    public void getKefuList(Map map, Subscriber subscriber) {
        // Subscribes as soon as the method is called.
        addSubscribe(mApi.getKefuList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
