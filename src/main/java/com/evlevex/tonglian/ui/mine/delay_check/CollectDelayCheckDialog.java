/*
 * Shows a titleless, cancelable dialog that asks for a remark and passes the typed text to a
 * callback when the confirm button is tapped. A host creates it with newInstance, registers an
 * OnDialogCallback, then shows it through the overridden show, which adds it to the back stack. An
 * empty remark is refused with a toast, and the close and cancel buttons only dismiss. The dialog
 * does not dismiss itself after a successful confirm; the callback receives the confirm TextView,
 * and clearText lets the host reset the input.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

public class CollectDelayCheckDialog extends AppCompatDialogFragment{

    private EditText mEtRemark;

    private TextView mTvCommit;

    /**
     * Null until setDialogCallback is called; while it is null, confirm taps do nothing at all,
     * not even the empty-remark toast.
     */
    private OnDialogCallback mCallback;

    public CollectDelayCheckDialog() {
        // Required empty public constructor
    }

    public interface OnDialogCallback{
        /**
         * remark is never empty when this is called; tvButton is the confirm view, so the host can
         * change it.
         */
        void onCancleCheckClick(String remark, TextView tvButton);
    }

    /**
     * Stores no arguments; the callback must be set separately after creation.
     */
    public static CollectDelayCheckDialog newInstance() {
        CollectDelayCheckDialog dialog = new CollectDelayCheckDialog();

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
        // A theme of 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
        //点击外面是否能够取消

        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the hosting activity's inflater and attachToRoot set to false, since a
        // fragment must return its view unattached.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancle_deal_check,container,false);
        initView(view);

        return view;
    }

    private void initView(View view) {

        mTvCommit = view.findViewById(R.id.tvSure);
        mEtRemark = view.findViewById(R.id.etRemark);

        mTvCommit.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if(mCallback != null){
                    // The remark is checked only when a callback exists: an empty box shows a
                    // toast and skips the callback, while any other text is passed on as typed.
                    if(StringUtils.isEmpty(mEtRemark.getText().toString())){
                        ToastUtils.showLong(getActivity(), "请输入撤销原因！");
                    }else {
                        mCallback.onCancleCheckClick(mEtRemark.getText().toString(), mTvCommit);
                    }

                }
            }
        });

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Works only after onCreateView has run, because mEtRemark is assigned in initView.
     */
    public void clearText() {

        mEtRemark.setText("");
    }


    public void setDialogCallback(OnDialogCallback callback){
        mCallback = callback;
    }

}
