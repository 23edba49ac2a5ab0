package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.ChargeRecordBean;
import com.ralvelio.three.bean.SumChargeBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups two requests, a paged list of charge records and a charge total. Each Model method takes
 * a string map and reports through an RxJava Subscriber. The View receives the record list or a
 * failure carrying the Throwable, code and message, and receives the total as a SumChargeBean.
 */
public class ChargeRecordContract {
    public interface Model extends IModel {
        void getChargeRecordList(Map<String, String> map, Subscriber subscriber);

        void getSumCharge(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getChargeRecordSuccess(List<ChargeRecordBean> list);

        void getChargeRecordFailed(Throwable e, int code, String errorMessage);

        /**
         * Only the record list has a dedicated failure callback, so the View declares no failure
         * path specific to the total beyond what IView offers.
         */
        void getSumChargeSuccess(SumChargeBean bean);
    }

    public interface Presenter {
        void getChargeRecordList(int page, int page_size);

        void getSumCharge();
    }
}
