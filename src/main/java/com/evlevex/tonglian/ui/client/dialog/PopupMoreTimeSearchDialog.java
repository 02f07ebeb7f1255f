/*
 * Shows a full-screen drop-down popup of extra client filters: an hour-level start and end time,
 * registration, VIP and joined radio groups, one client-state tag, and rent and area ranges. The
 * radio, tag and time-picker listeners write into fields as the user acts. The save button checks
 * those fields and passes them to OnPopupMoreDialogCallback.onSaveClick, with times in seconds.
 * The clear button resets the fields and views to their starting values and reports this through
 * onClearClick, and any dismissal reports onDismissClick. Callers set the callback with
 * setPopupMoreDialogCallback and may preset the registration and VIP groups with updateListView.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.dialog.BaseDropDownPopupDialog;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 更多筛选的dialog
 */
public class PopupMoreTimeSearchDialog extends BaseDropDownPopupDialog implements View.OnClickListener {

    /**
     * The rent and area ranges are read only as text on save. The time fields show the picked hour
     * and are filled only by the picker, while mStartTime and mEndTime hold the matching
     * milliseconds.
     */
    private EditText mEtStartTime, mEtEndTime,mEtStartRent,mEtEndRent,mEtStartArea, mEtEndArea;
    private OnPopupMoreDialogCallback mCallback;
    private RadioGroup mRadioGroup;
    private RadioGroup mRadioGroupVip;
    private RadioGroup mRadioGroupJoinIn;
    private TextView mClearBtn, mSaveBtn;
    /**
     * The start values 1, 2 and -1 match no radio button. Clear restores them and onClearClick
     * reports the same three numbers, and updateListView leaves the registration or VIP group
     * unchecked for any value it does not map to a button.
     */
    private int mIsRegister = 1;
    private int mIsVip = 2;
    private int mIsJoin = -1;

    private TagFlowLayout mTagFlowState;
    //客户状态列表
    private List<String> mClientStates = new ArrayList<>();
    private TagAdapter<String> mClientTagAdapter;
    //选中的客户状态
    private List<String> mClientStateSelectList = new ArrayList<>();
    /**
     * Written by the tag listener and reset by clear; with no label selected it is 0, the value the
     * client list starts with.
     */
    private int mClientState;
    /**
     * Zero means no time has been picked. Save accepts either both zero or both set, and sends
     * them divided by 1000, so in seconds.
     */
    private long mStartTime, mEndTime;
    private Context mContext;
    private TimePickerView pvTimeView;
    /**
     * Tells the shared picker's listener whether the pick is for the start field or the end field;
     * it is set just before each show.
     */
    private boolean isStartTime;

