/*
 * Shows an agreement reminder that cannot be cancelled. Its text carries two tappable ranges, and
 * each opens ProtocalWebActivity with a different "web_which" value. Its agree and disagree
 * buttons only report to the registered OnDialogCallback. Neither button dismisses the dialog, so
 * the callback owner decides when to close it; show() adds the fragment through a transaction the
 * caller supplies.
 */
package com.evlevex.tonglian.ui.mine.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.ui.mine.login.ProtocalWebActivity;

public class ProtocalDialog extends AppCompatDialogFragment {

    private OnDialogCallback mCallback;

    public static ProtocalDialog newInstance() {
        return new ProtocalDialog();
    }

    /**
     * Adds this fragment to the given transaction with an open transition and a back-stack entry,
     * then commits with commitAllowingStateLoss so the commit does not throw after the host has
     * saved its state; returns the commit identifier.
     */
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside touches do not close the dialog, so the user must tap agree or
        // disagree.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_protocal_remind, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tvProtocalContent);
        TextView tvAgree = view.findViewById(R.id.tvAgree);
        TextView tvDisagree = view.findViewById(R.id.tvDisagree);
        String protocalStr = getResources().getString(R.string.protocal_remind_text);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(protocalStr);
        // The two spans use fixed character offsets into protocal_remind_text: 67 to 71 for the
        // first link, and 72 to one before the last character for the second. The string must be
        // longer than 72 characters or setSpan throws, and any edit to the text must keep these
        // ranges aligned.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent viewIntent = new Intent();
                viewIntent.setClass(getActivity(), ProtocalWebActivity.class);
                viewIntent.putExtra("web_which", "login_protocal");
                startActivity(viewIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ff9419"));
                ds.setUnderlineText(false);
            }
        }, 67, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent viewIntent = new Intent();
                viewIntent.setClass(getActivity(), ProtocalWebActivity.class);
                viewIntent.putExtra("web_which", "Privacy_policy");
                startActivity(viewIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ff9419"));
                ds.setUnderlineText(false);
            }
        }, 72, protocalStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the tap does nothing and the dialog stays open.
                if (null != mCallback) {
                    mCallback.onAgreeClick();
                }
            }
        });

        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.disagreeClick();
                }
            }
        });
    }


    public interface OnDialogCallback {
        void onAgreeClick();

        void disagreeClick();
    }

    public void setDialogCallback(OnDialogCallback callback) {
        this.mCallback = callback;
    }


}
