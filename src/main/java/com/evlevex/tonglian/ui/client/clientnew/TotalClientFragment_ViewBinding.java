/*
 * Binds the four required views of TotalClientFragment's layout into its fields, throwing if any
 * one is missing or of another type. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException. No click listeners are attached here.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class TotalClientFragment_ViewBinding implements Unbinder {
    private TotalClientFragment target;

    public TotalClientFragment_ViewBinding(TotalClientFragment target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn_home_search, "field 'mSearchBtn'", ImageButton.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mTvSiteCity = Utils.findRequiredViewAsType(source, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    }

    @Override
    public void unbind() {
        TotalClientFragment target = this.target;
        // The target is cleared before the fields, so this check catches a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mSearchBtn = null;
        target.mTabLayout = null;
        target.mTvSiteCity = null;
    }
}
