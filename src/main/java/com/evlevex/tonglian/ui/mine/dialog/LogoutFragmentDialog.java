/*
 * Asks the user to confirm logout. Confirm calls the logout callback with the dialog's root view
 * and then closes the dialog. Cancel only closes it.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

public class LogoutFragmentDialog extends AppCompatDialogFragment {

    /**
     * Must be set before confirm is tapped, because the click handler calls it without a null
     * check.
     */
    private LogoutDialogCallback  mCallback;

    /**
     * Takes no arguments, so nothing is stored in a Bundle.
     */
    public static LogoutFragmentDialog newInstance(){
        LogoutFragmentDialog dialog = new LogoutFragmentDialog();
        return dialog;
    }

    public void setLogoutDialogCallback(LogoutDialogCallback callback){
        mCallback = callback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passes the dialog's root view, not the clicked button
                mCallback.confirmLogout(view);
                // Dismisses only after the callback has returned.
                dismiss();
            }
        });

        // Cancel closes the dialog without notifying the callback.
        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface LogoutDialogCallback {
        void confirmLogout(View view);
    }

}
