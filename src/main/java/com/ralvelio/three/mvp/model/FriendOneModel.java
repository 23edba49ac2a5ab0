/*
 * Loads the first friend list with a single wrapped API request whose result reaches the caller's
 * subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.FriendOneContract;

import java.util.Map;

import rx.Subscriber;

public class FriendOneModel extends BaseModel implements FriendOneContract.Model {
    @Override
    public void getFriendOne(Map map, Subscriber subscriber) {
        // The contract name getFriendOne maps onto mApi.getOneFriendList.
        addSubscribe(mApi.getOneFriendList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
