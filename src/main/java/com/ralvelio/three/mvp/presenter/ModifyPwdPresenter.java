/*
 * Drives a password change with two requests: getCode requests a verification code for a phone
 * number, and modifyPwd submits phone, code and new password. Each shows the loading indicator
 * first, then dismisses it on success and notifies an attached view. Business failures forward the
 * server message to the request's own fail callback. Network errors forward a fixed message to
 * that same callback.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.mvp.contract.ModifyPwdContract;
import com.ralvelio.three.mvp.model.ModifyPwdModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdPresenter extends BasePresenter<ModifyPwdContract.View, ModifyPwdContract.Model>
        implements ModifyPwdContract.Presenter{

    @Override
    protected ModifyPwdModel createModule() {
        return new ModifyPwdModel();
    }

    @Override
    public void getCode(String phone) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        // Sends the number under the key phone, the same way the phone-change presenter's getCode
        // does.
        params.put("phone", phone);
        mModel.getCode(params, new BaseSubscriber<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean getCodeBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onGetCodeSuccess(getCodeBean);
                    LogUtil.i("AppLog", "success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");

                getView().onGetCodeFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");

                getView().onGetCodeFail("网络异常");
            }
        });
    }

    @Override
    public void modifyPwd(String phone, String code, String password) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // The single password argument fills both password and repassword, so the two fields the
        // server receives always match. Any check that two typed entries agree must happen before
        // modifyPwd is called. For example, password "abc123" yields four entries: phone, code,
        // password=abc123 and repassword=abc123.
        params.put("repassword", password);

        mModel.modifyPwd(params, new BaseSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onModifyPwdSuccess(baseBean);
                    LogUtil.i("AppLog", "success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");

                getView().onModifyPwdFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");

                getView().onModifyPwdFail("网络异常");
            }
        });
    }
}
