/*
 * Shows a one-button notice whose message is chosen by a source tag given at creation. newInstance
 * stores the tag in the fragment arguments, and onViewCreated reads it back and writes one of
 * three fixed messages into the text view of the shared withdraw layout. The confirm button calls
 * an optional callback and then dismisses the dialog.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

/**
 * Describe of this class: 根据来源显示不同提示内容的弹框
 * <p>
 */
public class FineAccountTipsDialog extends AppCompatDialogFragment {

    /**
     * Argument key under which newInstance stores the source tag and onViewCreated reads it back.
     */
    private static final String EXTRA_KEY_FROM = "from";

    /**
     * Optional listener set after construction. It is not stored in the arguments, so a fragment
     * recreated by the system starts with it null.
     */
    private DialogCallback callback;

    /**
     * The tag goes into the arguments Bundle rather than a field, so the system can restore it
     * when it recreates the fragment.
     */
    public static FineAccountTipsDialog newInstance(String from) {
        FineAccountTipsDialog dialog = new FineAccountTipsDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_FROM,from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_apply_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        // A null tag, as from newInstance(null), makes the first equals call throw a
        // NullPointerException. A tag that matches none of the three leaves the layout's own text
        // in place.
        String from = getArguments().getString(EXTRA_KEY_FROM);
        if (from.equals("from_mine_check_fine_account")){
            tvPhone.setText("请将逾期5未支付的罚款补齐");
        }else if (from.equals("from_mine_check_transfer_warning")){
            tvPhone.setText("请先处理转定预警！");
        }else if (from.equals("from_mine_check_transcation_warning")){
            tvPhone.setText("请先处理好已到预计收款时间的成交报告！");
        }
        // The callback runs before dismiss and is skipped when no listener was set.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the translucent dialog style instead of the default dialog theme.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public interface DialogCallback {
        void onConfirmClick();
    }
}
