/*
 * Hosts three tabs (attendance, request, statistics) in one container and switches between them
 * from a bottom RadioGroup. Launch extras decide which tab is checked first and which clock-in
 * type new fragments receive. Each check change calls controlShowFragment, which hides the
 * fragment named by mCurrentFragmentTag and shows the target, building it through getFragment the
 * first time its tag is not found. Fragments are found again by tag, so each tab is created at
 * most once per fragment manager and later switches only toggle visibility.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

/**
 * 考勤管理界面
 */
public class AttendanceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{


    /**
     * Tags under which the tab fragments are added to R.id.fly_content; controlShowFragment finds
     * them again with findFragmentByTag.
     */
    public static final String FRAGMENT_REQUEST = "request_fragment";
    public static final String FRAGMENT_ATTEMDANCE = "attendance_fragment";
    public static final String FRAGMENT_STATISTIAL = "statistial_fragment";

    /**
     * The show flags default to false when absent; the clock-in type defaults to 0.
     */
    public static final String EXTRA_KEY_CLOCK_IN_TYPE = "clock_in_type";
    public static final String EXTRA_KEY_SHOW_REQUEST = "show_request";
    public static final String EXTRA_KEY_SHOW_STATISTIC = "show_statistic";
    public static final String EXTRA_KEY_SHOW_REQUEST_EXAMINE = "show_request_examine";

    //上下班打卡类型
    private int mClockInType;

    /**
     * These view fields are assigned and later nulled by AttendanceActivity_ViewBinding, so none
     * of them may be private.
     */
    @BindView(R.id.fly_content)
    public FrameLayout mContent;
    @BindView(R.id.rdoGrp_bottomBar)
    public RadioGroup mBottomBar;
    @BindView(R.id.rbtn_attendance)
    public RadioButton mAttendanceBtn;

    @BindView(R.id.rbtn_request)
    RadioButton mRequestBtn;
    @BindView(R.id.rbtn_statistical)
    RadioButton mStatistialBtn;

    /**
     * Tag of the visible tab fragment, null until controlShowFragment first runs; its fragment is
     * the one hidden on the next switch.
     */
    private String mCurrentFragmentTag;

    //现取工号
    private int mAgentId;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    public void initView() {
        // start(Context, boolean) and launchNotificationIntent never set this extra, so those
        // launches use type 0.
        mClockInType = getIntent().getIntExtra(EXTRA_KEY_CLOCK_IN_TYPE,0);
        // The listener is attached before the button is checked, so the setChecked on the next
        // line already fires onCheckedChanged and shows the attendance fragment.
        mBottomBar.setOnCheckedChangeListener(this);
        mAttendanceBtn.setChecked(true);
        LogUtils.e("activity initView...");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean showRequest = getIntent().getBooleanExtra(EXTRA_KEY_SHOW_REQUEST,false);
        boolean showRequestExamine = getIntent().getBooleanExtra(EXTRA_KEY_SHOW_REQUEST_EXAMINE,false);
        boolean showStatistic = getIntent().getBooleanExtra(EXTRA_KEY_SHOW_STATISTIC,false);
        // A request flag wins over the statistic flag when both are true. RadioGroup ignores a
        // check of the id that is already checked, so the final branch does not show the
        // attendance tab a second time.
        if (showRequest||showRequestExamine){
            mBottomBar.check(R.id.rbtn_request);
        }else if (showStatistic){
            mBottomBar.check(R.id.rbtn_statistical);
        }else {
            mBottomBar.check(R.id.rbtn_attendance);
        }
        LogUtils.e("activity initData...");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rbtn_attendance:
                // 考勤界面
                controlShowFragment(FRAGMENT_ATTEMDANCE);
                break;

            case R.id.rbtn_request:
                // 请假界面
                controlShowFragment(FRAGMENT_REQUEST);
                break;
            case R.id.rbtn_statistical:
                // 统计界面
                controlShowFragment(FRAGMENT_STATISTIAL);
                break;
            default:
                break;
        }
    }

    /**
     * 更新Fragment
     * @param targetFragmentTag Fragment的Tag
     */
    private void controlShowFragment(String targetFragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Hiding the old fragment and showing or adding the new one share one transaction, so both
        // take effect together.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // hide current
        Fragment currentFragment = fragmentManager.findFragmentByTag(mCurrentFragmentTag);
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        // add new
        mCurrentFragmentTag = targetFragmentTag;
        Fragment targetFragment = fragmentManager.findFragmentByTag(targetFragmentTag);
        // An existing fragment keeps the arguments it was created with; the examine flag is
        // attached only when the request fragment is first built.
        if (targetFragment != null) {
            ft.show(targetFragment);
        } else {
            targetFragment = getFragment(targetFragmentTag);
            boolean isShowExamineFragment = getIntent().getBooleanExtra(EXTRA_KEY_SHOW_REQUEST_EXAMINE,false);
            if (targetFragment instanceof RequestFragment&&isShowExamineFragment){
                Bundle args=new Bundle();
                args.putBoolean("EXTRA_KEY_SHOW_EXAMINE",true);
                // setArguments runs before the add is committed, so the bundle is in place when
                // the fragment starts.
                targetFragment.setArguments(args);
            }
            ft.add(R.id.fly_content,targetFragment,targetFragmentTag);
        }

        // Committing synchronously makes the new fragment findable by tag at once, so a quick
        // second switch shows it instead of adding a duplicate; the state-loss variant does not
        // throw after the activity has saved its state.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * 根据tag获取不同的Fragment
     *
     * @param tag Fragment的Tag
     * @return 返回tag对应的Fragment
     */
    private Fragment getFragment(String tag) {
        // Stays null for any tag other than the three constants; onCheckedChanged only passes
        // those.
        Fragment fragment = null;
        switch (tag) {
            case FRAGMENT_ATTEMDANCE:
                // 考勤界面
                fragment = AttendanceFragment.newInstance(mClockInType);
                break;

            case FRAGMENT_REQUEST:
                // 请假界面
                fragment = RequestFragment.newInstance();
                break;
            case FRAGMENT_STATISTIAL:
                // 统计界面
                if (getIntent().hasExtra("agent_id")){
                    // An agent_id extra stored as a non-int type reads as 0 here.
                    mAgentId = getIntent().getIntExtra("agent_id",0);
                    String agentId =String.valueOf(mAgentId);
                    fragment = StatisticalFragment.newInstance(agentId,mClockInType);
                }else{
                    fragment = StatisticalFragment.newInstance(UserInfoUtils.getAgentId(this),mClockInType);
                }
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        LogUtils.e("activity finish...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("activity onDestroy...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context,int clockInType){
        Intent intent = new Intent(context,AttendanceActivity.class);
        intent.putExtra(EXTRA_KEY_CLOCK_IN_TYPE,clockInType);
        context.startActivity(intent);
    }

    /**
     * Only the request flag is set, so the clock-in type falls back to 0; with false the activity
     * opens on the attendance tab.
     */
    public static void start(Context context,boolean isShowRequest){
        Intent intent = new Intent(context,AttendanceActivity.class);
        intent.putExtra(EXTRA_KEY_SHOW_REQUEST,isShowRequest);
        context.startActivity(intent);
    }

    /**
     * 上下班打卡提醒跳转意图
     */
    public static Intent launchNotificationIntent(Context context){
        // The intent is built but not started; it carries an action and no extras, so it opens the
        // attendance tab with clock-in type 0.
        Intent intent = new Intent(context,AttendanceActivity.class);
        intent.setAction("com.notification.clock");
        return intent;
    }
}
