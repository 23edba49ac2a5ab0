/*
 * Presenter that fetches a list of entries with an empty parameter map and passes the list, or a
 * failure message, to the view through the subscriber callbacks; network errors reach the view
 * with a fixed message.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.KefuBean;
import com.ralvelio.three.mvp.contract.KefuContract;
import com.ralvelio.three.mvp.model.KefuModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KefuPresenter extends BasePresenter<KefuContract.View, KefuContract.Model> implements KefuContract.Presenter {
    @Override
    protected KefuModel createModule() {
        return new KefuModel();
    }

    @Override
    public void getKefuList() {
        Map<String, String> map = new HashMap<>();
        mModel.getKefuList(map, new BaseSubscriber<List<KefuBean>>() {
            @Override
            public void onSuccess(List<KefuBean> bean) {
                if (isViewAttach())
                    getView().getKefuListSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                // Only the server message is forwarded; the exception and code are handled by
                // onFail alone.
                getView().getKefuListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getKefuListFail("网络异常");
            }
        });
    }
}
