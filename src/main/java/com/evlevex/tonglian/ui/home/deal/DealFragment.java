/*
 * Hosts four deal-list pages under tabs for unsettled, settled, revocation review and revoked
 * deals. initView reads "deal_key" and "tag_from" from the arguments and builds four
 * MyDealFragment pages. Each page gets the same status and origin plus its own "deal_child_key"
 * from "1" to "4". The pages go into a pager adapter that the tab strip labels with TITLES. start
 * opens MyDealActivity rather than showing this fragment.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交
 */
public class DealFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private static final String[] TITLES = {"未结单", "已结单", "撤销审核", "已撤销"};

    /**
     * Used when the arguments carry no "deal_key". Every page receives it unchanged.
     */
    private String mStatus = "0";
    private String mTagFrom;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    public void initView(View view) {
        // getArguments() must be non-null, so this fragment needs an arguments bundle even when
        // both keys are absent.
        if(getArguments().containsKey("deal_key")) {
            mStatus = getArguments().getString("deal_key");
        }
        if(getArguments().containsKey("tag_from")) {
            mTagFrom = getArguments().getString("tag_from");
        }
        // A new list is made on each initView, so the adapter never receives pages from an earlier
        // view.
        mFragmentLists = new ArrayList<>();
        MyDealFragment fragment1 = new MyDealFragment();
        MyDealFragment fragment2 = new MyDealFragment();
        MyDealFragment fragment3 = new MyDealFragment();
        MyDealFragment fragment4 = new MyDealFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("deal_key", mStatus);
        // The child key tells each page which tab it is. "1" to "4" line up with TITLES by
        // position.
        bundle1.putString("deal_child_key", "1");
        // mTagFrom stays null when the key is absent, and Bundle stores that null as it is.
        bundle1.putString("tag_from", mTagFrom);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("deal_key", mStatus);
        bundle2.putString("deal_child_key", "2");
        bundle2.putString("tag_from", mTagFrom);
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("deal_key", mStatus);
        bundle3.putString("deal_child_key", "3");
        bundle3.putString("tag_from", mTagFrom);
        fragment3.setArguments(bundle3);

        Bundle bundle4 = new Bundle();
        bundle4.putString("deal_key", mStatus);
        bundle4.putString("deal_child_key", "4");
        bundle4.putString("tag_from", mTagFrom);
        fragment4.setArguments(bundle4);

        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        mFragmentLists.add(fragment3);
        mFragmentLists.add(fragment4);

        // Child pages use the child fragment manager, because they live inside this fragment.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public static void start(Context context){
        // Starts MyDealActivity with no extras.
        Intent intent = new Intent(context, MyDealActivity.class);
        context.startActivity(intent);
    }
}
