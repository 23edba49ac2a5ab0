/*
 * Handles changing the bound phone number with two requests built on one pattern: getCode asks for
 * a verification code for a phone number, and modifyPhone submits the new number together with a
 * code. Both show the loading indicator first, and on success they dismiss it before notifying an
 * attached view. Business failures hand the server message to the request's own fail callback.
 * Network errors send a fixed message to that same callback.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.mvp.contract.ModifyPhoneContract;
import com.ralvelio.three.mvp.model.ModifyPhoneModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneContract.View, ModifyPhoneContract.Model>
        implements ModifyPhoneContract.Presenter{

    @Override
    protected ModifyPhoneModel createModule() {
        return new ModifyPhoneModel();
    }

    @Override
    public void getCode(String phone) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        // The phone number is sent as given, with no format or empty check in this class.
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
    public void modifyPhone(String changephone, String code) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        // The new number goes under changephone rather than phone, so the two requests use
        // different keys for a phone value. The code argument travels alongside it under code.
        params.put("changephone", changephone);
        params.put("code", code);

        mModel.modifyPhone(params, new BaseSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onModifyPhoneSuccess(baseBean);
                    LogUtil.i("AppLog", "success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");

                getView().onModifyPhoneFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");

                // Same fixed network message as in getCode, routed to the modify-phone fail
                // callback.
                getView().onModifyPhoneFail("网络异常");
            }
        });
    }
}
