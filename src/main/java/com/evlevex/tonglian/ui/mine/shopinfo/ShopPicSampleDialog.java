/*
 * Shows a fixed photo-taking sample in a dialog that keeps no state, returns nothing to its opener
 * and closes only through its confirm button.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.common.base.BaseFragmentDialog;

/**
 * 拍照示例: opened from the "look demo" link of the shop-visit screens; the confirm button closes it.
 */
public class ShopPicSampleDialog extends BaseFragmentDialog {

    public static ShopPicSampleDialog newInstance() {
        return new ShopPicSampleDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title; the theme argument 0 picks no theme here, since onCreateDialog
        // supplies its own style resource.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shop_pic_sample, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window from the translucent style resource instead of the default dialog, so
        // the layout from onCreateView is shown inside that style.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }
}
