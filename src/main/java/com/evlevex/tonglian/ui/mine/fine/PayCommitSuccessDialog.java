/*
 * A dialog that tells the user a payment succeeded, shows the total passed to newInstance, and
 * closes on its confirm button. The total is stored in the arguments bundle and read back in
 * onCreate, so it is available again after the fragment is recreated. The callback is only a field
 * set by setDialogCallback and is optional. Confirm notifies the callback if one is set and then
 * always dismisses.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.app.Dialog;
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

public class PayCommitSuccessDialog extends AppCompatDialogFragment {


    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String TOTAL_MONEY_KEY = "total_money";
    /**
     * The paid total from newInstance's arguments, shown as "总计：<value>元" when the view is
     * created.
     */
    private String mTotalMoney;
    /**
     * Lets the host react after the user has acknowledged the payment.
     */
    public interface DialogCallback {
        void onConfirmClick();
    }

    private DialogCallback callback;

    public static PayCommitSuccessDialog newInstance(String totalMoney) {
        PayCommitSuccessDialog dialog = new PayCommitSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TOTAL_MONEY_KEY, totalMoney);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // The arguments come from newInstance, so the fragment must be created through it.
        mTotalMoney = getArguments().getString(TOTAL_MONEY_KEY);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_apply_withdraw, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tv_withdraw = view.findViewById(R.id.tv_phone);
        // The total is wrapped in a prefix and a unit, so a total of 12.50 shows as 总计：12.50元.
        tv_withdraw.setText("总计：" + mTotalMoney + "元");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirmClick();
                }
                // Dismiss runs whether or not a callback was set.
                dismiss();
            }
        });

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

}
