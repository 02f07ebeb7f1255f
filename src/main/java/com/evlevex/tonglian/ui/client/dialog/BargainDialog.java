/*
 * Yes/no dialog whose question text comes from newInstance. The text travels through the fragment
 * arguments and is read in onCreate, then shown in onViewCreated. Each button only reports the
 * choice, and only when a callback is set.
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
 * Yes/no question showing the text passed to newInstance. Both buttons only notify, so the
 * callback closes the dialog itself.
 */
public class BargainDialog extends AppCompatDialogFragment {

    /**
     * The argument key that newInstance writes and onCreate reads.
     */
    private static final String EXTRA_KEY_CONTENT = "content";

    /**
     * This is copied from the arguments in onCreate, which runs before the view is set up.
     */
    private String mContent;

    private DialogCallback mDialogCallback;

    /**
     * Keeping the text in the arguments lets it survive recreation of the fragment.
     */
    public static BargainDialog newInstance(String content) {
        BargainDialog fragment = new BargainDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Without arguments, mContent stays null and the tips line shows no text.
        if (getArguments() != null) {
            mContent = getArguments().getString(EXTRA_KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bargain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvTips.setText(mContent);

        // The dialog stays open after either answer. The callback decides whether to dismiss it.
        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogCallback != null) {
                    mDialogCallback.clickNo();
                }
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogCallback != null) {
                    mDialogCallback.clickYes();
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
     * This field is plain, so a recreated fragment has no callback until it is set again.
     */
    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    public interface DialogCallback {
        void clickYes();

        void clickNo();
    }
}
