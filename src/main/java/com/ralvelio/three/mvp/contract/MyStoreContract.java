package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Groups a paged request, page then num, that returns a list of HomeArticleBean. This is the same
 * bean type the home article lists use, or else the View gets a failure message.
 */
public class MyStoreContract {
    public interface Model extends IModel {
        void getMyStoreList(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getMyStoreListSuccess(List<HomeArticleBean> list);

        void getMyStoreListFail(String errorMessage);
    }

    public interface Presenter {
        void getMyStoreList(int page, int num);
    }
}
