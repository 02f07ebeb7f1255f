/*
 * Shows a title-less, cancelable tip dialog with a fixed message and an OK button. The host
 * installs a DialogCallback through setDialogCallback, and tapping OK forwards to clickOk; nothing
 * here dismisses the dialog.
 */
package com.evlevex.tonglian.ui.office.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.evlevex.tonglian.R;

public class AddOfficeCommitDialog extends AppCompatDialogFragment {
    private DialogCallback mDialogCallback;

    public static AddOfficeCommitDialog newInstance() {
        return new AddOfficeCommitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it runs in onCreate; it
        // removes the title bar and applies the translucent dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Construction_DialogStyle_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_add_office_tip, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.mDialogCallback = dialogCallback;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        TextView tvTips = view.findViewById(R.id.tvTips);
        // The tip text is hard-coded here and replaces whatever text the layout gives tvTips.
        tvTips.setText("该房源所在楼盘因信息不完整导致下架状态，请联系店长在后台楼盘列表补充楼盘信息！楼盘信息补充完整后，该房源会自动上架！");
        view.findViewById(R.id.ok_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDialogCallback is read only at click time, so setDialogCallback must have been
                // called before the user taps OK. The dialog stays open unless the callback closes
                // it.
                mDialogCallback.clickOk();
            }
        });
    }

    //回调
    public interface DialogCallback {
        void clickOk();//确定回调
    }
}
