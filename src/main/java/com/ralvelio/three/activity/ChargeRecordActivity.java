/*
 * Shows the user's total recharged amount and a growing list of recharge records, loaded fifteen
 * at a time. init and every pull-to-refresh ask the presenter for the total and for page one, and
 * scrolling to the end triggers load-more, which requests the next page. Page-one results replace
 * the list and later pages are appended. A page shorter than MAX_NUM switches load-more off until
 * a full page comes back. Failures keep the loaded rows and step mPage back after a load-more.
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

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.ChargeRecordAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.ChargeRecordBean;
import com.ralvelio.three.bean.SumChargeBean;
import com.ralvelio.three.mvp.contract.ChargeRecordContract;
import com.ralvelio.three.mvp.presenter.ChargeRecordPresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */

public class ChargeRecordActivity extends BaseMvpActivity<ChargeRecordPresenter> implements ChargeRecordContract.View {

    @BindView(R.id.charge_record_title_back_view)
    TitleView mBackView;
    @BindView(R.id.charge_record_total_tv)
    TextView mTotalTv;
    @BindView(R.id.charge_record_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.charge_record_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;

    /**
     * One-based page number. Load-more increments it before the request, a failed load-more takes
     * it back, and refresh resets it to 1.
     */
    private int mPage = 1;
    /**
     * Page size. A response with fewer rows than this marks the end of the records: 15, 15 and
     * then 7 rows give 37 rows and no further load-more.
     */
    private int MAX_NUM = 15;
    private ChargeRecordAdapter mAdapter;
    private List<ChargeRecordBean> mRecordArr = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected ChargeRecordPresenter createPresenter() {
        return new ChargeRecordPresenter();
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initRecycle();
        // The total and the first page are separate requests and may complete in either order.
        mPresenter.getSumCharge();
        mPresenter.getChargeRecordList(mPage, MAX_NUM);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        // With auto load-more on, the layout starts loading when the list is scrolled to its end
        // and calls the listener below.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPage++;
                mPresenter.getChargeRecordList(mPage, MAX_NUM);
            }
        });

        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads the total as well, then restarts paging at one so the success
                // callback clears the old rows.
                mPresenter.getSumCharge();
                mPage = 1;
                mPresenter.getChargeRecordList(mPage, MAX_NUM);
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new ChargeRecordAdapter(R.layout.item_charge_record, mRecordArr);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getSumChargeSuccess(SumChargeBean result) {
        // A null total leaves the previously shown amount in place.
        if (result != null) {
            mTotalTv.setText(MyUtil.getMoneyStr(result.getCumulativeRecharge()));
        }
    }

    @Override
    public void getChargeRecordSuccess(List<ChargeRecordBean> list) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Only page one clears the list, and any later page is appended to what is already shown.
        if (mPage == 1) {
            mRecordArr.clear();
        }
        if (list != null) {
            if (list.size() < MAX_NUM) {
                // A short page turns load-more off with the no-more-data state. A full page calls
                // setNoMoreData(false), which turns load-more back on after a refresh that
                // followed the end of the list.
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
            }

            mRecordArr.addAll(list);
        }
        // The adapter is given the current row count before being notified. A null list adds no
        // rows but still refreshes the view.
        mAdapter.setSize(mRecordArr == null ? 0 : mRecordArr.size());
        mAdapter.notifyDataSetChanged();

        if (mRecordArr != null && mRecordArr.size() > 0) {
            showMyEmptyView(false);
        } else {
            showMyEmptyView(true);
        }
    }

    /**
     * A failure keeps the rows already loaded. The empty view appears only when none exist. A
     * failed load-more takes the page back, so the next load-more asks for it again.
     */
    @Override
    public void getChargeRecordFailed(Throwable throwable, int statusCode, String msg) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mPage > 1) {
            mPage--;
        }
        if (mRecordArr != null && mRecordArr.size() > 0) {
            showMyEmptyView(false);
        } else {
            showMyEmptyView(true);
        }
    }

    private void showMyEmptyView(boolean showEmpty) {
        MyUtil.showEmptyView(mEmptyView, showEmpty, R.mipmap.tixianjilu_quesheng, getMyString(R.string.no_data));
    }
}
