/*
 * Shows a location-failure tip whose only action, the confirm button, closes it. onCreateDialog
 * supplies a translucent-styled AppCompatDialog, onCreateView inflates the tip layout into it, and
 * onViewCreated wires the button to dismiss.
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

public class LocationFailureFragmentDialog extends BaseFragmentDialog {

    public static LocationFailureFragmentDialog newInstance(){
        return new LocationFailureFragmentDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 leaves the look to the dialog built in onCreateDialog, which passes its own
        // translucent style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_location_failure_tip, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tip layout must contain ok_confirm, or findViewById returns null and this call
        // throws.
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding this replaces the default dialog, so the translucent style given here is the
        // one applied.
        Dialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }
}
