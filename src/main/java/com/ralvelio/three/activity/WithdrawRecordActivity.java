/*
 * Shows the user's withdrawal history as a paged list, with pull-to-refresh, automatic load-more
 * and the total withdrawn so far. mPage holds the last page requested. Load-more raises it before
 * asking, refresh resets it to 1 and also fetches fresh user info, and a failed load-more rolls it
 * back. A success for page 1 replaces the rows and later pages append to them. The empty view is
 * shown whenever no rows remain after a reply.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.WithdrawRecordMultiAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.WithdrawRecordBean;
import com.ralvelio.three.mvp.contract.WithdrawRecordContract;
import com.ralvelio.three.mvp.presenter.WithdrawRecordPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseMvpActivity<WithdrawRecordPresenter> implements WithdrawRecordContract.View {

    @BindView(R.id.withdraw_record_title_back_view)
    TitleView mBackView;
    //空布局
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    //总金额
    @BindView(R.id.withdraw_record_total_tv)
    TextView mTotalTv;
    //平滑上拉刷新
    @BindView(R.id.withdraw_record_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    //列表
    @BindView(R.id.withdraw_record_recycler)
    RecyclerView mRecycler;


    //当前页
    private int mPage = 1;
    //一页多少数据
    private int MAX_NUM = 15;
    private WithdrawRecordMultiAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter. It is changed in place and is cleared only
     * when a page-1 result arrives.
     */
    private List<WithdrawRecordBean> mRecordArr = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initRecycle();
        // The total starts from the stored user info, and a refresh updates it through
        // getUserInfoSuccess.
        String total = MyUtil.getUserInfo(mContext).getAccumulative_withdrawal();
        mTotalTv.setText(MyUtil.getMoneyStr(total));
        mPresenter.getWithdrawRecordList(mPage, MAX_NUM);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With mPage at 2, load-more asks for page 3, and a failure sets mPage back to 2.
                mPage++;
                mPresenter.getWithdrawRecordList(mPage, MAX_NUM);
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows stay until a successful page-1 reply clears them, so a failed
                // refresh keeps the current list on screen.
                mPage = 1;
                mPresenter.getWithdrawRecordList(mPage, MAX_NUM);
                // A refresh sends two requests, and each of their success callbacks calls
                // finishRefresh.
                mPresenter.getUserInfo();
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(layoutManager);
        // The adapter is built over mRecordArr, and its count is set separately through setSize on
        // every result.
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new WithdrawRecordMultiAdapter(mRecordArr);
        mRecycler.setAdapter(mAdapter);
    }


    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter();
    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getWithdrawRecordSuccess(List<WithdrawRecordBean> withdrawRecordBeans) {
        // Both indicators are stopped whichever gesture started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // The list is cleared on page 1 even when the result is null, which then shows the empty
        // view.
        if (mPage == 1) mRecordArr.clear();
        if (withdrawRecordBeans != null) {
            //不足一页说明没有更多数据
            if (withdrawRecordBeans.size() < MAX_NUM) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mRecordArr.addAll(withdrawRecordBeans);
        }
        // The adapter is told the new row count before it is notified, so that count matches the
        // list.
        mAdapter.setSize(mRecordArr == null ? 0 : mRecordArr.size());
        mAdapter.notifyDataSetChanged();
        if (mRecordArr == null || mRecordArr.size() <= 0) {
            //暂无内容
            showMyEmptyView(true);
        } else {
            showMyEmptyView(false);
        }
    }

    @Override
    public void getWithdrawRecordFailed(Throwable e, int code, String errorMsg) {
        // Rows that are already loaded stay on screen after a failure.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }
        if (mRecordArr == null || mRecordArr.size() <= 0) {
            //暂无内容
            showMyEmptyView(true);
        } else {
            showMyEmptyView(false);
        }
    }

    private void showMyEmptyView(boolean isShow) {
        MyUtil.showEmptyView(mEmptyView, isShow, R.mipmap.tixianjilu_quesheng, getMyString(R.string.no_data));
    }

    @Override
    public void getUserInfoSuccess(LoginBean.UserinfoBean userInfo) {
        // This also stops the refresh indicator, because a refresh waits on two replies.
        mSmartRefreshLayout.finishRefresh();
        if (userInfo != null) {
            String total = userInfo.getAccumulative_withdrawal();
            mTotalTv.setText(MyUtil.getMoneyStr(total));
            //保存个人信息
            SharedPreferencesUtil.getInstance(mContext).saveInfo("account_info", userInfo);
        }
    }
}
