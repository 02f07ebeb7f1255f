/*
 * Shows a fixed two-line explanation on the shared tips layout. Its one button only dismisses; it
 * takes no arguments and reports nothing back.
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
 * Explains the collection tags shown on a deal (未收完 / 收完). Information only.
 */
public class MoneyTagDialog extends AppCompatDialogFragment {

    public static MoneyTagDialog newInstance() {
        return new MoneyTagDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the heading is written into tvTitle instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the generic tips layout shared with the other single-button notices.
        return inflater.inflate(R.layout.dialog_client_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("回款说明");
        ((TextView) view.findViewById(R.id.tvTips)).setText("未收完：成交报告的应收佣金还没有全部收回；\n收完：成交报告的应收佣金已全部收回。");
        // The button text is set here because the shared layout is reused by dialogs with
        // different labels.
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; this dialog has no callback.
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
}
