package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a verification code request and a registration. Each Model method takes a string map and
 * reports through an RxJava Subscriber. Registration success yields a full LoginBean, the same
 * type a mobile login returns, while the code request yields a GetCodeBean.
 */
public class RegisterContract {
    public interface Model extends IModel {
        void register(Map<String, String> map, Subscriber subscriber);

        void getCode(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void onRegisterSuccess(LoginBean bean);

        void onRegisterFail(String errorMessage);

        void onGetCodeSuccess(GetCodeBean bean);

        void onGetCodeFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * invitationCode is sent together with the mobile, the code and both passwords. Success
         * returns a full LoginBean.
         */
        void register(String mobile, String verificationCode, String pwd, String confirmPwd, String invitationCode);

        /**
         * Takes only the mobile; its result arrives through onGetCodeSuccess or onGetCodeFail,
         * apart from the registration callbacks.
         */
        void getCode(String mobile);
    }
}
