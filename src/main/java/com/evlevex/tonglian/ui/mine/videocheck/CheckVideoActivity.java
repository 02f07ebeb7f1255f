/*
 * Shows two pages of VideoListFragment in a ViewPager under a sliding tab strip, one built with
 * status "1" and one with status "2", each loading its own list. initView builds both fragments
 * and the pager adapter, and initData then attaches a tab listener that only records the selected
 * tab in mParentState. The activity also listens on the RxBus for a CheckRefreshListEvent tagged
 * "from_video" and refreshes the status "2" page when one arrives, so a check or delete made on
 * one page also reloads that page.
 */
package com.evlevex.tonglian.ui.mine.videocheck;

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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CheckVideoActivity extends BaseActivity {
    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Holds "1" or "2" to match the selected tab, starting at "1" because the pager opens on page
     * 0.
     */
    private String mParentState = "1";
    /**
     * Titles are in the same order as the fragments added in initView, so index 0 pairs with
     * status "1" and index 1 with status "2".
     */
    private static final String[] TITLES = {"待审核", "已审核"};
    /**
     * Kept as fields so the RxBus handler can reach the status "2" page directly.
     */
    VideoListFragment fragmentChecking, fragmentChecked;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<>();
        fragmentChecking = new VideoListFragment();
        fragmentChecked = new VideoListFragment();
        Bundle bundle1 = new Bundle();
        // The fragment reads this "status" key in its own initView and passes it to its adapter
        // and its list request.
        bundle1.putString("status", "1");
        fragmentChecking.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "2");
        fragmentChecked.setArguments(bundle2);
        // The order of adding sets the page index: status "1" at 0 and status "2" at 1, matching
        // TITLES.
        mFragmentLists.add(fragmentChecking);
        mFragmentLists.add(fragmentChecked);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // The adapter is set first so the tab strip can pair each of the two titles with a page of
        // the pager.
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Selecting a tab only updates mParentState; reselecting does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mParentState = "1";
                } else {
                    mParentState = "2";
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.ivBack})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected Subscription subscriptionEvents() {
        // observeOn moves the handler to the main thread, so the fragment's refresh runs there
        // whatever thread posted the event; events of any other type pass through unhandled.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckRefreshListEvent) {
                            CheckRefreshListEvent event = (CheckRefreshListEvent) o;
                            // Only the status "2" page is refreshed here; the page that posted the
                            // event has already called its own onRefresh in showCheckResult.
                            if (event.getIsRefresh() && event.getRefreshFrom().equals("from_video")) {
                                fragmentChecked.onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CheckVideoActivity.class);
        context.startActivity(starter);
    }

    /**
     * Unlike start, this only builds the intent, with a fixed action, and leaves it to the caller
     * to use.
     */
    public static Intent launchNotificationIntent(Context context) {
        Intent intent = new Intent(context, CheckVideoActivity.class);
        intent.setAction("com.notification.lookdetail"); //设置Intent的Action属性
        return intent;
    }

    @Override
    public int getResLayoutId() {
        // The layout must contain view_pager, tab_layout and ivBack, because the binding class
        // requires all three.
        return R.layout.activity_check_video;
    }
}
