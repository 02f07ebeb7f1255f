/*
 * Binds TransferWarningActivity's pager, tab layout and back button by looking up ids under a root
 * view, and unbind releases them again. Each lookup throws if the id is missing, and the error
 * message names the field or method. unbind can run only once.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TransferWarningActivity_ViewBinding implements Unbinder {

    private TransferWarningActivity target;
    private View rlyBackView;

    public TransferWarningActivity_ViewBinding(TransferWarningActivity activity) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public TransferWarningActivity_ViewBinding(final TransferWarningActivity target, View view) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager,
                "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout,
                "field 'mTabLayout'", SlidingTabLayout.class);
        rlyBackView = Utils.findRequiredView(view, R.id.rly_back, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
        // onClick.
        rlyBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public void unbind() {
        TransferWarningActivity target = this.target;
        // A null target marks that unbind has already run, so a second call throws instead of
        // failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        rlyBackView.setOnClickListener(null);
        rlyBackView = null;
    }
}
