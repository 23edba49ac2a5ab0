/*
 * Loads a paged list of published-article beans and deletes one article by id, reporting each
 * result to the view. Both requests build a string map, hand the model an anonymous subscriber and
 * route results the same way. Success goes to the view only when it is attached. A business
 * failure forwards the server message to the request's fail callback, and a network error forwards
 * a fixed message.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.MyPublishBean;
import com.ralvelio.three.mvp.contract.MyPublishContract;
import com.ralvelio.three.mvp.model.MyPublishModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPublishPresenter extends BasePresenter<MyPublishContract.View, MyPublishContract.Model>
        implements MyPublishContract.Presenter{


    @Override
    protected MyPublishModel createModule() {
        return new MyPublishModel();
    }

    @Override
    public void getMyPublishList(int page, int num) {
        Map<String, String> params = new HashMap<>();
        // page and num become decimal strings, so page 1 with num 20 is sent as "1" and "20". No
        // lower or upper bound is applied here.
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        mModel.getMyPublishList(params, new BaseSubscriber<List<MyPublishBean>>() {
            @Override
            public void onSuccess(List<MyPublishBean> myPublishBeen) {
                if (isViewAttach()) {
                    getView().getMyPublishListSuccess(myPublishBeen);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);

                getView().getMyPublishListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();

                getView().getMyPublishListFail("网络异常");
            }
        });
    }

    @Override
    public void deleteArticle(String articleId) {
        Map<String, String> params = new HashMap<>();
        // The Java argument articleId is sent under the key article_id. The deleted id is not
        // passed back to the view, which receives only the BaseBean.
        params.put("article_id", articleId);
        mModel.deleteArticle(params, new BaseSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (isViewAttach()) {
                    getView().deleteArticleSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);

                getView().deleteArticleFail(msg);
            }

            @Override
            public void onError() {
                onNetError();

                getView().deleteArticleFail("网络异常");
            }
        });
    }
}
