/*
 * Builds a two-page pager of LossAgentChildFragment lists under a sliding tab strip, with one page
 * for each entry in TITLES. The "type" argument received through newInstance is copied into both
 * children. Each child also gets a fixed "status": "1" for the first page and "0" for the second.
 * initView must run before initData, because initData attaches its listener to the tab strip that
 * initView connects to the pager.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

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

public class LoseAgentFragment extends BaseFragment {
    /**
     * Tab labels are matched by index to the pages in mFragmentLists, so their order must follow
     * the order in which the fragments are added below.
     */
    private static final String[] TITLES = {"我的部门", "全部部门"};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private String mParentStatus;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_loss_agent;
    }

    @Override
    public void initView(View view) {
        // Arguments must be set, as newInstance does. A missing "type" key leaves mParentStatus
        // null, and null is then passed to both children.
        Bundle bundle = getArguments();
        if (bundle.containsKey("type")) {
            mParentStatus = bundle.getString("type");
        }
        mFragmentLists = new ArrayList<>();
        LossAgentChildFragment fragment1 = new LossAgentChildFragment();
        LossAgentChildFragment fragment2 = new LossAgentChildFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", mParentStatus);
        bundle1.putString("status","1");
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", mParentStatus);
        bundle2.putString("status","0");
        fragment2.setArguments(bundle2);

        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        // The child fragment manager is used so that the two pages belong to this fragment and not
        // to the hosting activity.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager,  TITLES);
        mTabLayout.setIndicatorColor(1);
        // The pager opens on index 1, the second page, whose child was given status "0".
        mViewPager.setCurrentItem(1);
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

    /**
     * This is the way the activity creates the pages, and the "type" it stores here is what
     * initView reads back.
     */
    public static LoseAgentFragment newInstance(String type) {
        LoseAgentFragment fragment = new LoseAgentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
