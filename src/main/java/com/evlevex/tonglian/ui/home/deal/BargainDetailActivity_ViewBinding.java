/*
 * Looks up BargainDetailActivity's annotated views by id and assigns them to its fields. It routes
 * clicks on four views to the activity's OnClick. The constructor does all the binding. unbind
 * nulls the fields, removes the listeners and may run once only. The held view fields exist so
 * unbind can detach the listeners.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class BargainDetailActivity_ViewBinding implements Unbinder {
    private BargainDetailActivity target;

    private View viewApplyOrder;
    private View viewRlyBack;
    private View viewCollect;
    private View viewRevocate;

    public BargainDetailActivity_ViewBinding(BargainDetailActivity target) {
        // Binding against the decor view lets every id in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    public BargainDetailActivity_ViewBinding(final BargainDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field description when the id is absent or the
        // view has another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLayoutButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLayoutButton'", LinearLayout.class);
        // tv_apply_order is both a bound field and a click source, so its lookup names both uses.
        view = Utils.findRequiredView(source, R.id.tv_apply_order, "field 'mTvApplyOrder' and method 'OnClick'");
        target.mTvApplyOrder = Utils.castView(view, R.id.tv_apply_order, "field 'mTvApplyOrder'", TextView.class);
        // Kept so that unbind can remove this listener later.
        viewApplyOrder = view;
        // DebouncingOnClickListener drops clicks that come before the previous click has finished
        // posting, so a double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'OnClick'");
        viewRlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "method 'OnClick'");
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_revocate, "method 'OnClick'");
        viewRevocate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BargainDetailActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvTitle = null;
        target.mLayoutButton = null;
        target.mTvApplyOrder = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        viewApplyOrder.setOnClickListener(null);
        viewApplyOrder = null;
        viewRlyBack.setOnClickListener(null);
        viewRlyBack = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewRevocate.setOnClickListener(null);
        viewRevocate = null;
    }
}
