package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.AccountDetailBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AccountDetailContract {
    /**
     * Every request parameter goes in as a string-to-string map, with a raw Subscriber, so the
     * result type is not checked at this level.
     */
    public interface Model extends IModel {
        void getAccountDetailList(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getAccountDetailListSuccess(List<AccountDetailBean> list);

        void getAccountDetailListFail(Throwable e, int code, String errorMessage);
    }

    public interface Presenter {
        /**
         * page and num are ints here and have to become strings to fit the Model's map.
         */
        void getAccountDetailList(int page, int num);
    }
}
