/*
 * Finds NetworkActivity's title, pager, tab strip and right-hand text views in the given view tree
 * and assigns them to its fields. It also routes taps on the back and right-hand containers to the
 * activity's single onClick. The constructor does every lookup at once and throws if a required
 * view is missing or has another type. unbind reverses all of it, and a second call throws.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class NetworkActivity_ViewBinding implements Unbinder {
    private NetworkActivity target;

    /**
     * Kept so unbind can detach the back container's click listener. view7f0907d1 does the same
     * for the right-hand container.
     */
    private View view7f0907a3;

    private View view7f0907d1;

    /**
     * Searches the whole window decor view, so it must run after the activity has set its content
     * view or the lookups fail.
     */
    public NetworkActivity_ViewBinding(NetworkActivity target) {
        this(target,
                target.getWindow().getDecorView());
    }

    public NetworkActivity_ViewBinding(final NetworkActivity target,
                                       View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right,
                "field 'mTvRight'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rly_back,
                "method 'onClick'");
        view7f0907a3 = view;
        // The debouncing listener drops rapid repeat taps. Both containers call the same
        // target.onClick, which receives the tapped view and can tell the two apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_right,
                "method 'onClick'");
        view7f0907d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so a second unbind finds
        // null and throws instead of nulling fields again.
        NetworkActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvRight = null;

        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0907d1.setOnClickListener(null);
        view7f0907d1 = null;
    }
}
