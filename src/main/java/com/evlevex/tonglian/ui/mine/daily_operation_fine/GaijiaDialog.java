/*
 * Shows a small title-less dialog with an amount field, a close icon and a confirm button, and
 * hands the typed amount back to the host through OnDialogCallback. The position and id passed on
 * confirm come only from setGaijiaPosition, so the host must call it before the user confirms. The
 * close icon empties the field and then dismisses the dialog.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;

public class GaijiaDialog extends AppCompatDialogFragment {

    private EditText mEtMoney;

    private TextView mTvConfirm;

    private int mPosition;

    private int mId;

    private OnDialogCallback mCallback;

    public interface OnDialogCallback {
        void onGaijiaCommitClick(String money, int position, TextView textView, int gaijia_id);
    }

    public static GaijiaDialog newInstance() {
        return new GaijiaDialog();
    }

    /**
     * Adds the dialog with an open transition and a back-stack entry, then commits allowing state
     * loss, so it can still be shown after the host's state is saved. The returned int is the
     * back-stack id of that commit.
     */
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gaijia, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        mEtMoney = rootView.findViewById(R.id.etMoney);
        mTvConfirm = rootView.findViewById(R.id.tvCommit);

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
                // With no callback set, a tap does nothing. The raw text, which may be empty, is
                // passed on unchecked, along with the confirm view itself so the host can act on
                // it.
                if (mCallback != null) {
                    mCallback.onGaijiaCommitClick(mEtMoney.getText().toString(), mPosition, mTvConfirm, mId);
                }
            }
        });
    }

    public void setGaijiaPosition(int position, int gaijia_id) {
        mPosition = position;
        mId = gaijia_id;
    }

    /**
     * Works only after onCreateView has run, because mEtMoney is first assigned in initView.
     */
    public void clearText() {
        mEtMoney.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }
}
