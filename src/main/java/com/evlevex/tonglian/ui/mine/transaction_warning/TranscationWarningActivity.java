/*
 * Hosts two TranscationWarningFragment pages, one for STORE and one for OFFICE, in a ViewPager
 * whose tabs come from a SlidingTabLayout. initView builds the pages; when the activity was
 * started with a from extra, it first shows a FineAccountTipsDialog with that value. initData then
 * registers a tab listener that keeps mParentState in step with the chosen tab. The @BindView
 * fields and the back click are wired by TranscationWarningActivity_ViewBinding, and the back view
 * finishes the activity.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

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

public class TranscationWarningActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private TranscationWarningFragment fragment1, fragment2;
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Titles are matched to pages by index, so their order must follow mFragmentLists: store
     * first, office second.
     */
    private String[] TITLES = {"商铺", "办公楼"};
    /**
     * Starts as STORE because page 0 is the store page; only the tab listener changes it.
     */
    private String mParentState = STORE;
    public static final String OFFICE = "office"; // 办公楼
    public static final String STORE = "store"; // 商铺
    public static final String FROM_MINE_CHECK = "from_mine_check_transcation_warning";
    public static final String EXTRA_KEY_PARENT_STATE = "parent_state";
    private static final String EXTRA_KEY_FROM = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Only start(Context, String) adds this extra, so the plain start never shows the tips
        // dialog.
        if(getIntent().hasExtra(EXTRA_KEY_FROM)) {
            FineAccountTipsDialog.newInstance(getIntent().getStringExtra(EXTRA_KEY_FROM)).show(getSupportFragmentManager(), "dialog");
        }
        mFragmentLists = new ArrayList<>();
        fragment1 = TranscationWarningFragment.newInstance(STORE);
        fragment2 = TranscationWarningFragment.newInstance(OFFICE);
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // TITLES supplies one label per page, two here, in page order.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // Positions follow the page order; any position other than 0 or 1 leaves the state
                // unchanged.
                if (pos == 0) {
                    mParentState = STORE;
                } else if (pos == 1) {
                    mParentState = OFFICE;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @OnClick({R.id.rly_back})
    void onClick(View view) {
        // Only rly_back is bound to this method, and clicking it closes the screen.
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TranscationWarningActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, TranscationWarningActivity.class);
        intent.putExtra(EXTRA_KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_transcation_warning;
    }
}
