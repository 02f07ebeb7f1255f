/*
 * Shows a centered confirmation dialog for editing a project state. The cancel button dismisses
 * it, and the OK button calls DialogCallback.editState. setDialogCallback must be called before OK
 * is tapped, because the OK handler calls the callback directly, and that tap does not dismiss the
 * dialog itself.
 */
package com.evlevex.tonglian.ui.project.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

public class EditProjectStateDialog extends AppCompatDialogFragment {

    private DialogCallback mDialogCallback;

    /**
     * 创建实例
     *
     * @return EditProjectStateDialog
     */
    public static EditProjectStateDialog newInstance() {
        return new EditProjectStateDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the translucent dialog style; setStyle only takes
        // effect before the dialog is created, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Construction_DialogStyle_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets the back key cancel the dialog.
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_edit_project_state, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The callback lives only in this field, not in the arguments, so it has to be set again if
     * the fragment is recreated.
     */
    public void setDialogCallback(DialogCallback callback) {
        this.mDialogCallback = callback;

    }

    private void initView(View view) {


        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogCallback.editState();
            }
        });

    }

    /**
     * Implemented by the host to apply the state change when OK is tapped.
     */
    public interface DialogCallback {
        void editState();
    }
}
