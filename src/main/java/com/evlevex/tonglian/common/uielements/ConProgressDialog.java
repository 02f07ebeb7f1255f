/*
 * Loading dialog with a translucent style, inflated content and a message line. Touching outside
 * does not close it, and setMessage hides the message line when the text is null or empty.
 */
package com.evlevex.tonglian.common.uielements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.evlevex.tonglian.R;

/**
 * 加载中弹框：转圈加一行提示文字，点击外部不消失
 */
public class ConProgressDialog extends AppCompatDialog {
    private final TextView mMessageTv;

    public ConProgressDialog(Context context) {
        super(context, R.style.Construction_DialogStyle_Translucent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_con_progress, null);
        mMessageTv = view.findViewById(R.id.tv_loading_message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        mMessageTv.setText(message);
        // An empty string is treated like null, so no blank text line takes up space.
        mMessageTv.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
