/*
 * Shows a dialog reminding the user of a store balance amount, with one confirm button.
 * newInstance puts the amount in the fragment arguments, and onCreate reads it back, so the amount
 * survives recreation. The confirm callback is a plain field set through setDialogCallback;
 * tapping confirm runs it and then dismisses the dialog.
 */
package com.evlevex.tonglian.ui.home.deal;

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
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

/*
   验证门店的余额
 */
public class VertifyMoneyDialog extends AppCompatDialogFragment {

    private String mMoney;
    private static final String EXTRA_KEY_MONEY="money";
    /**
     * Not kept in the arguments, so it must be set before confirm is tapped and again after the
     * fragment is recreated.
     */
    private DialogCallback callback;
    /**
     * onCreate calls getArguments() without a null check, so instances must come from this factory
     * rather than the bare constructor.
     */
    public static VertifyMoneyDialog newInstance(String money){
        VertifyMoneyDialog vertifyMoneyDialog=new VertifyMoneyDialog();
        Bundle bundle=new Bundle();
        bundle.putString(EXTRA_KEY_MONEY,money);
        vertifyMoneyDialog.setArguments(bundle);
        return vertifyMoneyDialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 removes the title bar; the visual style itself comes from
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if(getArguments().containsKey(EXTRA_KEY_MONEY)){
            mMoney=getArguments().getString(EXTRA_KEY_MONEY);
        }
    }

    public void setDialogCallback(DialogCallback callback){
        this.callback=callback;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vertify_money, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textRemind=view.findViewById(R.id.tv_remind_money);
        // The amount string is formatted into the vertify_money_remind resource text.
        textRemind.setText(String.format(getResources().getString(R.string.vertify_money_remind),mMoney));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then the dialog closes itself.
                callback.onConfirmClick();
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog window uses a translucent style, while the content comes from onCreateView.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }
    public interface DialogCallback{
        public void onConfirmClick();

    }
}
