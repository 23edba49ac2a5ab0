/*
 * Lets the user search friends by keyword and shows the results as a paged list with
 * pull-to-refresh and automatic load-more. A search, a refresh and a load-more each call the
 * presenter's searchFriendOne with the saved key, the page counter and a page size of 15. The
 * presenter answers through searchFriendOneSuccess or searchFriendOneFailed. Both stop the refresh
 * and load-more spinners, keep mPage in step and decide whether the empty view shows. The adapter
 * is built on mFriendArr, so results are written into that list in place and the adapter is then
 * told to redraw.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.FriendListAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.bean.SearchFriendBean;
import com.ralvelio.three.mvp.contract.SearchFriendContract;
import com.ralvelio.three.mvp.presenter.SearchFriendPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends BaseMvpActivity<SearchFriendPresenter>   implements SearchFriendContract.View, View.OnClickListener {


    @BindView(R.id.search_friend_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.search_friend_input_et)
    EditText mSearchInputEt;

    @BindView(R.id.search_friend_begin_tv)
    TextView mSearchBeginTv;

    @BindView(R.id.search_friend_result_total_tv)
    TextView mTotalTv;

    @BindView(R.id.search_friend_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;


    /**
     * Page number of the latest request; page 1 replaces the list instead of extending it.
     */
    private int mPage = 1;
    private FriendListAdapter mAdapter;
    /**
     * Page size sent with every request, and also the threshold for deciding that the last page
     * has been reached.
     */
    private int MAX_NUM = 15;
    /**
     * Keyword of the last started search; refresh and load-more reuse it rather than the text now
     * in the input box.
     */
    private String  mKey;

    /**
     * The adapter reads this same list, so it is cleared and filled in place and never reassigned.
     */
    private List<FriendListBean> mFriendArr = new ArrayList<>();

    @Override
    public void init() {
        initRecycle();
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                mPage++;
                // mPage is raised before the request goes out, and searchFriendOneFailed lowers it
                // again.
                mPresenter.searchFriendOne(mKey, mPage, MAX_NUM);
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, so the success callback clears the old results
                // before adding new ones.
                mPage = 1;
                mPresenter.searchFriendOne(mKey, mPage, MAX_NUM);
                //刷新
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new FriendListAdapter(R.layout.item_friend_list, mFriendArr);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected SearchFriendPresenter createPresenter() {
        return new SearchFriendPresenter();
    }


    @OnClick({R.id.search_friend_back_ll, R.id.search_friend_begin_ll, R.id.search_friend_clear_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_friend_back_ll:
                finish();
                break;

            case R.id.search_friend_begin_ll:

                // The begin button searches only while its label reads the search_1 string; with
                // any other label a tap does nothing.
                if (mSearchBeginTv.getText().toString().equals(getMyString(R.string.search_1))) {
                    // Empty input shows the search_4 toast and sends no request.
                    if (TextUtils.isEmpty(mSearchInputEt.getText())) {
                        ToastUtil.show(mContext, getMyString(R.string.search_4));
                    } else {
                        // A new search resets to page 1 and saves the key, so later pages ask for
                        // the same keyword.
                        mPage = 1;
                        mKey = mSearchInputEt.getText().toString();
                        mPresenter.searchFriendOne(mKey, mPage, MAX_NUM);
                        MyUtil.hideSoftKeyboard(this);

                    }

                }

                break;

            case R.id.search_friend_clear_ll:
                // Clearing the box leaves mKey and the results on screen unchanged.
                mSearchInputEt.setText("");
                break;


        }
    }

    @Override
    public void searchFriendOneSuccess(SearchFriendBean bean) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Only a first-page answer replaces the list; answers for later pages are appended.
        if (mPage == 1) {
            mFriendArr.clear();
        }
        // A null bean or null data adds nothing and leaves the total text as it was, but the list
        // is still redrawn and the empty view updated.
        if (bean != null && bean.getData() != null) {
            mTotalTv.setText(String.format(getMyString(R.string.search_6), bean.getTotal()));
            // A page shorter than MAX_NUM counts as the last one. If 15 are requested and 9 come
            // back, load-more is switched off. A full 15 switches it back on, which undoes an
            // earlier no-more-data state after a refresh or new search.
            if (bean.getData().size() < MAX_NUM) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mFriendArr.addAll(bean.getData());

        }
        mAdapter.notifyDataSetChanged();

        // The empty view appears whenever the list ends up empty, including when the first page
        // comes back empty.
        if (mFriendArr != null && mFriendArr.size() > 0) {
            showMyEmptyView(false);
        } else {
            showMyEmptyView(true);
        }
    }

    @Override
    public void searchFriendOneFailed(String errorMsg) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }

        // A failure keeps whatever was already loaded, so the empty view appears only if nothing
        // was loaded before.
        if (mFriendArr != null && mFriendArr.size() > 0) {
            showMyEmptyView(false);
        } else {
            showMyEmptyView(true);
        }
    }

    private void showMyEmptyView(boolean isShow){
        MyUtil.showEmptyView(mEmptyView,isShow,R.mipmap.sousuo_quesheng,
                getMyString(R.string.friend_list_9));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }
}
