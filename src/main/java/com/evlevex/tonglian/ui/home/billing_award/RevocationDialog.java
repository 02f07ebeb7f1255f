/*
 * Asks for confirmation before an application is revoked; at view creation the message is written
 * into tv_content of dialog_billing_award_revocation. Cancel closes without a call, and confirm
 * calls the callback once and then closes.
 */
package com.evlevex.tonglian.ui.home.billing_award;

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
 * 撤销开单奖申请前的确认框
 */
public class RevocationDialog extends AppCompatDialogFragment {

    /**
     * Held only in this field and not in the arguments, so each new instance needs its own
     * setDialogCallback.
     */
    private DialogCallback callback;

    public static RevocationDialog newInstance() {
        return new RevocationDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title area; the look is set by the style in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Set right after show(); the confirm click calls it without a null check.
     */
    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_billing_award_revocation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_content)).setText("确定撤销该开单奖申请吗？");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The revoke action is reported before dismiss, once for each confirm click.
            callback.onConfirmClick();
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each creation builds a fresh AppCompatDialog with the translucent style, and
        // DialogFragment then sets the view from onCreateView as its content.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        /**
         * 确认撤销
         */
        void onConfirmClick();
    }
}