    /**
     * Inflates the layout, makes the window fill the screen, focusable and outside-touchable with
     * a transparent background, then wires the views. mContext keeps the Activity as a Context,
     * and the toasts cast it back to Activity.
     */
    public PopupMoreTimeSearchDialog(Activity context) {
        super();
        mContext = context;
        View view =
                LayoutInflater.from(context).inflate(R.layout.popup_dialog_time_search_view, null);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,
                android.R.color.transparent)));

        initDialogView(view);
    }

    /**
     * Finds the views and registers the listeners. The time picker is built here before the tag
     * adapter, and both the start-time row and its field open the picker in start mode.
     */
    private void initDialogView(View contentView) {
        LinearLayout llStartTime = (LinearLayout) contentView.findViewById(R.id.llStartTime);
        mEtStartTime = (EditText) contentView.findViewById(R.id.etStartTime);
        mEtEndTime = (EditText) contentView.findViewById(R.id.etEndTime);
        mClearBtn = (TextView) contentView.findViewById(R.id.btn_clear);
        mSaveBtn = (TextView) contentView.findViewById(R.id.btn_save);
        mRadioGroup = (RadioGroup) contentView.findViewById(R.id.radioGroup);
        mRadioGroupVip = (RadioGroup) contentView.findViewById(R.id.radioGroupVip);
        mEtStartRent = (EditText) contentView.findViewById(R.id.etStartRent);
        mEtEndRent = (EditText) contentView.findViewById(R.id.etEndRent);
        mEtStartArea = (EditText) contentView.findViewById(R.id.etStartArea);
        mEtEndArea = (EditText) contentView.findViewById(R.id.etEndArea);
        llStartTime.setOnClickListener(this);
        mTagFlowState = (TagFlowLayout) contentView.findViewById(R.id.flow_state);
        mRadioGroupJoinIn = (RadioGroup) contentView.findViewById(R.id.radioGroupJoinIn);
        mEtStartTime.setOnClickListener(this);
        mEtEndTime.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        // The background view outside the panel closes the popup through its own listener.
        contentView.findViewById(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("dismiss-back");
                dismiss();
            }
        });
        // Runs on every dismissal, including those after save, clear, a background tap or an
        // outside touch. So onDismissClick is reported alongside onSaveClick and onClearClick.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mCallback != null) {
                    LogUtils.e("dismiss");
                    mCallback.onDismissClick();
                }
            }
        });

        //注册状态
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // clearCheck also reaches this listener with -1, which falls to default and leaves
                // mIsRegister unchanged. That is why clear and updateListView set the field
                // themselves.
                switch (i) {
                    case R.id.rbYes:
                        mIsRegister = 0;
                        break;
                    case R.id.rbNo:
                        mIsRegister = -1;
                        break;
                    default:
                        break;
                }
            }
        });
        //vip状态
        mRadioGroupVip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same pattern as registration: a cleared group keeps the previous mIsVip.
                switch (i) {
                    //是vip
                    case R.id.rbVipYes:
                        mIsVip = 1;
                        break;
                    //不是vip
                    case R.id.rbVipNo:
                        mIsVip = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        //是否参加过
        mRadioGroupJoinIn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A cleared group keeps the previous mIsJoin, so clear resets it explicitly to -1.
                switch (i) {
                    //参加过
                    case R.id.rbJoinInYes:
                        mIsJoin = 1;
                        break;
                    //未参加
                    case R.id.rbJoinInNo:
                        mIsJoin = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        initDateSelect();

        // The labels come from a string-array resource. Arrays.asList gives a fixed-size list
        // backed by that array, and the positions reported by the tag listener index into it.
        mClientStates = Arrays.asList(mContext.getResources().getStringArray(R.array.client_state));
        mClientTagAdapter = new TagAdapter<String>(mClientStates) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_store_type_view,
                        parent, false);
                TextView tvTypeName = (TextView) inflate.findViewById(R.id.tv_type_name);
                tvTypeName.setText(s);
                return inflate;
            }
        };
        mTagFlowState.setAdapter(mClientTagAdapter);
        //最多选择一个
        mTagFlowState.setMaxSelectCount(1);
        // With at most one tag selectable, the set holds zero or one position; an empty set leaves
        // mClientState at 0.
        mTagFlowState.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mClientStateSelectList.clear();
                // Reset first, so a deselect or a label outside the three cases below reports 0,
                // the same value as the first case.
                mClientState = 0;
                for (int pos : selectPosSet) {
                    // The contains check keeps the list free of duplicates even if several
                    // positions carry the same label.
                    if (!mClientStateSelectList.contains(mClientStates.get(pos))) {
                        mClientStateSelectList.add(mClientStates.get(pos));
                        switch (mClientStates.get(pos)) {
                            case "求租":
                                mClientState = 0;
                                break;
                            case "已租":
                                mClientState = 1;
                                break;
                            case "无效":
                                mClientState = -1;
                                break;
                        }
                    }
                }
                LogUtils.e("mSelectList", mClientStateSelectList.toString());
            }
        });
    }

    /**
     * 更新数据
     */
    public void updateListView(int isRegi, int isVip) {
        // Stores the values before checking buttons; check() fires the listeners, which write the
        // same values back. Example: (0, 2) checks rbYes and clears the VIP group. mIsJoin, the
        // tag and the text fields are left untouched.
        mIsRegister = isRegi;
        mIsVip = isVip;
        if (mIsRegister == 0) {
            mRadioGroup.check(R.id.rbYes);
        }
        else if (mIsRegister == -1) {
            mRadioGroup.check(R.id.rbNo);
        }
        //全部
        else {
            mRadioGroup.clearCheck();
        }
        if (mIsVip == 0) {
            mRadioGroupVip.check(R.id.rbVipNo);
        }else if (mIsVip == 1) {
            mRadioGroupVip.check(R.id.rbVipYes);
        }else {
            mRadioGroupVip.clearCheck();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清空
            case R.id.btn_clear:
                // Clearing happens only when a callback is set; with none, the button does nothing
                // and the popup stays open.
                if (mCallback != null) {
                    mEtStartTime.setText("");
                    mEtEndTime.setText("");
                    mStartTime = 0;
                    mEndTime = 0;
                    mIsRegister = 1;
                    mIsVip = 2;
                    mIsJoin = -1;
                    mEtStartRent.setText("");
                    mEtEndRent.setText("");
                    mEtStartArea.setText("");
                    mEtEndArea.setText("");
                    mRadioGroup.clearCheck();
                    mRadioGroupVip.clearCheck();
                    mRadioGroupJoinIn.clearCheck();
                    mClientStateSelectList.clear();
                    mClientState = 0;
                    mClientTagAdapter.notifyDataChanged();
                    // Both times are 0 here, so the callback gets 0, 0 and the start values 1, 2,
                    // -1; the client state and the ranges are not passed.
                    mCallback.onClearClick((mStartTime / 1000), (mEndTime / 1000), 1, 2, -1);
                    dismiss();
                }
                break;
            case R.id.btn_save:
                // Allows either no time range or a full one. Exactly one picked time shows a toast
                // and keeps the popup open; for example, start set with end 0 is rejected.
                if (mStartTime == 0 && mEndTime == 0 || (mStartTime != 0 && mEndTime != 0)) {
                    //起始租金不能大于结束租金
                    if (!StringUtils.isEmpty(mEtStartRent.getText().toString())
                            && !StringUtils.isEmpty(mEtEndRent.getText().toString())
                            && isGreater(mEtStartRent.getText().toString(),
                            mEtEndRent.getText().toString())) {
                        // Reached only when both rent fields are non-empty and isGreater is true,
                        // so a blank or unparsable field never blocks saving.
                        ToastUtils.showShort((Activity) mContext, "起始租金填写不得大于结束租金");
                        return;
                    }
                    //起始面积不能大于结束面积
                    if (!StringUtils.isEmpty(mEtStartArea.getText().toString())
                            && !StringUtils.isEmpty(mEtEndArea.getText().toString())
                            && isGreater(mEtStartArea.getText().toString(),
                            mEtEndArea.getText().toString())) {
                        // Same rule for area: for example, 80 to 50 is refused, while 80 to an
                        // empty end field passes.
                        ToastUtils.showShort((Activity) mContext, "起始面积填写不得大于结束面积");
                        return;
                    }
                    // The popup is dismissed before onSaveClick runs, and rent and area are passed
                    // as raw text that may be empty.
                    dismiss();
                    if (mCallback != null) {
                        mCallback.onSaveClick((mStartTime / 1000), (mEndTime / 1000), mIsRegister,
                                mIsVip, mIsJoin,mClientState,
                                mEtStartRent.getText().toString(),
                                mEtEndRent.getText().toString(),
                                mEtStartArea.getText().toString(),
                                mEtEndArea.getText().toString());
                    }
                } else {
                    ToastUtils.showShort((Activity) mContext, "请选择开始时间和结束时间");
                }

                break;
            case R.id.llStartTime:
            case R.id.etStartTime:
                isStartTime = true;
                // The picker is reset to the current time on each opening instead of showing the
                // value picked before.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etEndTime:
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.tv_bg:
                dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * 初始化选择日期
     */

    private void initDateSelect() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 mean January and December; these bound the
        // selectable range, and selectedDate starts at now.
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);

        // Built once and reused for both fields. The type flags show only year, month, day and
        // hour, so minutes and seconds come from the snapping below.
        pvTimeView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // A pick is rejected with a toast, keeping the earlier value, when the other field
                // already holds a time and getTimeSpan1 of start against end with unit 3600000
                // comes out positive. The other field's text is parsed back with the same pattern
                // it was written with.
                if (isStartTime) {
                    if (!StringUtils.isEmpty(mEtEndTime.getText().toString()) &&
                            TimeUtils.getTimeSpan1(date,
                                    TimeUtils.string2Date(mEtEndTime.getText().toString(), "yyyy-MM-dd HH"),
                                    3600000) > 0) {
                        ToastUtils.showShort((Activity) mContext, "开始时间不能大于结束时间");
                        return;
                    }
                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH"));
                    mStartTime = TimeUtils.date2Millis(date);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mStartTime);

                    // The start is snapped to the beginning of its hour plus one second: a pick at
                    // hour 14 gives 14:00:01.000.
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 1);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    Log.e("sss", "startTime: "+new SimpleDateFormat("yyyy.MM.dd HH").format(calendar.getTimeInMillis()));

                    mStartTime = calendar.getTimeInMillis();
                } else {
                    if (!StringUtils.isEmpty(mEtStartTime.getText().toString()) &&
                            TimeUtils.getTimeSpan1(
                                    TimeUtils.string2Date(mEtStartTime.getText().toString(), "yyyy-MM-dd HH"),
                                    date,
                                    3600000) > 0) {
                        ToastUtils.showShort((Activity) mContext, "开始时间不能大于结束时间");
                        return;
                    }
                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH"));
                    mEndTime = TimeUtils.date2Millis(date);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(mEndTime);
                    // The end is snapped to the last second of its hour: hour 14 gives
                    // 14:59:59.000, so the range covers both picked hours whole.
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                    Log.e("sss", "endTime: "+new SimpleDateFormat("yyyy.MM.dd HH").format(calendar.getTimeInMillis()));

                    mEndTime = calendar.getTimeInMillis();
                }
            }
        }).setType(new boolean[] {true, true, true, true, false, false})
          .setCancelText("取消")
          .setSubmitText("确定")
          .setContentSize(18)
          .setTitleSize(20)
          .setTitleText("")
          .setOutSideCancelable(true)
          .isCyclic(true)
          .setTitleColor(ContextCompat.getColor(mContext, R.color.font_house_black))
          .setSubmitColor(ContextCompat.getColor(mContext, R.color.home_orange))
          .setCancelColor(ContextCompat.getColor(mContext, R.color.home_orange))
          .setTitleBgColor(ContextCompat.getColor(mContext, R.color.bg_house2))
          .setBgColor(ContextCompat.getColor(mContext, R.color.font_house_white))
          .setTextColorCenter(ContextCompat.getColor(mContext, R.color.font_house_black))
          .setTextColorOut(ContextCompat.getColor(mContext, R.color.font_house_gray))
          .setDate(selectedDate)
          .setRangDate(startDate, endDate)
          .setLabel("年", "月", "日", "时", "分", "秒")
          .isCenterLabel(false)
          .isDialog(true)
          .build();

    }

    /**
     * Compares as floats, and any text Float.valueOf cannot parse makes the result false. For
     * example, "12.5" against "10" is greater, while "5" against "abc" is not.
     */
    private static boolean isGreater(String start, String end) {
        try {
            return Float.valueOf(start) > Float.valueOf(end);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Needed for clear to do anything, and for save, clear and dismiss to be reported.
     */
    public void setPopupMoreDialogCallback(OnPopupMoreDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Times in onSaveClick and onClearClick are in seconds, and 0 when not picked.
     */
    public interface OnPopupMoreDialogCallback {
        void onSaveClick(long createStartTime, long createEndTime, int mIsRegister, int mIsVip, int mIsJoin,
                         int mClientState, String startRent, String endRent, String startArea, String endArea);

        void onClearClick(long createStartTime, long createEndTime, int mIsRegister, int mIsVip,
                          int mIsJoin);

        void onDismissClick();
    }

}
