/*
 * Attaches GetSmsActivity's four annotated view fields and its onClick handler to the layout, and
 * detaches them in unbind. The get-code view is used two ways: it is cast into mGetCode and also
 * given a click listener. Back and confirm get only listeners. Each listener is debouncing and
 * forwards the tapped view to target.onClick, which switches on its id.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class GetSmsActivity_ViewBinding implements Unbinder {
    private GetSmsActivity target;

    /**
     * These fields keep the clickable views so unbind can remove their listeners directly.
     */
    private View view7f0900f4;
    private View view7f0907a3;
    private View view7f0900f1;

    public GetSmsActivity_ViewBinding(GetSmsActivity target) {
        // This searches the whole window's view tree, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GetSmsActivity_ViewBinding(final GetSmsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from source, and the quoted text names the
        // member in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCode'", EditText.class);
        // One lookup serves both the field and the listener. castView throws if the view found is
        // not a Button.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
        view7f0900f4 = view;
        // Debouncing ignores a tap that follows too closely on an earlier one, so quick repeat
        // taps on get-code reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GetSmsActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops the references between the activity and its
        // views.
        target.mTitle = null;
        target.mPhone = null;
        target.mCode = null;
        target.mGetCode = null;

        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
    }
}
