/*
 * Loads one software item's details by id through SoftDetailModel and delivers a HomeSoftBean to
 * the view. The id is the request map's only entry. Success and server failures are checked
 * against isViewAttach before they reach the view, and a network error reports a fixed message
 * through getSoftDetailFail.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.mvp.contract.SoftDetailContract;
import com.ralvelio.three.mvp.model.SoftDetailModel;

import java.util.HashMap;
import java.util.Map;

public class SoftDetailPresenter extends BasePresenter<SoftDetailContract.View, SoftDetailContract.Model> implements SoftDetailContract.Presenter {
    @Override
    protected SoftDetailModel createModule() {
        return new SoftDetailModel();
    }

    @Override
    public void getSoftDetail(String id) {
        // No loading state is shown for this request, so the callbacks have none to dismiss.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mModel.getSoftDetail(map, new BaseSubscriber<HomeSoftBean>() {
            @Override
            public void onSuccess(HomeSoftBean homeSoftBean) {
                if (isViewAttach()) {
                    getView().getSoftDetailSuccess(homeSoftBean);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                if (isViewAttach()) {
                    getView().getSoftDetailFail(msg);
                }
            }

            @Override
            public void onError() {
                onNetError();
                getView().getSoftDetailFail("网络异常");
            }
        });
    }
}
