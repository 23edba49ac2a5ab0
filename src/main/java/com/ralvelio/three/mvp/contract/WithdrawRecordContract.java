package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.WithdrawRecordBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups a paged withdrawal record list and an argument-free user info request. Each Model method
 * takes a string map and reports through an RxJava Subscriber. List failures carry the Throwable,
 * code and message.
 */
public class WithdrawRecordContract {
    public interface Model extends IModel {
        void getWithdrawRecordList(Map<String, String> map, Subscriber subscriber);

        void getUserInfo(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getWithdrawRecordSuccess(List<WithdrawRecordBean> list);

        void getWithdrawRecordFailed(Throwable e, int code, String errorMessage);

        /**
         * The user info request has a success callback here but no failure callback of its own.
         */
        void getUserInfoSuccess(LoginBean.UserinfoBean userInfo);
    }

    public interface Presenter {
        /**
         * Paged by page number and page_size, with page first.
         */
        void getWithdrawRecordList(int page, int page_size);

        void getUserInfo();
    }
}
