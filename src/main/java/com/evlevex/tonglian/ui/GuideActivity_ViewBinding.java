/*
 * Looks up the guide pager view by its id and assigns it to the activity's field, then clears that
 * field again on unbind.
 */
package com.evlevex.tonglian.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class GuideActivity_ViewBinding implements Unbinder{
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;
        // Throws instead of returning null if the view with this id is missing or is not a
        // ViewPager.
        target.mGuideViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mGuideViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind fails here, because the target reference was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mGuideViewPager = null;
    }
}
