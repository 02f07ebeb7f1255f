/*
 * Shows a house's request records in two swipeable tabs and lets the user start a new request.
 * start() packs the house id and the site measurements into the launch intent. initView reads the
 * id and builds two DujiaRequestRecordListFragment pages, status 0 and status 1, each given the
 * same house id. It then attaches them to the pager and tab strip, and initData changes the title
 * when a tab is picked. The right-hand button sends the same extras on to AddDujiaActivity, so the
 * keys written in start() must match the keys read back in onClick.
 */
package com.evlevex.tonglian.ui.project.dujia;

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

/**
 * 我的-我的项目-渡假-度假申请记录
 *
 */

public class DujiaRequestRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_right)
    TextView mIvAdd;//申请度假

    /**
     * Order matters: index 0 labels the status 0 page and index 1 the status 1 page, because the
     * tab strip pairs titles with pager pages by position.
     */
    private static final String[] TITLES = {"全部申请", "我的申请"};
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private DujiaRequestRecordListFragment fragment1, fragment2;

    /**
     * Set to the tab position, 0 or 1, whenever a tab is selected.
     */
    private int mParentState;  //当前选中的tab

    private int mHouseId;
    /**
     * Same string as the literal "house_id" that the list fragment reads from its arguments and
     * sends to AddDujiaActivity.
     */
    public static final String EXTRA_KEY_HOUSE_ID = "house_id";
    /**
     * width and depth travel as strings and the rest as ints; onClick reads the ints back with a
     * default of 0, so an int extra that is left out arrives as 0.
     */
    public static void start(Context context,int houseId,String width,String depth,int electricQuantity,int voltage,int isHasGas,int exhaustFume,int runningWater,int downriver) {
        Intent intent = new Intent();
        intent.setClass(context, DujiaRequestRecordActivity.class);
        intent.putExtra(EXTRA_KEY_HOUSE_ID, houseId);
        intent.putExtra("width",width);
        intent.putExtra("depth",depth);
        intent.putExtra("electricQuantity",electricQuantity);
        intent.putExtra("voltage",voltage);
        intent.putExtra("isHasGas",isHasGas);
        intent.putExtra("exhaustFume",exhaustFume);
        intent.putExtra("runningWater",runningWater);
        intent.putExtra("downriver",downriver);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getResLayoutId() {
        return R.layout.activity_dujia_request;
    }
    @Override
    public void initView() {
        // Falls back to 0 when the activity is launched without the extra, and that 0 is then
        // passed to both pages.
        mHouseId = getIntent().getIntExtra(EXTRA_KEY_HOUSE_ID,0);
        mTitle.setText(getString(R.string.store_du_jia_request_all));
        mIvAdd.setText(getString(R.string.store_du_jia_request_add));
        mFragmentLists = new ArrayList<>();
        fragment1 = new DujiaRequestRecordListFragment();
        fragment2 = new DujiaRequestRecordListFragment();
        // The fragment turns status 0 into agent id "0" and status 1 into the logged-in user's
        // agent id, so the two pages query the same house with different agent filters.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status",0);
        bundle1.putInt("house_id",mHouseId);
        fragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status",1);
        bundle2.putInt("house_id",mHouseId);
        fragment2.setArguments(bundle2);
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        // The order of the list sets the pager position: fragment1 is page 0 and fragment2 is page
        // 1.
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Done after setAdapter because the tab strip builds its tabs from the pager's adapter;
        // the two titles must match the two pages.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // viewPager 切换
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 or 1 leaves both the title and mParentState unchanged.
                if (position==0) {
                    mParentState = 0;
                    mTitle.setText(getString(R.string.store_du_jia_request_all));
                } else if (position==1){
                    mParentState = 1;
                    mTitle.setText(getString(R.string.store_du_jia_request_mine));
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * The binding class routes both views to this single method, and the view id picks the branch.
     */
    @OnClick({R.id.rly_back, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_right://申请度假
                Intent intent = new Intent(this, AddDujiaActivity.class);
                intent.putExtra(EXTRA_KEY_HOUSE_ID,mHouseId);
                // Passes on the extras this activity received from start(); width and depth are
                // null if they were never supplied.
                intent.putExtra("width",getIntent().getStringExtra("width"));
                intent.putExtra("depth",getIntent().getStringExtra("depth"));
                intent.putExtra("electricQuantity",getIntent().getIntExtra("electricQuantity",0));
                intent.putExtra("voltage",getIntent().getIntExtra("voltage",0));
                intent.putExtra("isHasGas",getIntent().getIntExtra("isHasGas",0));
                intent.putExtra("exhaustFume",getIntent().getIntExtra("exhaustFume",0));
                intent.putExtra("runningWater",getIntent().getIntExtra("runningWater",0));
                intent.putExtra("downriver",getIntent().getIntExtra("downriver",0));
                startActivity(intent);
                break;
        }
    }


}
