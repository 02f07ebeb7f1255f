/*
 * Shows a no-title dialog that tells the user that when the invoice target is a client, the tax
 * deduction must be borne by the counter-signing party. It is created through newInstance, shown
 * through a transaction that is put on the back stack, and closed by either its confirm button or
 * its close icon.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;

/**
 * Description: 发票对象选择弹框 文件描述
 */
public class SelectClientObjectDialog extends AppCompatDialogFragment {

    /**
     * Takes no arguments, so the dialog carries no state of its own.
     */
    public static SelectClientObjectDialog newInstance() {
        return new SelectClientObjectDialog();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adding to the back stack lets Back pop the dialog. DialogFragment's show commits and
        // keeps the returned back stack entry id, so dismissing the dialog pops that entry.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        return super.show(transaction, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A theme of 0 keeps the default theme for the chosen style, which here only removes the
        // title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and taps outside the window can also dismiss the dialog.
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses an existing dialog layout and replaces its reminder text in initView, so the
        // layout must contain tvRemind, tvOk and ivClose.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delay_collect_date_success, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        TextView tvRemind = view.findViewById(R.id.tvRemind);
        tvRemind.setText("发票对象选择客户时扣税点方式必须选择反签方承担！");

        // The confirm button uses PerfectClickListener and handles clicks in onNoDoubleClick,
        // while the close icon uses a plain listener; both only dismiss.
        view.findViewById(R.id.tvOk).setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
