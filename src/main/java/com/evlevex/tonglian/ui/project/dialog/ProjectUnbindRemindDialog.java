/*
 * Shows a confirmation dialog with optional text and two buttons. The text arrives through the
 * arguments that newInstance sets and replaces the layout's default only when it is non-empty. The
 * No button dismisses the dialog. The Yes button only calls DialogCallback.onConfirmClick and
 * leaves closing the dialog to the caller.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;

/**
 * 项目解绑提醒弹框
 */
public class ProjectUnbindRemindDialog extends AppCompatDialogFragment {

    private static final String EXTRA_KEY_Str = "content";
    private DialogCallback callback;
    private String mContent;

    /**
     * The text goes into the fragment arguments so the framework restores it when it re-creates
     * the fragment.
     */
    public static ProjectUnbindRemindDialog newInstance(String str) {
        ProjectUnbindRemindDialog fragment = new ProjectUnbindRemindDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_Str, str);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Expects creation through newInstance, which always sets arguments.
        if (getArguments().containsKey(EXTRA_KEY_Str)) {
            mContent = getArguments().getString(EXTRA_KEY_Str);
        }
    }

    public void setDialogCallback(DialogCallback back){
        callback = back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shop_unbind_remind, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        // Null or empty content keeps the tips text from the layout.
        if(!StringUtils.isEmpty(mContent)){
            tvTips.setText(mContent);
        }

        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not dismiss, so the callback must close the dialog itself.
                // setDialogCallback must be called before Yes can be tapped.
                callback.onConfirmClick();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a themed AppCompatDialog. DialogFragment places the view from onCreateView into
        // it.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }


    public interface DialogCallback {
        /**
         * 页面回调
         */
        void onConfirmClick();

    }
}
