/*
 * Loads a paged list of comment beans and deletes single comments by id, passing results to the
 * view. getMyCommentList converts its page and num integers to strings for the parameter map and
 * expects a list back. deleteComment sends one id and expects a BaseBean. For both requests,
 * success reaches the view only when it is attached. Business failures pass the server message to
 * the fail callback, and network errors pass a fixed message.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.MyCommentBean;
import com.ralvelio.three.mvp.contract.MyCommentContract;
import com.ralvelio.three.mvp.model.MyCommentModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentPresenter extends BasePresenter<MyCommentContract.View, MyCommentContract.Model>
        implements MyCommentContract.Presenter{


    @Override
    protected MyCommentModel createModule() {
        return new MyCommentModel();
    }

    @Override
    public void getMyCommentList(int page, int num) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf writes the numbers in decimal, so page 2 with num 10 is sent as "2" and
        // "10". No range check is made, so zero or negative values pass through unchanged.
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        mModel.getMyCommentList(params, new BaseSubscriber<List<MyCommentBean>>() {
            @Override
            public void onSuccess(List<MyCommentBean> myCommentBeen) {
                if (isViewAttach()) {
                    getView().getMyCommentListSuccess(myCommentBeen);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);

                getView().getMyCommentListFail(msg);
            }

            @Override
            public void onError() {
                onNetError();

                getView().getMyCommentListFail("网络异常");
            }
        });
    }

    @Override
    public void deleteComment(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mModel.deleteComment(params, new BaseSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (isViewAttach()) {
                    getView().deleteCommentSuccess(baseBean);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode, String msg) {
                onFail(e, errorCode, msg);

                getView().deleteCommentFail(msg);
            }

            @Override
            public void onError() {
                onNetError();

                getView().deleteCommentFail("网络异常");
            }
        });
    }
}
