/*
 * Shows a tabbed list of fine records, with one FineAccountFragment per payment status, and sends
 * the header buttons to related screens. Callers launch it through start or
 * launchNotificationIntent, which put the fine type, the add permission and an optional entry
 * source into the intent. initView reads those extras to set the title, the right-hand button and
 * the add button, then builds the four pages. initData keeps mStatus in step with the selected
 * page so the right-hand button can pass it on. mIsCanBack gates both the back button and the
 * hardware back key, and once the entry source turns it off, only an RxBus event turns it back on.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.event.CheckFinePayListEvent;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.FineAccountTipsDialog;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FineAccountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvRight;
    @BindView(R.id.tvAdd)
    TextView mTvAdd;

    /**
     * Intent extra keys shared by the start methods, launchNotificationIntent and initView; if a
     * key is written under one name and read under another, the hasExtra checks skip it and the
     * field keeps its default.
     */
    private static final String EXTRA_KEY_FROM = "from";
    private static final String EXTRA_KEY_CAN_ADD = "can_add";
    private static final String EXTRA_KEY_TYPE = "fine_type";
    /**
     * Tab titles in page order: pending, cancelled, paying, paid. This order must match the
     * fragment list built in initView and the position-to-status mapping in onPageSelected.
     */
    private static final String[] TITLES = {"待支付", "已取消", "支付中", "已支付"};
    public static final String FROM_MINE_CHECK = "from_mine_check_fine_account"; //从我的进入查看界面进入罚款列表页面
    public static final String FROM_HOME_CHECK = "from_mine_check_fine_account"; //从首页进入查看界面进入罚款列表页面
    /**
     * Status code of the selected tab, starting at the first page's code "0"; onPageSelected
     * updates it, and the right-hand button sends it to AllFineSearchActivity.
     */
    private String mStatus = "0";
    /**
     * Fine type read from the intent; the code handles "0" and "1", and the value is also handed
     * to every page fragment.
     */
    private String mFineType;
    /**
     * Add permission from the intent, left at 0 when the extra is absent; with type "1", a value
     * of 0 shows the add button.
     */
    private int mIsCanAdd;
    /**
     * When false, both the back button and the back key show a toast instead of leaving.
     */
    private boolean mIsCanBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Opens the page without an entry source, so leaving stays allowed and no tips dialog appears.
     */
    @SuppressWarnings("unused")
    public static void start(Context context, String fineType, int isCanAdd) {
        Intent intent = new Intent(context, FineAccountActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, fineType);
        intent.putExtra(EXTRA_KEY_CAN_ADD, isCanAdd);
        context.startActivity(intent);
    }

    @SuppressWarnings("unused")
    public static void start(Context context, String fineType, int canAdd, String from) {
        Intent intent = new Intent(context, FineAccountActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, fineType);
        intent.putExtra(EXTRA_KEY_CAN_ADD, canAdd);
        intent.putExtra(EXTRA_KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_fine_account;
    }

    @Override
    public void initView() {
        // The hasExtra guards leave mIsCanAdd at 0 and skip the entry-source logic when the caller
        // did not supply those extras.
        if (getIntent().hasExtra(EXTRA_KEY_CAN_ADD)) {
            mIsCanAdd = getIntent().getIntExtra(EXTRA_KEY_CAN_ADD, 0);
        }
        if (getIntent().hasExtra(EXTRA_KEY_FROM)) {
            String from = getIntent().getStringExtra(EXTRA_KEY_FROM);
            if (from.equals(FROM_MINE_CHECK)) { //检查方从我的进入
                mIsCanBack = false;
            } else {
                // Any other source value is handed to the tips dialog, which is shown under the
                // tag "dialog".
                FineAccountTipsDialog fineAccountTipsDialog = FineAccountTipsDialog.newInstance(from);
                fineAccountTipsDialog.show(getSupportFragmentManager(), "dialog");
            }

        }

        // The right-hand header view is restyled here as a plain orange text button; its text is
        // chosen by the fine type below.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setBackgroundResource(R.color.transparent);
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.home_orange));
        mTvRight.setTextSize(13);
        if (getIntent().hasExtra(EXTRA_KEY_TYPE)) {
            mFineType = getIntent().getStringExtra(EXTRA_KEY_TYPE);
            if (mFineType.equals("0")) { //罚款
                mTitle.setText(getString(R.string.mine_fine_account));
                mTvRight.setText(getString(R.string.mine_submit));
            } else if (mFineType.equals("1")) { //申诉
                mTitle.setText(getString(R.string.mine_submit));
                mTvRight.setText(getString(R.string.fine_all));
                // Example: start(context, "1", 0) shows the add button, while start(context, "1",
                // 1) hides it.
                if (mIsCanAdd == 0) {
                    mTvAdd.setVisibility(View.VISIBLE);
                } else {
                    mTvAdd.setVisibility(View.GONE);
                }
            }
        }
        // Each page is a FineAccountFragment that gets its status code and the fine type as
        // arguments. The list order is the tab order, so the second page carries status "3", not
        // "1".
        List<Fragment> list = new ArrayList<>();
        FineAccountFragment waitPayFragment = new FineAccountFragment();
        FineAccountFragment payingFragment = new FineAccountFragment();
        FineAccountFragment paidFragment = new FineAccountFragment();
        FineAccountFragment cancelledFragment = new FineAccountFragment();
        Bundle waitPayBundle = new Bundle();
        waitPayBundle.putString("status", "0");
        waitPayBundle.putString("fine_type", mFineType); //0-罚款，1-申诉
        waitPayFragment.setArguments(waitPayBundle);

        Bundle cancelledBundle = new Bundle();
        cancelledBundle.putString("status", "3");
        cancelledBundle.putString("fine_type", mFineType);
        cancelledFragment.setArguments(cancelledBundle);

        Bundle payingBundle = new Bundle();
        payingBundle.putString("status", "1");
        payingBundle.putString("fine_type", mFineType);
        payingFragment.setArguments(payingBundle);

        Bundle paidBundle = new Bundle();
        paidBundle.putString("status", "2");
        paidBundle.putString("fine_type", mFineType);
        paidFragment.setArguments(paidBundle);

        list.add(waitPayFragment);
        list.add(cancelledFragment);
        list.add(payingFragment);
        list.add(paidFragment);

        // The four pages added above must line up one-for-one with the four TITLES passed to the
        // tab layout.
        ProjectFragmentPagerAdapter myFragmentPagerAdapter =
                new ProjectFragmentPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout.setViewPager(mViewPager, TITLES);

    }

    @OnClick({R.id.rly_back, R.id.tvAdd, R.id.tvSiteCity})
    @SuppressWarnings("unused")
    void onClick(View view) {
        // A single handler serves all three bound views and tells them apart by id.
        switch (view.getId()) {
            case R.id.rly_back:
                // While leaving is locked, the back button only shows a toast asking the user to
                // pay before leaving.
                if (!mIsCanBack) {
                    ToastUtils.showShort(this, "请交完罚款再离开本页面！");
                } else {
                    finish();
                }
                break;
            case R.id.tvSiteCity:
                // For type "0", the right-hand button reopens this screen as type "1" with the
                // same add permission. For type "1", it opens the search screen with "2" and the
                // current tab status, for example "3" while the cancelled tab is shown.
                if (mFineType.equals("0")) { //罚款
                    start(FineAccountActivity.this, "1", mIsCanAdd);
                } else if (mFineType.equals("1")) { //申诉
                    AllFineSearchActivity.start(FineAccountActivity.this, "2", mStatus);
                }
                break;
            case R.id.tvAdd:  //添加罚款
                AddFineActivity.start(FineAccountActivity.this);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only onPageSelected does any work; the other two callbacks are required by the
        // interface.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page position to status code in the same order as initView's fragments: 0
                // gives "0", 1 gives "3", 2 gives "1" and 3 gives "2". Any other position leaves
                // mStatus unchanged.
                if (position == 0) {
                    mStatus = "0";
                } else if (position == 1) {
                    mStatus = "3";
                } else if (position == 2) {
                    mStatus = "1";
                } else if (position == 3) {
                    mStatus = "2";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the intent without starting it and sets only the fine type under a fixed action. With
     * no can_add or from extra, the screen opens with leaving allowed and mIsCanAdd at 0.
     */
    @SuppressWarnings("unused")
    public static Intent launchNotificationIntent(Context context, String type) {
        Intent intent = new Intent(context, FineAccountActivity.class);
        intent.setAction("com.notification.square");
        intent.putExtra(EXTRA_KEY_TYPE, type); //惩罚还是申诉
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK is swallowed while locked: returning false without calling super keeps
        // the activity open. Every other key goes to the default handling.
        if (!mIsCanBack) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ToastUtils.showShort(this, "请交完罚款再离开本页面！");
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Listens on the RxBus stream on the main thread, so the flag is written on the UI thread.
        // Only a CheckFinePayListEvent whose can-back flag is true and whose fine type is
        // "account_fine" unlocks leaving, and nothing here locks it again.
        return RxBus.getInstance().
                toObservable().
                observeOn(AndroidSchedulers.mainThread()).
                doOnNext(o -> {
                    if (o instanceof CheckFinePayListEvent) {
                        CheckFinePayListEvent finePayListEvent = (CheckFinePayListEvent) o;
                        if (finePayListEvent.getIsCanBack() && finePayListEvent.getFineType().equals("account_fine")) {
                            mIsCanBack = true;
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

}
