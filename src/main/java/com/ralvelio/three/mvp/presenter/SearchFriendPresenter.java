/*
 * Runs a paged friend search through SearchFriendModel and reports the result or the failure to
 * the view. The keyword and the paging values go to the model as a string map. A success is shown
 * only while the view is attached, a server failure passes on the server's message, and a network
 * error passes a fixed message.
 */
package com.ralvelio.three.mvp.presenter;

import com.ralvelio.three.api.rx.BaseSubscriber;
import com.ralvelio.three.bean.SearchFriendBean;
import com.ralvelio.three.mvp.contract.SearchFriendContract;
import com.ralvelio.three.mvp.model.SearchFriendModel;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendPresenter extends BasePresenter<SearchFriendContract.View, SearchFriendContract.Model> implements SearchFriendContract.Presenter {
    @Override
    protected SearchFriendModel createModule() {
        return new SearchFriendModel();
    }

    @Override
    public void searchFriendOne(String key, int page, int num) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        // The paging ints become strings, so page 2 with num 20 is sent as "2" and "20".
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(num));
        mModel.searchFriendOne(map, new BaseSubscriber<SearchFriendBean>() {
            @Override
            public void onSuccess(SearchFriendBean searchFriendBean) {
                dismissLoading();
                if (isViewAttach()) {
                    getView().searchFriendOneSuccess(searchFriendBean);
                }
            }

            @Override
            public void onFailed(Throwable t, int code, String msg) {
                onFail(t, code, msg);
                getView().searchFriendOneFailed(msg);
            }

            @Override
            public void onError() {
                onNetError();
                getView().searchFriendOneFailed("网络异常");
            }
        });
    }
}
