/*
 * Dialog fragment that shows a caller-supplied title above one text field and hands the typed text
 * to a registered callback when the confirm view is tapped. A caller builds it with newInstance,
 * which stores the title in the arguments, registers a DialogCallback through setDialogCallback,
 * and shows it. onViewCreated later reads the title back and wires the confirm and close views.
 * Empty input never reaches the callback; it produces a toast chosen by comparing the title with
 * the ID-number prompt string.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.app.Dialog;
import android.os.Bundle;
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

public class EditIdCardNumberDialog extends AppCompatDialogFragment {
    /**
     * Set through setDialogCallback. While it is null, tapping confirm does nothing at all, not
     * even the empty-input toast.
     */
    private DialogCallback callback;

    public interface DialogCallback {

        void onConfirmClick(String number);

    }

    private String mTitle;

    private EditText mEtNumber;

    /**
     * The title travels in the arguments bundle under "title" so onViewCreated can read it back,
     * including when the framework recreates the fragment from its arguments.
     */
    public static EditIdCardNumberDialog newInstance(String title) {
        EditIdCardNumberDialog dialog = new EditIdCardNumberDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, and theme 0 keeps the default here,
        // because onCreateDialog supplies the actual dialog style.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_id_card_number, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = getArguments().getString("title");
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(mTitle);
        mEtNumber = view.findViewById(R.id.etNumber);
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The text is passed on untrimmed. Confirm does not dismiss the dialog itself.
                    if (!StringUtils.isEmpty(mEtNumber.getText().toString())) {
                        callback.onConfirmClick(mEtNumber.getText().toString());
                    } else {
                        // Any title other than the ID-number prompt, for example the address
                        // prompt, falls through to the address toast.
                        if(mTitle.equals(getString(R.string.input_idcard_number))) {
                            ToastUtils.showShort(getActivity(),getString(R.string.input_idcard_number));
                        }else{
                            ToastUtils.showShort(getActivity(),getString(R.string.input_idcard_address));
                        }
                    }
                }
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog with a translucent style, and the view inflated in onCreateView
        // becomes its content.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

}
