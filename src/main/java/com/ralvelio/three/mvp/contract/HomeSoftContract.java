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
         * The recommend list takes only the catalog id. The soft list takes the page and num, plus
         * the same catalog id.
         */
        void getRecommendList(String catalogId);

        void getHomeSoftList(int page, int num, String catalogId);
    }
}
