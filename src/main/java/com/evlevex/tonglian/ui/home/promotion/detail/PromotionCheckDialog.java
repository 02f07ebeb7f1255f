/*
 * Asks for a reject reason in a dialog and hands the typed text to a DialogCallback. The callback
 * comes from setDialogCallback or, if none was set by the time the view is built, from the host
 * activity when it implements the interface. Commit passes non-empty text to the callback and then
 * dismisses; the close icon only dismisses. The window is an AppCompatDialog with a translucent
 * style built in onCreateDialog.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;

/**
 * 商家晋升驳回弹窗
 */
public class PromotionCheckDialog extends AppCompatDialogFragment {
    /**
     * Holds the reason text; it is set in onViewCreated and read only by the commit handler.
     */
    private EditText mEtUserName;

    /**
     * Not saved with the fragment state, so an instance the system recreates starts with null
     * here.
     */
    private DialogCallback callback;

    public interface DialogCallback {
        void onConfirmClick(String remark);
    }

    public static PromotionCheckDialog newInstance() {
        PromotionCheckDialog dialog = new PromotionCheckDialog();
        Bundle args = new Bundle();
        // The bundle stays empty; nothing here reads arguments.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_promotion_check, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtUserName = view.findViewById(R.id.et_user_name);
        // Falls back to the activity because a callback given through the setter is lost when the
        // system recreates the fragment.
        if (callback == null && getActivity() instanceof DialogCallback) {
            callback = (DialogCallback) getActivity();
        }
        // If no callback is set and the activity does not implement DialogCallback, tapping
        // commit does nothing, not even dismiss. Empty input shows a toast and keeps the dialog
        // open.
        view.findViewById(R.id.tvCommit).setOnClickListener(v -> {
            if (callback != null) {
                if (!StringUtils.isEmpty(mEtUserName.getText().toString())) {
                    // The text is passed on as typed, with no trimming.
                    callback.onConfirmClick(mEtUserName.getText().toString());
                    dismiss();
                } else {
                    ToastUtils.showShort(getActivity(), "请输入驳回理由！");
                }
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
