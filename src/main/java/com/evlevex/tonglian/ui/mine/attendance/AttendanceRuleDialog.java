/*
 * Shows a title-less dialog that describes an attendance shift's rules, built from an
 * AttendanceShiftBean passed in through the fragment arguments. newInstance stores the bean under
 * the data key, onCreate reads it back into a field, and onViewCreated renders it. The dialog must
 * therefore be created through newInstance before it is shown. Because the bean lives in the
 * arguments, it is read again whenever the system recreates the fragment.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.AttendanceShiftBean;

public class AttendanceRuleDialog extends AppCompatDialogFragment{

    private DialogCallback callback;
    private static final String EXTRA_KEY_DATA = "data";

    public interface DialogCallback {
        void onConfirmClick();
    }

    private AttendanceShiftBean mAttendanceShiftBean;

    /**
     * Puts the bean into the argument bundle rather than only a field, so it survives the fragment
     * being recreated.
     */
    public static AttendanceRuleDialog newInstance(AttendanceShiftBean classifyBean) {
        AttendanceRuleDialog dialogFragment = new AttendanceRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_KEY_DATA, classifyBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for no title bar; theme 0 leaves the look to the dialog built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // getArguments() is dereferenced directly, so a fragment built without newInstance fails
        // here. If the key is absent, the bean stays null and onViewCreated fails on it.
        if (getArguments().containsKey(EXTRA_KEY_DATA)) {
            mAttendanceShiftBean = (AttendanceShiftBean) getArguments().getSerializable(EXTRA_KEY_DATA);
        }
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_attendance_rule, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvRuleCalsses = view.findViewById(R.id.tv_rule_calsses);
        SpannableString spString = new SpannableString("适用考勤班次名称：" + mAttendanceShiftBean.getTitle());
        // The prefix has nine characters, and the span starts at index 8, which is its full-width
        // colon, and runs to the end. The colon and the shift title are therefore both drawn in
        // orange.
        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9419")), 8, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRuleCalsses.setText(spString);

        TextView tvRule = view.findViewById(R.id.tv_rule);
        // Lists the seven day entries, then two sections separated by blank lines, one about
        // clock-in times and one about clock-out times, with three lines each. String
        // concatenation turns any getter that returns null into the text null.
        tvRule.setText(
                mAttendanceShiftBean.getMonday() + "\n"
                        + mAttendanceShiftBean.getTuesday() + "\n"
                        + mAttendanceShiftBean.getWednesday() + "\n"
                        + mAttendanceShiftBean.getThursday() + "\n"
                        + mAttendanceShiftBean.getFriday() + "\n"
                        + mAttendanceShiftBean.getSaturday() + "\n"
                        + mAttendanceShiftBean.getWeekday() + "\n\n\n"
                        + "关于上班打卡时间：" + "\n"
                        + mAttendanceShiftBean.getBe_late() + "\n"
                        + mAttendanceShiftBean.getAbsenteeism_am() + "\n"
                        + mAttendanceShiftBean.getAbsenteeism_day_am() + "\n\n\n"
                        + "关于下班打卡时间：" + "\n"
                        + mAttendanceShiftBean.getLeave_early() + "\n"
                        + mAttendanceShiftBean.getAbsenteeism_pm() + "\n"
                        + mAttendanceShiftBean.getAbsenteeism_day_pm() + "\n"
        );

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Supplies an AppCompatDialog with the translucent style; AppCompatDialogFragment still
        // applies the no-title style set in onCreate.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

}
