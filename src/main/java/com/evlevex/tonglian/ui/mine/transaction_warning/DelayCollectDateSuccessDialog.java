/*
 * Shows a no-title, cancelable confirmation dialog. Its OK button calls
 * OnDialogCallback.onClickSuccess and its close icon dismisses it. Callers create it with
 * newInstance, set a callback, and show it through the overridden show, which commits its own
 * transaction.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

public class DelayCollectDateSuccessDialog extends AppCompatDialogFragment {

    private TimePickerView pvTimeView;

    private String mFrom,mCollectDate;
    private TextView mTvCommit;
    private EditText mEtReason;
    private EditText mEtAfterCollectTime;
    private OnDialogCallback mCallback;

    public DelayCollectDateSuccessDialog() {
    }

    public static DelayCollectDateSuccessDialog newInstance() {
        DelayCollectDateSuccessDialog dialog = new DelayCollectDateSuccessDialog();
        return dialog;
    }

    /**
     * Adds itself under the tag and onto the back stack, then commits with state loss allowed, so
     * calling this after the activity saved its state does not throw. The add may then be lost if
     * the activity is recreated. The return value is the commit's back stack id.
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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delay_collect_date_success, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        view.findViewById(R.id.tvOk).setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // OK does not dismiss the dialog; the callback must close it if that is needed.
                if (mCallback != null) {
                    mCallback.onClickSuccess();
                }
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void clearText() {
        // Either field may be null, so each is checked before its text is cleared.
        if (mEtReason != null) {
            mEtReason.setText("");
        }
        if (mEtAfterCollectTime != null) {
            mEtAfterCollectTime.setText("");
        }
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallback {
        void onClickSuccess();
    }
}
