/*
 * Home screen that shows a horizontal strip of tab titles and, under it, one child fragment per
 * tab in a container. init prepares the strip and then asks the presenter for titles and
 * configures; the answers come back through the contract callbacks. A success or a failure for
 * titles both prepend a fixed first article tab, fill the adapter, build the matching fragments
 * and show tab 0. Tapping a tab updates the adapter's selection and swaps the visible fragment;
 * preIndex records the current tab. The search and publish views open activities, and the publish
 * view checks login and user state first.
 */
package com.ralvelio.three.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.MyApplication;
import com.ralvelio.three.R;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.SearchArticleActivity;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.adapter.HomeTabAdapter;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.bean.HomeTitleBean;
import com.ralvelio.three.mvp.contract.HomeContract;
import com.ralvelio.three.mvp.presenter.HomePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment_new extends BaseFragment<HomePresenter> implements View.OnClickListener, HomeContract.View {
    private static final int EARN_PLAY = 1;
    private static final int EARN_TASK = 2;
    private static final int EARN_JXW = 3;

    /**
     * Values compared with HomeTitleBean.getType() to choose which child fragment a tab gets.
     */
    private static final int TYPE_ARTICLE = 1;
    private static final int TYPE_SOFT = 2;
    private static final int TYPE_EARN = 3;
    /**
     * Built in the same order as the titles, so a tab position indexes both this list and
     * mTitleArr.
     */
    private ArrayList<BaseFragment> mFragArr = new ArrayList<>();
    private BaseFragment currentFragment;
    @BindView(R.id.frag_home_tabs_recycler)
    RecyclerView mRecycler;
    private HomeTabAdapter mAdapter;

    private List<HomeTitleBean> mTitleArr = new ArrayList<>();
    private List<ConfiguresBean> mConfiguresBeanArr = new ArrayList<>();
    /**
     * Position of the tab shown last. Repeated taps on it are ignored, and onResume scrolls back
     * to it.
     */
    private int preIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_new;
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void init() {
        initRecycle();

        // Only the title callbacks call dismissLoading; the configures request has no effect on
        // the loading state.
        showLoading();
        mPresenter.getArticleTitle();
        mPresenter.getConfigures();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the selected tab back into view when the fragment returns to the screen.
        mRecycler.scrollToPosition(preIndex);
    }

    @SuppressLint("WrongConstant")
    private void initRecycle() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new HomeTabAdapter(R.layout.item_home_tab, mTitleArr);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tab that is already shown does nothing, so its fragment is not shown
            // again.
            if (preIndex == position) {
                return;
            } else {
                mAdapter.setSelectPos(position);
                // A full refresh redraws both the old and the new selected item.
                mAdapter.notifyDataSetChanged();
                showFragment(position);
            }
        });
    }

    /**
     * Fragments are added once, then only shown or hidden, so
     * their loaded data survives tab switches. The index must lie within mFragArr.
     */
    private void showFragment(int index) {
        // Throws if the fragment is no longer attached to an activity.
        FragmentTransaction ft = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
        BaseFragment baseFragment = mFragArr.get(index);
        // A fragment is added to the container only on its first showing. After that it is only
        // shown or hidden.
        if (baseFragment.isAdded()) {
            ft.show(baseFragment);
        } else {
            ft.add(R.id.new_home_fragment_container, baseFragment);
        }
        // Null on the first call, from setTabsData, so nothing is hidden then.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // Commits even if the activity state has already been saved; a transaction made at that
        // point can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
        currentFragment = baseFragment;
        preIndex = index;
    }

    /**
     * Replaces mFragArr with one fragment per title, chosen by type. An unknown type falls back to
     * an article fragment. For example, types [1, 2, 3, 7] give article, soft, empty and article
     * fragments.
     */
    private void setTabsData(List<HomeTitleBean> homeTitleBeans) {
        mFragArr.clear();
        for (int i = 0; i < homeTitleBeans.size(); i++) {
            BaseFragment baseFragment;
            if (TYPE_ARTICLE == homeTitleBeans.get(i).getType()) {
                baseFragment = new HomeArticleFragment(homeTitleBeans.get(i).getId());
            } else if (TYPE_SOFT == homeTitleBeans.get(i).getType()) {
                baseFragment = new HomeSoftFragment(homeTitleBeans.get(i).getId());
            } else if (TYPE_EARN == homeTitleBeans.get(i).getType()) {
                baseFragment = new EmptyFragment();
            } else {
                baseFragment = new HomeArticleFragment(homeTitleBeans.get(i).getId());
            }

            mFragArr.add(baseFragment);
        }

        // The list always holds at least the default tab, so index 0 exists.
        showFragment(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.frag_home_search_tv, R.id.frag_home_earn_soft_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_home_search_tv:
                startActivity(new Intent(mContext, SearchArticleActivity.class));
                break;
            case R.id.frag_home_earn_soft_ll:
                if (MyUtil.isLogin(mContext)) {
                    // A user whose state is 2 gets a toast instead of the page.
                    if (MyUtil.getUserInfo(mContext).getState() == 2) {
                        ToastUtil.show(mContext, getMyString(R.string.main_7));
                    } else {
                        String title = getMyString(R.string.main_6);
                        // The saved token is appended to the page address as a query parameter.
                        String url = "https://api.app.example/page/43626/fabu.html?token=" + SharedPreferencesUtil.getInstance(mContext).getInfo("token_key");
                        startActivity(new Intent(mContext, WebViewActivity.class).putExtra("key_web_title", title).putExtra("key_web_url", url));
                    }
                } else {
                    startActivity(new Intent(mContext, LoginMobileActivity.class));
                }

                break;
        }
    }

    @Override
    public void getArticleTitleSuccess(List<HomeTitleBean> homeTitleBeans) {
        dismissLoading();
        // A null answer becomes an empty list, so the default tab can still be inserted into it.
        homeTitleBeans = null == homeTitleBeans ? new ArrayList<>() : homeTitleBeans;
        addDefaultTab(homeTitleBeans);
    }

    @Override
    public void getArticleTitleFail(String msg) {
        dismissLoading();
        // A failure still leaves one tab, the default one, so the screen has a fragment to show.
        addDefaultTab(new ArrayList<>());
    }

    /**
     * Inserts into the caller's list, so that list must be mutable. For example, three titles from
     * the server become four tabs, with the default tab at position 0.
     */
    private void addDefaultTab(List<HomeTitleBean> homeTitleBeans) {
        //默认添加首个 tab
        HomeTitleBean home = new HomeTitleBean();
        home.setId("");
        home.setType(TYPE_ARTICLE);
        home.setName(getMyString(R.string.frag_home_3));
        homeTitleBeans.add(0, home);

        // mTitleArr is the adapter's backing list, so the adapter needs the notify on the next
        // line to show the new titles.
        mTitleArr.addAll(homeTitleBeans);
        mAdapter.notifyDataSetChanged();

        setTabsData(homeTitleBeans);
    }

    @Override
    public void getConfiguresSuccess(List<ConfiguresBean> configuresBeans) {
        if (configuresBeans != null) {
            // The "open_comments" configure is copied into preferences under the key
            // "comment_state".
            SharedPreferencesUtil.getInstance(mContext).saveInfo("comment_state", MyUtil.getConfigures(configuresBeans, "open_comments"));//评论是否开放

            mConfiguresBeanArr.addAll(configuresBeans);
            MyApplication.getInstance().setMyConfigures(configuresBeans);
        }
    }

    @Override
    public void getConfiguresFail(String msg) {
    }

}
