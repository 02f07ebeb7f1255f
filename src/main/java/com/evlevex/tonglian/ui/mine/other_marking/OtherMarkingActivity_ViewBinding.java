/*
 * Attaches OtherMarkingActivity's title field and click handler to its layout, and detaches them
 * again. The constructor looks up the title view and six clickable views inside a source view. It
 * keeps each clickable view in its own field and gives it a debouncing listener that forwards to
 * target.onClick. unbind reverses all of this: it clears the target's field, removes every
 * listener and drops the stored views. It works only once per binding.
 */
package com.evlevex.tonglian.ui.mine.other_marking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class OtherMarkingActivity_ViewBinding implements Unbinder {
    /**
     * This holds the activity until unbind, and null afterwards marks the binding as cleared.
     */
    private OtherMarkingActivity target;

    /**
     * Each field keeps one clickable view, so unbind can remove that view's listener without
     * searching the tree again.
     */
    private View view7f0907a3;
    private View view7f090d6c;
    private View view7f090c1a;
    private View view7f090b4f;
    private View view7f090ad3;
    private View view7f090c1e;

    public OtherMarkingActivity_ViewBinding(OtherMarkingActivity target) {
        // This binds against the window's decor view, so ids are searched across the whole window.
        // The content view must already be set, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public OtherMarkingActivity_ViewBinding(final OtherMarkingActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when an id is absent from source, so a layout missing any
        // of these ids fails at bind time rather than at click time. The quoted text names the
        // member in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        view7f0907a3 = view;
        // A debouncing listener ignores a click that follows too closely on an earlier one, so
        // rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_week, "method 'onClick'");
        view7f090d6c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_management_method, "method 'onClick'");
        view7f090c1a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comprehensive_quality, "method 'onClick'");
        view7f090b4f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_assessment_of_the_value, "method 'onClick'");
        view7f090ad3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_loyal_and_honest, "method 'onClick'");
        view7f090c1e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherMarkingActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field and the listeners drops the references between the activity and its
        // views in both directions.
        target.mTvTitle = null;

        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f090d6c.setOnClickListener(null);
        view7f090d6c = null;
        view7f090c1a.setOnClickListener(null);
        view7f090c1a = null;
        view7f090b4f.setOnClickListener(null);
        view7f090b4f = null;
        view7f090ad3.setOnClickListener(null);
        view7f090ad3 = null;
        view7f090c1e.setOnClickListener(null);
        view7f090c1e = null;
    }
}
