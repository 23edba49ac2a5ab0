/*
 * Submits a new nickname through the model and reports the result to the view. modifyNickname
 * shows the loading indicator, sends the nickname under the key nick and waits for a BaseBean
 * reply. Success dismisses the indicator and notifies the view if it is attached. A business
 * failure passes the server message to the view's fail callback, while a network error passes a
 * fixed message instead.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.mvp.contract.ModifyNicknameContract;
import com.ralvelio.three.mvp.model.ModifyNicknameModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyNicknamePresenter extends BasePresenter<ModifyNicknameContract.View, ModifyNicknameContract.Model>
        implements ModifyNicknameContract.Presenter{

    @Override
    protected ModifyNicknameModel createModule() {
        return new ModifyNicknameModel();
    }

    @Override
    public void modifyNickname(String nick) {
        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("nick", nick);
        mModel.modifyNickname(params, new BaseSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().onModifyNicknameSuccess(baseBean);
                    LogUtil.i("AppLog", "success");
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                LogUtil.i("AppLog", "onFailed");

                getView().onModifyNicknameFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                LogUtil.i("AppLog", "onError");

                // onError receives no arguments, so the view is given the fixed 网络异常 text.
                getView().onModifyNicknameFail("网络异常");
            }
        });
    }
}
