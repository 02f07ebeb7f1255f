/*
 * Hosts five LookClientFragment pages in a ViewPager with a sliding tab strip, and all five share
 * the parent state and type given to newInstance. Each page gets a tab code from "1" to "5" in the
 * same order as TITLES, and the tab strip pairs titles with pages by index, so the two must stay
 * aligned. refreshData lets an owner reload every page at once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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

public class LookFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private LookClientFragment fragmentLooAll,fragmentEnter,fragmentShouKuan,fragmentBargain,fragmentTuikuan;
    /**
     * The order must match the fragments added in initViewViewPager.
     */
    private static final String[] TITLES = {"全部", "进场", "收款", "成交报告", "退款"};
    private ProjectFragmentPagerAdapter mViewPagerAdapter;
    private int mParentType;  //从哪个页面跳过来
    /**
     * Parent state handed to every page. It stays null when the argument is absent or null.
     */
    private String mParentState;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_look;
    }

    public static LookFragment newInstance(String state,int type) {
        LookFragment fragment = new LookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parent_look_state", state);
        bundle.putInt("parent_look_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments come from newInstance. A missing type leaves mParentType at 0.
        if (getArguments().containsKey("parent_look_state") && getArguments().getString("parent_look_state") != null )
            mParentState = getArguments().getString("parent_look_state");
        if (getArguments().containsKey("parent_look_type") )
            mParentType= getArguments().getInt("parent_look_type");
        initViewViewPager();
    }

    private void initViewViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The second argument is the page's tab code, one for each title.
        fragmentLooAll = LookClientFragment.newInstance(mParentState,"1",mParentType);
        fragmentEnter = LookClientFragment.newInstance(mParentState,"2",mParentType);
        fragmentShouKuan = LookClientFragment.newInstance(mParentState,"3",mParentType);
        fragmentBargain =  LookClientFragment.newInstance(mParentState,"4",mParentType);
        fragmentTuikuan =  LookClientFragment.newInstance(mParentState,"5",mParentType);
        fragmentList.add(fragmentLooAll);
        fragmentList.add(fragmentEnter);
        fragmentList.add(fragmentShouKuan);
        fragmentList.add(fragmentBargain);
        fragmentList.add(fragmentTuikuan);
        // Uses the child fragment manager because the pages belong to this fragment.
        mViewPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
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
     * 刷新各标签页的数据
     */
    public void refreshData(){
        // Calls onRefresh on each adapter item that is a LookClientFragment. It needs
        // mViewPagerAdapter, so it must run after initData.
        for (int i = 0; i < mViewPagerAdapter.getCount(); i++) {
            Fragment fragment = mViewPagerAdapter.getItem(i);
            if (fragment instanceof LookClientFragment){
                ((LookClientFragment)fragment).onRefresh();
            }
        }
    }

}
