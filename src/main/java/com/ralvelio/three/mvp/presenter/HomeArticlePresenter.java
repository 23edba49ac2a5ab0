/*
 * Presenter for an article listing that issues three independent requests: pinned top entries for
 * a catalog, a paged article list for a catalog, and a version check with no parameters. Each
 * request builds its own map and hands it, with a subscriber, to the model. The subscriber then
 * reports the bean or a failure message to the view. Results pass through unchanged, and no
 * request shows or dismisses a loading state here.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.CheckVersionBean;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.mvp.contract.HomeArticleContract;
import com.ralvelio.three.mvp.model.HomeArticleModel;
import com.ralvelio.three.util43.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeArticlePresenter extends BasePresenter<HomeArticleContract.View, HomeArticleContract.Model> implements HomeArticleContract.Presenter {
    @Override
    protected HomeArticleModel createModule() {
        return new HomeArticleModel();
    }

    @Override
    public void getTopList(String catalog_id) {
        Map<String, String> map = new HashMap<>();
        // The catalog id is stored as given, so a null id stays null in the map.
        map.put("catalog_id", catalog_id);
        mModel.getTopList(map, new BaseSubscriber<List<HomeArticleBean>>() {
            @Override
            public void onSuccess(List<HomeArticleBean> bean) {
                if (isViewAttach())
                    getView().getTopListSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getTopListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getTopListFail("网络异常");
            }
        });
    }

    @Override
    public void getArticleList(int page, int num, String catalog_id) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        // The catalog id is placed directly, while page and num are converted from int, so page 1,
        // num 10 and catalog "5" send "1", "10" and "5".
        map.put("catalog_id", catalog_id);
        mModel.getArticleList(map, new BaseSubscriber<List<HomeArticleBean>>() {
            @Override
            public void onSuccess(List<HomeArticleBean> bean) {
                if (isViewAttach())
                    getView().getArticleListSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().getArticleListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().getArticleListFail("网络异常");
            }
        });
    }

    @Override
    public void checkVersion() {
        Map<String, String> map = new HashMap<>();
        mModel.checkVersion(map, new BaseSubscriber<CheckVersionBean>() {
            @Override
            public void onSuccess(CheckVersionBean bean) {
                if (isViewAttach())
                    getView().checkVersionSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);
                getView().checkVersionFail(msg);
            }

            @Override
            public void onError() {
                // On a network error the version check only runs the base handler and logs. The
                // view gets no checkVersionFail call, unlike on the onFailed path.
                onNetError();
                LogUtil.i("applog","onError");
            }
        });
    }
}
