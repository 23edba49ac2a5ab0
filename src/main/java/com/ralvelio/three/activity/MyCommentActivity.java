/*
 * Lists the current user's comments page by page, 10 at a time, with pull-to-refresh and automatic
 * load-more. mPage is the shared paging state. Refresh and a successful delete reset it to 1.
 * Load-more increments it, and a failed load-more steps it back. The success callback replaces the
 * list for page 1 and appends for later pages. It also decides whether more pages may exist and
 * toggles the empty placeholder. Tapping a comment opens its article when logged in, or the login
 * screen otherwise. Delete asks for confirmation before calling the presenter.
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
import com.ralvelio.three.adapter.MyCommentMultiAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.MyCommentBean;
import com.ralvelio.three.interf.ArticleListener;
import com.ralvelio.three.interf.PopCommonListener;
import com.ralvelio.three.mvp.contract.MyCommentContract;
import com.ralvelio.three.mvp.presenter.MyCommentPresenter;
import com.ralvelio.three.util43.DialogHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.ralvelio.three.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseMvpActivity<MyCommentPresenter> implements MyCommentContract.View {

    @BindView(R.id.my_comment_title_back_view)
    TitleView mBackView;
    @BindView(R.id.my_comment_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    @BindView(R.id.my_comment_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The one-based number of the page most recently requested.
     */
    private int mPage = 1;
    /**
     * The page size sent to the presenter, and also the threshold below which a reply is taken as
     * the last page.
     */
    private int MAX_NUM = 10;
    /**
     * This same list instance is handed to the adapter. It must be mutated in place, never
     * reassigned, for notifyDataSetChanged to show the changes.
     */
    private List<MyCommentBean> mCommentArr = new ArrayList<>();
    private MyCommentMultiAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void init() {
        mBackView.setBackListener(view -> finish());
        initRecycle();
        // Runs after initRecycle() so that the adapter exists when the first page's reply arrives.
        mPresenter.getMyCommentList(mPage, MAX_NUM);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        //加载更多监听
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request. getMyCommentListFail undoes this
                // if the load fails.
                mPage++;
                mPresenter.getMyCommentList(mPage, MAX_NUM);
            }
        });

        //下拉刷新监听
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear the old rows instead of
                // appending to them.
                mPage = 1;
                mPresenter.getMyCommentList(mPage, MAX_NUM);
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new MyCommentMultiAdapter(mCommentArr);
        // mListener is a field initializer, so it is already set at construction, before init()
        // calls this method.
        mAdapter.setArticleListener(mListener);

        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MyUtil.isLogin(mContext)) {//登录状态
                // The position indexes mCommentArr directly, which is valid because the adapter
                // displays that same list.
                String title = mCommentArr.get(position).getTitle();
                String id = String.valueOf(mCommentArr.get(position).getArticle_id());
                MyUtil.openArticle(mContext, title, id);
            } else {
                mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
            }

        });
    }

    /**
     * On this screen onModify does nothing; only deletion is handled.
     */
    private ArticleListener mListener = new ArticleListener() {
        @Override
        public void onModify(String title, String id) {

        }

        @Override
        public void onDelete(String id) {
            // The presenter's deleteComment runs only from okClick. Dismissing the dialog any
            // other way sends no request.
            DialogHelper.showCommonPop(MyCommentActivity.this,
                    getMyString(R.string.common_dialog_1),
                    getMyString(R.string.common_dialog_2),
                    getMyString(R.string.common_dialog_3),
                    getMyString(R.string.common_dialog_4),
                    new PopCommonListener() {
                        @Override
                        public void okClick() {
                            mPresenter.deleteComment(id);
                        }
                    });
        }
    };

    @Override
    protected MyCommentPresenter createPresenter() {
        return new MyCommentPresenter();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getMyCommentListSuccess(List<MyCommentBean> beans) {
        // Both indicators are finished because the reply may answer either a refresh or a
        // load-more.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        // For example, page 1 returning 10 items replaces the list and keeps load-more enabled.
        // Page 2 then returning 4 (fewer than 10) appends them and marks that no more data exists.
        if (mPage == 1) {
            mCommentArr.clear();
        }
        // A null reply leaves the list and the no-more-data state unchanged.
        if (beans != null) {
            if (beans.size() < MAX_NUM) {//无更多数据
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
            }
            mCommentArr.addAll(beans);
        }
        // Runs even for a null reply so the adapter and the empty view match the list.
        mAdapter.notifyDataSetChanged();
        showMyEmptyView();
    }

    @Override
    public void getMyCommentListFail(String err) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A failed load-more is asked for again by the next one.
        if (mPage > 1) {
            mPage--;
        }

        // The placeholder is re-evaluated on failure too, so a failed first load shows the empty
        // view.
        showMyEmptyView();
    }

    @Override
    public void deleteCommentSuccess(BaseBean bean) {
        ToastUtil.show(mContext, "删除成功");
        mPage = 1;//刷新页码
        // Reloads from page 1, so the deleted comment disappears and any later pages must be
        // loaded again by scrolling.
        mPresenter.getMyCommentList(mPage, MAX_NUM);
    }

    @Override
    public void deleteCommentFail(String err) {
        ToastUtil.show(mContext, err);
    }

    private void showMyEmptyView() {
        // The placeholder is hidden whenever at least one comment is in the list, and shown
        // otherwise.
        if (mCommentArr != null && mCommentArr.size() > 0) {
            MyUtil.showEmptyView(mEmptyView, false, R.mipmap.no_data, getMyString(R.string.no_data));
        } else {
            MyUtil.showEmptyView(mEmptyView, true, R.mipmap.no_data, getMyString(R.string.no_data));
        }
    }
}
