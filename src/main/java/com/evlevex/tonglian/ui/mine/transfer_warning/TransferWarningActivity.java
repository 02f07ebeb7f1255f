/*
 * Shows two pages of TransferWarningFragment in a ViewPager tied to a SlidingTabLayout, one page
 * created with STORE and one with OFFICE. initView builds the pages and, when the activity was
 * started with the "from" extra, first shows a FineAccountTipsDialog built from that value.
 * initData follows tab selection in mParentState. The two static start methods launch the screen,
 * one without the extra and one with it.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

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
import com.evlevex.tonglian.ui.mine.dialog.FineAccountTipsDialog;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款预警
 */
public class TransferWarningActivity extends BaseActivity {

    public static final String EXTRA_KEY_PARENT_STATE = "parent_state";
    private static final String EXTRA_KEY_FROM = "from";
    public static final String FROM_MINE_CHECK = "from_mine_check_transfer_warning";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;

    /**
     * Both values are given to the fragments and also compared against the shop type in
     * TransferWarningDealActivity.
     */
    public static final String STORE = "store";
    public static final String OFFICE = "office";
    /**
     * Tab titles in page order: index 0 labels the STORE page and index 1 the OFFICE page, so the
     * order and length must match mFragmentLists.
     */
    private String TITLES[] = {"商铺", "办公楼"};

    private TransferWarningFragment fragment1;
    private TransferWarningFragment fragment2;
    /**
     * Starts at STORE because the pager opens on page 0.
     */
    private String mParentState = STORE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_transcation_warning;
    }

    @Override
    public void initView() {
        // Only start(Context, String) puts this extra, so the plain start method never shows the
        // tips dialog.
        if (getIntent().hasExtra(EXTRA_KEY_FROM)) {
            FineAccountTipsDialog mTipsDialog = FineAccountTipsDialog.newInstance(getIntent().getStringExtra(EXTRA_KEY_FROM));
            mTipsDialog.show(getSupportFragmentManager(),"dialog");
        }

        // The order in which pages are added fixes their position, which the tab listener maps
        // back to STORE for 0 and OFFICE for 1.
        mFragmentLists = new ArrayList<>();
        fragment1 = TransferWarningFragment.newInstance(STORE);
        fragment2 = TransferWarningFragment.newInstance(OFFICE);
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Pairs each pager page with the title at the same index of TITLES.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions other than 0 and 1 leave mParentState unchanged.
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
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, TransferWarningActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The from value becomes the EXTRA_KEY_FROM extra that initView hands to
     * FineAccountTipsDialog.
     */
    public static void start(Context mContext, String from) {
        Intent intent = new Intent(mContext, TransferWarningActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, from);
        mContext.startActivity(intent);
    }

}
