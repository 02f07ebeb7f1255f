/*
 * A confirmation dialog fragment that shows a text from its arguments above yes and no buttons. No
 * only dismisses the dialog, while yes runs the optional DialogCallback and then dismisses.
 * onCreateDialog supplies an AppCompatDialog with a translucent style, and the layout inflated in
 * onCreateView becomes its content.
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

public class ClientUnbindRemindDialog extends AppCompatDialogFragment {

    private static final String EXTRA_KEY_Str = "content";

    private String mContent;

    /**
     * Held only as a field, so after the system recreates the fragment it stays null until set
     * again.
     */
    private DialogCallback callback;

    public static ClientUnbindRemindDialog newInstance(String content) {
        ClientUnbindRemindDialog fragment = new ClientUnbindRemindDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_Str, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

        // getArguments() must be non-null. Without the key, mContent stays null, and setText then
        // shows empty text.
        if (getArguments().containsKey(EXTRA_KEY_Str)) {
            mContent = getArguments().getString(EXTRA_KEY_Str);
        }
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_unbind_remind, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvTips.setText(mContent);

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback set through setDialogCallback, if any, runs before the dialog is
                // dismissed.
                if (callback != null) {
                    callback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Replacing the default dialog makes this style set the window's look.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void onConfirmClick();
    }
}
