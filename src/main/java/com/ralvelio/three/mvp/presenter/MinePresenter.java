/*
 * Fetches the current user's info through the model and reports the result to the view.
 * getUserInfo sends an empty parameter map, so this class adds no request arguments. Success is
 * forwarded only when the view is attached. Both failure paths call a base handler, notify the
 * view through one shared fail callback and log which path ran.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.mvp.contract.MineContract;
import com.ralvelio.three.mvp.model.MineModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.View, MineContract.Model>
        implements MineContract.Presenter{

    @Override
    protected MineModel createModule() {
        return new MineModel();
    }

    @Override
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        mModel.getUserInfo(params, new BaseSubscriber<LoginBean.UserinfoBean>() {
            @Override
            public void onSuccess(LoginBean.UserinfoBean userinfoBean) {
                if (isViewAttach()) {
                    getView().getUserInfoSuccess(userinfoBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);

                getView().getUserInfoFail(e, errorCode, msg);

                LogUtil.i("AppLog", "getUserInfo onFailed");
            }

            @Override
            public void onError() {
                onNetError();

                // onError receives no exception, code or message, so the shared fail callback gets
                // null and -1 in their place, along with the fixed 网络异常 text.
                getView().getUserInfoFail(null, -1, "网络异常");

                LogUtil.i("AppLog", "getUserInfo onError");
            }
        });
    }
}
