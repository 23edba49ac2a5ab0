/*
 * Groups the Model, View and Presenter for requesting an order from an amount. The Model takes its
 * parameters as a string map and answers through an RxJava Subscriber, and the View receives
 * either an OrderBean or a failure message.
 */
package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.OrderBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

public class ChargeContract {
    public interface Model extends IModel {
        void getOrder(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getOrderSuccess(OrderBean bean);

        void getOrderFail(String errorMessage);
    }

    public interface Presenter {
        void getOrder(String amount);
    }
}
