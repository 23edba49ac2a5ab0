/*
 * Presenter for the password reset flow: getCode requests a verification code for a phone number,
 * and changePwd submits the phone, the code, the new password, its repeat and an optional
 * invitation code. Both methods start the loading state before sending and end it only in the
 * success callback. Each outcome goes to the view through a matching success or fail method, and
 * failures pass only the message.
 */
package com.ralvelio.three.mvp.presenter;

import android.text.TextUtils;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.bean.RegisterBean;
import com.ralvelio.three.mvp.contract.ForgetPwdContract;
import com.ralvelio.three.mvp.model.ForgetPwdModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View, ForgetPwdContract.Model>
        implements ForgetPwdContract.Presenter {

    public ForgetPwdPresenter() {
    }

    @Override
    protected ForgetPwdModel createModule() {
        return new ForgetPwdModel();
    }

    @Override
    public void getCode(String phone) {
        showLoading();
        Map<String,String > map = new HashMap<>();
        // The phone is sent as given; no format check happens here.
        map.put("phone", phone);
        mModel.getCode(map, new BaseSubscriber<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean bean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onGetCodeSuccess(bean);
                    LogUtil.i("applog","success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("applog","onFailed");
                getView().onGetCodeFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("applog","onError");
                getView().onGetCodeFail("网络异常");
            }
        });
    }

    @Override
    public void changePwd(String phone, String code, String password, String repassword, String invitationCode) {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        // Both password fields are sent unchanged, and this method does not compare them.
        map.put("repassword", repassword);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the
        // invitation_code key is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(invitationCode))
            map.put("invitation_code", invitationCode);
        mModel.changePwd(map, new BaseSubscriber<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean bean) {
                // Loading ends before the attach check, so it is cleared even when the view is
                // gone.
                dismissLoading();
                if (isViewAttach()) {
                    getView().changePwdSuccess(bean);
                    LogUtil.i("applog","success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("applog","onFailed");
                getView().changePwdFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("applog","onError");
                getView().changePwdFail("网络异常");
            }
        });
    }

}
