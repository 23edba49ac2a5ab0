package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a nickname change taking one String. The Model sends a string map through an RxJava
 * Subscriber, and the View receives a plain BaseBean or a failure message.
 */
public class ModifyNicknameContract {
    public interface Model extends IModel {
        void modifyNickname(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void onModifyNicknameSuccess(BaseBean bean);

        void onModifyNicknameFail(String errorMessage);
    }

    public interface Presenter {
        void modifyNickname(String name);
    }
}
