/*
 * Confirmation dialog for upgrading one agent. newInstance stores the agent id and the count
 * string in the fragment arguments, so they survive recreation. The view reads them back, shows
 * the count when it is non-empty, dismisses on cancel, and passes the id to DialogCallback on OK.
 */
package com.evlevex.tonglian.ui.mine.upgrad_look_address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

public class UpgradeAgentLookAddressDialog extends AppCompatDialogFragment {
    private DialogCallback mDialogCallback;
    public static final String AGENT_ID = "agentId";
    public static final String LOOK_NUM = "looknum";

    public static UpgradeAgentLookAddressDialog newInstance(int id,String lookNum) {
        UpgradeAgentLookAddressDialog fragment = new UpgradeAgentLookAddressDialog();
        Bundle args = new Bundle();
        args.putInt(AGENT_ID,id);
        args.putString(LOOK_NUM, lookNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with a translucent style defined in resources.
        setStyle(STYLE_NO_TITLE, R.style.Construction_DialogStyle_Translucent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cancelable, so the back button closes it without calling the callback.
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_upgrade_agent_look_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The callback is not kept in the arguments, so it is lost when the fragment is recreated.
     */
    public void setDialogCallback(DialogCallback callback) {
        this.mDialogCallback = callback;
    }

    private void initView(View view) {
        TextView tvLookNum = view.findViewById(R.id.tvLookNum);
        // The count line is filled only for a non-empty value; otherwise the layout's text stays.
        // The activity passes "0" until a list response arrives, and that value is shown.
        if (!StringUtils.isEmpty(getArguments().getString(LOOK_NUM))) {
            tvLookNum.setText("(升级后经纪人可再看" + getArguments().getString(LOOK_NUM) + "套商铺)");
        }

        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ok does not dismiss the dialog; the caller dismisses it after a successful
                // upgrade. The callback is set by the caller after show. A recreated dialog has no
                // callback, so it just closes.
                if (mDialogCallback == null) {
                    dismiss();
                    return;
                }
                mDialogCallback.upgrade(getArguments().getInt(AGENT_ID));
            }
        });
    }

    public interface DialogCallback {
        void upgrade(int agentId);
    }
}
