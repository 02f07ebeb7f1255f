/*
 * Fills TranscationWarningActivity's pager and tab fields from its view tree and forwards clicks
 * on the back view to its onClick. unbind clears those fields and the listener and may be called
 * only once; a second call throws.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TranscationWarningActivity_ViewBinding implements Unbinder {
    private TranscationWarningActivity target;
    private View viewRlyBack;

    public TranscationWarningActivity_ViewBinding(TranscationWarningActivity target) {
        // Looking up from the decor view requires the activity's content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public TranscationWarningActivity_ViewBinding(TranscationWarningActivity target, View source) {
        this.target = target;

        // Either lookup throws if the id is missing or the view has another type; the quoted
        // description names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewRlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TranscationWarningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        // The kept back view is needed here because no activity field holds it.
        viewRlyBack.setOnClickListener(null);
        viewRlyBack = null;
    }
}
