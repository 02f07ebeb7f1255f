/*
 * Collects a remark for one calendar day in a dialog without a title bar and passes it to the
 * caller's OnDialogCallback. newInstance stores the starting remark in the fragment arguments, and
 * onViewCreated reads it back into the input. onViewCreated also wires the close and commit
 * buttons, while onCreateDialog supplies the styled translucent window the layout sits in. Commit
 * rejects empty text with a toast. Otherwise it sends the text and the commit button to the
 * callback, so closing the dialog and calling clearText are left to the caller.
 */
package com.evlevex.tonglian.ui.mine.attendance;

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
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

/**
 * 考勤月历-添加标记：输入当天的备注，提交时把内容交给回调。
 * An existing remark passed to newInstance is filled in. The dialog does not close itself on
 * commit; the caller dismisses it and clears the text once the remark is saved.
 */
public class SchemeDialog extends AppCompatDialogFragment {

    /**
     * Key that newInstance writes and onViewCreated reads; both must use this same constant.
     */
    private static final String EXTRA_KEY_REMARK = "remark";

    public interface OnDialogCallback {
        /**
         * tvCommit is the very button that was tapped, passed along with the text so the receiver
         * can act on it.
         */
        void onCommitClick(String message, TextView tvCommit);
    }

    /**
     * Null until setDialogCallback is called, and then a commit does nothing after the empty
     * check. It is held only in this field, not in the arguments, so a dialog re-created by the
     * fragment manager starts without it.
     */
    private OnDialogCallback callback;
    /**
     * Assigned in onViewCreated. clearText checks it for null because it can be called from
     * outside before the view exists.
     */
    private EditText mEtRemark;

    /**
     * remark may be null, then the input starts empty.
     */
    public static SchemeDialog newInstance(String remark) {
        SchemeDialog dialog = new SchemeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_REMARK, remark);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area; onCreateDialog below builds the window itself with its own
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Empties the input. Safe to call after the dialog is dismissed; before its view exists it
     * does nothing.
     */
    public void clearText() {
        if (mEtRemark != null) {
            mEtRemark.setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scheme, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtRemark = view.findViewById(R.id.et_remark);
        // Arguments are missing only when the fragment was built without newInstance, and then the
        // input starts empty.
        String remark = getArguments() != null ? getArguments().getString(EXTRA_KEY_REMARK) : null;
        if (!StringUtils.isEmpty(remark)) {
            mEtRemark.setText(remark);
            // Moves the cursor to the end of the text, for example to 4 for a four-character
            // remark, so new typing appends.
            mEtRemark.setSelection(remark.length());
        }

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        TextView tvCommit = view.findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(v -> {
            // Read at click time so the latest typed text is sent. Whether whitespace-only text
            // counts as empty is decided by StringUtils.isEmpty.
            String message = mEtRemark.getText().toString();
            if (StringUtils.isEmpty(message)) {
                ToastUtils.showShort(getActivity(), "请输入标记内容！");
                return;
            }
            if (callback != null) {
                callback.onCommitClick(message, tvCommit);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window gets the translucent dialog style, and the view from onCreateView is placed
        // inside it.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
