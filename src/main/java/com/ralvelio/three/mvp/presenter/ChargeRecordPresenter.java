/*
 * Presenter for a charge record screen with two independent requests: a sum of charges sent with
 * an empty parameter map, and a paged list of records. Each request's subscriber clears the
 * loading state on success and hands the bean to the view when it is attached. Failures of the sum
 * request go only to the base handlers, while failures of the list request also reach the view.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.ChargeRecordBean;
import com.ralvelio.three.bean.SumChargeBean;
import com.ralvelio.three.mvp.contract.ChargeRecordContract;
import com.ralvelio.three.mvp.model.ChargeRecordModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeRecordPresenter extends BasePresenter<ChargeRecordContract.View, ChargeRecordContract.Model> implements ChargeRecordContract.Presenter{

    public ChargeRecordPresenter() {
    }

    @Override
    protected ChargeRecordModel createModule() {
        return new ChargeRecordModel();
    }

    @Override
    public void getSumCharge() {
        // No parameters are sent; the map is empty but not null.
        Map<String, String> map = new HashMap<>();
        mModel.getSumCharge(map, new BaseSubscriber<SumChargeBean>() {
            @Override
            public void onSuccess(SumChargeBean bean) {
                // dismissLoading runs before the attach check, so it is called even after the view
                // has detached, and neither request calls showLoading itself.
                dismissLoading();
                if (isViewAttach())
                    getView().getSumChargeSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
            }

            @Override
            public void onError() {
                onNetError();
            }
        });
    }

    @Override
    public void getChargeRecordList(int page, int page_size) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The key here is page_size, not the num key used by some other list requests; page 1 with
        // size 10 sends "1" and "10".
        map.put("page_size", String.valueOf(page_size));
        mModel.getChargeRecordList(map, new BaseSubscriber<List<ChargeRecordBean>>() {
            @Override
            public void onSuccess(List<ChargeRecordBean> bean) {
                dismissLoading();
                if (isViewAttach())
                    getView().getChargeRecordSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getChargeRecordFailed(e, errorCode, msg);
            }

            @Override
            public void onError() {
                // A network error reaches the view as a failure too, with a fixed message.
                onNetError();
                if (isViewAttach())
                    getView().getChargeRecordFailed(null, 0, "网络异常");
            }
        });
    }
}
