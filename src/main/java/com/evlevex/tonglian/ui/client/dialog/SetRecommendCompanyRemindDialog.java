/*
 * Shows a two-button prompt in the shared dialog_bargain layout and replaces only its tvTips text,
 * so the button labels come from the layout itself. The caller creates it with newInstance,
 * registers a DialogCallback with setDialogCallback and then shows it. The callback is kept only
 * in a plain field and not in the fragment arguments, so an instance the system recreates has no
 * callback, and Yes then just closes.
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
 * Confirms that companies will be recommended to the client. Yes notifies and closes, so the
 * caller can show its company list; No only closes.
 */
public class SetRecommendCompanyRemindDialog extends AppCompatDialogFragment {

    /**
     * Null until setDialogCallback runs; the Yes click checks it before use.
     */
    private DialogCallback mDialogCallback;

    public static SetRecommendCompanyRemindDialog newInstance() {
        return new SetRecommendCompanyRemindDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No system title; the look comes from the style given in onCreateDialog.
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
        tvTips.setText("确定向客户推荐公司吗？确定后请在下方选择推荐的公司。");

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and dismiss second, so the caller's handler runs before
                // the dialog starts closing.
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
        // Builds an AppCompatDialog with the translucent style; DialogFragment puts the view from
        // onCreateView into it.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    public interface DialogCallback {
        void onConfirmClick();
    }
}
