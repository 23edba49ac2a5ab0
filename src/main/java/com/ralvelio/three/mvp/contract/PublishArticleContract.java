package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

public class PublishArticleContract {
    public interface Model extends IModel {
        void confirmPublish(Map<String, String> params, Subscriber subscriber);
    }

    public interface View extends IView {

        void confirmPublishSuccess(BaseBean bean);

        void confirmPublishFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * All five values, including attr and price, are Strings, matching the string map the
         * Model takes.
         */
        void confirmPublish(String title, String content, String attr, String price, String catalogId);
    }
}
