/*
 * Collects a trimmed, non-empty name in a cancelable input dialog. newInstance stores a user id
 * and a phone in the arguments, onCreate reads the phone back, and onViewCreated shows it as a tip
 * line or hides that line when it is empty. The commit button checks the field, passes the name to
 * the optional callback, and then dismisses. The close icon dismisses without reporting anything.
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
 * Edits the payer name (交款人/交款单位) of a payment voucher for the client with the given phone.
 * The new name is handed to the callback, then the dialog closes.
 */
public class EditUserNameDialog extends AppCompatDialogFragment {

    private static final String EXTRA_KEY_USER_ID = "user_id";
    private static final String EXTRA_KEY_PHONE = "phone";

    /**
     * Null or empty hides the tips line, so no bare label is shown.
     */
    private String mPhone;

    /**
     * Kept as a field so the commit listener reads the text at tap time.
     */
    private EditText mEtName;
    private DialogCallback mDialogCallback;

    public static EditUserNameDialog newInstance(int userId, String phone) {
        EditUserNameDialog fragment = new EditUserNameDialog();
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_USER_ID, userId);
        args.putString(EXTRA_KEY_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The back button also closes it, with no callback.
        setCancelable(true);
        if (getArguments() != null) {
            mPhone = getArguments().getString(EXTRA_KEY_PHONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("修改交款人");
        TextView tvTips = view.findViewById(R.id.tvTips);
        // An empty phone removes tvTips from the layout with GONE; a non-empty phone is shown
        // after the 客户电话 label.
        if (StringUtils.isEmpty(mPhone)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setText(String.format("客户电话：%s", mPhone));
        }
        mEtName = view.findViewById(R.id.etContent);
        mEtName.setHint("请输入交款人/交款单位");

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and triggers the
                // toast. Input of "  ABC  " is reported as "ABC".
                String name = mEtName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort(getActivity(), "请输入交款人/交款单位");
                    // Returning here keeps the dialog open so the user can correct the field.
                    return;
                }
                if (mDialogCallback != null) {
                    // The callback runs before dismiss, so the host gets the name while the dialog
                    // is still showing.
                    mDialogCallback.onConfirmClick(name);
                }
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    /**
     * Receives the name already trimmed and non-empty.
     */
    public interface DialogCallback {
        void onConfirmClick(String name);
    }
}
