/*
 * A dialog fragment that lets the user pick one network user name from a list passed in its
 * arguments and returns the choice through DialogCallback when OK is tapped. newInstance stores
 * the list as a Serializable argument and onCreate reads it back. onViewCreated preselects the
 * first entry and attaches the adapter, and onItemClick moves the single check mark. The callback
 * must be set with setDialogCallback before OK is tapped.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.RenewalUserInfo;

import java.io.Serializable;
import java.util.List;

public class NetworkUserNameSelectDialog  extends AppCompatDialogFragment implements  NetworkUserNameSelectAdapter.CheckItemClickListener{


    private NetworkUserNameSelectAdapter mAdapter;
    private static final String EXTRA_KEY_USE_NAME = "use_name";

    private List<RenewalUserInfo> mDatas;
    private DialogCallback callback;
    private String mUseName;


    /**
     * The cast requires the list object itself to be serializable, for example an ArrayList;
     * otherwise it throws ClassCastException here.
     */
    public static NetworkUserNameSelectDialog newInstance(List<RenewalUserInfo> useName) {
        NetworkUserNameSelectDialog detailsDialogFragment = new NetworkUserNameSelectDialog();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY_USE_NAME, (Serializable) useName);
        detailsDialogFragment.setArguments(args);
        return detailsDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // getArguments is non-null only when the dialog was built through newInstance.
        if (getArguments().containsKey(EXTRA_KEY_USE_NAME)) {
            mDatas = (List<RenewalUserInfo>) getArguments().getSerializable(EXTRA_KEY_USE_NAME);
        }
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_network_user_name_select, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The first entry is checked and all others are cleared, so exactly one is selected when
        // the list is non-empty; 3 names give [true, false, false]. This resets any earlier
        // selection each time the view is created and changes the caller's objects.
        for (int i = 0; i < mDatas.size(); i++) {
            if (i==0){
                mDatas.get(i).setCheck(true);

            }else {
                mDatas.get(i).setCheck(false);

            }
        }

        mAdapter = new NetworkUserNameSelectAdapter(mDatas, NetworkUserNameSelectDialog.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the last checked entry, which is the only one while a single selection is
                // kept. If none is checked, mUseName keeps its previous value, which starts as
                // null.
                for (RenewalUserInfo data : mDatas) {
                    if (data.isCheck()) {
                        mUseName = data.getUser_name();
                    }
                }
                callback.onConfirmClick(mUseName);
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app's translucent dialog style in place of the default dialog.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    @Override
    public void onItemClick(String userName, int position) {
        // All flags are cleared first and then only the tapped entry is set, which keeps the
        // selection to one.
        if (mDatas.size() > 0) {
            for (RenewalUserInfo info : mDatas) {
                info.setCheck(false);
            }
        }
        mDatas.get(position).setCheck(true);
        // Passes the same list back so the adapter rebinds every row with the updated flags.
        mAdapter.refreshData(mDatas);
    }

    public interface DialogCallback {
        void onConfirmClick(String useName);
    }
}
