/*
 * Shows a centered notice dialog in the translucent, title-less style, with a single OK button
 * that closes it.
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

public class LookNumUseUpDialog extends AppCompatDialogFragment {

    private DialogCallback mDialogCallback;

    /**
     * 创建实例
     *
     * @return LookNumUseUpDialog
     */
    public static LookNumUseUpDialog newInstance() {
        return new LookNumUseUpDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the translucent style; this has to happen before the
        // dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Construction_DialogStyle_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets the back key cancel the dialog.
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_look_shop_use_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.mDialogCallback = callback;

    }

    private void initView(View view) {
        // Tapping OK is the only action in this layout's handling and closes the dialog.
        view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public interface DialogCallback {
        void click();
    }
}
