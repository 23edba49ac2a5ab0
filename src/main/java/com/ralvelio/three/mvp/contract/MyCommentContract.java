package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.MyCommentBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyCommentContract {
    public interface Model extends IModel {
        void getMyCommentList(Map<String, String> map, Subscriber subscriber);

        void deleteComment(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getMyCommentListSuccess(List<MyCommentBean> list);

        void getMyCommentListFail(String errorMessage);

        void deleteCommentSuccess(BaseBean bean);

        void deleteCommentFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * page comes first and num second, like the other paged requests in these contracts.
         */
        void getMyCommentList(int page, int num);

        /**
         * Deletes by the comment id string, and success returns only a BaseBean.
         */
        void deleteComment(String id);
    }
}
