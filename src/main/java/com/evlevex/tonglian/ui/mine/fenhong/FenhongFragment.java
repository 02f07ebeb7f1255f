/*
 * Shows one dividend-record page holding two tabs, each backed by a FenhongRecordFragment.
 * newInstance packs a parent status and a site-agent id into the arguments, and initView reads
 * them back. initView then builds one child for sub-status "1" and one for "2", and feeds both to
 * a ViewPager that the sliding tab layout follows.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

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

public class FenhongFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Titles pair with the child fragments by position: index 0 is the sub-status "1" child and
     * index 1 is the sub-status "2" child.
     */
    private static final String[] TITLE_2 = {"已发放", "暂押中"};
    private List<Fragment> mFragmentLists;
    private String mParentStatus;
    public String mSiteAgentId;

    /**
     * The keys written here must match the ones initView reads; a missing key leaves that field
     * null.
     */
    public static FenhongFragment newInstance(String status,String siteAgentId) {
        FenhongFragment fragment = new FenhongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("daily_operation_fine", status);
        bundle.putString("agent_id",siteAgentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Assumes the fragment came from newInstance, because getArguments() must not be null
        // here.
        if (getArguments().containsKey("daily_operation_fine")){ //获取要显示的界面
            mParentStatus = getArguments().getString("daily_operation_fine");
        }
        if (getArguments().containsKey("agent_id")){
            mSiteAgentId = getArguments().getString("agent_id");
        }
        // The list order must follow TITLE_2, since the tab layout labels pages by index.
        mFragmentLists = new ArrayList<>();
        mFragmentLists.add(FenhongRecordFragment.newInstance(mParentStatus,"1",mSiteAgentId));
        mFragmentLists.add(FenhongRecordFragment.newInstance(mParentStatus,"2",mSiteAgentId));
        // Uses the child fragment manager because these pages are nested inside this fragment.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLE_2);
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

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_tuikuan;
    }
}
