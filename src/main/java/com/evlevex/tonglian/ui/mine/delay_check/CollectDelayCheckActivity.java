/*
 * Hosts a two-tab screen of review lists. It has a title bar, a ViewPager with two
 * CollectDelayCheckFragment pages, and a SlidingTabLayout bound to that pager. initView builds
 * both pages from the same fragment class and tells them apart only by the "type" argument: "0"
 * for pending and "1" for already reviewed. It then hands both pages to
 * ProjectFragmentPagerAdapter. Tab titles are matched to pages by index, so the order of
 * mFragmentLists and the order of TITLES must stay in step. Two static helpers build the intents
 * that open this screen, one for a direct start and one for a push notification.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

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
 *  包销单的审核
 */
public class CollectDelayCheckActivity extends BaseActivity {

    /**
     * Argument value for the second page; the fragment passes it unchanged to its list request as
     * the check type.
     */
    public static final String TYPE_CHECKING = "1"; //已经审核

    /**
     * CollectDelayCheckActivity_ViewBinding writes these package-private fields directly, so they
     * must not be made private.
     */
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * fragment1 is page 0 (pending) and fragment2 is page 1 (reviewed); mFragmentLists also holds
     * both of them.
     */
    private CollectDelayCheckFragment fragment1, fragment2;

    /**
     * Argument key; CollectDelayCheckFragment looks up the same literal "type" when it reads its
     * arguments.
     */
    public static final String EXTRA_KEY_TYPE = "type";
    public static final String TYPE_CHECK_NO = "0"; //未审核

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;

    private List<Fragment> mFragmentLists;


    /**
     * Labels by page index: "待审核" names page 0, whose type is "0", and "已审核" names page 1, whose
     * type is "1".
     */
    private String[] TITLES = {"待审核", "已审核"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.deal_delay_check));

        mFragmentLists = new ArrayList<>();
        // Both pages are the same class, so all behavioural difference comes from the Bundle each
        // one receives below.
        fragment1 = new CollectDelayCheckFragment();
        fragment2 = new CollectDelayCheckFragment();

        //未审核
        Bundle bundle1 = new Bundle();
        bundle1.putString(EXTRA_KEY_TYPE, TYPE_CHECK_NO);
        fragment1.setArguments(bundle1);
        //已经审核
        Bundle bundle2 = new Bundle();
        bundle2.putString(EXTRA_KEY_TYPE, TYPE_CHECKING);
        fragment2.setArguments(bundle2);


        // Insertion order fixes each page's index, and TITLES relies on that index.
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // TITLES supplies one label per page: two labels for the two fragments added above.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both callbacks are empty, so a tab tap only switches pages through the pager binding.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }


        });
    }

    @OnClick(R.id.rly_back)
    void onClick(View view) {
        // Reached through the binding's click listener on rly_back; finish closes the screen.
        if (view.getId() == R.id.rly_back) {
            finish();
        }
    }


    /**
     * 跳转到别的界面
     *
     */
    public static void start(Context context) {
        // Starts the screen with no extras, because initView always builds the pages from fixed
        // arguments and needs no caller data.
        Intent intent = new Intent(context, CollectDelayCheckActivity.class);
        context.startActivity(intent);
    }


    /**
     * 推送跳转
     * @param context
     * @return 将要跳转的intent
     */
    public static Intent launchNotificationIntent(Context context){
        // Only builds the intent; starting it is left to the caller. The action string marks this
        // as a notification launch, although no code in this class reads it.
        Intent launchIntent = new Intent(context, CollectDelayCheckActivity.class);
        launchIntent.setAction("com.notification.bargain.warning");
        return launchIntent;
    }

    @Override
    public int getResLayoutId() {
        // The layout must contain tv_title, view_pager, tab_layout and rly_back, because the
        // binding looks up each one as required.
        return R.layout.activity_collect_delay_check;
    }
}
