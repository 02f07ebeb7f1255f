/*
 * Shows one client category as three swipeable pages, filtered by buy_type "0", "1" and "-1",
 * under a tab strip. newInstance stores the category in the fragment arguments. initView copies it
 * into mClientType, and initData passes it to each page it builds. If the key is absent, the
 * category stays 0.
 */
package com.evlevex.tonglian.ui.mine.myclient;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyClient1Fragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private ClientViewPagerAdapter mViewPagerAdapter;
    /**
     * Argument key written by newInstance and read by initView; both use this same constant, so
     * the spelling must stay in step.
     */
    public final static String CLINET_TYPE = "client_type";

    private int mClientType;


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_client1;
    }

    public static MyClient1Fragment newInstance(int clientType) {
        MyClient1Fragment fragment = new MyClient1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CLINET_TYPE, clientType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View v) {
        // Arguments exist when the fragment is built through newInstance. The key check leaves
        // mClientType at its default of 0 when the key is missing.
        if (getArguments().containsKey(CLINET_TYPE)) {
            mClientType = getArguments().getInt(CLINET_TYPE);
        }

    }

    /*
    buy_type:"0" 求租,"1"已租,"-1"无效
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化数据
        mViewPagerAdapter = new ClientViewPagerAdapter(getChildFragmentManager());
        // Insertion order fixes the page index: 0 is 求租, 1 is 已租 and 2 is 无效, matching the tab
        // titles set below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyClientFragment.newInstance("0", mClientType));//求租
        fragments.add(MyClientFragment.newInstance("1", mClientType));//已租
        fragments.add(MyClientFragment.newInstance("-1", mClientType));//无效


        mViewPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so titles can only be set
        // after this call. getTabAt(0) through getTabAt(2) rely on exactly three pages having been
        // added.
        mTabLayout.setupWithViewPager(mViewPager);  //与ViewPager建立联系

        mTabLayout.getTabAt(0).setText(R.string.client_qiu_zu);
        mTabLayout.getTabAt(1).setText(R.string.client_yi_zu);
        mTabLayout.getTabAt(2).setText(R.string.client_wuxiao);
    }


    //用于显示的Adapter
    private class ClientViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Stays null until setFragments is called; until then getItem returns null and getCount
         * returns 0.
         */
        private List<Fragment> mFragmentLists;

        public void setFragments(List<Fragment> fragmentLists) {
            mFragmentLists = fragmentLists;
        }

        public ClientViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentLists == null ? null : mFragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentLists == null ? 0 : mFragmentLists.size();
        }


    }


}
