package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a mobile-and-password login. The Model sends a string map and reports through an RxJava
 * Subscriber, and the View receives a LoginBean on success or a bare failure message.
 */
public class LoginMobileContract {
    public interface Model extends IModel {
        void loginMobile(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void onLoginSuccess(LoginBean bean);

        void onLoginFail(String errorMessage);
    }

    public interface Presenter {
        void loginMobile(String mobile, String pwd);
    }
}
