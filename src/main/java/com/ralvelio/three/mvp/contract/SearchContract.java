package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.SearchBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

public class SearchContract {
    public interface Model extends IModel {
        void getSearchList(Map<String, String> params, Subscriber subscriber);
    }

    public interface View extends IView {

        void getSearchListSuccess(SearchBean bean);

        void getSearchListFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * The order is key, page, then num. Success returns one SearchBean rather than a
         * list.
         */
        void getSearchList(String key, int page, int num);
    }
}
