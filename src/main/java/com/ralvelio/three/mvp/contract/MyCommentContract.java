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
         * Here page comes before uid, the reverse of the other paged requests in these contracts,
         * so swapped ints would still compile.
         */
        void getMyCommentList(int page, int uid);

        /**
         * Deletes by the ccid string, and success returns only a BaseBean.
         */
        void deleteComment(String ccid);
    }
}
