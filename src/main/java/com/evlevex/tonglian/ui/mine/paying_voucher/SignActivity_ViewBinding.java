/*
 * Wires SignActivity to its layout by assigning the signature pad field and routing clicks on the
 * back and commit views to the activity's onClick through debouncing listeners. The two clickable
 * views are kept in fields, so unbind can detach their listeners and clear the pad reference.
 * Unbinding a second time throws.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    private View view7f0907a3;
    private View view7f090b47;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // Uses the window's decor view as the root in which the views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(final SignActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of another type, so the layout
        // must contain a SignaturePad with this id.
        target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        view7f090b47 = view;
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
        SignActivity target = this.target;
        // Guards against double unbinding, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSignaturePad = null;

        // Removing the listeners drops their references to the activity.
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f090b47.setOnClickListener(null);
        view7f090b47 = null;
    }
}
