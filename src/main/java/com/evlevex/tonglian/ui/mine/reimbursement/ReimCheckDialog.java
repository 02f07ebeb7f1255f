/*
 * Dialog that collects a remark for an approve-or-reject review step and returns it through
 * OnDialogCallback. newInstance stores the row position and a status string in the arguments, and
 * onCreate copies them into fields. initView uses the status to choose the title and wires the
 * commit and close buttons. The commit button forwards the position, status, remark text and the
 * commit TextView to the callback, and the dialog does not dismiss itself at that point.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

public class ReimCheckDialog extends AppCompatDialogFragment {

    public static final String EXTRA_KEY_POSITION = "position";
    public static final String EXTRA_KEY_STATUS = "status";

    private EditText mEtRemark;

    private OnDialogCallback mCallback;
    private TextView mTvCommit;

    private int mPosition;
    private String mStatus;

    public interface OnDialogCallback {
        void onCommitClick(int position,String state,String remark,TextView textView);
    }

    public static ReimCheckDialog newInstance(int position,String state) {
        ReimCheckDialog dialog = new ReimCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_POSITION,position);
        bundle.putString(EXTRA_KEY_STATUS,state);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Adds the dialog to the back stack, so the value returned by commitAllowingStateLoss is the
     * id of the new back stack entry.
     */
    public int show(FragmentTransaction ft, String tag) {
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag).addToBackStack(null);
        return ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
        // Each argument is read only when present, so a dialog created without newInstance keeps
        // position 0 and a null status.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_POSITION)) {
            mPosition = getArguments().getInt(EXTRA_KEY_POSITION);
        }
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_STATUS)) {
            mStatus = getArguments().getString(EXTRA_KEY_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reim_check, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // A status of "6" shows the rejection title; every other status value shows the approval
        // title.
        if (mStatus.equals("6")){
            tvTitle.setText("审核拒绝");
        }else {
            tvTitle.setText("审核通过");
        }
        mTvCommit = view.findViewById(R.id.tvCommit);
        mEtRemark = view.findViewById(R.id.etGenjin);

        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The callback field is read at tap time, so setDialogCallback may be called any
                // time before the tap. With no callback set, the tap does nothing.
                if (mCallback != null) {
                    mCallback.onCommitClick(mPosition,mStatus,mEtRemark.getText().toString(),mTvCommit);
                }
            }
        });

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Works only after onCreateView has run, because the remark field is looked up in initView.
     */
    public void clearText(){
        mEtRemark.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }
}
