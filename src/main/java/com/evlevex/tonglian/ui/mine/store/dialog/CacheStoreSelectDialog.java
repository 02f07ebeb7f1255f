/*
 * Shows a cancelable yes/no prompt in the shared dialog_bargain layout, asking whether to keep the
 * content just added, and forwards the choice to a DialogCallback. The caller creates it with
 * newInstance and must register the callback with setDialogCallback before a button is tapped.
 * Neither button closes the dialog itself, so the caller decides when to dismiss it.
 */
package com.evlevex.tonglian.ui.mine.store.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

public class CacheStoreSelectDialog extends AppCompatDialogFragment {

    private DialogCallback mDialogCallback;

    public static CacheStoreSelectDialog newInstance() {
        return new CacheStoreSelectDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the translucent dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.Construction_DialogStyle_Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back press or an outside tap closes the dialog without calling either callback method.
        setCancelable(true);
        View parent = inflater.inflate(R.layout.dialog_bargain, container, false);
        return parent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    public interface DialogCallback {
        void clickYes();
        void clickNo();
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        mDialogCallback = dialogCallback;
    }

    /**
     * UseProjectCacheDialog uses the same layout and button ids; only the prompt text set here
     * differs.
     */
    private void initView(View view) {
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvTips.setText("是否保留当前新增内容？");
        View tvYes = view.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogCallback.clickYes();
            }
        });
        View tvNo = view.findViewById(R.id.tvNo);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogCallback.clickNo();
            }
        });
    }
}
