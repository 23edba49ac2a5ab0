package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups an argument-free user info request. The View receives a LoginBean.UserinfoBean rather
 * than a full LoginBean, and failures come with the Throwable and code as well as the message.
 */
public class MineContract {
    public interface Model extends IModel {
        void getUserInfo(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getUserInfoSuccess(LoginBean.UserinfoBean userInfo);

        void getUserInfoFail(Throwable e, int code, String errorMessage);
    }

    public interface Presenter {
        void getUserInfo();
    }
}
