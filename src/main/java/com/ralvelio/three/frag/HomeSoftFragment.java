/*
 * Shows one catalog's software: a four-column grid of recommended items above a paged vertical
 * list, both inside a pull-to-refresh layout. The catalog id is read from the arguments in init,
 * which then requests both lists. Pulling down reloads both lists starting from page 1, and
 * reaching the end requests the next page. The list callbacks replace or append rows depending on
 * mPage, end the refresh and load-more animations, and switch the empty view. Tapping an item
 * opens its detail when the user is logged in, and the login screen otherwise.
 */
package com.ralvelio.three.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.SoftDetailActivity;
import com.ralvelio.three.adapter.HomeSoftAdapter;
import com.ralvelio.three.adapter.HomeSoftRcdGridAdapter;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.mvp.contract.HomeSoftContract;
import com.ralvelio.three.mvp.presenter.HomeSoftPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-软件Tab
 */
public class HomeSoftFragment extends BaseFragment<HomeSoftPresenter> implements HomeSoftContract.View {
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;//空布局
    @BindView(R.id.frag_home_soft_recommend_recycler)
    RecyclerView mRecommendRecycler;
    @BindView(R.id.frag_home_soft_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;//刷新组件
    @BindView(R.id.frag_home_soft_recycler)
    RecyclerView mRecycler;
    private HomeSoftRcdGridAdapter mGridAdapter;//推荐适配器
    private HomeSoftAdapter mAdapter;//列表适配器
    /**
     * Incremented by load-more, reset to 1 by refresh, and stepped back when a later page fails.
     */
    private int mPage = 1;//默认第一页
    /**
     * A response this long counts as a full page, which means more data may follow.
     */
    private int MAX_NUM = 10;//默认每页条数

    //=====数据======
    private List<HomeSoftBean> mRecommendArr = new ArrayList<>();
    private List<HomeSoftBean> mSoftArr = new ArrayList<>();

    private String mCatalogId;

    /**
     * Used by the fragment manager when it makes the fragment again; the tab id comes back with the
     * arguments.
     */
    public HomeSoftFragment() {
    }

    /**
     * The id goes into the arguments, so it is still there after the system recreates the fragment
     * with the no-argument constructor.
     */
    public HomeSoftFragment(String catalogId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_catalog_id", catalogId);
        setArguments(bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_soft;
    }

    @Override
    protected HomeSoftPresenter createPresenter() {
        return new HomeSoftPresenter();
    }

    @Override
    public void init() {
        // Reads the id stored by the one-argument constructor.
        mCatalogId = getArguments().getString("key_catalog_id");
        initRecycle();

        mPresenter.getRecommendList(mCatalogId);
        mPresenter.getHomeSoftList(mPage, MAX_NUM, mCatalogId);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; getHomeSoftListFail lowers it again if
                // the request fails.
                mPage++;
                mPresenter.getHomeSoftList(mPage, MAX_NUM, mCatalogId);
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);//启用刷新功能
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes getHomeSoftListSuccess clear the list before adding rows.
                mPage = 1;
                mPresenter.getRecommendList(mCatalogId);
                mPresenter.getHomeSoftList(mPage, MAX_NUM, mCatalogId);
            }
        });

        mRecommendRecycler.setNestedScrollingEnabled(false);
        // Recommended items are laid out four to a row.
        mRecommendRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecommendRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mGridAdapter = new HomeSoftRcdGridAdapter(R.layout.item_soft_recommend, mRecommendArr);
        mRecommendRecycler.setAdapter(mGridAdapter);
        //=====点击======
        mGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MyUtil.isLogin(mContext)) {
                Intent intent = new Intent(mContext, SoftDetailActivity.class);
                // Both the id and the whole bean are passed to the detail screen.
                intent.putExtra(SoftDetailActivity.KEY_SOFT_ID, mRecommendArr.get(position).getId());
                intent.putExtra(SoftDetailActivity.KEY_SOFT_DETAIL, mRecommendArr.get(position));
                startActivity(intent);
            } else {
                mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
            }
        });

        //=======软件列表
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new HomeSoftAdapter(R.layout.item_soft_new, mSoftArr);
        mRecycler.setAdapter(mAdapter);
        //=====点击======
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MyUtil.isLogin(mContext)) {
                Intent intent = new Intent(mContext, SoftDetailActivity.class);
                intent.putExtra(SoftDetailActivity.KEY_SOFT_ID, mSoftArr.get(position).getId());
                intent.putExtra(SoftDetailActivity.KEY_SOFT_DETAIL, mSoftArr.get(position));
                startActivity(intent);
            } else {
                mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getRecommendListSuccess(List<HomeSoftBean> homeSoftBeans) {
        // A null answer leaves the current recommendations in place.
        if (homeSoftBeans != null) {
            mRecommendArr.clear();
            mRecommendArr.addAll(homeSoftBeans);
            mGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRecommendListFail(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void getHomeSoftListSuccess(List<HomeSoftBean> homeSoftBeans) {
        mSmartRefreshLayout.finishRefresh();
        // With MAX_NUM 10, a reply of 10 items keeps load-more open. A reply of 7 items shows the
        // no-more-data state.
        if (homeSoftBeans != null && homeSoftBeans.size() >= MAX_NUM) {
            mSmartRefreshLayout.finishLoadMore();
            // Resets a no-more-data state left by an earlier short page, for example after a
            // refresh.
            mSmartRefreshLayout.setNoMoreData(false);
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Page 1 replaces the rows and later pages append. For example, page 2 with 10 items after
        // 10 rows gives 20 rows.
        if (mPage == 1) {
            mSoftArr.clear();
        }
        if (homeSoftBeans != null) {
            mSoftArr.addAll(homeSoftBeans);
        }
        mAdapter.notifyDataSetChanged();

        //空布局提示
        if ((null != mSoftArr && mSoftArr.size() > 0)) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            MyUtil.showEmptyView(mEmptyView, true, R.mipmap.no_data, getMyString(R.string.no_data));
        }
    }

    @Override
    public void getHomeSoftListFail(String msg) {
        // A failed later page is asked for again on the next load-more.
        if (mPage > 1) {
            mPage--;
        }
        // Both animations are ended because the failed request may have come from either a refresh
        // or a load-more.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtil.show(mContext, msg);
    }
}
