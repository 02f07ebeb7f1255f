/*
 * Butter Knife binding that fills in the fragment's view pager and tab layout from its inflated
 * view, and nulls them again on unbind. A required lookup fails with an exception naming the field
 * if the id is missing or the view has the wrong type.
 */
package com.evlevex.tonglian.ui.mine.myclient;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.google.android.material.tabs.TabLayout;

public class MyClient1Fragment_ViewBinding implements Unbinder {
    private MyClient1Fragment target;

    @UiThread
    public MyClient1Fragment_ViewBinding(MyClient1Fragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClient1Fragment target = this.target;
        // Unbinding is allowed once. target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
