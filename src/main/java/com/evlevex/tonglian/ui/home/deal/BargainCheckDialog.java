/*
 * Shows a title-less, translucent notice dialog whose only action closes it. The fragment
 * machinery calls onCreate, then onCreateDialog, onCreateView and onViewCreated. onCreateDialog
 * builds the window with the translucent style. onViewCreated puts the recollect reminder text in
 * place and wires the confirm button.
 */
package com.evlevex.tonglian.ui.home.deal;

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

/**
 * 成交
 */
public class BargainCheckDialog extends AppCompatDialogFragment {

    /**
     * 接口回调接口
     */
    public interface DialogCallback{
        /**
         * 确认按钮点击
         */
        void onConfirmClick();
    }

    /**
     * The fragment manager rebuilds fragments through a public no-argument constructor, so this
     * one must stay even if other constructors are added.
     */
    public BargainCheckDialog() {
        // Required empty public constructor
    }

    public static BargainCheckDialog newInstance() {
        BargainCheckDialog fragment = new BargainCheckDialog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title area. Theme 0 leaves theming to the style that onCreateDialog
        // passes.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the inflated view to its own window.
        return inflater.inflate(R.layout.dialog_vertify_money, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvRemindMoney = view.findViewById(R.id.tv_remind_money);
        // Overwrites whatever text the layout carries with the recollect reminder string.
        tvRemindMoney.setText(getResources().getString(R.string.check_bargain_recollect_remind));
        // Confirm only dismisses the dialog. Nothing is reported back to the host, so any flow
        // that shows this dialog stops here.
        View tvListenerConfrim = view.findViewById(R.id.tv_confirm);
        tvListenerConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { dismiss(); }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(),R.style.Construction_DialogStyle_Translucent);
    }
}
