package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a verification code request and a password change. Both Model methods take a string map
 * and report through an RxJava Subscriber. The View gets a GetCodeBean or a BaseBean, or a failure
 * message, through separate callback pairs.
 */
public class ModifyPwdContract {
    public interface Model extends IModel {
        void modifyPwd(Map<String, String> map, Subscriber subscriber);

        void getCode(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void onModifyPwdSuccess(BaseBean bean);

        void onModifyPwdFail(String errorMessage);

        /**
         * Failures of the two requests arrive through different methods, so a failed code request
         * can be told apart from a failed password change.
         */
        void onGetCodeSuccess(GetCodeBean bean);

        void onGetCodeFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * The phone, the code and the new password are passed. getCode is a separate request by
         * phone.
         */
        void modifyPwd(String phone, String code, String password);

        void getCode(String phone);
    }
}
