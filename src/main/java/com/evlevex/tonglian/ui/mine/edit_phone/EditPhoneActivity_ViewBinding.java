/*
 * Connects EditPhoneActivity to its layout. The constructor finds each annotated view under the
 * root and stores it in the matching field. It then attaches click listeners to the commit and
 * back views that forward to the activity's onClick, and unbind undoes both steps. Views are
 * looked up by id during construction, so the activity's content must already be set. A missing or
 * mistyped view throws instead of leaving a null field.
 */
package com.evlevex.tonglian.ui.mine.edit_phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
    private EditPhoneActivity target;

    /**
     * The two clicked views are kept so that unbind can remove their listeners.
     */
    private View view7f090948;
    private View view7f0907a3;

    public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
        // Uses the window's decor view as the root, so any view in the whole window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'mTvCity'", TextView.class);
        target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tvStore, "field 'mTvStore'", TextView.class);
        target.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreate'", TextView.class);
        target.mTvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tvRegisterPhone, "field 'mTvRegisterPhone'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'mEtPhone'", EditText.class);
        // The commit view is both stored in a field and given a click listener, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'onClick'");
        target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
        view7f090948 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a double tap does not start the phone lookup twice.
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
    }

    @Override
    public void unbind() {
        EditPhoneActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvName = null;
        target.mTvStatus = null;
        target.mTvCity = null;
        target.mTvStore = null;
        target.mTvCreate = null;
        target.mTvRegisterPhone = null;
        target.mEtPhone = null;
        target.mTvCommit = null;

        // Each listener holds the activity through the captured target, so removing them drops the
        // views' references to it.
        view7f090948.setOnClickListener(null);
        view7f090948 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
