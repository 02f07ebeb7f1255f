/*
 * Shows network-related fragment pages in tabs, chosen by a type string passed as an intent extra.
 * The store type shows two tabs, a NetworkFragment and a NetworkChildFragment for usage records,
 * and hides the plain title. The mine-request type shows a single NetworkFragment under a visible
 * title. Tab selection updates mActivityType, and the right-hand button reads it to go from the
 * store view to the request list, or from the request list to AddNetworkRequestActivity.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class NetworkActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String mActivityType;
    /**
     * The default four titles are replaced in initView for both known types, so the title count
     * matches the fragment count there.
     */
    private String[] TITLES = {"全部", "已激活", "已到期", "可转让"};
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * The types are compared as strings. initView builds pages only for TYPE_STORE and
     * TYPE_MINE_REQUEST; TYPE_RECORD is passed to the usage-record fragment and is set here when
     * its tab is selected.
     */
    public static final String TYPE_STORE = "0";
    public static final String TYPE_MINE_REQUEST = "1";
    public static final String TYPE_RECORD = "2";

    private static final String EXTRA_KEY_TYPE = "network_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_network;
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();

        // Without the extra, no fragment is added and mActivityType stays null.
        if (getIntent().hasExtra(EXTRA_KEY_TYPE)) {
            mActivityType = getIntent().getStringExtra(EXTRA_KEY_TYPE);

            if (mActivityType.equals(TYPE_STORE)) { //套餐列表
                TITLES = new String[]{"套餐列表", "使用记录"};

                mTabLayout.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.GONE);

                mTvRight.setText(getString(R.string.request_network));

                NetworkFragment mFragment = new NetworkFragment();
                Bundle bundle = new Bundle();
                // The page reads its own mode from the same extra key, so this fragment lists
                // store packages.
                bundle.putString(EXTRA_KEY_TYPE, TYPE_STORE);
                mFragment.setArguments(bundle);

                NetworkChildFragment mFragment2 = new NetworkChildFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("status", "1");
                // The record tab gets a status value and TYPE_RECORD, which the child fragment
                // reads from its arguments.
                bundle2.putString(EXTRA_KEY_TYPE, TYPE_RECORD);
                mFragment2.setArguments(bundle2);

                mFragmentLists.add(mFragment);
                mFragmentLists.add(mFragment2);
            } else if (mActivityType.equals(TYPE_MINE_REQUEST)) { //我的申请
                TITLES = new String[]{"我的申请"};

                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(getString(R.string.mine_request_network));

                mTvRight.setText(getString(R.string.new_add_request_network));

                NetworkFragment mFragment = new NetworkFragment();
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_KEY_TYPE, TYPE_MINE_REQUEST);
                mFragment.setArguments(bundle);

                mFragmentLists.add(mFragment);
            }
        }

        // The pager and the tab strip share the fragment list and TITLES, two entries each for
        // store and one each for mine-request.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // In store mode tab 0 sets TYPE_STORE and tab 1 sets TYPE_RECORD. The request list
                // keeps TYPE_MINE_REQUEST.
                if (mActivityType.equals(TYPE_STORE) || mActivityType.equals(TYPE_RECORD)) {
                    if (position == 0) {
                        mActivityType = TYPE_STORE;
                    } else if (position == 1) {
                        mActivityType = TYPE_RECORD;
                    }
                } else if (mActivityType.equals(TYPE_MINE_REQUEST)) {
                    mActivityType = TYPE_MINE_REQUEST;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @OnClick({R.id.rly_back, R.id.rly_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                // Both store-mode tabs open a new NetworkActivity showing the request list, while
                // the request list opens the add-request form.
                if (mActivityType.equals(TYPE_STORE) || mActivityType.equals(TYPE_RECORD)) {
                    NetworkActivity.start(this, TYPE_MINE_REQUEST);
                } else if (mActivityType.equals(TYPE_MINE_REQUEST)) {
                    AddNetworkRequestActivity.start(this);
                }
                break;
        }
    }

    /**
     * type should be TYPE_STORE or TYPE_MINE_REQUEST, the two values initView builds pages for.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, NetworkActivity.class);
        starter.putExtra(EXTRA_KEY_TYPE, type);
        context.startActivity(starter);
    }
}
