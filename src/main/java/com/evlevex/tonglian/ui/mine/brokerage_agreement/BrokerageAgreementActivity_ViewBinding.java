/*
 * Connects BrokerageAgreementActivity's fields to the views in its layout and sends clicks on the
 * city label, the add icon and the back area to the activity's onClick. The constructor looks up
 * each view by id, casts it to the field's type and keeps the clickable views so that unbind can
 * detach their listeners. unbind then clears every bound field and the target, and may run only
 * once.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class BrokerageAgreementActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private BrokerageAgreementActivity target;

    /**
     * Clickable views held only so unbind can remove their click listeners.
     */
    private View view7f090b17;
    private View view7f090351;
    private View view7f0907a3;

    /**
     * Uses the activity's window decor view as the lookup root, so the content layout must already
     * be set.
     */
    public BrokerageAgreementActivity_ViewBinding(BrokerageAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrokerageAgreementActivity_ViewBinding(final BrokerageAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // A required lookup throws with the quoted field and method names if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_city_site, "field 'mTvSiteCity' and method 'onClick'");
        target.mTvSiteCity = Utils.castView(view, R.id.tv_city_site, "field 'mTvSiteCity'", TextView.class);
        view7f090b17 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddRequest, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = Utils.castView(view, R.id.ivAddRequest, "field 'mIvAdd'", ImageView.class);
        view7f090351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back area has no field; only its click handler is bound.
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
        BrokerageAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTvSiteCity = null;
        target.mIvAdd = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity.
        view7f090b17.setOnClickListener(null);
        view7f090b17 = null;
        view7f090351.setOnClickListener(null);
        view7f090351 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
