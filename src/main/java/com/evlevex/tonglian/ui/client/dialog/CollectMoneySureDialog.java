/*
 * Builds a two-button confirmation that shows a collection amount and type. newInstance packs both
 * strings into the fragment arguments, onCreate reads them back, and onViewCreated formats them
 * into the tips line and wires the buttons. Because the values travel in the arguments rather than
 * in constructor fields, they come back when the system recreates the fragment. The Yes handler
 * leaves closing to whoever set the callback, so with no callback set, Yes has no visible effect.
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
 * Asks the agent to check the amount and type of the first collection account before the form is
 * sent. Yes only notifies, so the callback closes the dialog; No closes it.
 */
public class CollectMoneySureDialog extends AppCompatDialogFragment {

    /**
     * Argument keys. newInstance writes with them and onCreate reads with them, so renaming only
     * one side leaves the matching field null.
     */
    private static final String EXTRA_KEY_MONEY = "money";
    private static final String EXTRA_KEY_TYPE = "type";

    /**
     * Copied from the arguments in onCreate. Either field stays null if newInstance received null
     * or the fragment was built without arguments.
     */
    private String mMoney;
    private String mType;

    /**
     * Held only in memory and not in the arguments, so only the instance it was set on has it.
     */
    private DialogCallback mDialogCallback;

    public static CollectMoneySureDialog newInstance(String money, String type) {
        CollectMoneySureDialog fragment = new CollectMoneySureDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_MONEY, money);
        args.putString(EXTRA_KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a window without a title bar; the theme argument 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            mMoney = getArguments().getString(EXTRA_KEY_MONEY);
            mType = getArguments().getString(EXTRA_KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bargain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With money 500 and a null type, the text is the amount line followed by a type line with
        // nothing after the colon. A null money, however, prints as the word null through %s.
        TextView tvTips = view.findViewById(R.id.tvTips);
        // A null type (no account type picked yet) is shown as an empty line rather than "null".
        tvTips.setText(String.format("请确认收款金额：%s元\n收款类型：%s", mMoney, mType == null ? "" : mType));

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown without a callback, and Yes then does
                // nothing.
                if (mDialogCallback != null) {
                    mDialogCallback.click();
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Replaces the default dialog window with one in the translucent app style; the fragment
        // puts the view from onCreateView into it.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    /**
     * Single-method listener for the Yes tap. It takes no arguments, so the host must keep the
     * amount and type it passed in.
     */
    public interface DialogCallback {
        void click();
    }
}
