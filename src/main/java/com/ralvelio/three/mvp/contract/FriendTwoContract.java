package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class FriendTwoContract {
    public interface Model extends IModel {
        void getFriendTwo(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getFriendTwoSuccess(List<FriendListBean> list);

        void getFriendTwoFailed(String errorMessage);
    }

    public interface Presenter {
        /**
         * Paged by page number, page_size rows a page. Each page's rows arrive as one list in
         * getFriendTwoSuccess.
         */
        void getFriendTwo(int page, int page_size);
    }
}
