/*
 * Shows two pager tabs, each holding a CheckFragment whose arguments carry STORE or OFFICE under
 * EXTRA_KEY_PARENT_STATE. initView builds the fragments, adapter and tab strip. initData registers
 * a listener that keeps mParentState in step with the selected tab. Titles, fragments and states
 * share one order: index 0 is STORE and index 1 is OFFICE.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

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

public class CancleDealCheckActivity extends BaseActivity {
    public static final String STORE = "store";
    public static final String OFFICE = "office";
    public static final String EXTRA_KEY_PARENT_STATE = "parent_state";
    public static final String EXTRA_KEY_TYPE = "type";
    public static final String TYPE_ZONGJIAN = "1";
    public static final String TYPE_CHECK1 = "2";
    public static final String TYPE_CHECK2 = "3";
    public static final String TYPE_CHECK_OK = "4";
    /**
     * Tab titles in pager order; index 0 pairs with fragment1 (STORE) and index 1 with fragment2
     * (OFFICE).
     */
    private String[] TITLES = {"商铺", "办公楼"};
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private CheckFragment fragment1;
    private CheckFragment fragment2;
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Starts as STORE to match tab 0, which is shown first.
     */
    private String mParentState = STORE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_cancle_deal_check;
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();
        fragment1 = new CheckFragment();
        fragment2 = new CheckFragment();

        // Each fragment gets its own Bundle so the two fragments receive different parent states.
        Bundle bundle1 = new Bundle();
        bundle1.putString(EXTRA_KEY_PARENT_STATE, STORE);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString(EXTRA_KEY_PARENT_STATE, OFFICE);
        fragment2.setArguments(bundle2);

        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        // The list order here sets the page order the tab titles are matched to.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Maps the tab index to a parent state; any index other than 0 or 1 leaves it unchanged.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mParentState = STORE;
                } else if (position == 1) {
                    mParentState = OFFICE;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @OnClick({R.id.rly_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back: {
                finish();
                break;
            }
        }
    }

    /**
     * Launcher with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CancleDealCheckActivity.class);
        context.startActivity(intent);
    }


}
