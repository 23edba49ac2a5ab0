/*
 * Sends the registration flow's two requests through RegisterModel: one asks for a verification
 * code for a phone number, and the other submits the registration form. Each method packs its
 * arguments into a string map, shows loading, and passes the map to the model with a
 * BaseSubscriber. Its callbacks route the outcome to the view: the result on success, the server's
 * message on failure, or a fixed message on a network error.
 */
package com.ralvelio.three.mvp.presenter;

import android.text.TextUtils;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.mvp.contract.RegisterContract;
import com.ralvelio.three.mvp.model.RegisterModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.View, RegisterContract.Model> implements RegisterContract.Presenter {
    @Override
    protected RegisterModel createModule() {
        return new RegisterModel();
    }

    @Override
    public void getCode(String phone) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The code request carries only "phone", and the number is sent as given, with no format
        // check here.
        map.put("phone", phone);
        mModel.getCode(map, new BaseSubscriber<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean getCodeBean) {
                dismissLoading();
                // dismissLoading runs first, and the result then reaches the view only while
                // isViewAttach is true, so a reply that arrives after the view detaches is
                // dropped.
                if (isViewAttach()) {
                    getView().onGetCodeSuccess(getCodeBean);
                    LogUtil.i("app_log", "success");
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                LogUtil.i("app_log", "onFailed");
                getView().onGetCodeFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("app_log", "onError");
                getView().onGetCodeFail("网络异常");
            }
        });
    }

    @Override
    public void register(String phone, String code, String password, String repassword, String invitationCode) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        map.put("repassword", repassword);
        // TextUtils.isEmpty is true for both null and "", so a blank invitation code leaves the
        // map with four keys and no "invitation_code" entry.
        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invitation_code", invitationCode);
        }
        mModel.register(map, new BaseSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onRegisterSuccess(loginBean);
                    LogUtil.i("app_log", "success");
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                LogUtil.i("app_log", "onFailed");
                getView().onRegisterFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("app_log", "onError");
                // A network error ends registration with the same fixed message that getCode uses.
                getView().onRegisterFail("网络异常");
            }
        });
    }
}
