package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.SearchFriendBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a paged friend search. The Model takes a string map and an RxJava Subscriber, and the
 * View receives one SearchFriendBean or a failure message.
 */
public class SearchFriendContract {
    public interface Model extends IModel {
        void searchFriendOne(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void searchFriendOneSuccess(SearchFriendBean bean);

        void searchFriendOneFailed(String errorMessage);
    }

    public interface Presenter {
        /**
         * mobile_oruid is a single string, followed by page and num. One SearchFriendBean comes
         * back.
         */
        void searchFriendOne(String mobile_oruid, int page, int num);
    }
}
