/*
 * Presenter for phone and password login: loginMobile starts the loading state, sends both values
 * in a map and lets the subscriber report the outcome. Success ends loading and hands the login
 * bean to the attached view, and a failure passes its message to the view.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.mvp.contract.LoginMobileContract;
import com.ralvelio.three.mvp.model.LoginMobileModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginMobilePresenter extends BasePresenter<LoginMobileContract.View, LoginMobileContract.Model>
        implements LoginMobileContract.Presenter {

    @Override
    protected LoginMobileModel createModule() {
        return new LoginMobileModel();
    }

    @Override
    public void loginMobile(String phone, String pwd) {
        showLoading();
        Map<String,String > map = new HashMap<>();
        map.put("phone", phone);
        // The password is sent under the key password exactly as entered.
        map.put("password", pwd);
        mModel.loginMobile(map, new BaseSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onLoginSuccess(bean);
                    LogUtil.i("applog","success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("applog","onFailed");
                getView().onLoginFail(msg);
            }

            @Override
            public void onError() {
                // On a network error only the base handler and a log line run, and the view gets
                // no onLoginFail call.
                onNetError();
                LogUtil.i("applog","onError");
            }
        });
    }
}
