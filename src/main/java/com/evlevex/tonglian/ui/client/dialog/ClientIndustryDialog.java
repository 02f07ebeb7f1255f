/*
 * A small dialog for editing a client's industry text. The dialog is created with the current
 * value in its arguments, and that value is copied into the input once the view is built. It is
 * shown as a back-stack transaction. A commit passes the non-empty text to OnDialogCallback, and
 * the host decides whether to dismiss.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

public class ClientIndustryDialog extends AppCompatDialogFragment {

    private String mIndustry;

    private EditText mEtIndustry;
    private OnDialogCallback mCallback;

    /**
     * The industry string travels in the arguments bundle, so it survives when the fragment is
     * recreated.
     */
    public static ClientIndustryDialog newInstance(String industry) {

        ClientIndustryDialog dialog = new ClientIndustryDialog();
        Bundle extras = new Bundle();
        extras.putString("industry", industry);
        dialog.setArguments(extras);
        return dialog;
    }

    /**
     * The transaction is added to the back stack and committed by DialogFragment's show, which
     * keeps the returned back stack entry ID so that dismissing the dialog pops that entry.
     */
    @Override
    public int show(@NonNull FragmentTransaction transaction, String tag) {
        // An open transition is used. Because the transaction is on the back stack, pressing Back
        // also dismisses the dialog.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        setCancelable(true);

        // The arguments are read in onCreate so that mIndustry is ready before initView runs.
        if (getArguments() != null) {
            mIndustry = getArguments().getString("industry");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_client_industry, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        mEtIndustry = (EditText) rootView.findViewById(R.id.etIndustry);
        TextView tvCommit = (TextView) rootView.findViewById(R.id.tvCommit);

        // An empty or missing industry leaves the input blank.
        if (!StringUtils.isEmpty(mIndustry)) {
            mEtIndustry.setText(mIndustry);
        }

        tvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no callback set, a tap does nothing, not even the validation toast.
                if (null != mCallback) {

                    if (StringUtils.isEmpty(mEtIndustry.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写客户具体业态！");
                        return;
                    }
                    mCallback.onCommitClick(mEtIndustry.getText().toString());
                }
            }
        });

        // Close only dismisses. The typed text is kept unless clearText is called.
        rootView.findViewById(R.id.ivClose).setOnClickListener((View v) -> {
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * Requires the view to exist, because mEtIndustry is assigned only in initView.
     */
    public void clearText() {
        mEtIndustry.setText("");
    }

    public void setDialogCallback(OnDialogCallback callback) {
        mCallback = callback;
    }

    public interface OnDialogCallback {

        void onCommitClick(String industry);
    }
}
