/*
 * A dialog that asks for a reason for cancelling one fine record, then passes the record and the
 * typed reason to a callback. The caller supplies the record with setCancelBean and the listener
 * with setDialogCallback before showing the dialog. Both are held only in fields, not in the
 * arguments bundle. The commit button does nothing unless both are set. It shows a toast when the
 * reason is empty; otherwise it reports to the callback, clears the record and closes.
 */
package com.evlevex.tonglian.ui.mine.fine;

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
import com.evlevex.tonglian.model.newentity.mine.FineListBean;

public class FineCancelCheckDialog extends AppCompatDialogFragment {

    public interface DialogCallback {
        void onConfirmClick(FineListBean bean, String remark);
    }

    private DialogCallback callback;
    private EditText mEtUserName;
    /**
     * The record being cancelled. It is cleared after a confirmed submit, so a repeat tap that
     * arrives before the dialog is gone finds it null and does nothing.
     */
    private FineListBean mCancelBean;

    public void setCancelBean(FineListBean cancelBean) {
        mCancelBean = cancelBean;
    }

    public static FineCancelCheckDialog newInstance() {
        FineCancelCheckDialog fragment = new FineCancelCheckDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme argument of 0 leaves the look to onCreateDialog, which builds the dialog with
        // the translucent style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_promotion_check, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvTip = view.findViewById(R.id.remarkTip);
        // The layout is shared with another check dialog, so its label is replaced here to ask for
        // a cancellation reason.
        tvTip.setText("取消原因：");

        mEtUserName = view.findViewById(R.id.et_user_name);

        view.findViewById(R.id.tvCommit).setOnClickListener(v -> {
            if (callback != null && mCancelBean != null) {
                // An empty reason keeps the dialog open with a prompt. The user must type
                // something or tap the close icon.
                if (StringUtils.isEmpty(mEtUserName.getText().toString())) {
                    ToastUtils.showShort(getActivity(), "请输入取消原因！");
                } else {
                    callback.onConfirmClick(mCancelBean, mEtUserName.getText().toString());
                    // The record is cleared before dismissing so it cannot be reported twice.
                    mCancelBean = null;
                    dismiss();
                }
            }
        });

        // Closing this way never calls the callback and leaves mCancelBean as it was.
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
