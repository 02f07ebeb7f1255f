/*
 * Reason dialog for cancelling a viewing. It retitles the shared input layout and hides its tips
 * line. Commit refuses an empty reason with a toast, and otherwise hands the reason to the
 * callback. The dialog stays open, so the caller closes it when it is done.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

/**
 * Collects the reason for cancelling a viewing report (取消带看). The dialog stays open after the
 * reason is handed over; the caller closes it once the request succeeds.
 */
public class CancleReportDialog extends AppCompatDialogFragment {

    /**
     * The input field, assigned in onViewCreated and read on commit.
     */
    private EditText mEtReason;
    private DialogCallback mDialogCallback;

    public static CancleReportDialog newInstance() {
        return new CancleReportDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The back key and a touch outside close the dialog without calling the callback.
        setCancelable(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // AddRelateClientDialog shares this layout.
        return inflater.inflate(R.layout.dialog_client_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("取消带看");
        view.findViewById(R.id.tvTips).setVisibility(View.GONE);
        mEtReason = view.findViewById(R.id.etContent);
        mEtReason.setHint("请填写取消原因");

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog does not dismiss here. Without a callback, a valid tap has no effect.
        view.findViewById(R.id.tvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is taken as typed, without trimming, unlike the phone number in
                // AddRelateClientDialog.
                String reason = mEtReason.getText().toString();
                if (StringUtils.isEmpty(reason)) {
                    ToastUtils.showShort(getActivity(), "请填写取消原因");
                    return;
                }
                if (mDialogCallback != null) {
                    mDialogCallback.onConfirmClick(reason);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * The callback is not kept across fragment recreation.
     */
    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    public interface DialogCallback {
        void onConfirmClick(String cancleReason);
    }
}
