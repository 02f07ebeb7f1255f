/*
 * Shows one agent's attendance for a month as a calendar, with a detail panel for the selected day
 * showing clock-in and clock-out times, addresses, photos and statuses. The presenter fetches a
 * month's data on resume, on month change and after a remark is saved. showMonthDateResultView
 * turns each returned day into a coloured calendar scheme whose scheme string is that day's JSON.
 * Selecting a day decodes that JSON into mDayBean and redraws the panel through setAttendanceView.
 * Clicks open reissue screens, image viewers, the remark and rule dialogs, or a location-checked
 * request that leads to ClockActivity; mCurrentSelectDay, mDayBean and the location strings are
 * shared by all these paths.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.contract.mine.StatisticMonthDateContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.AttendanceShiftBean;
import com.evlevex.tonglian.model.newentity.mine.AttendanceStateBean;
import com.evlevex.tonglian.model.newentity.mine.MonthDateDetails;
import com.evlevex.tonglian.presenter.mine.StaticsticalMonthDatePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves both as the calendar's selection listener and as the presenter's view, so every presenter
 * result comes back through one of the show...ResultView methods below.
 */
public class MonthDateActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, StatisticMonthDateContract.View {
    /**
     * Action that RefreshBroadCastReceiver accepts; any other action is ignored there.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ADDRESS = "attendance.refresh.address.action";

    /**
     * Read in initData: the agent whose month is shown, a clock type later passed to ClockActivity
     * as the type parameter, and the month to open as epoch millis.
     */
    public static final String EXTRA_KEY_AGENT_ID = "agent_id";
    public static final String EXTRA_KEY_CLOCK_TYPE = "clock_type";
    public static final String EXTRA_KEY_SELECT_MONTH = "select_month";
    /**
     * Extras read by RefreshBroadCastReceiver; latitude and longitude arrive as doubles and are
     * stored as strings.
     */
    public static final String EXTRA_KEY_ADDRESS = "address";
    public static final String EXTRA_KEY_LAT = "latitude";
    public static final String EXTRA_KEY_LON = "longitude ";

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvAgentName;
    @BindView(R.id.tv_data)
    TextView mTvCurrentMonth;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime; //上班时间
    @BindView(R.id.tv_work_time_reissue)
    TextView mTvWorkTimeReissue; //上班补卡
    @BindView(R.id.tv_clock_start_time)
    TextView mTvRealWorkTime; //打卡时间
    @BindView(R.id.tv_go_to_work_status)
    TextView mTvGotoWorkStatus; //上班状态
    @BindView(R.id.tv_clock_start_time_address)
    TextView mTvStartWorkAddress; //上班打卡地址
    @BindView(R.id.iv_clock_start_pic)
    ImageView mIvClockStartPic; //上班打卡图片
    @BindView(R.id.tv_close_work_time)
    TextView mTvCloseWorkTime; //下班时间
    @BindView(R.id.tv_off_work_time_reissue)
    TextView mTvCloseWorkRessiue; //下班补卡
    @BindView(R.id.tv_close_work_time_refresh)
    TextView mTvRefreshClock; //下班打卡更新
    @BindView(R.id.tv_clock_end_time)
    TextView mTvRealCloseWorkTime; //下班打卡时间
    @BindView(R.id.tv_off_work_status)
    TextView mTvOffWorkStatus; //下班状态
    @BindView(R.id.tv_clock_end_time_address)
    TextView mTvCloseWorkAddress; //下班打卡地址
    @BindView(R.id.iv_clock_end_pic)
    ImageView mIvClockEndPic; //下班打卡图片
    @BindView(R.id.tv_right)
    TextView mTvRemark;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Scheme calendars of the loaded month, keyed by Calendar.toString(). A later response for the
     * same day replaces the earlier entry. The map is emptied only on month change.
     */
    private Map<String, Calendar> mCalendarDates = new HashMap<>();
    /**
     * mAgentId is compared with the logged-in agent's id to decide whether reissue and refresh
     * buttons appear; the location strings start from stored values and may be replaced by a
     * broadcast.
     */
    private String mAgentId, mAddress, mLatitude, mLongitude;
    private int mClockType;
    private StatisticMonthDateContract.Presenter mPresenter;
    private SchemeDialog mSchemeDialog;
    /**
     * Day decoded from the selected calendar's scheme, or null when it decodes to nothing; read by
     * the photo clicks and the remark dialog.
     */
    private MonthDateDetails.DayBean mDayBean;
    private KProgressHUD mProgressHud;
    /**
     * Millis of the selected day. It starts at now, is replaced by the intent extra in initData
     * and again on each selection, and drives the month fetch, the reissue date, the remark date
     * and the future-date check.
     */
    private long mCurrentSelectDay = TimeUtils.getNowMills();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_month_date;
    }

    @Override
    public void initView() {
        mTvRemark.setText(getResources().getString(R.string.remark));
        mTvRemark.setTextColor(ContextCompat.getColor(MonthDateActivity.this,R.color.home_orange));
        // Cancellable spinner shown before the clock-state and remark requests and dismissed in
        // their callbacks.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month is not zero-padded here (month 5 is written as 5, not 05), unlike the
                // yyyy-MM pattern onResume uses; the presenter receives whichever form the caller
                // built.
                String currentYearAndMonth = String.format(Locale.CHINA, "%d-%d", year, month);
                mTvCurrentMonth.setText(currentYearAndMonth);
                // Old schemes are dropped before the fetch so days of the previous month stop
                // being marked once the new response is merged in.
                mCalendarDates.clear();
                mCalendarView.clearSchemeDate();
                mPresenter.getMonthData(UserInfoUtils.getUserToken(MonthDateActivity.this), mAgentId, currentYearAndMonth);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Seeding the location from stored values lets the refresh-clock button work before any
        // location broadcast arrives.
        mAddress = UserInfoUtils.getLacationAddress(this);
        mLatitude = UserInfoUtils.getLatitude(this);
        mLongitude = UserInfoUtils.getLontitude(this);

        mAgentId = getIntent().getStringExtra(EXTRA_KEY_AGENT_ID);
        // Missing extras give clock type 0 and a select month of 0 millis, the epoch.
        mClockType = getIntent().getIntExtra(EXTRA_KEY_CLOCK_TYPE, 0);
        long selectMonth = getIntent().getLongExtra(EXTRA_KEY_SELECT_MONTH, 0);
        mTvTitle.setText(String.format("\u8003\u52e4\u6708\u5386%s", TimeUtils.millis2String(selectMonth, "yyyy.MM")));
        // The day line shows today's full date until a day is selected.
        mTvCurrentMonth.setText(TimeUtils.getNowString("yyyy.MM.dd EEEE"));
        mCurrentSelectDay = selectMonth;

        // The presenter must exist before the calendar is scrolled, because onResume and the
        // month-change listener from initView both call mPresenter.
        mPresenter = new StaticsticalMonthDatePresenter(this);
        int selectYear, selectMonthlyDate;
        int isCurrentMonth, currentYear;
        // Splits selectMonth into year, 1-based month (Calendar.MONTH is 0-based, hence +1) and
        // day of month, then stores the current 1-based month in currentYear.
        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        mCalendar.setTime(new Date(selectMonth));
        selectYear = mCalendar.get(java.util.Calendar.YEAR);
        selectMonthlyDate = mCalendar.get(java.util.Calendar.MONTH) + 1;
        isCurrentMonth = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
        mCalendar.setTime(new Date());
        currentYear = mCalendar.get(java.util.Calendar.MONTH) + 1;
        // Only month numbers are compared. Selected month 3, day 17 with current month 3 scrolls
        // to day 17; with current month 4 it scrolls to day 1.
        mCalendarView.scrollToCalendar(selectYear, selectMonthlyDate, selectMonthlyDate == currentYear ? isCurrentMonth : 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the month of mCurrentSelectDay whenever the screen returns to the front, so
        // results of a reissue or a clock started from here show on coming back.
        mPresenter.getMonthData(UserInfoUtils.getUserToken(this), mAgentId, TimeUtils.millis2String(mCurrentSelectDay, "yyyy-MM"));
    }

    @OnClick({R.id.rly_back, R.id.tv_right, R.id.tv_work_time_reissue, R.id.tv_off_work_time_reissue,
            R.id.iv_clock_start_pic, R.id.iv_clock_end_pic, R.id.tv_close_work_time_refresh, R.id.tv_attendance_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_work_time_reissue: //上班补卡
                // ApplyClockInActivity gets "1" from the start-of-work reissue button and "2" from
                // the end-of-work one, together with the selected day's millis.
                ApplyClockInActivity.start(this, "1", mCurrentSelectDay);
                break;
            case R.id.tv_off_work_time_reissue: //下班补卡
                ApplyClockInActivity.start(this, "2", mCurrentSelectDay);
                break;
            case R.id.tv_close_work_time_refresh: //下班打卡
                // Without coordinates no request is sent and only a toast is shown.
                if (StringUtils.isEmpty(mLatitude) || StringUtils.isEmpty(mLongitude)) {
                    ToastUtils.showShort(this, "\u65e0\u6cd5\u83b7\u53d6\u5730\u7406\u4f4d\u7f6e\uff0c\u8bf7\u68c0\u67e5\u8bbe\u5907\u662f\u5426\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff01");
                    return;
                }
                if (mProgressHud != null) {
                    mProgressHud.show();
                }
                // Sends the logged-in agent's id rather than mAgentId, with 0 as the last
                // argument; the reply arrives in showClockStateResultView, which dismisses the
                // HUD.
                mPresenter.getClockState(UserInfoUtils.getUserToken(this), UserInfoUtils.getAgentId(this),
                        mLatitude, mLongitude, 0);
                break;
            case R.id.iv_clock_start_pic:
                if (mDayBean != null) {
                    ArrayList<MediaFileImp> fileImps = new ArrayList<>();
                    // The image URL is the base image URL, then static/oa/, then the stored file
                    // name; a one-item list goes to ImageScanActivity under the images key.
                    MediaFileImp fileImp = new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + "static/oa/" + mDayBean.getGo_to_work_clock_in_img());
                    fileImps.add(fileImp);
                    Intent intent = new Intent(this, ImageScanActivity.class);
                    intent.putExtra("images", fileImps);
                    startActivity(intent);
                }
                break;
            case R.id.iv_clock_end_pic:
                ArrayList<MediaFileImp> fileImps = new ArrayList<>();
                // Same viewer launch, built from the end-of-work clock-in image name.
                MediaFileImp fileImp = new MediaFileImp(ApiHostManager.getInstance().getBaseImageUrl() + "static/oa/" + mDayBean.getOff_work_clock_in_img());
                fileImps.add(fileImp);
                Intent intent = new Intent(this, ImageScanActivity.class);
                intent.putExtra("images", fileImps);
                startActivity(intent);
                break;
            case R.id.tv_right: //标记
                // Selected-day millis are compared with now, so today can be marked and any later
                // day is refused.
                if (mCurrentSelectDay > TimeUtils.getNowMills()) {
                    ToastUtils.showShort(this, "\u65e0\u6cd5\u6807\u8bb0\u5f53\u5929\u4e4b\u540e\u7684\u65e5\u671f");
                    return;
                }
                AgentInfo agentInfo = UserInfoUtils.getUserInfoBean(this);
                // Marking is refused only when user info exists and its remark flag is 0; missing
                // user info lets the dialog open.
                if (agentInfo != null && agentInfo.getIs_add_clock_in_remark() == 0) {
                    ToastUtils.showShort(this, "\u6682\u65e0\u6743\u9650");
                    return;
                }
                // The dialog is prefilled with the selected day's remark when one exists,
                // otherwise with null.
                String remark = null;
                if (mDayBean != null && !StringUtils.isEmpty(mDayBean.getClock_remark())) {
                    remark = mDayBean.getClock_remark();
                }
                mSchemeDialog = SchemeDialog.newInstance(remark);
                mSchemeDialog.show(getSupportFragmentManager(), "scheme");
                // Commit sends the remark for the selected day (yyyy-MM-dd) and mAgentId; the
                // dialog stays in mSchemeDialog so showRemarkResultView can clear its text.
                mSchemeDialog.setDialogCallback(new SchemeDialog.OnDialogCallback() {
                    @Override
                    public void onCommitClick(String message, TextView tvCommit) {
                        mPresenter.commitRemark(message, TimeUtils.millis2String(mCurrentSelectDay, "yyyy-MM-dd"),
                                mAgentId, UserInfoUtils.getUserToken(MonthDateActivity.this));
                        mSchemeDialog.dismiss();
                        mProgressHud.show();
                    }
                });
                break;
            case R.id.tv_attendance_rule: //考勤规则
                // The reply opens AttendanceRuleDialog in showRuleResultView or shows the server
                // message.
                mPresenter.getRuleData(UserInfoUtils.getDistrictId(this),UserInfoUtils.getUserToken(this));
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        LogUtils.e("onCalendarOutOfRange", calendar.getScheme());
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Builds an unpadded year-month-day string from the library Calendar and parses it with
        // the yyyy-MM-dd pattern to get the day's millis.
        String date = String.format(Locale.CHINA, "%d-%d-%d",
                calendar.getYear(), calendar.getMonth(), calendar.getDay());
        long millis = com.evlevex.tonglian.common.utils.TimeUtils.string2Millis(date, "yyyy-MM-dd");
        mCurrentSelectDay = millis;
        mTvCurrentMonth.setText(TimeUtils.millis2String(millis, "yyyy.MM.dd EEEE"));
        // The title follows the month of the selected day.
        mTvTitle.setText(String.format("\u8003\u52e4\u6708\u5386%s", TimeUtils.millis2String(mCurrentSelectDay, "yyyy.MM")));
        // The scheme holds the DayBean JSON written by getSchemeCalendar; a null decode result
        // hides the panel.
        MonthDateDetails.DayBean dayBean = GsonUtils.fromJson(calendar.getScheme(), new TypeToken<MonthDateDetails.DayBean>() {
        });
        // Assigned even when null so the photo and remark clicks never act on the previous day.
        mDayBean = dayBean;
        if (dayBean != null) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            setAttendanceView(dayBean);
        } else {
            mNestedScrollView.setVisibility(View.GONE);
        }
        //点击时弹出标记窗口
        if (isClick) {
            if (mDayBean != null && !StringUtils.isEmpty(mDayBean.getClock_remark())) {
                SchemeMessageDialog schemeMessageDialog = SchemeMessageDialog.newInstance(mDayBean.getRemark_date(), mDayBean.getClock_remark(),
                        mDayBean.getRemark_operation_name(), mDayBean.getRemark_create_time());
                schemeMessageDialog.show(getSupportFragmentManager(), "scheme");
            }
        }
    }

    /**
     * 设置考勤数据
     */
    private void setAttendanceView(MonthDateDetails.DayBean dayBean) {
        // Text is written in both branches of each test because the same views are reused for
        // every selected day and would otherwise keep the previous day's values.
        if (!StringUtils.isEmpty(dayBean.getGo_to_work_time())) {
            mTvWorkTime.setText(String.format("\u4e0a\u73ed\u65f6\u95f4\uff1a%s", dayBean.getGo_to_work_time()));
        } else {
            mTvWorkTime.setText("\u4e0a\u73ed\u65f6\u95f4\uff1a");
        }
        if (!StringUtils.isEmpty(dayBean.getOff_work_time())) {
            mTvCloseWorkTime.setText(String.format("\u4e0b\u73ed\u65f6\u95f4\uff1a%s", dayBean.getOff_work_time()));
        } else {
            mTvCloseWorkTime.setText("\u4e0b\u73ed\u65f6\u95f4\uff1a");
        }
        // Start-of-work types 2, 3 and 4 show the reissue button, but only when the shown agent is
        // the logged-in agent; any other type hides it.
        if (dayBean.getAm_type() == 2 || dayBean.getAm_type() == 3 || dayBean.getAm_type() == 4 ) {
            if (mAgentId.equals(UserInfoUtils.getAgentId(this))) {
                mTvWorkTimeReissue.setVisibility(View.VISIBLE);
            } else {
                mTvWorkTimeReissue.setVisibility(View.GONE);
            }
        } else {
            mTvWorkTimeReissue.setVisibility(View.GONE);
        }
        // Type 6 shows the supplement time and image in place of the real clock time, address and
        // photo. It also hides the end-of-work refresh button, which the end-of-work branch below
        // can set again because it runs later.
        if (dayBean.getAm_type() == 6) {
            if (!StringUtils.isEmpty(dayBean.getAm_supplement_card_time())) {
                mTvRealWorkTime.setText(String.format("\u8865\u5361\u65f6\u95f4\uff1a%s", dayBean.getAm_supplement_card_time()));
            } else {
                mTvRealWorkTime.setText(String.format("\u8865\u5361\u65f6\u95f4\uff1a\u65e0"));
            }
            mTvStartWorkAddress.setText("");
            if (!StringUtils.isEmpty(dayBean.getAm_supplement_card_img())) {
                mIvClockStartPic.setVisibility(View.VISIBLE);
                new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/oa/" +
                        dayBean.getAm_supplement_card_img(), mIvClockStartPic);
            } else {
                mIvClockStartPic.setVisibility(View.GONE);
            }
            mTvRefreshClock.setVisibility(View.GONE);
        } else {
            // Otherwise the real clock time, address and photo are shown, each with a fallback
            // when empty.
            if (!StringUtils.isEmpty(dayBean.getReal_go_to_work_time())) {
                mTvRealWorkTime.setText(String.format("\u6253\u5361\u65f6\u95f4\uff1a%s", dayBean.getReal_go_to_work_time()));
            } else {
                mTvRealWorkTime.setText(String.format("\u6253\u5361\u65f6\u95f4\uff1a\u65e0"));
            }
            if (!StringUtils.isEmpty(dayBean.getReal_go_to_work_address())) {
                mTvStartWorkAddress.setText(String.format("\u6253\u5361\u5730\u5740\uff1a%s", dayBean.getReal_go_to_work_address()));
            } else {
                mTvStartWorkAddress.setText(String.format("\u6253\u5361\u5730\u5740\uff1a\u65e0"));
            }
            if (!StringUtils.isEmpty(dayBean.getGo_to_work_clock_in_img())) {
                mIvClockStartPic.setVisibility(View.VISIBLE);
                new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/oa/" +
                        dayBean.getGo_to_work_clock_in_img(), mIvClockStartPic);
            } else {
                mIvClockStartPic.setVisibility(View.GONE);
            }
        }
        // Same visibility rule for the end-of-work reissue button, driven by pm_type.
        if (dayBean.getPm_type() == 2 || dayBean.getPm_type() == 3 || dayBean.getPm_type() == 4) {
            if (mAgentId.equals(UserInfoUtils.getAgentId(this))) {
                mTvCloseWorkRessiue.setVisibility(View.VISIBLE);
            } else {
                mTvCloseWorkRessiue.setVisibility(View.GONE);
            }
        } else {
            mTvCloseWorkRessiue.setVisibility(View.GONE);
        }
        // Type 6 shows the end-of-work supplement time and image and clears the address, leaving
        // the refresh button as set earlier.
        if (dayBean.getPm_type() == 6) {
            if (!StringUtils.isEmpty(dayBean.getPm_supplement_card_time())) {
                mTvRealCloseWorkTime.setText(String.format("\u8865\u5361\u65f6\u95f4\uff1a%s", dayBean.getPm_supplement_card_time()));
            } else {
                mTvRealCloseWorkTime.setText(String.format("\u8865\u5361\u65f6\u95f4\uff1a\u65e0"));
            }
            mTvCloseWorkAddress.setText("");
            if (!StringUtils.isEmpty(dayBean.getPm_supplement_card_img())) {
                mIvClockEndPic.setVisibility(View.VISIBLE);
                new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/oa/" +
                        dayBean.getPm_supplement_card_img(), mIvClockEndPic);
            } else {
                mIvClockEndPic.setVisibility(View.GONE);
            }
        } else {
            // The refresh button appears only when an end-of-work clock time exists, the shown
            // agent is the logged-in one and attendance_type is 2; a missing clock time hides both
            // photo and button.
            if (!StringUtils.isEmpty(dayBean.getReal_off_work_time())) {
                mTvRealCloseWorkTime.setText(String.format("\u6253\u5361\u65f6\u95f4\uff1a%s", dayBean.getReal_off_work_time()));
                if (mAgentId.equals(UserInfoUtils.getAgentId(this))) {
                    if (dayBean.getAttendance_type() == 2) {
                        mTvRefreshClock.setVisibility(View.VISIBLE);
                    } else {
                        mTvRefreshClock.setVisibility(View.GONE);
                    }
                } else {
                    mTvRefreshClock.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(dayBean.getOff_work_clock_in_img())) {
                    mIvClockEndPic.setVisibility(View.VISIBLE);
                    new ImageManager(this).loadUrlImage(ApiHostManager.getInstance().getBaseImageUrl() + "static/oa/" +
                            dayBean.getOff_work_clock_in_img(), mIvClockEndPic);
                } else {
                    mIvClockEndPic.setVisibility(View.GONE);
                }
            } else {
                mTvRealCloseWorkTime.setText(String.format("\u6253\u5361\u65f6\u95f4\uff1a\u65e0"));
                mIvClockEndPic.setVisibility(View.GONE);
                mTvRefreshClock.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(dayBean.getReal_off_work_address())) {
                mTvCloseWorkAddress.setText(String.format("\u6253\u5361\u5730\u5740\uff1a%s", dayBean.getReal_off_work_address()));
            } else {
                mTvCloseWorkAddress.setText(String.format("\u6253\u5361\u5730\u5740\uff1a\u65e0"));
            }
        }

        // Type 0 hides the label and types 1 to 5 set fixed texts. For type 6 the check status
        // chooses the text: 1 and 2 hide the clock-time line, and any other value shows it. Types
        // outside 0 to 6 leave the label visible with its previous text.
        if (dayBean.getAm_type() == 0) { //上班状态
            mTvGotoWorkStatus.setVisibility(View.GONE);
        } else {
            mTvGotoWorkStatus.setVisibility(View.VISIBLE);
            switch (dayBean.getAm_type()) {
                case 1:
                    mTvGotoWorkStatus.setText("\u6b63\u5e38");
                    break;
                case 2:
                    mTvGotoWorkStatus.setText("\u8fdf\u5230");
                    break;
                case 3:
                    mTvGotoWorkStatus.setText("\u7f3a\u52e4");
                    break;
                case 4:
                    mTvGotoWorkStatus.setText("\u65e9\u9000");
                    break;
                case 5:
                    mTvGotoWorkStatus.setText("\u8bf7\u5047");
                    break;
                case 6:
                    switch (dayBean.getAm_check_status()) {
                        case 1:
                            mTvGotoWorkStatus.setText("\u8865\u5361\u5f85\u5ba1\u6838");
                            mTvRealWorkTime.setVisibility(View.GONE);
                            break;
                        case 2:
                            mTvGotoWorkStatus.setText("\u8865\u5361\u5ba1\u6838\u4e2d");
                            mTvRealWorkTime.setVisibility(View.GONE);
                            break;
                        default:
                            mTvGotoWorkStatus.setText("\u5df2\u8865\u5361");
                            mTvRealWorkTime.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }

        // Same mapping for the end-of-work label, using pm_type and pm_check_status.
        if (dayBean.getPm_type() == 0) { //下班状态
            mTvOffWorkStatus.setVisibility(View.GONE);
        } else {
            mTvOffWorkStatus.setVisibility(View.VISIBLE);
            switch (dayBean.getPm_type()) {
                case 1:
                    mTvOffWorkStatus.setText("\u6b63\u5e38");
                    break;
                case 2:
                    mTvOffWorkStatus.setText("\u8fdf\u5230");
                    break;
                case 3:
                    mTvOffWorkStatus.setText("\u7f3a\u52e4");
                    break;
                case 4:
                    mTvOffWorkStatus.setText("\u65e9\u9000");
                    break;
                case 5:
                    mTvOffWorkStatus.setText("\u8bf7\u5047");
                    break;
                case 6:
                    switch (dayBean.getPm_check_status()) {
                        case 1:
                            mTvOffWorkStatus.setText("\u8865\u5361\u5f85\u5ba1\u6838");
                            mTvRealCloseWorkTime.setVisibility(View.GONE);
                            break;
                        case 2:
                            mTvOffWorkStatus.setText("\u8865\u5361\u5ba1\u6838\u4e2d");
                            mTvRealCloseWorkTime.setVisibility(View.GONE);
                            break;
                        default:
                            mTvOffWorkStatus.setText("\u5df2\u8865\u5361");
                            mTvRealCloseWorkTime.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void showMonthDateResultView(BaseResponse baseResponse) { //获取指定月份考勤结果回调
        // Non-200 responses leave the calendar and panel unchanged.
        if (baseResponse.getCode().equals("200")) {
            // Serialising to JSON and parsing again turns whatever getData returns into a typed
            // MonthDateDetails.
            MonthDateDetails monthDateDetails = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                    new TypeToken<MonthDateDetails>() {
                    });
            if (monthDateDetails.getTop_info() != null) {
                setAgentInfoView(monthDateDetails.getTop_info());
            }
            if (monthDateDetails.getDay() != null) {
                // Each day's scheme takes year and month from its date and the day number from
                // data_num; a non-numeric data_num throws NumberFormatException. Types 1 and 0 get
                // two different opaque colours, type 2 gets alpha 0 (transparent), and other types
                // are not added.
                for (MonthDateDetails.DayBean dayBean : monthDateDetails.getDay()) {
                    if (dayBean.getAttendance_type() == 1) {
                        // The scheme calendar is built twice, once for its toString key and once
                        // as the value, from identical arguments.
                        mCalendarDates.put(getSchemeCalendar(TimeUtils.getYear(dayBean.getData()), TimeUtils.getMonth(dayBean.getData()), Integer.parseInt(dayBean.getData_num()), 0xFF0968F7, dayBean).toString(),
                                getSchemeCalendar(TimeUtils.getYear(dayBean.getData()), TimeUtils.getMonth(dayBean.getData()), Integer.parseInt(dayBean.getData_num()), 0xFF0968F7, dayBean));
                    } else if (dayBean.getAttendance_type() == 0) {
                        mCalendarDates.put(getSchemeCalendar(TimeUtils.getYear(dayBean.getData()), TimeUtils.getMonth(dayBean.getData()), Integer.parseInt(dayBean.getData_num()), 0xFFFF9900, dayBean).toString(),
                                getSchemeCalendar(TimeUtils.getYear(dayBean.getData()), TimeUtils.getMonth(dayBean.getData()), Integer.parseInt(dayBean.getData_num()), 0xFFFF9900, dayBean));
                    } else if (dayBean.getAttendance_type() == 2) {
                        mCalendarDates.put(getSchemeCalendar(TimeUtils.getYear(dayBean.getData()), TimeUtils.getMonth(dayBean.getData()), Integer.parseInt(dayBean.getData_num()), 0x00000000, dayBean).toString(),
                                getSchemeCalendar(TimeUtils.getYear(dayBean.getData()), TimeUtils.getMonth(dayBean.getData()), Integer.parseInt(dayBean.getData_num()), 0x00000000, dayBean));
                    }
                }
                // The whole accumulated map is handed to the calendar, so entries from earlier
                // fetches of the same month stay marked.
                mCalendarView.setSchemeDate(mCalendarDates);
            }
            // Redraws the panel from the selected calendar's scheme, so a day selected before the
            // data arrived gets its details.
            MonthDateDetails.DayBean dayBean = GsonUtils.fromJson(mCalendarView.getSelectedCalendar().getScheme(), new TypeToken<MonthDateDetails.DayBean>() {
            });
            if (dayBean != null) {
                mNestedScrollView.setVisibility(View.VISIBLE);
                mDayBean = dayBean;
                setAttendanceView(dayBean);
            } else {
                mNestedScrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The colour marks the cell. The scheme string carries the full DayBean as JSON, which
     * onCalendarSelect, showMonthDateResultView and showClockStateResultView decode again.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, MonthDateDetails.DayBean dayBean) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(GsonUtils.toJson(dayBean, true));
        return calendar;
    }

    /**
     * 设置用户信息 基本信息
     */
    private void setAgentInfoView(MonthDateDetails.TopInfoBean topInfoBean) {
        // The name is only replaced when non-empty; otherwise the previous text stays.
        new ImageManager(this).loadCircleImage(topInfoBean.getAgent_img(), mIvHeader);
        if (!StringUtils.isEmpty(topInfoBean.getAgent_name())) {
            mTvAgentName.setText(topInfoBean.getAgent_name());
        }
    }

    @Override
    public void showRuleResultView(BaseResponse baseResponse) {
        if(baseResponse.getCode().equals("200")){
            AttendanceShiftBean attendanceShiftBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                    new TypeToken<AttendanceShiftBean>() {
                    });
            AttendanceRuleDialog attendanceRuleDialog = AttendanceRuleDialog.newInstance(attendanceShiftBean);
            attendanceRuleDialog.show(getSupportFragmentManager(),"attendance_rule_dialog");
        }else{
            ToastUtils.showShort(this,baseResponse.getMsg());
        }
    }

    @Override
    public void showClockStateResultView(BaseResponse baseResponse) {
        // Dismissing first means the spinner goes away whatever the outcome.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (baseResponse.getCode().equals("200")) {
            AttendanceStateBean attendanceStateBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                    new TypeToken<AttendanceStateBean>() {
                    }
            );
            // ClockActivity starts only when clock_in_scope is not greater than setting_scope;
            // otherwise a 200 reply does nothing.
            if (attendanceStateBean.getClock_in_scope() <= attendanceStateBean.getSetting_scope()) {
                // The record id comes from the selected day's off-work clock id, while the date
                // sent below is today's, not the selected day.
                MonthDateDetails.DayBean dayBean = GsonUtils.fromJson(mCalendarView.getSelectedCalendar().getScheme(), new TypeToken<MonthDateDetails.DayBean>() {
                });
                // Holds the logged-in agent and token, fixed clock_in_type 2, status 3 and type_id
                // 0, today's date, the current location, and mClockType from the starting intent.
                Map<String, Object> param = new HashMap<>();
                param.put("agent_id", UserInfoUtils.getAgentId(this));
                param.put("AuthToken", UserInfoUtils.getUserToken(this));
                param.put("clock_in_type", 2);
                param.put("status", 3);
                param.put("date", TimeUtils.getNowString("yyyy-MM-dd"));
                param.put("longitude", mLongitude);
                param.put("latitude", mLatitude);
                param.put("address", mAddress);
                param.put("id", dayBean.getReal_off_work_clock_in_id());
                param.put("type", mClockType);
                param.put("type_id", 0);
                ClockActivity.start(this, param);
            }
        } else {
            // A failure message containing a set substring is replaced by a fixed toast; any other
            // message is shown as is.
            if (baseResponse.getMsg().contains("\u8003\u52e4\u8303\u56f4")) {
                ToastUtils.showShort(this, "\u4e0d\u5728\u8003\u52e4\u8303\u56f4\u5185\uff0c\u65e0\u6cd5\u66f4\u65b0\u6253\u5361\uff01");
            } else {
                ToastUtils.showShort(this, baseResponse.getMsg());
            }
        }
    }

    @Override
    public void showRemarkResultView(BaseResponse baseResponse, String date) { //标记返回
        // Dismissed on any result, since the HUD was shown when the remark was committed.
        mProgressHud.dismiss();
        if (baseResponse.getCode().equals("200")) {
            mSchemeDialog.clearText();
            // A successful remark reloads the month of the remarked date. The yyyy-MM-dd string is
            // parsed and formatted with the yyyy-MM pattern to get that month.
            mPresenter.getMonthData(UserInfoUtils.getUserToken(this), mAgentId,
                    TimeUtils.millis2String(TimeUtils.string2Millis(date, "yyyy-MM"), "yyyy-MM"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies address and coordinates from a location broadcast into the shared fields; each value
     * changes only when its extra is present.
     */
    private class RefreshBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ADDRESS)) {
                if (intent.hasExtra(EXTRA_KEY_ADDRESS)) {
                    mAddress = intent.getStringExtra(EXTRA_KEY_ADDRESS);
                }
                if (intent.hasExtra(EXTRA_KEY_LAT)) {
                    // String.valueOf on a double uses scientific notation for very small or very
                    // large magnitudes, such as 1.0E-4; such a string is replaced by the stored
                    // latitude.
                    mLatitude = String.valueOf(intent.getDoubleExtra(EXTRA_KEY_LAT, 0));
                    if (mLatitude.contains("E")) {
                        mLatitude = UserInfoUtils.getLatitude(MonthDateActivity.this);
                    }
                }
                if (intent.hasExtra(EXTRA_KEY_LON)) {
                    mLongitude = String.valueOf(intent.getDoubleExtra(EXTRA_KEY_LON, 0));
                    // Same fallback to the stored longitude for a scientific-notation value.
                    if (mLongitude.contains("E")) {
                        mLongitude = UserInfoUtils.getLontitude(MonthDateActivity.this);
                    }
                }
                // Warns when either coordinate is still empty after the update.
                if (StringUtils.isEmpty(mLatitude) || StringUtils.isEmpty(mLongitude)) {
                    ToastUtils.showShort(MonthDateActivity.this,"\u65e0\u6cd5\u83b7\u53d6\u5730\u7406\u4f4d\u7f6e\uff0c\u8bf7\u68c0\u67e5\u8bbe\u5907\u662f\u5426\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff01");
                }
                LogUtils.e("location--->" + mLatitude + "\n" + mLongitude);
            }
        }
    }
}
