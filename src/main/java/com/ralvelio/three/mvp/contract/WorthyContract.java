package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.WorthyBean;
import com.ralvelio.three.bean.WorthySpinnerBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups two argument-free requests, one for a WorthyBean list and one for WorthySpinnerBean
 * entries. Each Model method takes a string map and reports through an RxJava Subscriber.
 */
public class WorthyContract {
    public interface Model extends IModel {
        void getHeavyPush(Map<String, String> map, Subscriber subscriber);

        void getWorthySpinner(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getHeavyPushSuccess(List<WorthyBean> list);

        void getHeavyPushFail(String errorMessage);

        void getWorthySpinnerSuccess(List<WorthySpinnerBean> list);

        void getWorthySpinnerFail(String errorMessage);
    }

    /**
     * Neither request takes arguments, and each result or failure message reaches its own View
     * callback pair.
     */
    public interface Presenter {
        void getHeavyPush();

        void getWorthySpinner();
    }
}
