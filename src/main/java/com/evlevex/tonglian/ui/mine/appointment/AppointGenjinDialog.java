/*
 * Dialog fragment holding a text field, a close icon and a confirm button. The host sets the
 * target position and follow id with setGenjinPosition and a listener with setDialogCallback.
 * Confirm reads the current text and passes it, those two values and the confirm TextView to the
 * listener, while close clears the text and dismisses. Confirm does not dismiss on its own, so
 * closing after a submit is left to the listener.
 */
package com.evlevex.tonglian.ui.mine.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;

public class AppointGenjinDialog extends AppCompatDialogFragment {

    private EditText mEtGenjin;
    private TextView mTvConfirm;

    private int mFollowId;
    private int mPosition;

    public static AppointGenjinDialog newInstance() {
        AppointGenjinDialog fragment = new AppointGenjinDialog();
        return fragment;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Because the transaction is added to the back stack, the value returned from the commit
        // is that back-stack entry's id; committing allowing state loss lets it run even after the
        // host has saved its state.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this,tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, and the dialog can be cancelled by back or an outside tap.
        setStyle(STYLE_NO_TITLE,0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_appointment_genjin,container,false);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        ImageView closeView = contentView.findViewById(R.id.ivClose);
        mEtGenjin = contentView.findViewById(R.id.etGenjin);
        mTvConfirm=contentView.findViewById(R.id.tvCommit);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearText();
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, confirm does nothing.
                if(mCallback != null){
                    mCallback.onGenjinCommitClick(mEtGenjin.getText().toString(),mPosition,mTvConfirm,mFollowId);
                }
            }
        });
    }


    /**
     * Both values are read at click time, so they may be changed while the dialog is showing.
     */
    public void setGenjinPosition(int position, int followId){
        mPosition = position;
        mFollowId = followId;
    }

    public void clearText() {
        // Needs the view to exist, since the field is only assigned in initView.
        mEtGenjin.setText("");
    }


    private OnDialogCallback mCallback;
    public void setDialogCallback(OnDialogCallback callback){
        mCallback = callback;
    }
    public interface OnDialogCallback{
        void onGenjinCommitClick(String commitText,int position, TextView view, int followId);
    }
}
