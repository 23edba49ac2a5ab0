/*
 * Presenter that fetches one page of friend entries and hands the list or a failure message to the
 * view. It follows the same flow as FriendOnePresenter but calls its own model and view methods
 * and writes no log lines.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.mvp.contract.FriendTwoContract;
import com.ralvelio.three.mvp.model.FriendTwoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendTwoPresenter extends BasePresenter<FriendTwoContract.View, FriendTwoContract.Model> implements FriendTwoContract.Presenter{

    @Override
    protected FriendTwoModel createModule() {
        return new FriendTwoModel();
    }

    @Override
    public void getFriendTwo(int page, int page_size) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page and page size are turned into strings, so page 2 with size 15 becomes "2" and "15".
        map.put("page_size", String.valueOf(page_size));
        mModel.getFriendTwo(map, new BaseSubscriber<List<FriendListBean>>() {
            @Override
            public void onSuccess(List<FriendListBean> bean) {
                dismissLoading();
                if (isViewAttach())
                    getView().getFriendTwoSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                // Only the message is forwarded; the exception and error code go no further than
                // onFail.
                getView().getFriendTwoFailed(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getFriendTwoFailed("网络异常");
            }
        });
    }
}
