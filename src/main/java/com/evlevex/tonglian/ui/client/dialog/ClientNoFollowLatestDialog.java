/*
 * Shows a two-button dialog whose choice goes to DialogCallback. The no button reports clickNo and
 * closes the dialog, while the yes button reports clickEdit and leaves the dialog open, so the
 * caller decides when to dismiss it.
 */
package com.evlevex.tonglian.ui.client.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.evlevex.tonglian.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class ClientNoFollowLatestDialog extends AppCompatDialogFragment {

    /**
     * Stays null until setDialogCallback is called; until then the buttons skip the callback.
     */
    private DialogCallback mDialogCallback;


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,0);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_client_no_follow_latest,container,false);
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (null != mDialogCallback) {
                    mDialogCallback.clickNo();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                if (null != mDialogCallback) {
                    mDialogCallback.clickEdit();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        // Uses the same translucent dialog style as ClientMsgEnsureDialog.
        return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
    }

    public void setDialogCallback( DialogCallback callback) {
        mDialogCallback = callback;
    }



    public interface DialogCallback {
        void clickEdit();
        void clickNo();
    }
    /**
     * Groups the whole part with commas and keeps the text after the first dot as it is, so
     * "1234567.5" gives "1,234,567.5". Text that Long.valueOf cannot parse, including an empty
     * whole part such as ".5", throws NumberFormatException.
     */
    private String numberFormat(  String  price) {
        DecimalFormat df = new DecimalFormat("#,###");
        if (price.contains(".")) {
            int end = price.indexOf(".");
            String part1 = price.substring(0, end);
            String part2 = price.substring(end + 1);
            String result = String.format(Locale.CHINA, "%s.%s", df.format(Long.valueOf(part1)), part2);
            return result;

        } else {
            return df.format(Long.valueOf(price));
        }
    }
}
