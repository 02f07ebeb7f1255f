/*
 * A screen that pages between two SecondaryHouseFollowFragment instances, created with the modes
 * "follow_all" and "follow_mine", under a tab strip. initData builds the fragment list and
 * attaches the pager adapter. It then links the tabs and finally writes the tab titles. The back
 * control finishes the activity, and start launches it from any Context.
 */
package com.evlevex.tonglian.ui.secondary_house.genjin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SecondaryHouseFollowActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private FollowViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }
    @Override
    public int getResLayoutId() {
        return R.layout.activity_secondary_house_follow;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mViewPagerAdapter = new FollowViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(SecondaryHouseFollowFragment.newInstance("follow_all"));
        mFragments.add(SecondaryHouseFollowFragment.newInstance("follow_mine"));
        // The fragments are set before setAdapter, so getCount already returns 2 when the pager
        // first asks for pages.
        mViewPagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Tabs are created from the adapter's pages. The adapter does not override getPageTitle,
        // so the titles are set next, and that works only after this call has made the tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        // getTabAt(0) and getTabAt(1) rely on the two fragments added above. A shorter list would
        // make them return null.
        mTabLayout.getTabAt(0).setText(R.string.client_follow_all);
        mTabLayout.getTabAt(1).setText(R.string.client_follow_mine);

        // All three tab callbacks are empty, so tab changes only switch the pager page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @OnClick(R.id.rly_back)
    void onClick(View view) {
        if (view.getId() == R.id.rly_back) {
            finish();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SecondaryHouseFollowActivity.class);
        context.startActivity(starter);
    }

    private class FollowViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentLists;

        public void setFragments(List<Fragment> fragments) {
            mFragmentLists = fragments;
        }

        public FollowViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A null list returns null, but getCount is 0 in that case, so the pager never
            // requests a page.
            return  mFragmentLists == null ? null : mFragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentLists == null ? 0 : mFragmentLists.size();
        }
    }
}
