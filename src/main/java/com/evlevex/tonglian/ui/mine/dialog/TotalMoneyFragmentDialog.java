/*
 * Shows a confirmation dialog with a total amount passed through newInstance, in the
 * dialog_apply_withdraw layout inside a translucent AppCompatDialog. Tapping confirm notifies
 * DialogCallback if one is set and then always dismisses.
 */
package com.evlevex.tonglian.ui.mine.dialog;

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

public class TotalMoneyFragmentDialog extends AppCompatDialogFragment {

    private DialogCallback callback;
    private static final String TOTAL_MONEY_KEY = "total_money";
    private String mTotalMoney;

    public static TotalMoneyFragmentDialog newInstance(String totalMoney) {
        final TotalMoneyFragmentDialog dialog = new TotalMoneyFragmentDialog();
        final Bundle bundle = new Bundle();
        bundle.putString(TOTAL_MONEY_KEY, totalMoney);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // getArguments() is used directly, so instances must come from newInstance; without the
        // key, mTotalMoney stays null.
        if (getArguments().containsKey(TOTAL_MONEY_KEY)) {
            mTotalMoney = getArguments().getString(TOTAL_MONEY_KEY);
        }
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as WithdrawFragmentDialog, but fills in the total text.
        return inflater.inflate(R.layout.dialog_apply_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The amount goes into the view with id tv_phone; a value of "12.50" shows as 总计：12.50元,
        // and a null amount shows as "null".
        TextView totalMoneyTv = view.findViewById(R.id.tv_phone);
        totalMoneyTv.setText("总计：" + mTotalMoney + "元");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirmClick();
                }
                // dismiss() runs whether or not a callback was registered.
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void onConfirmClick();
    }
}
