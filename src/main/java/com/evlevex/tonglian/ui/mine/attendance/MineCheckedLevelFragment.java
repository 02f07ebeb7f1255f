/*
 * Hosts three MineCheckChildFragment pages behind a sliding tab bar. All three share the parent
 * type, child type and source from this fragment's arguments and differ only in check level. The
 * levels go to the tabs in the order 1, 3, 2, so a tab's position is not its check level: the
 * second tab lists level 3 and the third lists level 2. Each page loads and pages its own list on
 * its own.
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

public class MineCheckedLevelFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Same key string as in MineCheckChildFragment, so the child type passes through unchanged.
     */
    private static final String FRAGMENT_CHILD_TYPE = "fragment_type_child";
    /**
     * Titles are matched by position to the three pages built in initView.
     */
    private static final String[] TITLES = {"业务员/店长", "考勤主管", "总监"};
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    private String mFrom;
    private int mParentType;
    private int mChildType;

    /**
     * MineCheckedFragment uses this for its first tab, passing child type 0.
     */
    public static MineCheckedLevelFragment newInstance(int parentType, int childType, String from) {
        MineCheckedLevelFragment fragment = new MineCheckedLevelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("record_type_parent", parentType);
        bundle.putInt(FRAGMENT_CHILD_TYPE, childType);
        bundle.putString("record_from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments().containsKey("record_type_parent")){
            mParentType = getArguments().getInt("record_type_parent");
        }
        if (getArguments().containsKey(FRAGMENT_CHILD_TYPE)){
            mChildType = getArguments().getInt(FRAGMENT_CHILD_TYPE);
        }
        if (getArguments().containsKey("record_from")){
            mFrom = getArguments().getString("record_from");
        }
        mFragmentLists = new ArrayList<>();
        // Check level per tab: position 0 gets 1, position 1 gets 3 and position 2 gets 2, so
        // reordering these lines changes which title shows which level.
        mFragmentLists.add(MineCheckChildFragment.newInstance(mParentType, mChildType, 1,  mFrom));
        mFragmentLists.add(MineCheckChildFragment.newInstance(mParentType, mChildType, 3,  mFrom));
        mFragmentLists.add(MineCheckChildFragment.newInstance(mParentType, mChildType, 2,  mFrom));

        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);

        // Records the selected position only; the pages keep the levels set above.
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
        // Reuses MineCheckedFragment's layout, which provides the view_pager and tab_layout ids
        // bound here.
        return R.layout.fragment_request_mine_checked;
    }


}
