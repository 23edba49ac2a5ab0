/*
 * Requests an SDK token with one wrapped API call and registers its subscription through
 * addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.MoneyContract;

import java.util.Map;

import rx.Subscriber;

public class MoneyModel extends BaseModel implements MoneyContract.Model {
    @Override
    public void getSDKToken(Map map, Subscriber subscriber) {
        // Makes the same mApi.getSDKToken call as MainModel.
        addSubscribe(mApi.getSDKToken(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
