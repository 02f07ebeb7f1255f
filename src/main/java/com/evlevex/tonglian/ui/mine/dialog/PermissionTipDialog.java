/*
 * Shows a tip dialog whose message comes from the arguments set in newInstance. Its confirm button
 * launches the intent returned by BaseActivity.getAppDetailSettingIntent, and its cancel button
 * only closes the dialog. The fragment inflates dialog_mine_logout into an AppCompatDialog built
 * with the translucent style, and onViewCreated fills the title and wires both buttons.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class PermissionTipDialog extends AppCompatDialogFragment {

    /**
     * Bundle key shared by newInstance, which writes the tip, and onViewCreated, which reads it
     * back.
     */
    private static final String EXTRA_KEY_TIP = "key_tips";
    private String mTips;
    private LogoutDialogCallback mCallback;

    public static PermissionTipDialog newInstance(String tips) {
        final PermissionTipDialog dialog = new PermissionTipDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_TIP, tips);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setLogoutDialogCallback(LogoutDialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, so only the inflated layout shows.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mine_logout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance; if the key is missing, mTips stays null and the TextView shows empty text.
        if (getArguments().containsKey(EXTRA_KEY_TIP)) {
            mTips = getArguments().getString(EXTRA_KEY_TIP);
        }
        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(mTips);
        TextView okBtn = view.findViewById(R.id.ok_confirm);
        okBtn.setText("去开启");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = BaseActivity.getAppDetailSettingIntent(getActivity());
                // The activity is started before dismiss(), so the fragment is still attached when
                // startActivity runs.
                startActivity(mIntent);
                dismiss();
            }
        });

        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface LogoutDialogCallback {
        void confirmLogout(View v);
    }
}
