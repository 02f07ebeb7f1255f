/*
 * Hosts a tabbed pager of refund-review lists, with one TuikuanCheckFragment per review stage. The
 * parent status given to newInstance decides which stages appear: status 1 gets six pages and any
 * other status gets four. Each page receives the parent status and its own stage code. Tab titles
 * are attached only for status 1 or 2, and they are matched by index to the page order.
 */
package com.evlevex.tonglian.ui.mine.tuikuancheck;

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

public class TuikuanFragment extends BaseFragment {

  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.tab_layout)
  SlidingTabLayout mTabLayout;

  /**
   * Read from the "tuikuan" argument in initView. It stays 0 if the key is absent.
   */
  private int mParentStatus;

  private List<Fragment> mFragmentLists;
  private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
  private static final String[] TITLE_STORE = {"行政审核", "财务审核", "等待三审", "已驳回", "已审核", "已退款"};
  private static final String[] TITLE_OFFICE = {"行政审核", "已驳回", "已审核", "已退款"};

  public static TuikuanFragment newInstance(int status) {
    TuikuanFragment fragment = new TuikuanFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("tuikuan", status);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getResLayoutId() {
    return R.layout.fragment_tuikuan;
  }

  @Override
  public void initView(View rootView) {
    if (getArguments().containsKey("tuikuan")) {
      mParentStatus = getArguments().getInt("tuikuan");
    }

    mFragmentLists = new ArrayList<>();
    // Page order must match the title arrays. For status 1 the stage codes run 1, 5, 6, 2, 3, 4
    // against the six TITLE_STORE titles; otherwise they run 1, 2, 3, 4 against the four
    // TITLE_OFFICE titles.
    mFragmentLists.add(TuikuanCheckFragment.newInstance(mParentStatus, 1));

    if (mParentStatus == 1) {
      mFragmentLists.add(TuikuanCheckFragment.newInstance(mParentStatus, 5));
      mFragmentLists.add(TuikuanCheckFragment.newInstance(mParentStatus, 6));
    }
    mFragmentLists.add(TuikuanCheckFragment.newInstance(mParentStatus, 2));
    mFragmentLists.add(TuikuanCheckFragment.newInstance(mParentStatus, 3));
    mFragmentLists.add(TuikuanCheckFragment.newInstance(mParentStatus, 4));

    mFragmentPagerAdapter =
        new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
    mViewPager.setAdapter(mFragmentPagerAdapter);
    // For any status other than 1 or 2, the tab layout gets no pager and no titles.
    if (mParentStatus == 1) {
      mTabLayout.setViewPager(mViewPager, TITLE_STORE);
    } else if (mParentStatus == 2) {
      mTabLayout.setViewPager(mViewPager, TITLE_OFFICE);
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    mTabLayout.setOnTabSelectListener(
        new OnTabSelectListener() {
          @Override
          public void onTabSelect(int position) {}

          @Override
          public void onTabReselect(int position) {}
        });
  }
}
