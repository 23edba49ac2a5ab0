/*
 * Lists and deletes the user's comments with two wrapped API requests, each delivering its result
 * to the subscriber that the caller passes in.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.rx.RxUtil;
import com.ralvelio.three.mvp.contract.MyCommentContract;

import java.util.Map;

import rx.Subscriber;

public class MyCommentModel extends BaseModel implements MyCommentContract.Model {
    @Override
    public void getMyCommentList(Map map, Subscriber subscriber) {
        // getMyCommentList delegates to mApi.getMyComment.
        addSubscribe(mApi.getMyComment(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }

    @Override
    public void deleteComment(Map map, Subscriber subscriber) {
        // Nothing is checked here, so the map goes straight to the API.
        addSubscribe(mApi.deleteComment(map).compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribe(subscriber));
    }
}
