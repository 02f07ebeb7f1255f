/*
 * Success dialog fragment for a withdrawal. It inflates dialog_withdraw_success, and its
 * ok_confirm button first calls the optional DialogCallback and then dismisses the dialog. The
 * host sets the callback with setDialogCallback before calling show.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

public class WithdrawSuccessDialog extends AppCompatDialogFragment {

    /**
     * Kept only in a field and not in the arguments, so it is null after the fragment is
     * recreated; the click handler checks for that.
     */
    private DialogCallback callback;

    public static WithdrawSuccessDialog newInstance() {
        WithdrawSuccessDialog fragment = new WithdrawSuccessDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE still removes the title from the dialog built in onCreateDialog. The
        // theme value 0 is not used there, because onCreateDialog supplies its own style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onConfirmClick();
                // Runs after the callback, so the callback can start an activity while the dialog
                // is still showing.
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window with a custom style instead of the theme given to setStyle.
        Dialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    public interface DialogCallback {

        void onConfirmClick();
    }
}
