/*
 * Hosts two pages in a ViewPager behind a sliding tab bar. The first page is a
 * MineCheckedLevelFragment with child type 0, which splits its list again by check level. The
 * second is a single MineCheckChildFragment with child type 1 and check level 0. Both pages get
 * the parent type and source string read from this fragment's arguments.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineCheckedFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Tab titles are matched to mFragmentLists by position, so both must keep the same length and
     * order.
     */
    private static final String[] TITLES = {"我未审核", "我已审核"};
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    private String mFrom;
    private int mParentType;

    /**
     * Stores the parent type and source under the same keys the child fragments read.
     */
    public static MineCheckedFragment newInstance(int parentType, String from) {
        MineCheckedFragment fragment = new MineCheckedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("record_type_parent", parentType);
        bundle.putString("record_from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments().containsKey("record_type_parent")){
            mParentType = getArguments().getInt("record_type_parent");
        }
        if (getArguments().containsKey("record_from")){
            mFrom = getArguments().getString("record_from");
        }
        // The order of these pages fixes which tab shows which list.
        mFragmentLists = new ArrayList<>();
        mFragmentLists.add(MineCheckedLevelFragment.newInstance(mParentType, 0, mFrom));
        mFragmentLists.add(MineCheckChildFragment.newInstance(mParentType, 1, 0, mFrom));

        // The child fragment manager ties the nested pages to this fragment's lifecycle.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);

        // Tab selection only records the position in mParentType; the pages already received their
        // parent type when they were created above.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mParentType = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public int getResLayoutId() {
        // Same layout as MineCheckedLevelFragment; both bind only the view_pager and tab_layout
        // ids.
        return R.layout.fragment_request_mine_checked;
    }


}
