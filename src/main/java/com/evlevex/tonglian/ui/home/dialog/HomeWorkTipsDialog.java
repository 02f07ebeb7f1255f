/*
 * Shows a non-cancelable reminder about one pending item: paying the growth fund, paying a daily
 * operating fine, or confirming salary receipt. newInstance stores a string type in the arguments.
 * onViewCreated chooses the text from that type, and the confirm button passes the type to the
 * callback and then dismisses. Since back and outside taps are disabled, confirm is how the user
 * closes it.
 */
package com.evlevex.tonglian.ui.home.dialog;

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
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

/**
 * 待处理事项提醒弹窗
 */
public class HomeWorkTipsDialog extends AppCompatDialogFragment{

    /**
     * CONFIRM_SALARY, AMERCEMENT and AMERCEMENT_MANAGE select the salary, growth fund and daily
     * fine texts; any other string keeps the layout's default text.
     */
    public static final String CONFIRM_SALARY = "confirm_salary";
    public static final String AMERCEMENT = "amercement";
    public static final String AMERCEMENT_MANAGE = "amercement_manage";

    private static final String EXTRA_KEY_TYPE = "type";

    private DialogCallback callback;

    public static HomeWorkTipsDialog newInstance(String type) {
        HomeWorkTipsDialog fragment = new HomeWorkTipsDialog();

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Back presses and outside taps cannot close the dialog, so the user has to press confirm.
        setCancelable(false);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the check-in reminder layout, which must contain tv_remind and tv_confirm.
        return inflater.inflate(R.layout.dialog_check_work_remind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView remindView = view.findViewById(R.id.tv_remind);

        // type must be non-null, because equals is called on it directly, so newInstance needs a
        // real string.
        final String type = getArguments().getString(EXTRA_KEY_TYPE);

        if (type.equals(AMERCEMENT)) {
            remindView.setText("请先支付成长基金！");
        }else if(type.equals(AMERCEMENT_MANAGE)){
            remindView.setText("请先支付日经营罚款！");
        }else if(type.equals(CONFIRM_SALARY)){
            remindView.setText("请提交工资确认收到！");
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callback != null) {
                    // Passes the string type back so one callback can tell which pending item was
                    // confirmed.
                    callback.onConfirmClick(type);
                }

                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    public interface DialogCallback {
        void onConfirmClick(String type);
    }
}
