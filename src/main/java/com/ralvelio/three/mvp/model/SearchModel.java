/*
 * Fetches search results with one wrapped API request and registers its subscription through
 * addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.SearchContract;

import java.util.Map;

import rx.Subscriber;

public class SearchModel extends BaseModel implements SearchContract.Model {
    @Override
    public void getSearchList(Map map, Subscriber subscriber) {
        // Subscribes as soon as the method is called.
        addSubscribe(mApi.getSearchList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
