/*
 * Home screen that shows a default article list in a frame container above a tab strip and view
 * pager whose pages come from server-supplied titles. init styles the tabs, shows the default
 * list, then asks the presenter for the titles and the configuration. The title callbacks build
 * one fragment per title, and the configuration callback saves settings to preferences and the
 * application. The frame container and the study tab act as a default selection: showing them
 * deselects the strip, and any page change in the strip hides the container again. Header buttons
 * open search, a publishing web page, or MainActivity earning screens, sending guests to login
 * instead.
 */
package com.ralvelio.three.frag;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvelio.three.MyApplication;
import com.ralvelio.three.R;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.activity.SearchArticleActivity;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.adapter.MyViewpagerAdapter;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.bean.HomeTitleBean;
import com.ralvelio.three.mvp.contract.HomeContract;
import com.ralvelio.three.mvp.presenter.HomeArticlePresenter;
import com.ralvelio.three.mvp.presenter.HomePresenter;
import com.ralvelio.three.util43.MyUtil;
import com.ralvelio.three.util43.SharedPreferencesUtil;
import com.ralvelio.three.util43.ToastUtil;
import com.library.tabstrip.MyPageChangeListener;
import com.library.tabstrip.PagerSlidingTabStrip;
import com.library.tabstrip.SuperViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener {

    /**
     * Title types from the server; a type other than these two also gets an article page.
     */
    private static final int TYPE_ARTICLE = 1;//文章
    private static final int TYPE_SOFT = 2;//软件
    @BindView(R.id.frag_home_tabs_scroll)
    HorizontalScrollView mScroll;
    @BindView(R.id.frag_home_tabs_study_tv)
    TextView mStudyTv;
    @BindView(R.id.home_fragment_container)
    FrameLayout mFrameContainer;
    @BindView(R.id.frag_home_tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.frag_home_vp)
    SuperViewPager mViewPager;

    private MyViewpagerAdapter mAdapter;
    /**
     * Pages for the view pager, in the same order as the titles given to the adapter.
     */
    private ArrayList<BaseFragment> mFragArr = new ArrayList<>();
    private List<HomeTitleBean> mTitleArr = new ArrayList<>();
    private List<ConfiguresBean> mConfiguresBeanArr = new ArrayList<>();

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void init() {
        initTabsView();
        showLoading();
        showKnowledgeFragment();
        mPresenter.getArticleTitle();
        mPresenter.getConfigures();
    }

    private void setTabsData(List<HomeTitleBean> articleTitleBeans) {
        // Rebuilds every page from the titles: type 2 becomes a software page, type 1 and any
        // other type an article page, each for that title's id.
        mFragArr.clear();
        for (int i = 0; i < articleTitleBeans.size(); i++) {
            BaseFragment item;
            if (TYPE_ARTICLE == articleTitleBeans.get(i).getType()) {
                item = new HomeArticleFragment(articleTitleBeans.get(i).getId());
            } else if (TYPE_SOFT == articleTitleBeans.get(i).getType()) {
                item = new HomeSoftFragment(articleTitleBeans.get(i).getId());
            } else {
                item = new HomeArticleFragment(articleTitleBeans.get(i).getId());
            }
            mFragArr.add(item);
        }

        mAdapter = new MyViewpagerAdapter(getChildFragmentManager(), articleTitleBeans, mFragArr);
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so no page is destroyed while switching tabs.
        mViewPager.setOffscreenPageLimit(articleTitleBeans.size());
        mTabs.setViewPager(mViewPager);
        mTabs.setScroll(mScroll);
        mTabs.setPreDis(mStudyTv.getWidth() * 4);
        mTabs.setMyPageChangeListener(listener);
    }

    private void showKnowledgeFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Reuses a fragment already in the container, e.g. after recreation, and adds a new one
        // only when none is found, so the default list is not stacked twice.
        BaseFragment<HomeArticlePresenter> knowledgeFragment = (HomeArticleFragment) getChildFragmentManager().findFragmentById(R.id.home_fragment_container);
        if (knowledgeFragment == null) {
            knowledgeFragment = new HomeArticleFragment("");
        }
        if (knowledgeFragment.isAdded()) {
            fragmentTransaction.show(knowledgeFragment);
        } else {
            fragmentTransaction.add(R.id.home_fragment_container, knowledgeFragment);
        }
        // commitAllowingStateLoss lets this commit go through even after the state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
        showDefaultFragTitle();
    }

    private void initTabsView() {
        //设置默认字体大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));//底部横线小于0不显示滚动指示器
        mTabs.setIndicatorColor(Color.GREEN);//指示器颜色
        mTabs.setTextColor(getMyColor(R.color.white));
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        mTabs.setSelectTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm));
        mTabs.setUnderlineColor(0);//分割条颜色
        mTabs.setTabBackground(0);//点击某一TAB时的背景颜色
        mTabs.setShouldExpand(false);//包含Tab是否应该使用全屏宽度
        mTabs.setSelectedTextColor(getMyColor(R.color.white));//选中文字颜色
        mTabs.setDividerColor(Color.GRAY);//分隔条颜色
        mTabs.setIndicatorinFollower(true);//指示器悬浮在标签头上
    }

    /**
     * Any page selection in the strip switches away from the default list: the container is hidden
     * and the study tab gets back its normal size and a transparent background.
     */
    private MyPageChangeListener listener = new MyPageChangeListener() {

        @Override
        public void onMyPageChange(int currentItem) {
            mFrameContainer.setVisibility(View.GONE);
            mStudyTv.setTextSize(16f);
            mStudyTv.setBackgroundColor(0x00FFFFFF);
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.frag_home_search_tv, R.id.frag_home_earn_soft_ll, R.id.frag_home_tabs_jxw_tv, R.id.frag_home_tabs_play_tv, R.id.frag_home_tabs_task_tv, R.id.frag_home_tabs_study_tv, R.id.frag_home_tabs_icon_img})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_home_tabs_icon_img:
                // The icon scrolls the strip back to the start and returns to the default list.
                mScroll.smoothScrollTo(0, 0);
                showDefaultFragTitle();
                break;
            case R.id.frag_home_search_tv:
                startActivity(new Intent(mContext, SearchArticleActivity.class));
                break;
            case R.id.frag_home_earn_soft_ll:
                if (MyUtil.isLogin(mContext)) {
                    // A logged-in user whose state is 2 only gets a toast; others open the
                    // publishing page in WebViewActivity with the stored token added as a query
                    // parameter.
                    if (2 == MyUtil.getUserInfo(mContext).getState()) {
                        ToastUtil.show(mContext, getMyString(R.string.main_7));
                    } else {
                        String title = getMyString(R.string.main_6);
                        String url = "https://api.app.example/page/43626/fabu.html?token=" + SharedPreferencesUtil.getInstance(mContext).getInfo("token_key");
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        startActivity(intent.putExtra("key_web_title", title).putExtra("key_web_url", url));
                    }
                } else {
                    startActivity(new Intent(mContext, LoginMobileActivity.class));
                }
                break;
            case R.id.frag_home_tabs_jxw_tv:
                if (MyUtil.isLogin(mContext)) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).showJxwEarn();
                } else {
                    mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
                }
                break;
            case R.id.frag_home_tabs_play_tv:
                if (MyUtil.isLogin(mContext)) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).showPlayEarn();
                } else {
                    mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
                }
                break;
            case R.id.frag_home_tabs_task_tv:
                if (MyUtil.isLogin(mContext)) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).showTaskEarn();
                } else {
                    mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
                }
                break;
            case R.id.frag_home_tabs_study_tv:
                showDefaultFragTitle();
                break;
        }
    }

    private void showDefaultFragTitle() {
        mFrameContainer.setVisibility(View.VISIBLE);
        mStudyTv.setTextSize(18f);
        mStudyTv.setBackgroundColor(getMyColor(R.color.c_ff7800));
        // Position -1 leaves no tab highlighted, so the study tab reads as the selected one.
        mTabs.setSelectedPosition(-1);
    }

    @Override
    public void getArticleTitleSuccess(List<HomeTitleBean> titleBeans) {
        dismissLoading();
        // Null titles, like a failed request, build an empty pager, so the tab strip is still
        // wired to the view pager.
        setTabsData(titleBeans == null ? new ArrayList<>() : titleBeans);
    }

    @Override
    public void getArticleTitleFail(String msg) {
        dismissLoading();
        setTabsData(new ArrayList<>());
    }

    @Override
    public void getConfiguresSuccess(List<ConfiguresBean> configuresBeans) {
        if (configuresBeans != null) {
            // The open_comments value is saved to preferences under comment_state; the full list
            // is also kept here and handed to the application.
            SharedPreferencesUtil.getInstance(mContext).saveInfo("comment_state", MyUtil.getConfigures(configuresBeans, "open_comments"));
            mConfiguresBeanArr.addAll(configuresBeans);
            MyApplication.getInstance().setMyConfigures(configuresBeans);
        }
    }

    @Override
    public void getConfiguresFail(String msg) {

    }
}
