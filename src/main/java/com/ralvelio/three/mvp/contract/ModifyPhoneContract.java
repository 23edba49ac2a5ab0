package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a verification code request and a phone change. Each Model method takes a string map and
 * reports through an RxJava Subscriber, and the View has a success and failure pair for each
 * request.
 */
public class ModifyPhoneContract {
    public interface Model extends IModel {
        void modifyPhone(Map<String, String> map, Subscriber subscriber);

        void getCode(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void onModifyPhoneSuccess(BaseBean bean);

        void onModifyPhoneFail(String errorMessage);

        void onGetCodeSuccess(GetCodeBean bean);

        void onGetCodeFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * Takes the new phone together with the code; success returns only a BaseBean, with no
         * updated user info.
         */
        void modifyPhone(String phone, String code);

        void getCode(String phone);
    }
}
