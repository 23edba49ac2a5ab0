/*
 * Presenter that requests an order for a caller-supplied param string and reports the resulting
 * order bean, or a failure message, to the view. The single request method wraps the param in a
 * map, and the subscriber callbacks drive the view.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.OrderBean;
import com.ralvelio.three.mvp.contract.ChargeContract;
import com.ralvelio.three.mvp.model.ChargeModel;

import java.util.HashMap;
import java.util.Map;

public class ChargePresenter extends BasePresenter<ChargeContract.View, ChargeContract.Model> implements ChargeContract.Presenter{

    public ChargePresenter() {
    }

    @Override
    protected ChargeModel createModule() {
        return new ChargeModel();
    }

    @Override
    public void getOrder(String param) {
        Map<String,String > map = new HashMap<>();
        // The string is stored as given, including null, since HashMap accepts null values.
        map.put("param", param);
        mModel.getOrder(map, new BaseSubscriber<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                if (isViewAttach())
                    getView().getOrderSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                // Only the message reaches the view; the exception and error code stop at the base
                // handler.
                getView().getOrderFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getOrderFail("网络异常");
            }
        });
    }
}
