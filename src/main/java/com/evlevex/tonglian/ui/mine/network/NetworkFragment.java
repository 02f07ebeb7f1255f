/*
 * Builds a tabbed pager of NetworkChildFragment pages for either the store-network list or the
 * request list, chosen by the "network_type" argument. Each page gets its own "status" value and
 * the same type. initView creates the pages and binds the tab strip to the pager. initData then
 * registers a tab listener that records the selected tab's status in mParentState. The static
 * start launches NetworkActivity with the type as an intent extra.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.content.Context;
import android.content.Intent;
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

public class NetworkFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Replaced in initView for each supported type. The titles pair with pages by index, four
     * titles for four pages.
     */
    private String[] TITLES = {"全部", "已激活", "已到期", "可转让"};

    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * The status of the selected tab, written by the tab listener. It starts as "-1", the status
     * of the store list's first page.
     */
    private String mParentState = "-1";

    private NetworkChildFragment fragment1;
    private NetworkChildFragment fragment2;
    private NetworkChildFragment fragment3;
    private NetworkChildFragment fragment4;

    /**
     * The same key is read by NetworkChildFragment from its arguments and is used by start for the
     * intent extra.
     */
    private static final String EXTRA_KEY_TYPE = "network_type";
    private String mActivityType;

    /**
     * NetworkChildFragment compares the type against these values to choose its presenter call.
     * TYPE_USE_RECORD builds no pages here.
     */
    public static final String TYPE_STORE = "0";//网络列表
    public static final String TYPE_MINE_REQUEST = "1";//申请列表
    public static final String TYPE_USE_RECORD = "2";//使用列表


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_network;
    }

    @Override
    public void initView(View view) {
        mFragmentLists = new ArrayList<>();

        if (getArguments().containsKey(EXTRA_KEY_TYPE)) {
            mActivityType = getArguments().getString(EXTRA_KEY_TYPE);
            // Pages are added in the order fragment1, fragment4, fragment2, fragment3, so tabs 0
            // to 3 get statuses "-1", "1", "3" and "2". Only this branch makes the tab strip
            // visible.
            if (mActivityType.equals(TYPE_STORE)) {
                TITLES = new String[]{"全部", "已激活", "已到期", "可转让"};

                mTabLayout.setVisibility(View.VISIBLE);

                fragment1 = new NetworkChildFragment();
                fragment2 = new NetworkChildFragment();
                fragment3 = new NetworkChildFragment();
                fragment4 = new NetworkChildFragment();

                Bundle bundle1 = new Bundle();
                bundle1.putString("status", "-1");
                bundle1.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment1.setArguments(bundle1);

                Bundle bundle4 = new Bundle();
                bundle4.putString("status", "1");
                bundle4.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment4.setArguments(bundle4);

                Bundle bundle2 = new Bundle();
                bundle2.putString("status", "3");
                bundle2.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment2.setArguments(bundle2);

                Bundle bundle3 = new Bundle();
                bundle3.putString("status", "2");
                bundle3.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment3.setArguments(bundle3);

                mFragmentLists.add(fragment1);
                mFragmentLists.add(fragment4);
                mFragmentLists.add(fragment2);
                mFragmentLists.add(fragment3);
            } else if (mActivityType.equals(TYPE_MINE_REQUEST)) {
                // The same add order gives tabs 0 to 3 the statuses "4", "1", "2" and "3".
                TITLES = new String[]{"全部", "财务一审", "财务二审", "审核通过"};

                fragment1 = new NetworkChildFragment();
                fragment2 = new NetworkChildFragment();
                fragment3 = new NetworkChildFragment();
                fragment4 = new NetworkChildFragment();

                Bundle bundle1 = new Bundle();
                bundle1.putString("status", "4");
                bundle1.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment1.setArguments(bundle1);

                Bundle bundle4 = new Bundle();
                bundle4.putString("status", "1");
                bundle4.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment4.setArguments(bundle4);

                Bundle bundle2 = new Bundle();
                bundle2.putString("status", "2");
                bundle2.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment2.setArguments(bundle2);

                Bundle bundle3 = new Bundle();
                bundle3.putString("status", "3");
                bundle3.putString(EXTRA_KEY_TYPE, mActivityType);
                fragment3.setArguments(bundle3);

                mFragmentLists.add(fragment1);
                mFragmentLists.add(fragment4);
                mFragmentLists.add(fragment2);
                mFragmentLists.add(fragment3);
            }
        }
        // For any other type, or with no type argument, the adapter gets an empty list and the tab
        // strip is never bound to the pager.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getChildFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);

        if (!mFragmentLists.isEmpty()) {
            mTabLayout.setViewPager(mViewPager, TITLES);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The position-to-status mapping mirrors the page order built in initView, and changing
        // one without the other makes mParentState disagree with the page shown. For example,
        // store tab 2 gives "3", which matches fragment2's status argument.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mActivityType.equals(TYPE_STORE)) {
                    if (position == 0) {
                        //全部
                        mParentState = "-1";
                    } else if (position == 1) {
                        //已激活
                        mParentState = "1";
                    } else if (position == 2) {
                        //已到期
                        mParentState = "3";
                    } else if (position == 3) {
                        //可转让
                        mParentState = "2";
                    }
                } else if (mActivityType.equals(TYPE_MINE_REQUEST)) {
                    if (position == 0) {
                        //全部
                        mParentState = "4";
                    } else if (position == 1) {
                        //财务一审
                        mParentState = "1";
                    } else if (position == 2) {
                        //财务二审
                        mParentState = "2";
                    } else if (position == 3) {
                        //审核通过
                        mParentState = "3";
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * The type travels under the same "network_type" key that this fragment reads from its
     * arguments.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, NetworkActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, type);
        context.startActivity(intent);
    }

}
