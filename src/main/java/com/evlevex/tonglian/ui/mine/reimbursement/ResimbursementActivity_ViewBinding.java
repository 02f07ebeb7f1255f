/*
 * Binds the activity's views and clicks. The constructor finds each required view by id under
 * source and stores it in the activity's field. Clicks on four views go through debounced
 * listeners to the activity's onClick, which switches on the view id. The binding keeps those four
 * views so unbind can detach their listeners and clear the activity's fields.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.UsedUnableViewPager;

public class ResimbursementActivity_ViewBinding implements Unbinder {
    private ResimbursementActivity target;

    private View viewCitySite;
    private View viewAddReimbursement;
    private View viewBack;
    private View viewSearch;

    public ResimbursementActivity_ViewBinding(ResimbursementActivity target) {
        // Uses the window's decor view as the root for finding views by id.
        this(target, target.getWindow().getDecorView());
    }

    public ResimbursementActivity_ViewBinding(final ResimbursementActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", UsedUnableViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // tv_city_site is both a bound field and a click target, so it is found once, cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_city_site, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tv_city_site, "field 'mTvSiteCity'", TextView.class);
        viewCitySite = view;
        // The debounced listener passes the clicked view on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddReimbursement, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = Utils.castView(view, R.id.ivAddReimbursement, "field 'mIvAdd'", ImageView.class);
        viewAddReimbursement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rly_back and rly_search only take clicks and are stored in no activity field.
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        ResimbursementActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is cleared first, so any later unbind call fails the null check.
        target = null;


        t.mViewPager = null;
        t.mTabLayout = null;
        t.mTvSiteCity = null;
        t.mIvAdd = null;

        // Removing the listeners drops each view's reference back to the activity through the
        // listener.
        viewCitySite.setOnClickListener(null);
        viewCitySite = null;
        viewAddReimbursement.setOnClickListener(null);
        viewAddReimbursement = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
