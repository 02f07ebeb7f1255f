/*
 * Shows a summary dialog for paying several fines at once. newInstance packs the total amount, an
 * id string and a list of fine time strings into the arguments, onCreate reads them back, and
 * initView shows the total, the count and a start-end date range taken from the sorted list. The
 * host must call setDialogCallback for the buttons to report anything. The commit button only
 * passes the amount and ids to the callback and leaves closing to the host, while the close icon
 * dismisses first and then notifies.
 */
package com.evlevex.tonglian.ui.mine.daily_operation_fine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BatchPayDialog extends AppCompatDialogFragment {
    private String mTotalMoney;
    private String mIds;
    private List<String> mCheckDatas = new ArrayList<>();
    private OnDialogCallback mCallback;

    /**
     * checkdatas is cast to Serializable, so it must be a serializable List such as ArrayList, and
     * it needs at least one entry because initView reads its first and last items.
     */
    public static BatchPayDialog newInstance(String totalMoney, String ids,List<String> checkdatas) {
        BatchPayDialog dialog = new BatchPayDialog();
        Bundle bundle = new Bundle();

        bundle.putString("total_money", totalMoney);
        bundle.putString("total_ids",ids);
        bundle.putSerializable("datas",(Serializable)checkdatas);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack makes dismiss pop this entry again; the returned commit id
        // comes from commitAllowingStateLoss, which does not throw when the host state is already
        // saved.
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // With cancelable off, back presses and outside touches leave the dialog open, so the
        // close icon is the only way out shown here.
        setCancelable(false);
        // getArguments is only filled when the dialog was built through newInstance.
        mTotalMoney = getArguments().getString("total_money");
        mIds = getArguments().getString("total_ids");
        mCheckDatas = (List<String>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_batch_pay, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        ImageView ivClose = view.findViewById(R.id.ivClose);
        TextView tvTotalMoney = view.findViewById(R.id.tvTotalMoney);
        TextView tvBatchMoneyNumber = view.findViewById(R.id.tvBatchMoneyNumber);
        TextView tvBatchMoneyTime = view.findViewById(R.id.tvBatchMoneyTime);
        TextView tvCommit = view.findViewById(R.id.tvCommit);
        tvTotalMoney.setText("罚款金额总计："+ mTotalMoney+"元");
        tvBatchMoneyNumber.setText("一共支付"+mCheckDatas.size()+"笔罚款");
        String startTime;
        String endTime;
        // The list is sorted in place as plain strings, which puts the earliest first only when
        // all entries share one fixed-width format; for example ["b 2", "a 1"] gives start "a 1"
        // and end "b 2", trimmed below to "a" and "b", shown as a-b, and a single entry gives the
        // same start and end.
        Collections.sort(mCheckDatas);
        startTime= mCheckDatas.get(0);
        endTime = mCheckDatas.get(mCheckDatas.size()-1);
        // Keeps only the part before the first space, so any time part after the date is dropped.
        if(startTime.contains(" ")){
            startTime = startTime.substring(0,startTime.indexOf(" "));
        }
        if(endTime.contains(" ")){
            endTime = endTime.substring(0,endTime.indexOf(" "));
        }

        tvBatchMoneyTime.setText("罚款生成日期："+startTime+"-"+endTime);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BatchPayDialog.this.dismiss();
                if(mCallback != null){
                    mCallback.onCloseClick();
                }
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping commit does nothing, and the dialog stays open
                // either way.
                if(mCallback != null){
                    mCallback.onPayCommitClick(mTotalMoney,mIds);
                }
            }
        });
    }

    public interface OnDialogCallback{
        void onCloseClick();
        void onPayCommitClick(String payMoney, String ids);
    }

    public void setDialogCallback(OnDialogCallback callback){
        this.mCallback = callback;
    }
}
