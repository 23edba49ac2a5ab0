/*
 * Drives three withdrawal requests through WithdrawModel: submitting an Alipay withdrawal,
 * fetching WithdrawNeedFee, and fetching WithdrawHisAccountInfo. Each one shows loading, sends a
 * string map to the model, and on success dismisses loading before handing the result to the
 * attached view. Failures of the first two reach the view with the server's message or with a
 * fixed network message. The account-info request reports failures only to onFail and onNetError.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.WithdrawHisAccountInfo;
import com.ralvelio.three.bean.WithdrawNeedFee;
import com.ralvelio.three.mvp.contract.WithdrawContract;
import com.ralvelio.three.mvp.model.WithdrawModel;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View, WithdrawContract.Model> implements WithdrawContract.Presenter {
    @Override
    protected WithdrawModel createModule() {
        return new WithdrawModel();
    }

    @Override
    public void getAlipayWithdraw(String alipayName, String alipayAccount, String money) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // money is sent as the caller's string, unparsed, together with the Alipay name and
        // account; the reply is a LoginBean.UserinfoBean.
        map.put("money", money);
        map.put("alipay_name", alipayName);
        map.put("alipay_account", alipayAccount);
        mModel.getAlipayWithdraw(map, new BaseSubscriber<LoginBean.UserinfoBean>() {
            @Override
            public void onSuccess(LoginBean.UserinfoBean userinfoBean) {
                dismissLoading();
                // dismissLoading runs whether or not the view is still attached, and the result is
                // delivered only if it is.
                if (isViewAttach()) {
                    getView().getAlipayWithdrawSuccess(userinfoBean);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                getView().getAlipayWithdrawFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getAlipayWithdrawFail("网络异常");
            }
        });
    }

    @Override
    public void getWithdrawNeedFee() {
        showLoading();
        // The fee request takes no parameters, so an empty map is sent.
        HashMap<String, String> map = new HashMap<>();
        mModel.getWithdrawNeedFee(map, new BaseSubscriber<WithdrawNeedFee>() {
            @Override
            public void onSuccess(WithdrawNeedFee withdrawNeedFee) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().getWithdrawNeedFeeSuccess(withdrawNeedFee);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                getView().getWithdrawNeedFeeFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getWithdrawNeedFeeFail("网络异常");
            }
        });
    }

    @Override
    public void getHisAccountInfo() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        mModel.getHisAccountInfo(map, new BaseSubscriber<WithdrawHisAccountInfo>() {
            @Override
            public void onSuccess(WithdrawHisAccountInfo withdrawHisAccountInfo) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().getHisAccountInfoSuccess(withdrawHisAccountInfo);
                }
            }

            // Failures here go only to onFail and onNetError, so the view receives no failure
            // notice from this request.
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
