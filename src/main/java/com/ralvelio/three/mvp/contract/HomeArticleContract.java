package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.CheckVersionBean;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups three requests behind one Presenter: a top list and a paged article list, both filtered
 * by a catalog id, and a version check. Each Model method takes a string map and reports through
 * an RxJava Subscriber. Each request has its own success and failure pair on the View, so a failed
 * version check never reaches the article callbacks.
 */
public class HomeArticleContract {
    public interface Model extends IModel {
        void getTopList(Map<String, String> map, Subscriber subscriber);

        void getArticleList(Map<String, String> map, Subscriber subscriber);

        /**
         * Shares the Model's map-and-Subscriber shape with the list requests, even though the
         * Presenter's checkVersion takes no arguments.
         */
        void checkVersion(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getTopListSuccess(List<HomeArticleBean> list);

        void getTopListFail(String errorMessage);

        /**
         * The top list and the paged list both arrive as HomeArticleBean lists, so the same bean
         * type can feed either part of the screen.
         */
        void getArticleListSuccess(List<HomeArticleBean> list);

        void getArticleListFail(String errorMessage);

        void checkVersionSuccess(CheckVersionBean bean);

        void checkVersionFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * The top list takes only the catalog id. The article list takes the page and num, plus
         * the same catalog id.
         */
        void getTopList(String catalog_id);

        void getArticleList(int page, int num, String catalog_id);

        void checkVersion();
    }
}
