/*
 * Loads paged withdrawal records and the current user's info through WithDrawRecordModel. The
 * record request sends page and page_size as strings. It gives the view either the list or a
 * failure carrying the throwable, the code and the message. The user-info request calls the view
 * only on success and leaves failures to onFail and onNetError. Neither request shows loading.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.WithdrawRecordBean;
import com.ralvelio.three.mvp.contract.WithdrawRecordContract;
import com.ralvelio.three.mvp.model.WithDrawRecordModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordContract.View, WithdrawRecordContract.Model> implements WithdrawRecordContract.Presenter {
    @Override
    protected WithDrawRecordModel createModule() {
        return new WithDrawRecordModel();
    }

    @Override
    public void getWithdrawRecordList(int page, int page_size) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The keys are "page" and "page_size", so page 3 with page_size 15 is sent as "3" and
        // "15".
        map.put("page_size", String.valueOf(page_size));
        mModel.getWithdrawRecordList(map, new BaseSubscriber<List<WithdrawRecordBean>>() {
            @Override
            public void onSuccess(List<WithdrawRecordBean> list) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().getWithdrawRecordSuccess(list);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                LogUtil.i("app_log", "getWithdrawRecordList onFailed");
                // Here the view receives the raw throwable and code, not just the message.
                getView().getWithdrawRecordFailed(t, code, msg);
            }

            // Network errors are logged and passed to onNetError, and reach the view as a failure
            // with a fixed message.
            @Override
            public void onError() {
                onNetError();
                LogUtil.i("app_log", "getWithdrawRecordList onError");
                if (isViewAttach()) {
                    // A network error has no throwable or server code, so the view gets null and 0
                    // along with the fixed message and must accept a null throwable.
                    getView().getWithdrawRecordFailed(null, 0, "网络异常");
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        mModel.getUserInfo(map, new BaseSubscriber<LoginBean.UserinfoBean>() {
            @Override
            public void onSuccess(LoginBean.UserinfoBean userinfoBean) {
                if (isViewAttach()) {
                    getView().getUserInfoSuccess(userinfoBean);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
            }

            @Override
            public void onError() {
                onNetError();
            }
        });
    }
}
