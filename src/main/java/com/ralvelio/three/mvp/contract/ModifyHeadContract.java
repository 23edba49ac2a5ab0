package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.QiNiuTokenBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups two requests, fetching a QiNiu token and updating the head value. Each Model method takes
 * a string map and reports through an RxJava Subscriber. The View gets a QiNiuTokenBean, or the
 * updated user info, or a failure message for each request.
 */
public class ModifyHeadContract {
    public interface Model extends IModel {
        void modifyHead(Map<String, String> map, Subscriber subscriber);

        void getQiNiuToken(Map<String, String> map, Subscriber subscriber);

    }

    public interface View extends IView {
        void modifyHeadSuccess(LoginBean.UserinfoBean userInfo);

        void modifyHeadFail(String errorMessage);

        void getQiNiuTokenSuccess(QiNiuTokenBean bean);

        void getQiNiuTokenFail(String errorMessage);

    }

    public interface Presenter {
        /**
         * Takes a single String. Success returns the whole UserinfoBean, unlike the nickname
         * change, which returns only a BaseBean.
         */
        void modifyHead(String head);

        void getQiNiuToken();
    }
}
