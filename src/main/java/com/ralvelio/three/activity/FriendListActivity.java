/*
 * Friends screen with two tabs: a ViewPager holding FriendOneFragment and FriendTwoFragment, and a
 * MagicIndicator tab strip whose titles come from two string resources. init sets the back and
 * search actions and builds the title list and the fragment list. initViewPager then wires
 * together the adapter, the tab strip and the pager. Titles and fragments are matched by index, so
 * mList and mFragments must keep the same length and order.
 */
package com.ralvelio.three.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralvelio.three.R;
import com.ralvelio.three.adapter.BaseFragmentPagerAdapter;
import com.ralvelio.three.base.BaseMvpActivity;
import com.ralvelio.three.frag.FriendOneFragment;
import com.ralvelio.three.frag.FriendTwoFragment;
import com.ralvelio.three.mvp.presenter.BasePresenter;
import com.ralvelio.three.util43.SizeUtils;
import com.ralvelio.three.widget.ScaleTransitionPagerTitleView;
import com.ralvelio.three.widget.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 好友列表
 */
public class FriendListActivity extends BaseMvpActivity {

    @BindView(R.id.friend_list_title_back_view)
    TitleView mBackView;                    //返回
    @BindView(R.id.friend_list_search_tv)
    TextView mSearchTv;                     //搜索
    @BindView(R.id.friend_list_indicator)
    MagicIndicator mMagicIndicator;         //指示器
    @BindView(R.id.friend_list_viewPager)
    ViewPager mViewPager;                   //Fragment数据显示

    /**
     * Tab titles: index i labels the fragment at index i of mFragments.
     */
    private List<String> mList;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_list;
    }

    /**
     * Returns null, because nothing in this class calls a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        mBackView.setBackListener((v) -> finish());

        // Opens SearchFriendActivity, and this screen stays open beneath it.
        mSearchTv.setOnClickListener((v) -> startActivity(new Intent(mContext, SearchFriendActivity.class)));

        //指示器
        mList = Arrays.asList(getMyString(R.string.friend_list_2), getMyString(R.string.friend_list_3));

        //Fragment
        mFragments = new ArrayList<>();
        mFragments.add(new FriendOneFragment());
        mFragments.add(new FriendTwoFragment());

        //设置ViewPager数据显示
        initViewPager();
    }

    /**
     * Needs mList and mFragments filled first, which init does before calling it.
     */
    private void initViewPager() {
        // With two tabs the limit is 2, so the other page's fragment is kept alive rather than
        // rebuilt when the user swipes.
        mViewPager.setOffscreenPageLimit(mList.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(1.2f);
        // Adjust mode spreads the titles evenly across the strip's full width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard gives an empty strip if the navigator asks for titles while mList
                // is unset.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mList.get(index));
                simplePagerTitleView.setTextSize(17.0f);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setNormalColor(0xFF909090);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                // index is captured per title, so tapping the second title moves the pager to page
                // 1.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set below, 16dp, instead of stretching
                // it to the title. A 2dp corner radius on the 4dp tall line rounds its ends fully.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(16));
                indicator.setLineHeight(SizeUtils.dp2px(4));
                indicator.setColors(0xFFF75652);
                indicator.setRoundRadius(SizeUtils.dp2px(2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip, so the line and the
        // title colours follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
