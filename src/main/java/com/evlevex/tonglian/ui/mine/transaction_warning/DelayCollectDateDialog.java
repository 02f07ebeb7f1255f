/*
 * Shows a no-title dialog where the user picks a postponed date and types a reason, next to the
 * original date passed in. newInstance puts a source type and the original date into the
 * arguments. onCreate reads them and builds a day-only date picker, and onCreateView inflates the
 * layout and relabels it by source type. Tapping the date field opens the picker, whose selection
 * is checked against a day limit and the current time before being written back to the field.
 * Tapping commit checks both inputs and hands them to OnDialogCallback; the dialog stays open, and
 * clearText resets the inputs.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class DelayCollectDateDialog extends AppCompatDialogFragment {

    /**
     * Built once in onCreate, before any view exists, so it is ready when the date field is first
     * tapped.
     */
    private TimePickerView pvTimeView;

    /**
     * mFrom must come from the arguments, because initView and the picker's select listener both
     * call equals on it.
     */
    private String mFrom,mCollectDate;
    private TextView mTvCommit;
    private EditText mEtReason;
    private EditText mEtAfterCollectTime;
    private OnDialogCallback mCallback;

    /**
     * TYPE_FROM_TRANSCATION keeps the layout's own labels and allows up to 14 days.
     * TYPE_FROM_TRANSFER and TYPE_FROM_CEHCK_DELAY change the labels, and every value other than
     * TYPE_FROM_TRANSCATION gets the 7-day limit.
     */
    public static final String TYPE_FROM_TRANSCATION = "transcation";
    public static final String TYPE_FROM_TRANSFER = "transfer";
    public static final String TYPE_FROM_CEHCK_DELAY = "check_delay";

    public static final String EXTRA_KEY_FROM = "from";
    public static final String EXTRA_KEY_BEFORE_DATE = "collect_date";

    /**
     * Passing the values as arguments rather than setting fields lets the fragment read them again
     * if it is recreated from saved state.
     */
    public static DelayCollectDateDialog newInstance(String from,String collectDate) {
        DelayCollectDateDialog dialog = new DelayCollectDateDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_FROM, from);
        bundle.putString(EXTRA_KEY_BEFORE_DATE, collectDate);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Adds the dialog to the back stack so Back pops it. DialogFragment's show commits and keeps
     * the returned back stack entry id, so dismissing the dialog pops that entry.
     */
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);

        // A missing key leaves the matching field null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_FROM)) {
            this.mFrom = getArguments().getString(EXTRA_KEY_FROM);
        }
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_BEFORE_DATE)) {
            this.mCollectDate = getArguments().getString(EXTRA_KEY_BEFORE_DATE);
        }
        // initDateSelect reads colors through getActivity(), so it needs the fragment to be
        // attached, which holds by onCreate.
        initDateSelect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself; the
        // container only supplies layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delay_collect_date, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvTimeBefore = view.findViewById(R.id.tv_time_before);
        TextView tvTimeAfter = view.findViewById(R.id.tv_time_after);
        mEtAfterCollectTime = view.findViewById(R.id.et_delay_date);
        if(mFrom.equals(TYPE_FROM_TRANSFER)) {
            tvTitle.setText("推迟最后转定时间");
            tvTimeBefore.setText("原来最后转定时间：");
            tvTimeAfter.setText("推迟后预计转定时间：");
            mEtAfterCollectTime.setHint("请选择（不能超过7天）");
        } else if(mFrom.equals(TYPE_FROM_CEHCK_DELAY)) {
            tvTitle.setText("总监审核推迟时间");
            tvTimeBefore.setText("原来最后收款时间：");
            tvTimeAfter.setText("推迟后最后收款时间：");
        }
        TextView tvBeforeDate = view.findViewById(R.id.tv_before_date);
        // The original date is shown exactly as it was passed in, with no reformatting.
        tvBeforeDate.setText(mCollectDate);
        mEtAfterCollectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is reset to today each time it opens, so an earlier choice is not
                // preselected.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
            }
        });
        mTvCommit = view.findViewById(R.id.tvCommit);
        mEtReason = view.findViewById(R.id.et_reason);
        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a callback the button does nothing, not even the empty-field checks.
                if (mCallback != null) {
                    // The date is checked before the reason, and only the first empty field gets a
                    // toast.
                    if(StringUtils.isEmpty(mEtAfterCollectTime.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请选择推迟后时间！");
                        return;
                    }
                    if(StringUtils.isEmpty(mEtReason.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写推迟原因！");
                        return;
                    }
                    // Both values are passed as displayed text; the date is in yyyy-MM-dd form
                    // because only the picker writes that field.
                    mCallback.onCommitClick(mEtAfterCollectTime.getText().toString(), mEtReason.getText().toString());
                }
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 选择时间
     */
    private void initDateSelect() {


        // The picker opens at today and can scroll between the two bounds set below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so these calls set 1 Jan 2000 and 31 Dec 2030 as the
        // range ends.
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);

        pvTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 时间差以天为单位（86400000 毫秒）
                long timeSpan = TimeUtils.getTimeSpan(TimeUtils.date2String(date, "yyyy-MM-dd"), TimeUtils.getNowString("yyyy-MM-dd"), 86400000, "yyyy-MM-dd");
                // Both dates are formatted to yyyy-MM-dd before the span is taken, so the time of
                // day does not count. For example, a span of 10 passes the 14-day check here but
                // fails the 7-day check below.
                if(mFrom.equals(TYPE_FROM_TRANSCATION)) {
                    // 不能超过现在14天
                    if(timeSpan > 14) {
                        ToastUtils.showShort(getActivity(), "预计收款时间不能超过当前时间的14天！");
                        return;
                    }
                } else {
                    // 不能超过现在7天
                    if(timeSpan > 7) {
                        ToastUtils.showShort(getActivity(), "预计收款时间不能超过当前时间的7天！");
                        return;
                    }
                }
                // This check runs only after the span check passes. The chosen value is parsed
                // with the yyyy-MM-dd pattern and compared with the current time in milliseconds,
                // and anything earlier is refused with a toast.
                if(TimeUtils.string2Millis(TimeUtils.date2String(date), "yyyy-MM-dd") < TimeUtils.getNowMills()) {
                    ToastUtils.showShort(getActivity(), "推迟时间不得小于当前时间！");
                    return;
                }
                // Only a date that passed every check reaches the field; a refused choice leaves
                // the previous text in place.
                mEtAfterCollectTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.font_house_black))//中间文字颜色
                .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.font_house_gray)) //滚轮两端文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    /**
     * Call only after onCreateView: both fields are null until initView assigns them.
     */
    public void clearText() {
        mEtReason.setText("");
        mEtAfterCollectTime.setText("");
    }

    /**
     * The callback is read at tap time, so it can be set before or after the dialog is shown.
     */
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * afterCollectTime is the yyyy-MM-dd text from the date field and reason is the typed text;
     * neither is empty when this is called.
     */
    public interface OnDialogCallback {
        void onCommitClick(String afterCollectTime, String reason);
    }
}
