/*
 * Edits a short text in a cancelable input dialog. newInstance stores the existing remark in the
 * arguments, onCreate reads it back, and onViewCreated pre-fills the field with the cursor at its
 * end. The commit button rejects an empty field with a toast; otherwise it passes the text and the
 * commit view to the optional callback and does not dismiss itself. The close icon and the back
 * button dismiss without reporting anything.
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
 * Adds or edits the remark of a viewing order, starting from the current remark. The text and the
 * commit view go to the callback; the dialog stays open until the caller closes it.
 */
public class LookClientDetailRemarkDialog extends AppCompatDialogFragment {

    private static final String EXTRA_KEY_REMARK = "remark";

    /**
     * Starting text. Null or empty leaves the field blank, so the hint shows.
     */
    private String mRemark;

    /**
     * Read in the commit listener at tap time, not when the view is built.
     */
    private EditText mEtRemark;
    private OnDialogCallback mCallback;

    public static LookClientDetailRemarkDialog newInstance(String remark) {
        LookClientDetailRemarkDialog fragment = new LookClientDetailRemarkDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_REMARK, remark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The back button also closes the dialog, without a callback.
        setCancelable(true);
        if (getArguments() != null) {
            mRemark = getArguments().getString(EXTRA_KEY_REMARK);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("备注");
        ((TextView) view.findViewById(R.id.tvTips)).setText("备注不得超过20个字");
        mEtRemark = view.findViewById(R.id.etContent);
        mEtRemark.setHint("请输入备注");
        if (!StringUtils.isEmpty(mRemark)) {
            mEtRemark.setText(mRemark);
            // Puts the cursor after the last character so typing appends. For a 5-character remark
            // the selection index is 5.
            mEtRemark.setSelection(mRemark.length());
        }
        // Final so the anonymous listener can pass it to the callback.
        final TextView tvCommit = view.findViewById(R.id.tvCommit);

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as typed without trimming, so leading or trailing spaces reach the
                // callback.
                String remark = mEtRemark.getText().toString();
                if (StringUtils.isEmpty(remark)) {
                    ToastUtils.showShort(getActivity(), "请输入备注");
                    // Returning keeps the dialog open for another try.
                    return;
                }
                if (mCallback != null) {
                    // The host receives the commit view along with the text, and the dialog stays
                    // open until the host dismisses it.
                    mCallback.onRemarkCommitClick(remark, tvCommit);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Called on every commit tap with non-empty text; a second tap before the host reacts calls it
     * again.
     */
    public interface OnDialogCallback {
        void onRemarkCommitClick(String remark, TextView remarkView);
    }
}
