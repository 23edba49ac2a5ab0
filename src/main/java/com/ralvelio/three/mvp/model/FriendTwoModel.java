/*
 * Loads the second friend list with a single wrapped API request whose result reaches the caller's
 * subscriber.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.FriendTwoContract;

import java.util.Map;

import rx.Subscriber;

public class FriendTwoModel extends BaseModel implements FriendTwoContract.Model {
    @Override
    public void getFriendTwo(Map map, Subscriber subscriber) {
        // The contract name getFriendTwo maps onto mApi.getTwoFriendList.
        addSubscribe(mApi.getTwoFriendList(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
