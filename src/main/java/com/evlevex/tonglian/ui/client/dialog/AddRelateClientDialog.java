/*
 * Phone-number dialog for relating a client. It reuses the generic input layout and retitles it.
 * The view setup gives it its text, hides the tips line and switches the field to a phone keypad.
 * Commit trims the input and refuses an empty value with a toast. Otherwise it passes the number
 * to the callback and leaves the dialog open for the callback to close.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

/**
 * Asks for the phone number of a client to relate (关联客户). The number is handed to the
 * callback, which closes the dialog.
 */
public class AddRelateClientDialog extends AppCompatDialogFragment {

    private EditText mEtPhone;
    private OnDialogCallback mCallback;

    public static AddRelateClientDialog newInstance() {
        return new AddRelateClientDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title area is used, because the layout supplies its own title.
        setStyle(STYLE_NO_TITLE, 0);
        // The back key and a touch outside can close the dialog without any callback.
        setCancelable(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cancel-report dialog shares this layout, and onViewCreated fills in the parts
        // specific to this dialog.
        return inflater.inflate(R.layout.dialog_client_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("关联客户");
        view.findViewById(R.id.tvTips).setVisibility(View.GONE);
        mEtPhone = view.findViewById(R.id.etContent);
        mEtPhone.setHint("请输入客户手机号");
        // The phone input type brings up the numeric dial keypad.
        mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // If no callback is set, a valid tap does nothing, and the dialog stays.
        view.findViewById(R.id.tvCommit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed so that surrounding spaces are not passed on as part of the
                // number.
                String phone = mEtPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getActivity(), "请输入客户手机号");
                    return;
                }
                if (mCallback != null) {
                    mCallback.onCommitClick(phone);
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The translucent style gives the dialog window its look, and onCreateView supplies the
        // content.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * The callback is a plain field rather than an argument, so a fragment recreated by the system
     * has none until it is set again.
     */
    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallback {
        void onCommitClick(String phone);
    }
}
