/*
 * Collects a free-text reason in a cancelable, title-less dialog fragment and hands it, with the
 * list position set by the caller, to OnDialogCallback. Confirm checks the text first, and the
 * close icon clears it and dismisses. After a valid confirm the dialog does not dismiss itself, so
 * the caller decides when to close it and receives the confirm view as well.
 */
package com.evlevex.tonglian.ui.mine.brand.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

public class UnBindRelateDialog extends AppCompatDialogFragment {

    private EditText mEtReason;
    private TextView mTvConfirm;
    private OnDialogCallback mCallback;
    private int mPosition;

    public static UnBindRelateDialog newInstance() {
        return new UnBindRelateDialog();
    }

    /**
     * The back-stack entry lets Back pop it. DialogFragment's show commits and keeps the returned
     * back-stack entry id, so dismissing the dialog pops that entry.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; the style has to be set here, before the dialog
        // is created.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_unbind_relate, container, false);
        initView(mRootView);
        return mRootView;
    }

    private void initView(View mRootView) {
        ImageView ivClose = (ImageView) mRootView.findViewById(R.id.ivClose);
        mEtReason = (EditText) mRootView.findViewById(R.id.etReason);
        mTvConfirm = (TextView) mRootView.findViewById(R.id.tvCommit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearText();
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing at all, not even validation.
                if (mCallback != null) {
                    if (StringUtils.isEmpty(mEtReason.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写解绑原因！");
                        return;
                    }

                    // length counts UTF-16 code units, so 30 Chinese characters pass and a 31st
                    // fails, while a character outside the Basic Multilingual Plane, such as many
                    // emoji, counts as two.
                    if (mEtReason.getText().toString().length() > 30) {
                        ToastUtils.showShort(getActivity(), "最多输入30个字！");
                        return;
                    }

                    mCallback.unbindCommitClick(mEtReason.getText().toString(), mPosition, mTvConfirm);
                }
            }
        });
    }

    /**
     * Stays 0 if never called; it is passed back unchanged in unbindCommitClick.
     */
    public void setUnbindPosition(int position) {
        this.mPosition = position;
    }

    /**
     * Works only after onCreateView has run, because mEtReason is assigned in initView.
     */
    public void clearText() {
        mEtReason.setText("");
    }

    public void setDialogCallback(OnDialogCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface OnDialogCallback {
        void unbindCommitClick(String reason, int position, TextView confirmView);
    }
}
