/*
 * Shows a one-message dialog with a single confirm button. newInstance stores the message in the
 * fragment arguments, and onViewCreated reads it back into the text view, falling back to a fixed
 * text when the message is empty. The confirm button notifies the optional callback and then
 * dismisses. The callback lives only in a field set through setDialogCallback, not in the
 * arguments.
 */
package com.evlevex.tonglian.ui.mine.interview.dialog;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

public class AddCandidateRepeatNameDialog extends AppCompatDialogFragment {

    /**
     * Bundle key written by newInstance and read by onViewCreated for the message text.
     */
    private static final String EXTRA_KEY_MSG = "error_msg";

    private DialogCallback callback;

    public static AddCandidateRepeatNameDialog newInstance(String errorMsg) {
        AddCandidateRepeatNameDialog instance = new AddCandidateRepeatNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_MSG, errorMsg);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 leaves the look to onCreateDialog, which builds the dialog with its own style.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vertify_money, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvRemind = view.findViewById(R.id.tv_remind_money);

        // getArguments() is used without a null check, so the dialog has to be created through
        // newInstance. A null or empty message selects the fixed fallback text.
        if (!StringUtils.isEmpty(getArguments().getString(EXTRA_KEY_MSG))){
            tvRemind.setText(getArguments().getString(EXTRA_KEY_MSG));
        }else {
            tvRemind.setText("新增候选人出现错误！");
        }

        // The callback fires before dismiss(); with no callback set, the button only closes the
        // dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirmClick();
            }
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Supplies an AppCompatDialog with the translucent dialog style in place of the default
        // dialog.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /** Dialog 回调接口 */
    public interface DialogCallback {
        void onConfirmClick();
    }

}
