/*
 * Pages a fixed list of fragments in a view pager, with each page's tab title taken from the title
 * bean at the same index.
 */
package com.ralvelio.three.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.bean.HomeTitleBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyViewpagerAdapter extends FragmentPagerAdapter {
    private List<HomeTitleBean> mTitleArr;
    private List<BaseFragment> mFragments;

    public MyViewpagerAdapter(FragmentManager fm, List<HomeTitleBean> titleArr, List<BaseFragment> fragmentList) {
        super(fm);
        this.mTitleArr = titleArr;
        this.mFragments = fragmentList;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Page count follows the fragment list, so the title list needs at least as many entries
        // or getPageTitle throws.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleArr.get(position).getName();
    }

}
