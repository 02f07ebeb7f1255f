/*
 * Lets the user choose an agent and hands the agent's id back to the host through DialogCallback.
 * Tapping the name field opens AgentSearchActivity for a result, and onActivityResult fills the
 * field with the agent's name and stores the id in mAgentId. Confirm passes that id to the
 * callback and then dismisses the dialog, while the close icon dismisses it with no callback. The
 * callback and mAgentId are plain fields, not saved state, so after the fragment is recreated the
 * host must attach the callback again.
 */
package com.evlevex.tonglian.ui.home.second;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.ui.client.clientnew.AgentSearchActivity;

public class EditSecondCommandDialog extends AppCompatDialogFragment {
    public static EditSecondCommandDialog newInstance() {
        return new EditSecondCommandDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    private EditText mEtUserName;
    /**
     * Set only in onActivityResult, so it stays 0 until a search result has arrived.
     */
    private int mAgentId;

    private DialogCallback callback;

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_second_user, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEtUserName = view.findViewById(R.id.et_user_name);
        //搜索经纪人
        mEtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AgentSearchActivity.class);
                intent.putExtra("position_key", 0);
                // Launched from the fragment so that the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        //点击确认
        view.findViewById(R.id.tvCommit).setOnClickListener(v -> {
            // If no callback is set, the name check is skipped and the dialog dismisses even when
            // the field is empty.
            if (callback != null) {
                // The check looks only at the field's text, and the id sent is whatever the last
                // search result stored (0 if none).
                if (!StringUtils.isEmpty(mEtUserName.getText().toString())) {
                    callback.onConfirmClick(mAgentId);
                } else {
                    ToastUtils.showShort(getActivity(), "请输入经纪人姓名！");
                    return;
                }
            }

            // Skipped after the empty-name toast, so the dialog stays open for correction.
            dismiss();
        });
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Supplies the translucent styled dialog window, and onCreateView's layout becomes its
        // content.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request and result codes are not checked, so any returned Intent is read and its
        // "agent_key" extra must hold a SearchAgent; with no Intent, the field and the id stay as
        // they were.
        if (data != null) {
            SearchAgent agent = (SearchAgent) data.getSerializableExtra("agent_key");
            mEtUserName.setText(agent.getName());
            mAgentId = agent.getId();
        }
    }

    /**
     * The dialog's only output; the host decides what to do with the chosen id.
     */
    public interface DialogCallback {
        /**
         * Receives the agent id.
         */
        void onConfirmClick(int agentId);
    }
}
