/*
 * Builds a pager of four OfficeLookClientFragment tabs, one for each list type "1" to "4", all
 * sharing the parent state read from the arguments. initData reads that state before building the
 * pager, so each child receives it through its own newInstance arguments. Tab selection gets no
 * handling beyond the paging itself.
 */
package com.evlevex.tonglian.ui.office.look;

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
 * 经纪人客带看
 */
public class OfficeLookFragment extends BaseFragment {
  private String mParentState;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.tab_layout)
  SlidingTabLayout mTabLayout;
  private ProjectFragmentPagerAdapter mViewPagerAdapter;

  private OfficeLookClientFragment fragmentLooAll;
  private OfficeLookClientFragment fragmentEnter;
  private OfficeLookClientFragment fragmentShouKuan;
  private OfficeLookClientFragment fragmentBargain;


  /**
   * The order matches the fragments added in initViewViewPager, so titles and type codes line up
   * by index.
   */
  private static final String[] TITLES = {"全部", "进场", "收款", "成交报告"};


  public static OfficeLookFragment newInstance(String mParentState, String type) {
    OfficeLookFragment fragment = new OfficeLookFragment();
    Bundle bundle = new Bundle();
    bundle.putString("parent_look_state", mParentState);
    bundle.putString("look_type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getResLayoutId() {
    return R.layout.fragment_look;
  }

  @Override
  public void initView(View view) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    if (getArguments().containsKey("parent_look_state")) {
      if (getArguments().getString("parent_look_state") != null) {
        mParentState = getArguments().getString("parent_look_state");
      }
    }
    initViewViewPager();

  }


  private void initViewViewPager() {
    List<Fragment> listFragments = new ArrayList<>();

    // The type codes follow the note on mType in OfficeLookClientFragment: 1 all, 2 entry, 3
    // payment, 4 deal report.
    fragmentLooAll = OfficeLookClientFragment.newInstance(mParentState, "1");
    fragmentEnter = OfficeLookClientFragment.newInstance(mParentState, "2");
    fragmentShouKuan = OfficeLookClientFragment.newInstance(mParentState, "3");
    fragmentBargain = OfficeLookClientFragment.newInstance(mParentState, "4");

    listFragments.add(fragmentLooAll);
    listFragments.add(fragmentEnter);
    listFragments.add(fragmentShouKuan);
    listFragments.add(fragmentBargain);
    // getChildFragmentManager makes the tab fragments children of this fragment.
    mViewPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), listFragments);
    // 将ViewPager和Fragment绑定后，当切换Fragment时，会走 Fragment 的生命周期
    mViewPager.setAdapter(mViewPagerAdapter);
    mTabLayout.setViewPager(mViewPager, TITLES);
    // Both callbacks are empty, so switching tabs relies only on the ViewPager binding.
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
      }
      @Override
      public void onTabReselect(int position) {
      }
    });
  }


}
