/*
 * Shows a password-change notice that cannot be cancelled. Only the confirm button closes it,
 * calling an optional callback first.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

/**
 * Describe of this class: 修改密码的提示弹框，不可取消
 * <p>
 */
public class PasswordEditTipsDialog extends AppCompatDialogFragment {

    private DialogCallback callback;

    public static PasswordEditTipsDialog newInstance() {
        return new PasswordEditTipsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Blocks closing by the back key or an outside touch, so the confirm button is the only
        // way to close it here.
        setCancelable(false);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_password_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown without a listener, and it still
                // dismisses.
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
        /**
         * Called when confirm is tapped, just before the dialog dismisses.
         */
        void onConfirmClick();
    }
}
