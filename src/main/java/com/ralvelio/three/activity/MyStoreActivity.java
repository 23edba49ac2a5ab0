/*
 * Shows the stored articles that MyStorePresenter returns in a pull-to-refresh, load-more list,
 * and opens an article when its row is tapped. init wires the back button and the list, then asks
 * for the first page. Refresh asks for page 1 again and load-more asks for the next page. Replies
 * come back through getMyStoreListSuccess or getMyStoreListFail. Both stop the spinners, update
 * mStoreArr and switch the empty view. mStoreArr is the same list the adapter shows, so it is
 * changed in place and the adapter is told afterwards.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.ArticleMultiAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.mvp.contract.MyStoreContract;
import com.ralvelio.three.mvp.presenter.MyStorePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SizeUtils;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of stored articles. mPage is the 1-based page last requested, taken back when a
 * load-more fails, and MAX_NUM is the page size.
 */
public class MyStoreActivity extends BaseMvpActivity<MyStorePresenter> implements MyStoreContract.View {
    @BindView(R.id.my_store_title_back_view)
    TitleView mBackView;
    @BindView(R.id.my_store_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_store_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    private ArticleMultiAdapter mAdapter;
    private int mPage = 1;
    private int MAX_NUM = 15;
    private List<HomeArticleBean> mStoreArr =new ArrayList<>();
    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initRecycle();
        // Asks for page 1 of MAX_NUM items, after the views the reply handlers use have been set
        // up.
        mPresenter.getMyStoreList(mPage,MAX_NUM);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply handler sees mPage > 1 and
                // appends rather than replaces.
                mPage++;
                mPresenter.getMyStoreList(mPage,MAX_NUM);
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getMyStoreList(mPage,MAX_NUM);
            }
        });
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8f)));
        // The adapter holds mStoreArr itself, which is why the handlers clear and add to this list
        // instead of assigning a new one.
        mAdapter = new ArticleMultiAdapter(mStoreArr);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mStoreArr directly, because the adapter shows that list in the same
            // order.
            String title = mStoreArr.get(position).getTitle();
            String id = String.valueOf(mStoreArr.get(position).getId());
            MyUtil.openArticle(mContext,title,id);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_store;
    }

    @Override
    protected MyStorePresenter createPresenter() {
        return new MyStorePresenter();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getMyStoreListSuccess(List<HomeArticleBean> list) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Page 1 means the first load or a refresh, so earlier items are dropped; any later page
        // is appended.
        if (mPage == 1) {
            mStoreArr.clear();
        }
        // A null list adds nothing, so a null reply for page 1 leaves the list empty and shows the
        // empty view.
        if (list!= null){
            // A short page ends paging. Asking for 15 and getting 9 marks no more data, while a
            // full 15 turns load-more back on.
            if (list.size() < MAX_NUM){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mSmartRefreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
            }
            mStoreArr.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        showMyEmptyView();
    }

    @Override
    public void getMyStoreListFail(String error) {
        // A failure stops the spinners and takes back the page of a load-more; already loaded
        // items stay.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mPage > 1) {
            mPage--;
        }
        showMyEmptyView();
    }

    private void showMyEmptyView(){
        // The same no_data image and text are passed either way; only the visibility flag changes.
        if (mStoreArr == null || mStoreArr.size()<=0) {
            MyUtil.showEmptyView(mEmptyView, true, R.mipmap.no_data,getMyString(R.string.no_data));
        } else {
            MyUtil.showEmptyView(mEmptyView, false, R.mipmap.no_data,getMyString(R.string.no_data));
        }
    }
}
