/*
 * Connects CheckVideoActivity's annotated pager and tab fields and its back-button handler to
 * views in the activity's layout, and releases them again in unbind. The one-argument constructor
 * looks the views up under the window's decor view. unbind clears the fields and the click
 * listener, and throws if called a second time.
 */
package com.evlevex.tonglian.ui.mine.videocheck;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class CheckVideoActivity_ViewBinding implements Unbinder {
    private CheckVideoActivity target;
    private View ivBackView;

    public CheckVideoActivity_ViewBinding(CheckVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckVideoActivity_ViewBinding(final CheckVideoActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // findRequiredView fails if ivBack is missing, naming the method that needed it.
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
        ivBackView = view;
        // A debouncing listener filters out clicks that come in quick succession, so a double tap
        // on back reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CheckVideoActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
