/*
 * Hosts two MyOfficeFragment pages in a ViewPager under a sliding tab bar, one page per listing
 * status. Each fragment gets the "myoffice" argument, "1" for the first tab and "2" for the
 * second. The fragment sends that value with its list requests and uses it to decide whether
 * reporting is allowed. The back button finishes the activity, and start launches it from any
 * Context.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOfficeListActivity extends BaseActivity {

    /**
     * Tab titles pair with mFragmentLists by index, so their order must match the order in which
     * fragments are added.
     */
    private static final String[] TITLES = {"上架", "下架"};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_store_list_main;
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();
        MyOfficeFragment mUpFragment = new MyOfficeFragment();
        MyOfficeFragment mDownFragment = new MyOfficeFragment();
        // The arguments are set before the pager creates the fragments' views, because the
        // fragment reads them in initView.
        Bundle upBundle = new Bundle();
        upBundle.putString("myoffice","1");
        mUpFragment.setArguments(upBundle);
        Bundle downBundle = new Bundle();
        downBundle.putString("myoffice","2");
        mDownFragment.setArguments(downBundle);
        mFragmentLists.add(mUpFragment);
        mFragmentLists.add(mDownFragment);
        mFragmentPagerAdapter =  new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager,TITLES );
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

    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rly_back) {
            finish();
        }
    }


    /**
     * Launches this screen with no extras; the statuses are fixed in initView.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, MyOfficeListActivity.class);
        context.startActivity(it);
    }
}
