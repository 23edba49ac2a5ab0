/*
 * Fetches user info with one wrapped API request and registers the subscription through
 * addSubscribe.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.MineContract;

import java.util.Map;

import rx.Subscriber;

public class MineModel extends BaseModel implements MineContract.Model {
    @Override
    public void getUserInfo(Map map, Subscriber subscriber) {
        // Shares mApi.getUserInfo with WithDrawRecordModel.
        addSubscribe(mApi.getUserInfo(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
