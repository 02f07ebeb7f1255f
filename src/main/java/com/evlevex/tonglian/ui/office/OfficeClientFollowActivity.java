/*
 * Shows a two-page client-follow screen: a ViewPager holding an "all" and a "mine" follow
 * fragment, with a tab strip linked to the pages. A back control finishes the activity. Callers
 * open it through start, which puts a follow tag extra that initView reads back. initData builds
 * the adapter, attaches it and then titles the tabs, in that order.
 */
package com.evlevex.tonglian.ui.office;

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

public class OfficeClientFollowActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private FollowViewPagerAdapter mViewPagerAdapter;

    private String mFollowTag;
    /**
     * Shared key between start, which writes the extra, and initView, which reads it.
     */
    private static final String EXTRA_FOLLOW_TAG = "follow_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_follow;
    }

    @Override
    public void initView() {
        // Null when the activity is launched without this extra, for example through an intent not
        // built by start.
        mFollowTag = getIntent().getStringExtra(EXTRA_FOLLOW_TAG);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewPagerAdapter = new FollowViewPagerAdapter(getSupportFragmentManager());
        List<Fragment> mFragmentLists = new ArrayList<>();
        // List order is page order: index 0 is "follow_all" and index 1 is "follow_mine", matching
        // the tab titles set below.
        mFragmentLists.add(OfficeClientFollowFragment.newInstance("follow_all"));
        mFragmentLists.add(OfficeClientFollowFragment.newInstance("follow_mine"));
        mViewPagerAdapter.setFragments(mFragmentLists);
        mViewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page from getCount, so the adapter must
        // be attached first or getTabAt below would return null.
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are set after setup because setupWithViewPager builds the tabs from the adapter's
        // page titles, which this adapter does not supply.
        mTabLayout.getTabAt(0).setText(R.string.client_follow_all);
        mTabLayout.getTabAt(1).setText(R.string.client_follow_mine);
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

    @OnClick({R.id.rly_back})
    void onClick(View view) {
        // Only the back view is routed here, so any other id is ignored.
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    private class FollowViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentLists;

        /**
         * Must be called before the adapter is attached; until then getCount reports 0 pages.
         */
        public void setFragments(List<Fragment> fragmentList) {
            mFragmentLists = fragmentList;
        }

        public FollowViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so get stays in range once the
            // list is set.
            return mFragmentLists == null ? null : mFragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentLists == null ? 0 : mFragmentLists.size();
        }
    }

    /**
     * Builds the launch intent with the follow tag under EXTRA_FOLLOW_TAG; a null tag is stored
     * as-is and read back as null.
     */
    public static void start(Context context, String followTag) {
        Intent intent = new Intent(context, OfficeClientFollowActivity.class);
        intent.putExtra(EXTRA_FOLLOW_TAG, followTag);
        context.startActivity(intent);
    }

}
