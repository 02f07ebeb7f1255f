/*
 * A dialog fragment that reuses the client sign tips layout and replaces its tips text with a
 * fixed message of its own. On confirm it passes its stored id to a caller-supplied callback. The
 * id travels in the arguments bundle from newInstance to onCreate, so it survives fragment
 * recreation. The callback is an ordinary field set through setDialogCallback, so it must be
 * present before confirm is tapped. Both buttons dismiss the dialog.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

public class DeleteRemindDialog extends AppCompatDialogFragment {

    private static final String EXTRA_KEY_ID = "id";
    private DialogCallback callback;
    private int mId;

    public DeleteRemindDialog() {
    }

    /**
     * Storing the id in the arguments instead of a field keeps it when the system rebuilds the
     * fragment with the no-argument constructor.
     */
    public static DeleteRemindDialog newInstance(int id) {
        DeleteRemindDialog deleteRemindDialog = new DeleteRemindDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_ID, id);
        deleteRemindDialog.setArguments(bundle);
        return deleteRemindDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // mId stays 0 when the bundle lacks the key.
        if (getArguments().containsKey(EXTRA_KEY_ID)) {
            mId = getArguments().getInt(EXTRA_KEY_ID);
        }
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_sign_tips, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTips)).setText("驳回删除后需要经纪人重新申请收款凭证，是否确定驳回删除？");
        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is delivered before dismiss, while the fragment is still attached.
                callback.onConfirmClick(mId);
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * This interface is separate from ClientSignDialog.DialogCallback even though the signatures
     * match, so a caller implements each one on its own.
     */
    public interface DialogCallback {
        void onConfirmClick(int id);
    }
}
