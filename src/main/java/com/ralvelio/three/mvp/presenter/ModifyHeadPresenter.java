/*
 * Offers two independent requests for the avatar screen: getQiNiuToken fetches a token object, and
 * modifyHead submits an avatar string and gets back updated user info. Each shows the loading
 * indicator before calling the model. Each dismisses the indicator in onSuccess before checking
 * that the view is attached. Failures on either path go only to the base presenter's onFail or
 * onNetError and the log, with no fail callback to the view from this class.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.QiNiuTokenBean;
import com.ralvelio.three.mvp.contract.ModifyHeadContract;
import com.ralvelio.three.mvp.model.ModifyHeadModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyHeadPresenter extends BasePresenter<ModifyHeadContract.View, ModifyHeadContract.Model>
        implements ModifyHeadContract.Presenter{

    @Override
    protected ModifyHeadModel createModule() {
        return new ModifyHeadModel();
    }

    @Override
    public void getQiNiuToken() {
        showLoading();

        Map<String, String> params = new HashMap<>();
        mModel.getQiNiuToken(params, new BaseSubscriber<QiNiuTokenBean>() {
            @Override
            public void onSuccess(QiNiuTokenBean qiNiuTokenBean) {
                // Dismissed before the attachment check, so the indicator is cleared even if the
                // view has detached.
                dismissLoading();
                if (isViewAttach()) {
                    getView().getQiNiuTokenSuccess(qiNiuTokenBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");
            }
        });
    }

    @Override
    public void modifyHead(String avatar) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        // The avatar string is sent unchanged under the key avatar, and the success payload is the
        // user info object rather than a bare status bean.
        params.put("avatar", avatar);
        mModel.modifyHead(params, new BaseSubscriber<LoginBean.UserinfoBean>() {
            @Override
            public void onSuccess(LoginBean.UserinfoBean userinfoBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().modifyHeadSuccess(userinfoBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");
            }
        });
    }
}
