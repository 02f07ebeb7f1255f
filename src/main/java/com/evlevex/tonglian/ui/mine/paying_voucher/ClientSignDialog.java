/*
 * A dialog fragment that carries an integer id and hands it to a caller-supplied callback when the
 * confirm view is tapped. newInstance stores the id in the arguments bundle and onCreate reads it
 * back. onViewCreated wires the cancel and confirm views, and both dismiss the dialog. The
 * callback is a plain field, not part of the arguments, so setDialogCallback must be called before
 * the user can confirm.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

public class ClientSignDialog extends AppCompatDialogFragment {
    /**
     * newInstance and onCreate must use this same key for the id to round-trip.
     */
    private static final String EXTRA_KEY_ID = "id";
    private DialogCallback callback;
    private int mId;

    public ClientSignDialog() {
    }

    /**
     * The id goes into the arguments rather than a field because the framework restores arguments
     * when it recreates the fragment through the empty constructor.
     */
    public static ClientSignDialog newInstance(int id) {
        ClientSignDialog clientSignDialog = new ClientSignDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_ID, id);
        clientSignDialog.setArguments(bundle);
        return clientSignDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // When the key is absent, mId keeps its default of 0.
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
        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it receives the id while the fragment is
                // still attached.
                callback.onConfirmClick(mId);
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog window is built directly with the translucent dialog style from resources.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void onConfirmClick(int id);
    }

}
