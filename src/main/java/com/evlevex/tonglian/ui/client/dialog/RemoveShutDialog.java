/*
 * Shows a fixed yes/no question on the two-button layout. No only dismisses; Yes calls the
 * optional callback and then dismisses in the same tap, so the host acts before the dialog
 * disappears. It takes no arguments, so the host must keep track of which client the answer
 * applies to.
 */
package com.evlevex.tonglian.ui.client.dialog;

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

/**
 * Asks before lifting a client's shut-out (解除封杀). Yes notifies and closes, No only closes.
 */
public class RemoveShutDialog extends AppCompatDialogFragment {

    /**
     * Optional. Without it, Yes simply closes the dialog.
     */
    private DialogCallback mDialogCallback;

    public static RemoveShutDialog newInstance() {
        return new RemoveShutDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the message alone forms the prompt.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bargain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        // A fixed question; the client's name is not shown.
        tvTips.setText("确定解除封杀该客户吗？");

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without reporting, so the host cannot tell No from a back press.
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the fragment is still attached.
                if (mDialogCallback != null) {
                    mDialogCallback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Translucent window style shared with the other dialogs here.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    /**
     * Called once when Yes is tapped, right before the dialog closes.
     */
    public interface DialogCallback {
        void onConfirmClick();
    }
}
