/*
 * Lists agents in a RecyclerView and reports the tapped one. The host passes the list through
 * initData; onViewCreated hands that list to an AgentListAdapter with this fragment as its click
 * listener, and agentClick forwards the chosen SearchAgent to the optional callback. The list is
 * held in a plain field rather than in the arguments, so the adapter gets whatever list was last
 * given before the view was built.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.client.SearchAgent;
import com.evlevex.tonglian.ui.client.clientnew.AgentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the agent pick one of several agents found for a commission role. initData must be called
 * before the dialog is shown. A tap only notifies, so the callback closes the dialog.
 */
public class SelectRoleTypeAgentDialog extends AppCompatDialogFragment implements AgentListAdapter.AgentListClickListener {

    /**
     * Starts as an empty list, so the adapter can be built even if initData was never called; the
     * dialog then shows no rows.
     */
    private List<SearchAgent> mAgents = new ArrayList<>();
    private DialogCallback mDialogCallback;

    public static SelectRoleTypeAgentDialog newInstance() {
        return new SelectRoleTypeAgentDialog();
    }

    public void initData(List<SearchAgent> agents) {
        // Stores the caller's own list object, not a copy.
        mAgents = agents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The back button closes the dialog without picking an agent.
        setCancelable(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_role_type_agent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // LinearLayoutManager lays the rows out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is the adapter's click listener, which routes row taps to
        // agentClick.
        recyclerView.setAdapter(new AgentListAdapter(mAgents, this));

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the icon reports no selection.
                dismiss();
            }
        });
    }

    /**
     * Called by the adapter on a row tap. The dialog stays open, so repeated taps each report the
     * agent tapped.
     */
    @Override
    public void agentClick(SearchAgent searchAgent) {
        if (mDialogCallback != null) {
            mDialogCallback.agentSelect(searchAgent);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Translucent window style shared with the other dialogs here.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    /**
     * Receives the SearchAgent from the tapped row, once per tap.
     */
    public interface DialogCallback {
        void agentSelect(SearchAgent data);
    }
}
