/*
 * Requests an SDK token for an app id through the model, following the same flow as MainPresenter.
 * getSDKToken builds a one-entry map under the key app_id and passes the model an anonymous
 * subscriber. A token or a business failure message reaches the view only while it is attached. A
 * network error is handled by onNetError and logged, with no view callback.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.SDKTokenBean;
import com.ralvelio.three.mvp.contract.MoneyContract;
import com.ralvelio.three.mvp.model.MoneyModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MoneyPresenter extends BasePresenter<MoneyContract.View, MoneyContract.Model>
        implements MoneyContract.Presenter{

    @Override
    protected MoneyModel createModule() {
        return new MoneyModel();
    }

    @Override
    public void getSDKToken(String app_id) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", app_id);
        mModel.getSDKToken(params, new BaseSubscriber<SDKTokenBean>() {
            @Override
            public void onSuccess(SDKTokenBean sdkTokenBean) {
                if (isViewAttach()) {
                    getView().getSDKTokenSuccess(sdkTokenBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                if (isViewAttach()) {
                    getView().getSDKTokenFail(msg);
                }
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "网络异常");
            }
        });
    }
}
