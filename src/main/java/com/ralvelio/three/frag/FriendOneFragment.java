/*
 * Shows the paged list of first-level friends with pull-to-refresh and load-more. init builds the
 * list and its listeners, then asks FriendOnePresenter for page 1; refresh resets mPage to 1, and
 * load-more raises it before each request. Replies come back in getFriendOneSuccess or
 * getFriendOneFailed. Both stop the refresh indicators and toggle the empty view, and success also
 * updates mFriendArr. A reply shorter than MAX_NUM marks the end of the data.
 */
package com.ralvelio.three.frag;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.FriendListAdapter;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.mvp.contract.FriendOneContract;
import com.ralvelio.three.mvp.presenter.FriendOnePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友-一级好友
 */
public class FriendOneFragment extends BaseFragment<FriendOnePresenter> implements FriendOneContract.View {
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    @BindView(R.id.frag_friend_one_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;//刷新控件
    @BindView(R.id.frag_friend_one_recycler)
    RecyclerView mRecycler;//界面列表
    private FriendListAdapter mAdapter;//适配器
    private int mPage = 1;
    /**
     * Page size sent with every request and also the last-page test: a reply with fewer than 15
     * items means there is no more data.
     */
    private int MAX_NUM = 15;
    /**
     * Handed to the adapter once in initRecycle; afterwards it is changed only by clear and
     * addAll, each followed by notifyDataSetChanged.
     */
    private List<FriendListBean> mFriendArr = new ArrayList<>();//列表内容

    @Override
    protected FriendOnePresenter createPresenter() {
        return new FriendOnePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_friend_one;
    }

    @Override
    public void init() {
        // The list must be set up before the first request, because the success callback uses
        // mAdapter and the refresh layout.
        initRecycle();
        mPresenter.getFriendOne(mPage, MAX_NUM);
    }

    //初始化列表
    @SuppressLint("WrongConstant")
    private void initRecycle() {
        //加载更多
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                mPresenter.getFriendOne(mPage, MAX_NUM);
            }
        });
        //下拉刷新
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mPresenter.getFriendOne(mPage, MAX_NUM);
            }
        });
        mRecycler.setNestedScrollingEnabled(false);//禁用嵌套滑动
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // item的间距
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new FriendListAdapter(R.layout.item_friend_list, mFriendArr);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void getFriendOneSuccess(List<FriendListBean> data) {
        //关闭刷新
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // The list is cleared only when a page-1 reply succeeds, so after a refresh the old rows
        // stay visible until new data replaces them, and a failed refresh keeps them.
        if (mPage == 1) {
            mFriendArr.clear();
        }
        if (data != null) {
            // Example: page 1 returns 15 items, so load-more stays on; page 2 returns 7, giving 22
            // rows and ending load-more.
            if (data.size() < MAX_NUM) {//没有更多
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Clears the no-more state left by an earlier short page, so a full page after a
                // refresh lets load-more run again.
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mFriendArr.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        // Runs even when data is null, so a null page-1 reply leaves the list emptied and the
        // empty view shown.
        showMyEmptyView();
    }

    @Override
    public void getFriendOneFailed(String msg) {
        // A failed later page is asked for again on the next load-more.
        if (mPage > 1) {
            mPage--;
        }
        //关闭刷新
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        showMyEmptyView();
    }

    //空界面
    private void showMyEmptyView() {
        if (mFriendArr != null && mFriendArr.size() > 0) {
            MyUtil.showEmptyView(mEmptyView, false, R.mipmap.wodehaoyou_quesheng, getMyString(R.string.friend_list_6));
        } else {
            MyUtil.showEmptyView(mEmptyView, true, R.mipmap.wodehaoyou_quesheng, getMyString(R.string.friend_list_6));
        }
    }
}
