package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.SDKTokenBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * 仅用于获取SDKToken
 */
public class MainContract {
    /**
     * Has the same structure as MoneyContract: one token request keyed by an app id string. The
     * Model takes a string map and reports through an RxJava Subscriber, and the View gets an
     * SDKTokenBean or a failure message.
     */
    public interface Model extends IModel {
        void getSDKToken(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getSDKTokenSuccess(SDKTokenBean bean);

        void getSDKTokenFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * Keyed by an app id string. Success returns an SDKTokenBean.
         */
        void getSDKToken(String app_id);
    }
}
