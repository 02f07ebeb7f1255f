/*
 * Hosts the five main tabs: the TextView at index i of mTabs switches to the fragment that
 * createTab(i) builds, and each fragment is created on its first selection, then hidden and shown
 * rather than replaced. initData routes the launch, after which selectTab(0) and syncOnOpen start
 * the start-up requests. MainPresenter answers through the MainContact.View callbacks below, which
 * may log the user out, show the update dialog, set the message badge or offer a pending-work
 * dialog. RxBus events from other screens can switch to the shop tab and pass filter values on to
 * it.
 */
package com.evlevex.tonglian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.AppUtil;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdate.UpdateAppDialog;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.contract.MainContact;
import com.evlevex.tonglian.event.CheckProjectEvent;
import com.evlevex.tonglian.event.RefreshProjectEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.mine.GetAmercementIsPayResult;
import com.evlevex.tonglian.presenter.MainPresenter;
import com.evlevex.tonglian.ui.client.clientnew.TotalClientFragment;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.HomeFragment;
import com.evlevex.tonglian.ui.home.dialog.HomeWorkTipsDialog;
import com.evlevex.tonglian.ui.home.salary.SalarySureActivity;
import com.evlevex.tonglian.ui.message.MessageFragment;
import com.evlevex.tonglian.ui.mine.MineFragment2;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.project.ProjectChildFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 主页面：首页、商铺、客户、消息、我的五个标签。 On opening it syncs the session, filters, chat id
 * and the update prompt through MainPresenter; a first launch goes to the guide and a missing
 * token to the login screen.
 */
public class MainActivity extends BaseActivity implements MainContact.View {

    @BindView(R.id.tv_main_home)
    TextView mHomeTab;
    @BindView(R.id.tv_main_project)
    TextView mProjectTab;
    @BindView(R.id.tv_main_client)
    TextView mClientTab;
    @BindView(R.id.tv_main_message)
    TextView mMessageTab;
    @BindView(R.id.tv_main_mine)
    TextView mMineTab;
    @BindView(R.id.tv_main_message_num)
    TextView mMessageNumTv;

