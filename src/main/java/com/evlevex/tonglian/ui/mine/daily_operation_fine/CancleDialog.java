/*
 * Collects a cancellation reason for one fine. The host sets the fine id with setCanclePosition
 * and a listener with setDialogCallback, then shows the dialog. Confirm hands the typed reason,
 * the confirm view and the id to the listener only when the reason is non-empty, and otherwise
 * shows a toast asking for a reason. The close icon clears the text and dismisses, while confirm
 * does not close the dialog by itself.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

public class CancleDialog extends AppCompatDialogFragment {
    private EditText mEtCancle;
    private TextView mTvConfirm;
    private OnDialogCallback mCallback;
    /**
     * Stays null until setCanclePosition is called and is passed on unchanged as fine_id.
     */
    private String mId;

    public static CancleDialog newInstance() {
        CancleDialog dialog = new CancleDialog();

        return dialog;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and outside touches also dismiss this dialog, without going through
        // clearText.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_gaijia_cancle, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        ImageView ivClose = view.findViewById(R.id.ivClose);
        mEtCancle = view.findViewById(R.id.etReason);
        mTvConfirm = view.findViewById(R.id.tvCommit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearText();
                CancleDialog.this.dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, confirm ignores taps entirely, not even showing the
                // empty-reason toast.
                if(mCallback != null){
                    if(!StringUtils.isEmpty(mEtCancle.getText().toString())){
                        // The dialog stays open after this call; the confirm view is passed along
                        // with the reason and id.
                        mCallback.onCancleCommitClick(mEtCancle.getText().toString(),mTvConfirm, mId);
                    }else {
                        ToastUtils.showShort(getActivity(), "请填写取消原因");
                    }

                }
            }
        });
    }

    public void setCanclePosition(String id){
        this.mId = id;
    }

    /**
     * mEtCancle is only assigned in initView, so calling this before the view is created throws
     * NullPointerException.
     */
    public void clearText(){
        mEtCancle.setText("");
    }


    public interface OnDialogCallback{
        void onCancleCommitClick(String reason, TextView tvConfirm,String fine_id);

    }

    public void setDialogCallback(OnDialogCallback callback){
        this.mCallback = callback;
    }
}
