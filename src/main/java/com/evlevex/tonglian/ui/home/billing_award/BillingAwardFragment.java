package com.evlevex.tonglian.ui.home.billing_award;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单奖：一个大类（0.我提交的 1.我反签的 2.审核）下按审核状态分的子页
 * Each page is a BillingAwardChildFragment with the same type and agent id and its own status.
 */
public class BillingAwardFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Titles pair in order with STATUS. 2 and 5 are the statuses a pass and a revoke set.
     */
    private static final String[] TITLES = {"待审核", "已通过", "已撤销"};
    private static final int[] STATUS = {1, 2, 5};

    private int mType;
    private String mSiteAgentId;

    public static BillingAwardFragment newInstance(int type, String agentId) {
        BillingAwardFragment fragment = new BillingAwardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("site_id", agentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_billing_award;
    }

    @Override
    public void initView(View view) {
        if (getArguments().containsKey("type")) {
            mType = getArguments().getInt("type");
        }
        if (getArguments().containsKey("site_id")) {
            mSiteAgentId = getArguments().getString("site_id");
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int status : STATUS) {
            fragmentList.add(BillingAwardChildFragment.newInstance(mType, status, mSiteAgentId));
        }
        // Child fragment manager, so the pages live and die with this tab.
        ProjectFragmentPagerAdapter pagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(TITLES.length);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
