/*
 * Shows a fixed yes/no question on the two-button layout. No dismisses at once. Yes only calls the
 * optional callback, leaving the dialog open until the host closes it, so with no callback Yes
 * does nothing visible. It takes no arguments, and the host keeps the phone it checked.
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
 * Shown when the phone to relate belongs to no client yet, and offers to add one. Yes only
 * notifies, so the callback closes the dialog; No closes it.
 */
public class RelateClientRemindDialog extends AppCompatDialogFragment {

    /**
     * Optional; it is the only path by which Yes has any effect.
     */
    private OnDialogCallback mCallback;

    public static RelateClientRemindDialog newInstance() {
        return new RelateClientRemindDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the layout's own text carries the message.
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
        // The message is fixed and does not include the phone number.
        tvTips.setText("该手机号还不是客户，是否新增客户？");

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without telling the host, so declining looks the same to it as
                // cancelling.
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here; the host decides when to close, for example after it has
                // started adding the client.
                if (mCallback != null) {
                    mCallback.onClickAddRemind();
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Translucent window style shared with the other dialogs here.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Called on each Yes tap; repeated taps call it again while the dialog stays open.
     */
    public interface OnDialogCallback {
        void onClickAddRemind();
    }
}
