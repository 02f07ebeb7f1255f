/*
 * A single-button message dialog that shows the text passed to newInstance. The one-argument form
 * clears the static listener and leaves the dialog cancelable. The two-argument form installs the
 * listener and makes the dialog non-cancelable. On confirm, a listener receives the dialog and
 * decides whether to dismiss it; without a listener, the dialog dismisses itself.
 */
package com.evlevex.tonglian.ui.common.dialog;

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
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

public class ConfirmFragmentDialog extends AppCompatDialogFragment {
    private TextView mTitleTv;
    /**
     * Static, so a listener passed to the two-argument newInstance stays in effect for later
     * instances until the one-argument newInstance clears it.
     */
    private static DialogClickListener mDialogClickListener;

    public static final String EXTRA_KEY_CONTENT = "extra_key_content";

    public static ConfirmFragmentDialog newInstance(String title) {
        // The field is shared by all instances, so clearing it also removes the listener from any
        // earlier dialog that is still showing.
        mDialogClickListener = null;
        ConfirmFragmentDialog dialog = new ConfirmFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_CONTENT, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ConfirmFragmentDialog newInstance(String title, DialogClickListener listener) {

        mDialogClickListener = listener;
        ConfirmFragmentDialog dialog = new ConfirmFragmentDialog();
        // The dialog cannot be cancelled, so the user can only leave through confirm, and
        // dismissing is then up to the listener.
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_CONTENT, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mine_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTv = view.findViewById(R.id.tv_title);
        TextView confirmTv = view.findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(view1 -> {
            // A listener is given the dialog so it can dismiss it; this branch never dismisses on
            // its own.
            if (mDialogClickListener != null) {
                mDialogClickListener.onConfirm(this);
            } else {
                dismiss();
            }
        });
        updateViews();
    }


    private void updateViews() {
        // Both checks keep this from throwing when the dialog was created without arguments or
        // without the content key.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_CONTENT)) {
            mTitleTv.setText(getArguments().getString(EXTRA_KEY_CONTENT));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public static abstract class DialogClickListener {
        public abstract void onConfirm(ConfirmFragmentDialog dialogFragment);
    }
}
