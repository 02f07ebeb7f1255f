/*
 * Connects AddBuildActivity's layout to its fields and sends clicks on the location field, back
 * button and commit button to onTopBarClick. The single-argument constructor uses the window's
 * decor view as the root to search. The three clickable views are kept so that unbind can detach
 * their listeners and clear the fields. Unbinding works once per binding.
 */
package com.evlevex.tonglian.ui.secondary_house.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddBuildActivity_ViewBinding implements Unbinder {
    private AddBuildActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View view7f090240;
    private View view7f0907a3;
    private View view7f090948;

    public AddBuildActivity_ViewBinding(AddBuildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBuildActivity_ViewBinding(final AddBuildActivity target, View source) {
        this.target = target;

        View view;
        // These lookups throw if the layout lacks the id or the view has a different type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtBuildName = Utils.findRequiredViewAsType(source, R.id.etBuildName, "field 'mEtBuildName'", EditText.class);
        target.mEtBuildAddress = Utils.findRequiredViewAsType(source, R.id.etBuildAddress, "field 'mEtBuildAddress'", EditText.class);
        // etLocation is both a bound field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.etLocation, "field 'mEtLocation' and method 'onTopBarClick'");
        target.mEtLocation = Utils.castView(view, R.id.etLocation, "field 'mEtLocation'", EditText.class);
        view7f090240 = view;
        // The debouncing listener drops a rapid repeat click, so a quick double tap on commit
        // triggers one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopBarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onTopBarClick'");
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopBarClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onTopBarClick'");
        view7f090948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTopBarClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddBuildActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtBuildName = null;
        target.mEtBuildAddress = null;
        target.mEtLocation = null;

        view7f090240.setOnClickListener(null);
        view7f090240 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f090948.setOnClickListener(null);
        view7f090948 = null;
    }
}
