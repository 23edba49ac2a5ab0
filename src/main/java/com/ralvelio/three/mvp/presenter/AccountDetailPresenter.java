/*
 * Presenter that requests a page of account detail entries and hands the list or the failure to
 * the view. getAccountDetailList packs page and num as strings into a parameter map and passes it
 * to the model with a subscriber. The subscriber's callbacks send each outcome back to the view,
 * checking that the view is attached first.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.AccountDetailBean;
import com.ralvelio.three.mvp.contract.AccountDetailContract;
import com.ralvelio.three.mvp.model.AccountDetailModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailPresenter extends BasePresenter<AccountDetailContract.View, AccountDetailContract.Model> implements AccountDetailContract.Presenter{
    @Override
    protected AccountDetailModel createModule() {
        return new AccountDetailModel();
    }

    @Override
    public void getAccountDetailList(int page, int num) {
        // The model receives only string values, so page 3 and num 20 go out as "3" and "20".
        Map<String,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        mModel.getAccountDetailList(map, new BaseSubscriber<List<AccountDetailBean>>() {
            @Override
            public void onSuccess(List<AccountDetailBean> bean) {
                if (isViewAttach())
                    getView().getAccountDetailListSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                // Base failure handling runs first, then the log line, and then the view callback
                // with the original exception, code and message.
                onFail(e, errorCode, msg);
                LogUtil.i("applog","getAccountDetailList onFailed");
                if (isViewAttach())
                    getView().getAccountDetailListFail(e, errorCode, msg);
            }

            @Override
            public void onError() {
                // On a network error the base handling and a log line run, and the view gets the
                // failure with a fixed message.
                onNetError();
                LogUtil.i("applog","网络异常");
                if (isViewAttach())
                    getView().getAccountDetailListFail(null, 0, "网络异常");
            }
        });
    }
}
