/*
 * Searches articles by a typed key through SearchPresenter and shows the results in a paged list
 * with pull-to-refresh, a total count and an empty view. Each search starts at page 1 and fixes
 * mKey. Refresh and load-more reuse that stored key, so text typed later has no effect until
 * search is pressed again. Replies arrive in getSearchListSuccess or getSearchListFail. Both stop
 * the spinners, update mResultArr in place as the list the adapter shows, and toggle the empty
 * view. Tapping a result opens that article.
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
import com.ralvelio.three.adapter.ArticleMultiAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.bean.SearchBean;
import com.ralvelio.three.mvp.contract.SearchContract;
import com.ralvelio.three.mvp.presenter.SearchPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View, View.OnClickListener {
    @BindView(R.id.search_input_et)
    EditText mSearchInputEt;
    @BindView(R.id.search_begin_tv)
    TextView mSearchBeginTv;
    @BindView(R.id.search_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    @BindView(R.id.search_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.search_result_total_tv)
    TextView mTotalTv;

    /**
     * mPage is the 1-based page last requested and MAX_NUM is the page size. mKey stays null until
     * the first search, and refresh or load-more before then pass it as null.
     */
    private int mPage = 1;
    private int MAX_NUM = 15;
    private List<HomeArticleBean> mResultArr = new ArrayList<>();
    private ArticleMultiAdapter mAdapter;
    private String mKey;


    @Override
    public void init() {
        // Nothing is requested here, so the list stays empty until a search runs.
        initRecycle();

    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                mPresenter.getSearchList(mKey, mPage, MAX_NUM);
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getSearchList(mKey, mPage, MAX_NUM);
            }
        });
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new ArticleMultiAdapter(mResultArr);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String title = mResultArr.get(position).getTitle();
            String id = String.valueOf(mResultArr.get(position).getId());
            MyUtil.openArticle(mContext, title, id);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    @OnClick({R.id.search_back_ll, R.id.search_begin_ll, R.id.search_clear_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_ll:
                finish();
                break;
            case R.id.search_begin_ll:
                // The click acts only while the label reads search_1; with any other label it does
                // nothing.
                if (mSearchBeginTv.getText().toString().equals(getMyString(R.string.search_1))) {
                    if (TextUtils.isEmpty(mSearchInputEt.getText())) {
                        ToastUtil.show(mContext, getMyString(R.string.search_4));
                    } else {
                        // A new search always restarts at page 1, so its reply replaces the old
                        // results.
                        mPage = 1;
                        mKey = mSearchInputEt.getText().toString();
                        mPresenter.getSearchList(mKey, mPage, MAX_NUM);
                        MyUtil.hideSoftKeyboard(this);
                    }
                }
                break;
            case R.id.search_clear_ll:
                // Only the input is cleared; mKey, the results and the count text stay.
                mSearchInputEt.setText("");
                break;
        }
    }

    @Override
    public void getSearchListSuccess(SearchBean data) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A page 1 reply replaces the list, and later pages append.
        if (mPage == 1) {
            mResultArr.clear();
        }
        // A null reply or null list adds nothing and keeps the old total text. So a page 1 reply
        // of that kind ends with an empty list and the empty view.
        if (data != null && data.getData() != null) {
            mTotalTv.setText(String.format(getMyString(R.string.search_6), data.getTotal()));
            // Fewer than MAX_NUM results ends paging. Asking for 15 and getting 4 marks no more
            // data, while a full 15 turns load-more back on.
            if (data.getData().size() < MAX_NUM) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
            }
            mResultArr.addAll(data.getData());
            // The adapter gets the current key after the items are added and before it is
            // notified.
            mAdapter.setKey(mKey);
        }
        mAdapter.notifyDataSetChanged();
        // mResultArr is created at its declaration, so its size decides. An empty list shows the
        // sousuo_quesheng image with the search_5 text.
        if (mResultArr == null || mResultArr.size() <= 0) {
            showMyEmptyView(true);
        } else {
            showMyEmptyView(false);
        }
    }

    @Override
    public void getSearchListFail(String error) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }
        // Earlier results stay on screen after a failure, and the empty view shows only if nothing
        // was loaded before.
        if (mResultArr == null || mResultArr.size() <= 0) {
            showMyEmptyView(true);
        } else {
            showMyEmptyView(false);
        }
    }

    private void showMyEmptyView(boolean showEmpty) {
        MyUtil.showEmptyView(mEmptyView, showEmpty, R.mipmap.sousuo_quesheng, getMyString(R.string.search_5));
    }
}
