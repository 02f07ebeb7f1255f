/*
 * Dialog fragment that asks for a remark. Its commit button passes the text and the button itself
 * to the registered callback, but only when the text is non-empty. The close icon and the cancel
 * button just dismiss the dialog. show adds the dialog with an open transition and a back-stack
 * entry, so back pops it.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

public class CancleDealCheckDialog extends AppCompatDialogFragment {

    private EditText mEtRemark;
    private TextView mTvCommit;
    /**
     * Set through setDialogCallback; while it is null, the commit button does nothing at all.
     */
    private OnDialogCallback mCallback;

    public static CancleDealCheckDialog newInstance() {
        return new CancleDealCheckDialog();
    }


    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Passes the transition and back-stack entry through the caller's transaction instead of
        // the default show.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        // commitAllowingStateLoss lets show succeed even after the host has saved its state.
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成Dialog
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancle_deal_check, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        mTvCommit = view.findViewById(R.id.tvSure);
        mEtRemark = view.findViewById(R.id.etRemark);
        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mCallback != null) {
                    // An empty remark gets a toast and no callback.
                    if (StringUtils.isEmpty(mEtRemark.getText().toString())) {
                        ToastUtils.showLong(getActivity(), "请输入撤销原因！");
                    } else {
                        // The button is handed over so the caller can change it while handling the
                        // request.
                        mCallback.onCancleCheckClick(mEtRemark.getText().toString(), mTvCommit);
                    }
                }
            }
        });

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Valid only after onCreateView has set mEtRemark.
     */
    public void clearText() {
        mEtRemark.setText("");
    }

    /**
     * Must be called before the user taps commit, or the tap is ignored.
     */
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }


    public interface OnDialogCallback {
        void onCancleCheckClick(String remark, TextView textView);
    }
}
