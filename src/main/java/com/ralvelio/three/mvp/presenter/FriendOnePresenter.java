/*
 * Presenter that fetches one page of friend entries and delivers the list, or a failure message,
 * to the view. The page number and page size travel as strings in the request map, and the
 * subscriber's callbacks decide which view method runs.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.mvp.contract.FriendOneContract;
import com.ralvelio.three.mvp.model.FriendOneModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendOnePresenter extends BasePresenter<FriendOneContract.View, FriendOneContract.Model> implements FriendOneContract.Presenter{

    @Override
    protected FriendOneModel createModule() {
        return new FriendOneModel();
    }

    @Override
    public void getFriendOne(int page, int page_size) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(page_size));
        mModel.getFriendOne(map, new BaseSubscriber<List<FriendListBean>>() {
            @Override
            public void onSuccess(List<FriendListBean> bean) {
                // Loading is dismissed on success, although this method never calls showLoading.
                dismissLoading();
                if (isViewAttach())
                    getView().getFriendOneSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("applog","getOneFriendList onFailed");
                getView().getFriendOneFailed(msg);
            }

            @Override
            public void onError() {
                onNetError();
                // Here the view is notified before the log line, which is the reverse of the order
                // in the onFailed path.
                getView().getFriendOneFailed("网络异常");
                LogUtil.i("applog","getOneFriendList onError");
            }
        });
    }
}
