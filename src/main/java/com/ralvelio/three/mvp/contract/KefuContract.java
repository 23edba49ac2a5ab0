package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.KefuBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups a single argument-free request for a list of KefuBean entries. The Model takes a string
 * map and an RxJava Subscriber, and the View receives the list or a failure message.
 */
public class KefuContract {
    public interface Model extends IModel {
        void getKefuList(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getKefuListSuccess(List<KefuBean> list);

        void getKefuListFail(String errorMessage);
    }

    public interface Presenter {
        void getKefuList();
    }
}
