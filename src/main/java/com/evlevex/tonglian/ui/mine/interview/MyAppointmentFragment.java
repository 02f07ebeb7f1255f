/*
 * Shows the user's appointments as five tabs over a ViewPager, where each page is an
 * AppointmentFragment built with its own state string. initView builds the pages and wires the tab
 * layout to the pager with TITLES. initData then adds a tab listener that stores the selected
 * page's state string in mParentState. The back area finishes the hosting activity, and the search
 * area opens the appointment search screen.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MyAppointmentFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.rly_search)
    RelativeLayout mLayoutSearch;


    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;

    /**
     * The empty string matches the first tab, which is the one selected at start.
     */
    private String mParentState = "";

    /**
     * The order here must match the pages added in initView, because index i titles the i-th
     * fragment.
     */
    private static final String[] TITLES = {"全部","预约中", "已过期", "已完成", "已取消"};

    public static MyAppointmentFragment newInstance() {
        MyAppointmentFragment fragment = new MyAppointmentFragment();
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_appointment;
    }

    @Override
    public void initView(View root) {

        mTvTitle.setText(getResources().getString(R.string.my_appointment));
        mLayoutSearch.setVisibility(View.VISIBLE);

        mFragmentLists = new ArrayList<>();
        // The state strings are added in the order "", "0", "3", "1", "2", which is the tab order,
        // and onTabSelect repeats the same sequence.
        mFragmentLists.add(AppointmentFragment.newInstance(""));
        mFragmentLists.add(AppointmentFragment.newInstance("0"));
        mFragmentLists.add(AppointmentFragment.newInstance("3"));
        mFragmentLists.add(AppointmentFragment.newInstance("1"));
        mFragmentLists.add(AppointmentFragment.newInstance("2"));

        // The child fragment manager is used so the pages belong to this fragment rather than to
        // the activity.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // The tab count comes from TITLES, and its five entries line up with the five pages.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This uses the same position-to-state mapping as the page list; for example,
                // position 2 sets "3", the state of the third page. A position outside 0 to 4
                // leaves the value unchanged.
                if (position == 0) {
                    mParentState = "";
                } else if (position == 1) {
                    mParentState = "0";
                } else if (position ==2){
                    mParentState = "3";
                } else if (position ==3){
                    mParentState = "1";
                } else if (position ==4){
                    mParentState = "2";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rly_back,R.id.rly_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rly_back:
                // This finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.rly_search:
                AppointSearchActivity.start(requireActivity());
                break;
            default:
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
    public void onDestroy() {
        super.onDestroy();
    }
}
