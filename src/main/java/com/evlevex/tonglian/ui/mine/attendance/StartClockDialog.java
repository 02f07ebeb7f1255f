/*
 * Asks the user to confirm a clock-in or clock-out and tells the caller only about confirmation.
 * The type string given to newInstance is kept in the arguments and read in onViewCreated, where
 * it chooses the question text. Cancel only dismisses the dialog. The window comes from
 * onCreateDialog, with the translucent style and no title bar.
 */
package com.evlevex.tonglian.ui.mine.attendance;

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
 * 打卡确认：自定义打卡方式下确认上班或下班打卡。
 * type is AttendanceFragment.CLOCK_IN or CLOCK_OUT. Confirm closes the dialog and then calls back.
 */
public class StartClockDialog extends AppCompatDialogFragment {

    /**
     * Key written by newInstance and read back in onViewCreated.
     */
    private static final String EXTRA_KEY_TYPE = "type";

    public interface DialogCallback {
        void onConfirmClick();
    }

    /**
     * Null unless setDialogCallback was called. It is held only in this field, so a dialog
     * re-created by the fragment manager has none, and confirm then just closes it.
     */
    private DialogCallback callback;

    public static StartClockDialog newInstance(String type) {
        StartClockDialog dialog = new StartClockDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_TYPE, type);
        dialog.setArguments(bundle);
        return dialog;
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
        return inflater.inflate(R.layout.dialog_start_clock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the type is null, which falls through to the clock-in text below.
        String type = getArguments() != null ? getArguments().getString(EXTRA_KEY_TYPE) : null;
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Only CLOCK_OUT selects the clock-out question; CLOCK_IN, null or any other value shows
        // the clock-in question.
        tvContent.setText(AttendanceFragment.CLOCK_OUT.equals(type) ? "确定进行下班打卡吗？" : "确定进行上班打卡吗？");

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismiss only schedules the fragment's removal, so the callback below still runs
            // during the same click.
            dismiss();
            if (callback != null) {
                callback.onConfirmClick();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
