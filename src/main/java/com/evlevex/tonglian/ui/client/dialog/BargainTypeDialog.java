/*
 * Information-only dialog telling the user that a deal report of the 反签增佣 type needs no settlement
 * type. It sets a fixed title and message, and its single confirm button closes it.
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
 * Note shown when the deal type 反签增佣 is picked, whose form has no settlement type. Information
 * only.
 */
public class BargainTypeDialog extends AppCompatDialogFragment {

    public static BargainTypeDialog newInstance() {
        return new BargainTypeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // It uses the shared one-button tips layout.
        return inflater.inflate(R.layout.dialog_client_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("反签增佣");
        ((TextView) view.findViewById(R.id.tvTips)).setText("反签增佣类型的成交报告无需选择结算方式。");
        // Closing the dialog is the button's only job, since the dialog reports nothing to a
        // caller.
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // It gets the same translucent window style as the other client dialogs.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
