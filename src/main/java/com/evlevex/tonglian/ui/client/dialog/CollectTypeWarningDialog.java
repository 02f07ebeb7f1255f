/*
 * Shows a fixed one-button reminder on the shared tips layout. onViewCreated fills the title,
 * message and button text in code, and the button runs the optional callback before dismissing. It
 * takes no arguments, so every instance looks the same.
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
 * Reminder shown the first time the settlement type of a collection changes. The button notifies,
 * then closes the dialog.
 */
public class CollectTypeWarningDialog extends AppCompatDialogFragment {

    /**
     * Optional. When it is null, the button only closes the dialog.
     */
    private DialogCallback mDialogCallback;

    public static CollectTypeWarningDialog newInstance() {
        return new CollectTypeWarningDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the visible heading comes from tvTitle instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("提示");
        ((TextView) view.findViewById(R.id.tvTips)).setText("请根据成交报告核对结算方式，确认无误后再提交收款！");
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        // The label is set in code because the tips layout is shared by dialogs that use different
        // button texts.
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, so the host reacts while this dialog is still attached;
                // dismiss follows in the same tap.
                if (mDialogCallback != null) {
                    mDialogCallback.click();
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Same translucent window style as the other dialogs in this package, so they look alike.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    /**
     * Fired once per button tap, just before the dialog closes.
     */
    public interface DialogCallback {
        void click();
    }
}
