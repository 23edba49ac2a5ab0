/*
 * Lists the articles the current user has published, 15 per page, with pull-to-refresh and
 * automatic load-more. mPage drives the paging. Refresh and a successful delete set it to 1,
 * load-more increments it, and a failed load-more steps it back. Replies replace the list for page
 * 1 and append for later pages. A page shorter than MAX_NUM ends load-more. Tapping an item opens
 * the article directly, with no login check. Modify opens a web page for editing, and delete
 * confirms first.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.MyPublishMultiAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.MyPublishBean;
import com.ralvelio.three.interf.ArticleListener;
import com.ralvelio.three.interf.PopCommonListener;
import com.ralvelio.three.mvp.contract.MyPublishContract;
import com.ralvelio.three.mvp.presenter.MyPublishPresenter;
import com.ralvelio.three.util43.DialogHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends BaseMvpActivity<MyPublishPresenter> implements MyPublishContract.View {

    @BindView(R.id.my_publish_title_back_view)
    TitleView mBackView;
    @BindView(R.id.my_publish_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    @BindView(R.id.my_publish_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private int mPage = 1;
    /**
     * The page size, and also the threshold that marks the last page.
     */
    private int MAX_NUM = 15;
    /**
     * Shared with the adapter by reference. It is changed in place and then the adapter is
     * notified.
     */
    private List<MyPublishBean> mPublishArr = new ArrayList<>();
    private MyPublishMultiAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initRecycle();
        // The first page is requested only after the recycler and adapter are set up.
        mPresenter.getMyPublishList(mPage, MAX_NUM);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        //加载更多监听
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. A failed reply decrements it again.
                mPage++;
                mPresenter.getMyPublishList(mPage, MAX_NUM);
            }
        });

        //下拉刷新监听
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success replace the list instead of appending.
                mPage = 1;
                mPresenter.getMyPublishList(mPage, MAX_NUM);
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new MyPublishMultiAdapter(mPublishArr);
        mAdapter.setArticleListener(mListener);

        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String title = mPublishArr.get(position).getTitle();
            // Uses getId() of the published item as the article id passed to openArticle.
            String id = String.valueOf(mPublishArr.get(position).getId());
            MyUtil.openArticle(mContext, title, id);
        });

    }

    private ArticleListener mListener = new ArticleListener() {
        @Override
        public void onModify(String title, String id) {
            // The id and the "token_key" value from SharedPreferencesUtil are concatenated into
            // the query string as they are.
            String url = "https://api.sample.example/page/43626/modify.html?id=" + id + "&token=" + SharedPreferencesUtil.getInstance(mContext).getInfo("token_key");
            startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("key_web_title", "修改文章")
                    .putExtra("key_web_url", url));

        }

        @Override
        public void onDelete(String id) {
            // The delete request is sent only from okClick. The message uses common_dialog_5
            // instead of the comment screen's common_dialog_2.
            DialogHelper.showCommonPop(MyPublishActivity.this,
                    getMyString(R.string.common_dialog_1),
                    getMyString(R.string.common_dialog_5),
                    getMyString(R.string.common_dialog_3),
                    getMyString(R.string.common_dialog_4),
                    new PopCommonListener() {
                        @Override
                        public void okClick() {
                            mPresenter.deleteArticle(id);
                        }
                    });
        }
    };

    @Override
    protected MyPublishPresenter createPresenter() {
        return new MyPublishPresenter();
    }

    @Override
    public void getMyPublishListSuccess(List<MyPublishBean> beans) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        // For example, page 3 returning 7 items (fewer than 15) appends them and disables
        // load-more. A full page of 15 re-enables it through setNoMoreData(false).
        if (mPage == 1) {
            mPublishArr.clear();
        }
        if (beans != null) {
            if (beans.size() < MAX_NUM) {//无更多数据
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mPublishArr.addAll(beans);
        }
        mAdapter.notifyDataSetChanged();
        showMyEmptyView();
    }

    @Override
    public void getMyPublishListFail(String err) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }
        // Re-evaluated after failure as well, so an empty list still shows the placeholder.
        showMyEmptyView();
    }

    @Override
    public void deleteArticleSuccess(BaseBean bean) {
        ToastUtil.show(mContext, "删除成功");
        mPage = 1;//刷新页码
        // Reloads the first page, so the deleted article drops out and later pages are fetched
        // again on scroll.
        mPresenter.getMyPublishList(mPage, MAX_NUM);
    }

    @Override
    public void deleteArticleFail(String err) {
        ToastUtil.show(mContext, err);
    }

    private void showMyEmptyView() {
        // The empty view is hidden only when at least one article is in the list.
        if (mPublishArr != null && mPublishArr.size() > 0) {
            MyUtil.showEmptyView(mEmptyView, false, R.mipmap.no_data, getMyString(R.string.no_data));
        } else {
            MyUtil.showEmptyView(mEmptyView, true, R.mipmap.no_data, getMyString(R.string.no_data));
        }
    }

}
