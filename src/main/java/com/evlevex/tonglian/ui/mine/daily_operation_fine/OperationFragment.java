/*
 * Hosts a four-tab pager of DailyOperationFineFragment pages for one parent status and agent id,
 * both taken from the arguments set by newInstance. Each tab position maps to a state code: 0 to
 * "0", 1 to "3", 2 to "1" and 3 to "2". The tab listener and the page listener both write the code
 * for the selected position into the static mState, which other code reads through getState.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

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

public class OperationFragment extends BaseFragment {

    public String mSiteAgentId;

    private String mParentStatus;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private static final String[] TITLE_2 = {"待支付", "支付中", "已支付", "已取消"};

    /**
     * Static, so every instance shares one value. It is set to "0" to match the first tab when the
     * view is built, and is changed by the tab-select and page-change listeners.
     */
    public static String mState = "0";

    /**
     * Stores both values under fixed keys that initView reads back; a missing key leaves the
     * matching field null, and that null reaches every child page.
     */
    public static OperationFragment newInstance(String parentStatus,String siteAgentId) {
        OperationFragment fragment = new OperationFragment();
        Bundle args = new Bundle();
        args.putString("daily_operation_fine", parentStatus);
        args.putString("agent_id", siteAgentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_tuikuan;
    }

    @Override
    public void initView(View rootView) {
        if (getArguments() != null) {
            if (getArguments().containsKey("daily_operation_fine")){
                mParentStatus = getArguments().getString("daily_operation_fine");
            }

            if (getArguments().containsKey("agent_id")){
                mSiteAgentId = getArguments().getString("agent_id");
            }
        }

        // The page order here must match TITLE_2 and the code mappings in initData, or the tab
        // titles and mState would disagree with the page shown.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(DailyOperationFineFragment.newInstance(mParentStatus,"0",mSiteAgentId));
        fragmentList.add(DailyOperationFineFragment.newInstance(mParentStatus,"3",mSiteAgentId));
        fragmentList.add(DailyOperationFineFragment.newInstance(mParentStatus,"1",mSiteAgentId));
        fragmentList.add(DailyOperationFineFragment.newInstance(mParentStatus,"2",mSiteAgentId));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        ProjectFragmentPagerAdapter fragmentPagerAdapter =
                new ProjectFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLE_2);
        // Resets the shared state because the pager starts on the first page, whose code is "0".
        mState = "0";

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A swipe fires onPageSelected, and the page position indexes the array directly, so only
        // positions 0 to 3 are valid; the four pages keep it in that range.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mState = new String[]{"0", "3", "1", "2"}[position];
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Repeats the same position-to-code mapping for tab taps; a position outside 0 to
                // 3 leaves mState as it was.
                if (position == 0) {
                    mState = "0";
                } else if (position == 1) {
                    mState = "3";
                }else if (position ==2){
                    mState = "1";
                }else if (position ==3){
                    mState = "2";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public static String getState(){
        return mState;
    }

}
