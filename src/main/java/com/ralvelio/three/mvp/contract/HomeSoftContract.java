package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class HomeSoftContract {
    public interface Model extends IModel {
        void getRecommendList(Map<String, String> map, Subscriber subscriber);

        void getHomeSoftList(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getRecommendListSuccess(List<HomeSoftBean> list);

        void getRecommendListFail(String errorMessage);

        void getHomeSoftListSuccess(List<HomeSoftBean> list);

        void getHomeSoftListFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * The recommend list takes its type as a String. The soft list takes an int type, plus the
         * uid and a user token.
         */
        void getRecommendList(String type);

        void getHomeSoftList(int uid, int type, String userToken);
    }
}
