/*
 * Shows the account bill in fixed pages of eight rows, one page at a time. init requests the first
 * page. The previous and next buttons and pull-to-refresh change mPage and ask the presenter
 * again, and the presenter answers through getAccountDetailListSuccess or
 * getAccountDetailListFail. A success replaces the rows, records the page as shown and recolours
 * the two buttons. A failure keeps the rows and puts mPage back to the shown page, so the buttons
 * step from the page on screen.
 */
package com.ralvelio.three.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.AccountDetailMultiAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.AccountDetailBean;
import com.ralvelio.three.mvp.contract.AccountDetailContract;
import com.ralvelio.three.mvp.presenter.AccountDetailPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */

public class AccountDetailActivity extends BaseMvpActivity<AccountDetailPresenter> implements View.OnClickListener, AccountDetailContract.View {
    @BindView(R.id.account_detail_title_back_view)
    TitleView mBackView;
    @BindView(R.id.account_detail_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.account_detail_last_tv)
    TextView mLastTv;
    @BindView(R.id.account_detail_next_tv)
    TextView mNextTv;
    @BindView(R.id.account_detail_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;

    /**
     * One-based page number sent to the presenter. It changes by one step per previous or next
     * click, pull-to-refresh resets it to 1, and a failed request sets it back to mShownPage.
     */
    private int mPage = 1;
    /**
     * The page whose rows are shown.
     */
    private int mShownPage = 1;
    /**
     * Page size sent with every request. A page holding exactly this many rows is the only case in
     * which the next button asks for another page: 8 rows on page 2 lets next request page 3,
     * while 5 rows gives the no-more-data toast.
     */
    private int MAX_NUM = 8;
    private AccountDetailMultiAdapter mAdapter;
    /**
     * Rows of the shown page, handed to the adapter once. Later responses change this same list
     * with clear and addAll and then notify the adapter, rather than building a new list.
     */
    private List<AccountDetailBean> mAccountArr = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected AccountDetailPresenter createPresenter() {
        return new AccountDetailPresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        // The adapter is built before the first request because the success callback notifies
        // mAdapter.
        initRecycle();
        mPresenter.getAccountDetailList(mPage, MAX_NUM);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts again at page one, whatever page was shown.
                mPage = 1;
                mPresenter.getAccountDetailList(mPage, MAX_NUM);
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new AccountDetailMultiAdapter(mAccountArr);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.account_detail_last_tv, R.id.account_detail_next_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_detail_last_tv:
                // Page one has no previous page, so a request is sent only from page two onward.
                if (mPage > 1) {
                    mPage--;
                    mPresenter.getAccountDetailList(mPage, MAX_NUM);
                } else {
                    ToastUtil.show(mContext, "当前已是第一页");
                }
                break;
            case R.id.account_detail_next_tv:
                if (mAccountArr != null && mAccountArr.size() == MAX_NUM) {
                    mPage++;
                    mPresenter.getAccountDetailList(mPage, MAX_NUM);
                } else {
                    ToastUtil.show(mContext, "没有更多数据了");
                }
                break;
        }
    }

    @Override
    public void getAccountDetailListSuccess(List<AccountDetailBean> list) {
        // Both indicators are stopped because the same callback answers pull-to-refresh and button
        // clicks.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Only a successful response moves the shown page, and getAccountDetailListFail falls back
        // to this value.
        mShownPage = mPage;
        // Each page replaces the previous rows instead of being appended. A null list leaves the
        // list empty and brings up the empty view.
        mAccountArr.clear();
        if (list != null) {
            // The previous button takes c_2d2d33 on page one and c_f9292b on any later page.
            if (mPage == 1) {
                mLastTv.setTextColor(getMyColor(R.color.c_2d2d33));
            } else {
                mLastTv.setTextColor(getMyColor(R.color.c_f9292b));
            }

            // The next button takes c_2d2d33 when fewer than MAX_NUM rows came back, the same case
            // in which onClick refuses to go further. For example, 5 rows on page 3 give c_f9292b
            // for previous and c_2d2d33 for next.
            if (list.size() < MAX_NUM) {
                mNextTv.setTextColor(getMyColor(R.color.c_2d2d33));
            } else {
                mNextTv.setTextColor(getMyColor(R.color.c_f9292b));
            }

            mAccountArr.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (mAccountArr != null && mAccountArr.size() > 0) {
            showMyEmptyView(false);
        } else {
            showMyEmptyView(true);
        }
    }

    /**
     * A failure keeps whatever rows are already shown, and the page number goes back to theirs.
     * The empty view appears only if nothing is loaded.
     */
    @Override
    public void getAccountDetailListFail(Throwable throwable, int statusCode, String msg) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        mPage = mShownPage;
        if (mAccountArr != null && mAccountArr.size() > 0) {
            showMyEmptyView(false);
        } else {
            showMyEmptyView(true);
        }
    }

    /**
     * Passes the flag to MyUtil.showEmptyView together with this screen's placeholder image and
     * the no_data text.
     */
    private void showMyEmptyView(boolean showEmpty) {
        MyUtil.showEmptyView(mEmptyView, showEmpty, R.mipmap.zhanghumingxi_quesheng, getMyString(R.string.no_data));
    }
}
