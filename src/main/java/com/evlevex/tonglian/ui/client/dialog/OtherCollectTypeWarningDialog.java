/*
 * Shows a fixed single-button confirmation on the shared tips layout. A tap runs the optional
 * callback and then dismisses, so the host acts before the dialog goes away. It takes no
 * arguments, so every instance shows the same title, message and 确定 label.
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
 * Reminder shown before an "other" collection (其他收款) form opens. The button notifies, then closes
 * the dialog; the callback opens the form.
 */
public class OtherCollectTypeWarningDialog extends AppCompatDialogFragment {

    /**
     * Optional. When it is null, the button only closes the dialog.
     */
    private DialogCallback mDialogCallback;

    public static OtherCollectTypeWarningDialog newInstance() {
        return new OtherCollectTypeWarningDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; tvTitle carries the heading.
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
        ((TextView) view.findViewById(R.id.tvTips)).setText("请确认本次收款为其他类型的收款！");
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        // The label is set in code because the shared layout is reused with other button texts.
        tvConfirm.setText("确定");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss, so the host can open the next screen while this dialog is
                // still attached.
                if (mDialogCallback != null) {
                    mDialogCallback.click();
                }
                // Dismiss runs whether or not a callback was set.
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
     * Fired once per tap; it takes no arguments because the dialog holds no data.
     */
    public interface DialogCallback {
        void click();
    }
}
