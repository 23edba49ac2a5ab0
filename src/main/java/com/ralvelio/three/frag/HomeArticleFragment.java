/*
 * Shows one catalog's articles as a paged, pull-to-refresh list below a separate list of pinned
 * top items, and offers an app update when the server reports a newer version. init reads the
 * catalog id from the arguments, then asks the presenter for the top list, the first article page
 * and the version check. The presenter answers through the Success/Fail callbacks, which fill the
 * two backing lists in place and notify their adapters. mPage is shared by the load-more listener,
 * the refresh listener and the article callbacks, so it must name the page most recently
 * requested. The update path stores the download details in fields before requesting permissions,
 * because the grant callback reads them from there.
 */
package com.ralvelio.three.frag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.SoftDetailActivity;
import com.ralvelio.three.adapter.ArticleMultiAdapter;
import com.ralvelio.three.adapter.ArticleTopMultiAdapter;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.CheckVersionBean;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.mvp.contract.HomeArticleContract;
import com.ralvelio.three.mvp.presenter.HomeArticlePresenter;
import com.ralvelio.three.util43.DialogHelper;
import com.ralvelio.three.util43.DownloadHelper;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.ralvelio.three.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeArticleFragment extends BaseFragment<HomeArticlePresenter> implements HomeArticleContract.View {
    @BindView(R.id.public_empty_parent_rl)
    RelativeLayout mEmptyView;
    @BindView(R.id.frag_home_article_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frag_home_article_top_recycler)
    RecyclerView mTopRecycler;
    @BindView(R.id.frag_home_article_recycler)
    RecyclerView mRecycler;

    /**
     * Catalog whose items are loaded; read from the arguments in init and passed unchanged to
     * every top-list and article request.
     */
    private String mCatalogId;
    /**
     * Page of the latest article request, starting at 1: load-more increments it, refresh resets
     * it to 1, and a failed request steps it back.
     */
    private int mPage = 1;
    /**
     * Page size sent to the presenter; a response with fewer items than this is treated as the
     * last page.
     */
    private int MAX_NUM = 10;
    private ArticleMultiAdapter mAdapter;
    private ArticleTopMultiAdapter mTopAdapter;
    /**
     * Backing list shared with mAdapter; it is only cleared and appended to, never replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<HomeArticleBean> mArticleArr = new ArrayList<>();
    /**
     * Backing list shared with mTopAdapter, kept the same way as mArticleArr.
     */
    private List<HomeArticleBean> mTopArticleArr = new ArrayList<>();
    /**
     * Set by the update dialog's click handler and read later by the permission grant callback.
     */
    private String mApkUrl, mApkName, mDownloadPath;
    /**
     * Views from the update dialog, handed on to DownloadHelper so the download can show its
     * progress there.
     */
    private ProgressBar mProgressBar;
    private TextView mProgressTv, mRefreshTv;

    public HomeArticleFragment() {
    }

    /**
     * Used by HomeFragment; the catalog id travels in the arguments bundle under key_catalog_id,
     * which init reads back.
     */
    HomeArticleFragment(String catalogId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_catalog_id", catalogId);
        setArguments(bundle);
    }

    @Override
    protected HomeArticlePresenter createPresenter() {
        return new HomeArticlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_article;
    }

    @Override
    public void init() {
        mCatalogId = getArguments().getString("key_catalog_id");
        initRecycle();
        // mPage is still 1 here, so the first article response replaces the list contents instead
        // of appending.
        mPresenter.getTopList(mCatalogId);
        mPresenter.getArticleList(mPage, MAX_NUM, mCatalogId);
        mPresenter.checkVersion();
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Request the next page; if it fails, getArticleListFail steps mPage back so the
                // same page is asked for again next time.
                mPage++;
                mPresenter.getArticleList(mPage, MAX_NUM, mCatalogId);
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads everything; resetting mPage to 1 makes getArticleListSuccess
                // clear the old items before adding the new ones.
                mPresenter.getTopList(mCatalogId);
                mPage = 1;
                mPresenter.getArticleList(mPage, MAX_NUM, mCatalogId);
                mPresenter.checkVersion();
            }
        });

        mTopRecycler.setNestedScrollingEnabled(false);
        mTopRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mTopRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mTopAdapter = new ArticleTopMultiAdapter(mTopArticleArr);
        mTopRecycler.setAdapter(mTopAdapter);
        // Type 1 items open as articles by title and id; any other type opens the software detail
        // screen, but only for a logged-in user, otherwise the login screen.
        mTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mTopArticleArr.get(position).getType() == 1) {
                String title = mTopArticleArr.get(position).getTitle();
                String id = mTopArticleArr.get(position).getId() + "";
                MyUtil.openArticle(mContext, title, id);
            } else {
                if (MyUtil.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, SoftDetailActivity.class);
                    intent.putExtra(SoftDetailActivity.KEY_SOFT_ID, mTopArticleArr.get(position).getId());
                    startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
                }
            }
        });

        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mAdapter = new ArticleMultiAdapter(mArticleArr);
        mRecycler.setAdapter(mAdapter);
        // Same click routing as the top list, applied to the paged article list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mArticleArr.get(position).getType() == 1) {
                String title = mArticleArr.get(position).getTitle();
                String id = mArticleArr.get(position).getId() + "";
                MyUtil.openArticle(mContext, title, id);
            } else {
                if (MyUtil.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, SoftDetailActivity.class);
                    intent.putExtra(SoftDetailActivity.KEY_SOFT_ID, mArticleArr.get(position).getId());
                    startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTopListSuccess(List<HomeArticleBean> listBeans) {
        // A null top list leaves the items already shown in place.
        if (listBeans != null) {
            mTopArticleArr.clear();
            mTopArticleArr.addAll(listBeans);
            mTopAdapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore();//加载完成
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void getTopListFail(String msg) {

    }

    @Override
    public void getArticleListSuccess(List<HomeArticleBean> listBeans) {
        // Both the refresh and the load-more indicators are closed here, whichever of them started
        // the request.
        mSmartRefreshLayout.finishRefresh();
        // A full page, e.g. 10 items with MAX_NUM 10, means more may follow; 7 items, an empty
        // list or null ends paging and stops further load-more.
        if (listBeans != null && listBeans.size() >= MAX_NUM) {
            mSmartRefreshLayout.finishLoadMore();//加载完成
            mSmartRefreshLayout.setNoMoreData(false);
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Page 1 replaces the contents and later pages append; after a refresh mPage is 1, so
        // stale items are dropped first.
        if (mPage == 1) {
            mArticleArr.clear();
        }
        if (listBeans != null) {
            mArticleArr.addAll(listBeans);
        }
        mAdapter.notifyDataSetChanged();
        // The empty view appears only when nothing has been loaded across all pages.
        if (mArticleArr != null && mArticleArr.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            MyUtil.showEmptyView(mEmptyView, true, R.mipmap.no_data, getMyString(R.string.no_data));
        }
    }

    @Override
    public void getArticleListFail(String msg) {
        // Undo the increment made by load-more so the failed page is requested again; page 1 is
        // never lowered.
        if (mPage > 1) {
            mPage--;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void checkVersionSuccess(CheckVersionBean versionBean) {
        if (versionBean != null) {
            // Only a result of 1, the case marked as needing an update, opens the update dialog;
            // any other result does nothing.
            int ret = MyUtil.compareVersion(versionBean.getVersion_number(), MyUtil.getVersionCode(mContext));
            if (ret == 1) {//需要更新
                updateApp(versionBean);
            }
        }
    }

    @Override
    public void checkVersionFail(String msg) {

    }

    private void updateApp(CheckVersionBean data) {
        DialogHelper.showUpdateDialog(mContext, data.getVersion_name(), data.getUpdate_content(), new DialogHelper.OnRefreshListener() {
            @Override
            public void onRefreshClick(ProgressBar progressBar, TextView progressTv, TextView refreshTv) {
                // The target path lies under the external storage root; any earlier file with the
                // same name is deleted so the download starts fresh.
                String apkName = "m_43626" + data.getVersion_name() + ".app";
                String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "43626" + File.separator + apkName;
                File file = new File(downloadPath);
                if (file.exists()) {
                    file.delete();
                }
                // Kept in fields because the permission callback runs later and reads them from
                // there.
                mApkName = apkName;
                mDownloadPath = downloadPath;
                mApkUrl = data.getApk_url();
                mProgressBar = progressBar;
                mProgressTv = progressTv;
                mRefreshTv = refreshTv;

                requestPermission();
            }
        });
    }

    private void requestPermission() {
        // The rationale step continues at once without showing anything; a grant starts the
        // download with the saved fields, and a denial shows a toast and, if any permission is
        // permanently denied, opens the app's permission settings.
        AndPermission.with(getActivity())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET)
                .rationale((context, data, executor) -> executor.execute()).onGranted(permissions -> {
            DownloadHelper.downLoadApp(mContext, mApkName, mDownloadPath, mApkUrl, mProgressBar, mProgressTv, mRefreshTv);
        }).onDenied(permissions -> {
            ToastUtil.show(mContext, "请开启存储，相机，电话，短信权限");
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                AndPermission.permissionSetting(getActivity()).execute();
            }
        }).start();

    }

}
