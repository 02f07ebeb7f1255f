/*
 * Wires BankInfoEditActivity to its layout by assigning its six form views to the activity's
 * fields. Clicks on the bank type field, the back view and the submit button go to the activity's
 * onClick through debouncing listeners. Those three clickable views are kept in fields so unbind
 * can detach their listeners, and unbind also clears every bound field. A second unbind throws.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BankInfoEditActivity_ViewBinding implements Unbinder {
    private BankInfoEditActivity target;

    private View view7f090278;
    private View view7f0907a3;
    private View view7f090102;

    @UiThread
    public BankInfoEditActivity_ViewBinding(BankInfoEditActivity target) {
        // Uses the window's decor view as the root in which all views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankInfoEditActivity_ViewBinding(final BankInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // provide all of them.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mEtUserName'", EditText.class);
        target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'mEtBankNumber'", EditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        // The bank type field is both a bound field and a click target, so it is found once, cast
        // for the field, then stored for its listener.
        view = Utils.findRequiredView(source, R.id.et_bank_type, "field 'mEtBankType' and method 'onClick'");
        target.mEtBankType = Utils.castView(view, R.id.et_bank_type, "field 'mEtBankType'", EditText.class);
        view7f090278 = view;
        // The debouncing listener filters rapid repeated taps before onClick runs, e.g. a double
        // tap on submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtBankTypeNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_type_number, "field 'mEtBankTypeNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankInfoEditActivity target = this.target;
        // Guards against double unbinding, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means any later use of them in the activity finds null.
        target.mTitleTv = null;
        target.mEtUserName = null;
        target.mEtBankNumber = null;
        target.mEtBankName = null;
        target.mEtBankType = null;
        target.mEtBankTypeNumber = null;

        // Removing the listeners drops their references to the activity.
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
    }
}
