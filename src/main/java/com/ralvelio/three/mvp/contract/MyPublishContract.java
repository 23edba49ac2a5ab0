package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.MyPublishBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups a paged list of published items and a deletion by article id. Each Model method takes a
 * string map and reports through an RxJava Subscriber. The View gets a MyPublishBean list or a
 * BaseBean, or a failure message for each request.
 */
public class MyPublishContract {
    public interface Model extends IModel {
        void getMyPublishList(Map<String, String> map, Subscriber subscriber);

        void deleteArticle(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getMyPublishListSuccess(List<MyPublishBean> list);

        void getMyPublishListFail(String errorMessage);

        void deleteArticleSuccess(BaseBean bean);

        void deleteArticleFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * page comes first and num second.
         */
        void getMyPublishList(int page, int num);

        /**
         * Success returns only a BaseBean, so none of the deleted article's data comes back.
         */
        void deleteArticle(String articleId);
    }
}
