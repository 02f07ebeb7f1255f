/*
 * Shows a titleless, translucent reminder that pending approvals of one kind must be handled
 * before clocking in. newInstance stores an integer type in the arguments. onViewCreated picks the
 * reminder text from that type and makes the confirm button report the type to the callback and
 * dismiss.
 */
package com.evlevex.tonglian.ui.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

/**
 * 打卡前待审核申请提醒弹窗
 */
public class CheckWorkTipsDialog extends AppCompatDialogFragment{

    /**
     * Type codes for leave, missed-punch, opening and reimbursement requests; any other value
     * leaves the layout's default reminder text.
     */
    public static final int IS_LEAVE = 1;
    public static final int IS_SUPPLEMENT = 2;
    public static final int IS_OPEN = 3;
    public static final int IS_REIMBURSEMENT = 4;


    private static final String EXTRA_KEY_TYPE = "type";

    /**
     * Optional; confirm still dismisses when no callback is set.
     */
    private DialogCallback callback;

    public static CheckWorkTipsDialog newInstance(int type) {
        CheckWorkTipsDialog fragment = new CheckWorkTipsDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_check_work_remind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView remindView = view.findViewById(R.id.tv_remind);

        // Defaults to 0 when the key is absent, which matches none of the types.
        final int type = getArguments().getInt(EXTRA_KEY_TYPE,0);

        // For example, type 4 shows the reimbursement reminder.
        if (type == IS_LEAVE) {
            remindView.setText("请先处理完需要您审核的请假申请，才能打卡！");
        }else if(type == IS_SUPPLEMENT){
            remindView.setText("请先处理完需要您审核的补卡申请，才能打卡！");
        }else if(type == IS_OPEN){
            remindView.setText("请先处理完需要您审核的开业申请，才能打卡！");
        }else if(type == IS_REIMBURSEMENT){
            remindView.setText("请先处理完需要您审核的报销申请，才能打卡！");
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    // The callback receives the same code the dialog was created with; the final
                    // local lets the click listener capture it.
                    callback.onConfirmClick(type);
                }

                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Translucent theme for the dialog window; the content comes from onCreateView.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    public interface DialogCallback {
        void onConfirmClick(int type);
    }
}
