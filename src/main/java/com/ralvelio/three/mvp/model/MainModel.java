/*
 * Requests an SDK token with one wrapped API call and registers its subscription through
 * addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.MainContract;

import java.util.Map;

import rx.Subscriber;

public class MainModel extends BaseModel implements MainContract.Model {
    @Override
    public void getSDKToken(Map map, Subscriber subscriber) {
        // Makes the same mApi.getSDKToken call as MoneyModel.
        addSubscribe(mApi.getSDKToken(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
