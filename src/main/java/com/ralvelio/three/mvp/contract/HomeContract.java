package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.bean.HomeTitleBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups two argument-free requests, article titles and configuration entries. Each Model method
 * takes a string map and reports through an RxJava Subscriber. The View gets a list of
 * HomeTitleBean or ConfiguresBean, or a failure message, through a separate callback pair for each
 * request.
 */
public class HomeContract {
    public interface Model extends IModel {
        void getArticleTitle(Map<String, String> map, Subscriber subscriber);

        void getConfigures(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getArticleTitleSuccess(List<HomeTitleBean> list);

        void getArticleTitleFail(String errorMessage);

        void getConfiguresSuccess(List<ConfiguresBean> list);

        void getConfiguresFail(String errorMessage);
    }

    public interface Presenter {
        void getArticleTitle();

        void getConfigures();
    }
}
