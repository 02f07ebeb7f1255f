/*
 * Asks the user to confirm an agent upgrade. newInstance stores the agent id and look number in
 * the fragment arguments, so they survive recreation of the fragment. initView shows the look
 * number and wires the buttons: cancel dismisses the dialog, and OK passes the agent id to the
 * callback set by setDialogCallback.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

public class UpgradeAgentDialog extends AppCompatDialogFragment {

    /**
     * These are argument keys read back in initView.
     */
    public static final String AGENT_ID="agentId";
    public static final String LOOK_NUM=  "looknum";

    /**
     * looknum is shown as text, so it stays the string received from the list response.
     */
    public static UpgradeAgentDialog newInstance(int agentId,String looknum){
        UpgradeAgentDialog upgradeAgentDialog=new UpgradeAgentDialog();
        Bundle bundle=new Bundle();
        bundle.putInt(AGENT_ID,agentId);
        bundle.putString(LOOK_NUM,looknum);
        upgradeAgentDialog.setArguments(bundle);
        return upgradeAgentDialog;
    }

    /**
     * The callback lives only in this instance and is not stored in the arguments.
     */
    private DialogCallback mDialogCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the translucent dialog theme before the dialog is built.
        setStyle(1, R.style.Construction_DialogStyle_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches can close the dialog.
        setCancelable(true);
        View root = inflater.inflate(R.layout.dialog_upgrade_agent, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.mDialogCallback = dialogCallback;
    }

    private void initView(View view){
        TextView tvLookNum=view.findViewById(R.id.tvLookNum);
        // The look number line is filled only when the argument is non-empty. Otherwise the
        // layout's text remains.
        if(!StringUtils.isEmpty(getArguments().getString(LOOK_NUM))) {
            tvLookNum.setText("(升级后经纪人可再看" + getArguments().getString(LOOK_NUM) + "套商铺)");
        }
        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//dialog消失
                // Cancel closes the dialog without calling the callback.
                UpgradeAgentDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK does not dismiss the dialog. The activity dismisses it only after a
                // successful upgrade, so it stays open on failure. A recreated dialog has
                // no callback, so it just closes.
                if (mDialogCallback == null) {
                    UpgradeAgentDialog.this.dismiss();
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
