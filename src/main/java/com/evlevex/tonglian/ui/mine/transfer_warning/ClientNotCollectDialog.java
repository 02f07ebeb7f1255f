/*
 * A dialog fragment with no title that collects a free-text reason and passes it to a registered
 * OnDialogCallback when the user commits. The commit click goes through PerfectClickListener and
 * is ignored while no callback is set. If the reason is empty, a toast is shown and the dialog
 * stays open. The host registers with setDialogCallback before showing, and after handling the
 * reason it calls clearText and dismiss itself. The EditText is only bound in onCreateView, so
 * clearText needs the view to exist.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

public class ClientNotCollectDialog extends AppCompatDialogFragment {

    private EditText mEtReason;
    private TextView mTvCommit;
    private OnDialogCallback mCallback;

    public static ClientNotCollectDialog newInstance() {
        return new ClientNotCollectDialog();
    }
    /**
     * Adds the dialog to the caller's transaction with an open transition and puts it on the back
     * stack, so Back pops it. commitAllowingStateLoss still commits after the host has saved its
     * state, and the returned int is the commit's back-stack identifier.
     */
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, and cancelable lets Back or an outside touch
        // close the dialog without calling the callback.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_not_collect, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtReason = (EditText) view.findViewById(R.id.et_reason);
        mTvCommit = (TextView) view.findViewById(R.id.tvCommit);
        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no callback registered, a commit click does nothing at all, not even the
                // empty check.
                if (mCallback != null) {
                    if (StringUtils.isEmpty(mEtReason.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写情况说明！");
                        return;
                    }
                    mCallback.onCommitClick(mEtReason.getText().toString());
                }
            }
        });
        // The close icon dismisses the dialog without reporting anything to the callback.
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Lets a reused instance open blank next time.
     */
    public void clearText() {
        mEtReason.setText("");
    }

    public interface OnDialogCallback {
        void onCommitClick(String reason);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }
}
