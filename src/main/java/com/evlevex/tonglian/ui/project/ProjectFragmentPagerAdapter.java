package com.evlevex.tonglian.ui.project;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments. Tab titles are not kept here: the callers hand them
 * to their tab layout themselves.
 */
public class ProjectFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentLists;

    public ProjectFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentLists) {
        super(fm);
        mFragmentLists = fragmentLists;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentLists.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentLists == null ? 0 : mFragmentLists.size();
    }
}
