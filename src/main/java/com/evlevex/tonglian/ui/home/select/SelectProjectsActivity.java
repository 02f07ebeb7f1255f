/*
 * Shows project lists in three tabs (街铺, 商场, 美广), each a ProjectChildFragment opened with a
 * store_type and the origin "from_select". initView builds the fragments and the pager, and
 * initData keeps mStoreType matched to the selected tab. The search button opens
 * ProjectSearchActivity for that store type with the same origin. Tab position and store_type code
 * do not match: tab 0 is "1", tab 1 is "0" and tab 2 is "2". Because of this, the arguments in
 * initView and the mapping in the tab listener must change together.
 */
package com.evlevex.tonglian.ui.home.select;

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
import com.evlevex.tonglian.ui.project.ProjectChildFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.evlevex.tonglian.ui.project.ProjectSearchActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 多选楼盘列表
* */
public class SelectProjectsActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    private List<Fragment> mFragmentLists;
    /**
     * "1" matches tab 0, which is the tab shown first.
     */
    private String mStoreType = "1";//默认街铺
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * The order of these titles must follow the order of the fragments added to mFragmentLists.
     */
    private static final String[] TITLES = {"街铺", "商场", "美广"};

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_projects;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, SelectProjectsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();

        // The fragment variables are numbered by their store_type code, not by their tab position.
        ProjectChildFragment fragment1 = new ProjectChildFragment();//商场
        ProjectChildFragment fragment0 = new ProjectChildFragment();//街铺
        ProjectChildFragment fragment2 = new ProjectChildFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("store_type", "0");
        bundle1.putString("where_from", "from_select");
        fragment1.setArguments(bundle1);

        Bundle bundle0 = new Bundle();
        bundle0.putString("store_type", "1");
        bundle0.putString("where_from", "from_select");
        fragment0.setArguments(bundle0);

        Bundle bundle2 = new Bundle();
        bundle2.putString("store_type", "2");
        bundle2.putString("where_from", "from_select");
        fragment2.setArguments(bundle2);

        // The order of these adds sets each fragment's tab position: code "1" first, then "0",
        // then "2".
        mFragmentLists.add(fragment0);
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);

        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(
                getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);

        //设置顶部 tab
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a selection change updates mStoreType; reselecting the current tab does nothing,
        // because the type is already correct.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, picking the second tab (position 1) sets "0", the same code that
                // fragment1 was given.
                if (position == 0) {
                    mStoreType = "1";
                } else if (position == 1) {
                    mStoreType = "0";
                } else if (position == 2) {
                    mStoreType = "2";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.rly_back, R.id.rly_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                //根据 类型跳转 搜索条件页
                ProjectSearchActivity.startForStoreType(this, mStoreType, "from_select");
                break;
        }
    }
}
