/*
 * Hosts two paged task lists behind a sliding tab bar: the unfinished list on tab 0 and the
 * finished list on tab 1. initView creates or reuses the two TaskListFragment pages, each marked
 * by a "type" argument of 0 or 1, and gives them to the pager. initData then creates the presenter
 * that the finish-all button uses. A successful finish result, or a refresh event posted on the
 * bus by a page, reloads both pages, so a finished task leaves one list and appears in the other.
 */
package com.evlevex.tonglian.ui.home.task;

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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.TaskListContract;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.home.TaskListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskListActivity extends BaseActivity implements TaskListContract.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_finish_all)
    TextView mTvFinishAll;

    private List<Fragment> mFragmentLists;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private TaskListContract.Presenter mPresenter;
    private TaskListFragment mFragmentUnFinish;
    private TaskListFragment mFragmentFinished;
    /**
     * Index of the tab the user last selected, written by the tab listener in initView.
     */
    private int mParentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public void initView() {
        mFragmentLists = new ArrayList<Fragment>();
        // After the activity is recreated, the fragment manager can already hold the pages from
        // before. Looking them up by their "type" argument lets these fields point at those
        // instances, so the refresh calls reach the pages already held, not new copies.
        mFragmentUnFinish = findRestoredPage(0);
        mFragmentFinished = findRestoredPage(1);
        if (mFragmentUnFinish == null) {
            mFragmentUnFinish = new TaskListFragment();
            Bundle bundle = new Bundle();
            // Type 0 marks the unfinished list. The fragment reads this key in its initView and
            // passes it on to its adapter, which uses it to choose what each row shows.
            bundle.putInt("type", 0);
            mFragmentUnFinish.setArguments(bundle);
        }
        if (mFragmentFinished == null) {
            mFragmentFinished = new TaskListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 1);
            mFragmentFinished.setArguments(bundle2);
        }
        // The order matters: list index is pager position. The unfinished page must be first to
        // match the title order and the tab listener, which treats position 0 as the unfinished
        // tab.
        mFragmentLists.add(mFragmentUnFinish);
        mFragmentLists.add(mFragmentFinished);
        String[] mTitles = {getResources().getString(R.string.home_task_unfinish),
                getResources().getString(R.string.home_task_finish)};
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Titles are paired with pages by index, so this array must keep the same order as
        // mFragmentLists.
        mTabLayout.setViewPager(mViewPager, mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mParentType = position;
                // The finish-all button is visible only while the unfinished tab is selected and
                // is hidden on the finished tab.
                if (position == 0){
                    mTvFinishAll.setVisibility(View.VISIBLE);
                }else {
                    mTvFinishAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    /**
     * Scans the fragments the support fragment manager currently holds and returns the first
     * TaskListFragment whose "type" argument equals the requested value. It returns null on a
     * first launch or when none matches. The -1 default means a fragment without the key never
     * matches type 0 or 1.
     */
    private TaskListFragment findRestoredPage(int type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskListFragment && fragment.getArguments() != null
                    && fragment.getArguments().getInt("type", -1) == type) {
                return (TaskListFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onClick depends on this presenter for the finish-all request. The activity passes itself
        // as the view, so results come back to showSetTaskFinishResultView.
        mPresenter = new TaskListPresenter(this);

    }


    @OnClick({R.id.rly_back, R.id.tv_finish_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_finish_all:
                // Sends a finish request with task id -1 and the stored user token. Success
                // refreshes both pages; failure shows the server message.
                mPresenter.setTaskFinish(-1, UserInfoUtils.getUserToken(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the shared RxBus and handles events on the main thread. Only a
        // CheckRefreshListEvent with its refresh flag set and the source "from_task" has an
        // effect; every other event passes through unused.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckRefreshListEvent) {
                            CheckRefreshListEvent event = (CheckRefreshListEvent) o;
                            // A page posts this event after it finishes a single task, so the
                            // other page also reloads and both lists stay consistent.
                            if (event.getIsRefresh() && event.getRefreshFrom().equals("from_task")) {
                                mFragmentFinished.onRefresh();
                                mFragmentUnFinish.onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void showGetTaskListRecordView(BaseResponse data) {
    }

    @Override
    public void showSetTaskFinishResultView(BaseResponse data) {

        // The server result code is compared as the string "200"; any other code shows the
        // server's message, and neither list is reloaded.
        if (data.getCode().equals("200")) {
            ToastUtils.showShort(this, "任务完成！");
            mFragmentFinished.onRefresh();
            mFragmentUnFinish.onRefresh();
        } else {
            ToastUtils.showShort(this, data.getMsg());
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskListActivity.class);
        context.startActivity(intent);
    }

    /**
     * launch by notification
     */
    public static Intent launchNotificationIntent(Context context) {
        // Returns the intent without starting it. It differs from start only by this action
        // string.
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.setAction("com.notification.task");
        return intent;
    }

}
