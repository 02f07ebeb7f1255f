/*
 * Shows a fixed notice on the shared tips layout with a single button that only dismisses it. It
 * has no callback and no arguments, so the host is not told when it closes and carries on with its
 * own flow.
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
 * Note shown when the company WeChat account is picked: after the collection is submitted, the QR
 * payment page opens. Information only.
 */
public class CompanyPaysWeChatDialog extends AppCompatDialogFragment {

    public static CompanyPaysWeChatDialog newInstance() {
        return new CompanyPaysWeChatDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the visible title comes from the tvTitle view set in onViewCreated.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the generic tips layout; the texts set in onViewCreated replace the layout's own.
        return inflater.inflate(R.layout.dialog_client_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("公司微信收款");
        ((TextView) view.findViewById(R.id.tvTips)).setText("提交收款后将打开收款二维码，请让客户扫码付款。");
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvConfirm.setText("我知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action, and nothing is reported back.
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
