/*
 * Shows a fixed notice that the ID card validity period has passed. It reuses the withdraw layout,
 * overwrites its message view, and on confirm calls an optional callback before dismissing.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

/**
 * Describe of this class: 身份证有效期已过的提示弹框
 * <p>
 */
public class IdCardTimeOutDialog extends AppCompatDialogFragment {

    private DialogCallback callback;

    /**
     * Takes no arguments because the message text is fixed.
     */
    public static IdCardTimeOutDialog newInstance() {
        return new IdCardTimeOutDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_apply_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tv_phone view of the shared layout serves as the general message area here.
        TextView tvContent = view.findViewById(R.id.tv_phone);
        tvContent.setText("身份证有效期已过，请重新上传日期和身份证正反面图片！");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown without a listener.
                if (callback != null) {
                    callback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void onConfirmClick();
    }
}