    /**
     * Indexed like mTabs and createTab: 0 home, 1 shops, 2 clients, 3 messages, 4 mine; a slot
     * stays null until its tab is selected for the first time.
     */
    private final Fragment[] mFragments = new Fragment[5];
    private TextView[] mTabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab adds a fragment without hiding one.
     */
    private int mCurrentTab = -1;
    private MainPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(launchIntent(context));
    }

    /**
     * from: "from_login" after a login.
     */
    public static void start(Context context, String from) {
        Intent intent = launchIntent(context);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static Intent launchIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a caller start this from a non-activity context, and CLEAR_TOP finishes
        // any activities stacked above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The order here fixes the tab indices that onTabClick and selectTab rely on; the bound
        // views must already exist when this runs.
        mTabs = new TextView[]{mHomeTab, mProjectTab, mClientTab, mMessageTab, mMineTab};
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built before the launch checks, so it exists in every branch, including
        // those that finish at once.
        mPresenter = new MainPresenter(this, this);
        // In the guide and login branches the activity finishes before any tab is built or any
        // request is sent.
        if (UserInfoUtils.isFirstLaunch(this)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            LoginActivity.start(this);
            finish();
        } else {
            selectTab(0);
            syncOnOpen();
        }
    }

    /**
     * Reads the stored session values once and issues every start-up request; the device check
     * sends the stored password with the token, and a failed check leads to the logout in
     * showCheckDeviceResultView.
     */
    private void syncOnOpen() {
        String token = UserInfoUtils.getUserToken(this);
        String agentId = UserInfoUtils.getAgentId(this);
        String deviceId = CommonUtils.getDeviceId(this);
        String city = UserInfoUtils.getCacheCity(this);
        mPresenter.checkDeviceToken(deviceId, token, UserInfoUtils.getPassword(this));
        mPresenter.getUserInfo(agentId, token);
        mPresenter.getProjectFilter(city);
        mPresenter.getOfficeFilter(city);
        mPresenter.getClientFilter();
        mPresenter.getChatOnlyId(agentId, UserInfoUtils.getUserPhone(this), "android", deviceId,
                UserInfoUtils.getClientId(this), 1, deviceId, 1);
        mPresenter.updataUseAppRecord(token, 1, android.os.Build.MODEL, UserInfoUtils.getLacationAddress(this),
                UserInfoUtils.getLatitude(this), UserInfoUtils.getLontitude(this));
        mPresenter.getUpdateVersion(token);
        mPresenter.getUnreadMessageCount(agentId);
        mPresenter.getAmercementIsPlay(agentId, token);
    }

    @Override
    protected Subscription subscriptionEvents() {
        // 首页"更多商铺"和订阅记录切到商铺标签；带条件时再交给商铺列表筛选
        return RxBus.getInstance().toObservable()
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Only CheckProjectEvent is acted on; every other bus event passes through
                        // untouched.
                        if (event instanceof CheckProjectEvent) {
                            CheckProjectEvent check = (CheckProjectEvent) event;
                            // selectTab commits synchronously, so a shop fragment created by this
                            // call is already added when the refresh event below is posted.
                            selectTab(1);
                            // The refresh is posted only if district, yetai, startArea, startRent
                            // or address is set; circleId, endArea and endRent travel with it but
                            // cannot trigger it alone. For example, an event that carries only
                            // endRent switches to the shop tab without re-filtering.
                            if (check.district != null || check.yetai != null || check.startArea != null
                                    || check.startRent != null || check.address != null) {
                                RxBus.getInstance().post(new RefreshProjectEvent(check.district, check.circleId,
                                        check.yetai, check.startArea, check.endArea, check.startRent, check.endRent,
                                        check.address));
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @OnClick({R.id.tv_main_home, R.id.tv_main_project, R.id.tv_main_client, R.id.tv_main_message, R.id.tv_main_mine})
    public void onTabClick(View view) {
        // Matches the clicked view by reference against mTabs; a view that is not in the array
        // selects nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                selectTab(i);
            }
        }
    }

    /**
     * Does nothing for the current tab. Otherwise it hides the current fragment and resets its tab
     * style, then adds the target under the tag of its index on first use or shows it again.
     * Example: at start (mCurrentTab -1), selectTab(0) adds HomeFragment with tag "0";
     * selectTab(1) hides it and adds the shop fragment with tag "1"; selectTab(0) afterwards only
     * shows the kept HomeFragment again.
     */
    private void selectTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
            mTabs[mCurrentTab].setSelected(false);
            mTabs[mCurrentTab].setTextColor(ContextCompat.getColor(this, R.color.font_house_black));
        }
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            transaction.add(R.id.fly_main_content, mFragments[index], String.valueOf(index));
        } else {
            transaction.show(mFragments[index]);
        }
        // commitNow applies the change before the tab styles below are set, and the state-loss
        // variant lets it run even after the activity's state has been saved.
        transaction.commitNowAllowingStateLoss();
        mTabs[index].setSelected(true);
        mTabs[index].setTextColor(ContextCompat.getColor(this, R.color.home_orange));
        mCurrentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                // The shop tab receives store type "1" and the normal origin as arguments before
                // it is attached.
                ProjectChildFragment project = new ProjectChildFragment();
                Bundle bundle = new Bundle();
                bundle.putString(ProjectChildFragment.EXTRA_KEY_STORE_TYPE, "1");
                bundle.putString(ProjectChildFragment.EXTRA_KEY_WHERE_FROM, ProjectChildFragment.FROM_NORMAL);
                project.setArguments(bundle);
                return project;
            case 2:
                return TotalClientFragment.newInstance();
            case 3:
                return MessageFragment.newInstance();
            // Index 4, and any index outside 0 to 3, yields the mine tab.
            default:
                return MineFragment2.newInstance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has assigned the presenter;
        // unSubscribe cancels its pending requests.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void showCheckPasswordResultView(BaseResponse response) {
    }

    @Override
    public void showCheckDeviceResultView(BaseResponse response) {
        // 设备校验不通过：退出登录
        if (!"200".equals(response.getCode())) {
            ToastUtils.showLong(this, response.getMsg());
            // Stored user info is wiped at once; the login screen opens and this activity finishes
            // 500 ms later, through a Handler on the current thread's looper.
            UserInfoUtils.clearUserInfo(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.start(MainActivity.this);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void showGetAgentInfoResultView(BaseResponse response) {
        if (!"200".equals(response.getCode())) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetUnreadMessageCountResult(BaseResponse response) {
        // A non-200 code, missing data or unparsable text leaves count at 0, which hides the
        // badge.
        int count = 0;
        if ("200".equals(response.getCode()) && response.getData() != null) {
            try {
                // Gson reads a JSON number into an Object as a Double, so the data may print as
                // 7.0; parsing through Double accepts both "7" and "7.0", and the int cast drops
                // any fraction.
                count = (int) Double.parseDouble(String.valueOf(response.getData()));
            } catch (NumberFormatException ignored) {
            }
        }
        mMessageNumTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text: 120 shows "99+", while 42 shows "42".
        mMessageNumTv.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showGetHxUserIdResultView(BaseResponse response) {
    }

    @Override
    public void showUpdateVersionDialog(VersionUpdate versionUpdate) {
        // 仅当服务器版本高于本地版本时提示
        if (AppUtil.compareVersion(versionUpdate.getVersion_no(), AppUtil.getVersionName(this)) == 1) {
            UpdateAppDialog.newInstance(versionUpdate, false).show(getSupportFragmentManager(), "app_update");
        }
    }

    @Override
    public void showGetAmercementIsPlayResultView(BaseResponse response) {
        // 待处理事项：成长基金、日经营罚款、工资确认
        if ("200".equals(response.getCode()) || response.getData() == null) {
            return;
        }
        // The untyped data is round-tripped through JSON into a typed result; when parsing yields
        // null, no dialog is shown.
        GetAmercementIsPayResult result = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                new TypeToken<GetAmercementIsPayResult>() {
                });
        if (result == null) {
            return;
        }
        // The result's type picks the dialog's content, and its confirm callback, set right after
        // show, opens the screen that matches the type it reports.
        HomeWorkTipsDialog dialog = HomeWorkTipsDialog.newInstance(result.getType());
        dialog.show(getSupportFragmentManager(), "work_tips");
        dialog.setDialogCallback(new HomeWorkTipsDialog.DialogCallback() {
            @Override
            public void onConfirmClick(String type) {
                if (HomeWorkTipsDialog.AMERCEMENT.equals(type)) {
                    // Without a stored user bean, the fine screen opens with canAdd 0.
                    int canAdd = UserInfoUtils.getUserInfoBean(MainActivity.this) == null ? 0
                            : UserInfoUtils.getUserInfoBean(MainActivity.this).getIs_can_add_amercement();
                    FineAccountActivity.start(MainActivity.this, "0", canAdd, "from_mine_check_fine_account");
                } else if (HomeWorkTipsDialog.AMERCEMENT_MANAGE.equals(type)) {
                    DailyOperationFineActivity.start(MainActivity.this, "from_mine_check_fine_account");
                } else if (HomeWorkTipsDialog.CONFIRM_SALARY.equals(type)) {
                    startActivity(new Intent(MainActivity.this, SalarySureActivity.class));
                }
            }
        });
    }

    @Override
    public void showCommitLocationView(BaseResponse response) {
    }

    @Override
    public void showGetPopupBannerResult(BaseResponse<List<BannerListBean>> response) {
    }
}
