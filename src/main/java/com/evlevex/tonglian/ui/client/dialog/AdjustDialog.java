/*
 * Yes/no dialog that asks whether an adjustment keeps the same viewing. Its layout is the bargain
 * layout with fixed question text. Each button only reports the answer, and does so only when a
 * callback is set.
 */
package com.evlevex.tonglian.ui.client.dialog;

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
 * Asks whether the adjustment stays on the same viewing (带看). Both buttons only notify, so the
 * callback closes the dialog itself.
 */
public class AdjustDialog extends AppCompatDialogFragment {

    /**
     * This stays null unless setDialogCallback is called. While it is null, both buttons do
     * nothing.
     */
    private DialogCallback mDialogCallback;

    public static AdjustDialog newInstance() {
        return new AdjustDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is the same yes/no layout that BargainDialog and ClientAddDialog use.
        return inflater.inflate(R.layout.dialog_bargain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTips = view.findViewById(R.id.tvTips);
        tvTips.setText("调整后是否仍为同一带看？");

        // Neither button dismisses, so the dialog stays open until the callback or the user closes
        // it.
        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogCallback != null) {
                    mDialogCallback.clickNo();
                }
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogCallback != null) {
                    mDialogCallback.clickYes();
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    /**
     * The callback is not kept across fragment recreation and has to be set again.
     */
    public void setDialogCallback(DialogCallback callback) {
        mDialogCallback = callback;
    }

    public interface DialogCallback {
        void clickYes();

        void clickNo();
    }
}
