/*
 * Shows the dialog_apply_withdraw layout as a translucent AppCompatDialog with no title, no
 * arguments and no text changes; tapping confirm notifies DialogCallback if one is set and then
 * dismisses.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

public class WithdrawFragmentDialog extends AppCompatDialogFragment {

    private DialogCallback callback;

    public static WithdrawFragmentDialog newInstance() {
        final WithdrawFragmentDialog dialog = new WithdrawFragmentDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, leaving only the inflated layout.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as TotalMoneyFragmentDialog, but its text is left as inflated.
        return inflater.inflate(R.layout.dialog_apply_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; the dialog closes after the tap either way.
                if (callback != null) {
                    callback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A new AppCompatDialog with the translucent style replaces the default dialog, and the
        // fragment sets the view from onCreateView into it.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void onConfirmClick();
    }
}
