/*
 * Fetches the my-store list with one wrapped API request and registers its subscription through
 * addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.MyStoreContract;

import java.util.Map;

import rx.Subscriber;

public class MyStoreModel extends BaseModel implements MyStoreContract.Model {
    @Override
    public void getMyStoreList(Map map, Subscriber subscriber) {
        // Subscribes as soon as the method is called.
        addSubscribe(mApi.getMyStoreList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
