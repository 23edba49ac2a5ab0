/*
 * Searches the first friend list with one wrapped API request whose result reaches the caller's
 * subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.SearchFriendContract;

import java.util.Map;

import rx.Subscriber;

public class SearchFriendModel extends BaseModel implements SearchFriendContract.Model {
    @Override
    public void searchFriendOne(Map map, Subscriber subscriber) {
        // The map is forwarded unchanged to mApi.searchFriendOne.
        addSubscribe(mApi.searchFriendOne(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
