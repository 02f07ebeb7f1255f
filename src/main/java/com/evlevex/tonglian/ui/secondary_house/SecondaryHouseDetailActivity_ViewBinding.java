/*
 * Connects SecondaryHouseDetailActivity to its layout. The constructor looks up the pager, tab
 * layout, edit button and collect image by id and assigns them to the activity's fields, then
 * attaches debounced click listeners to the edit, back, share and follow-up views, all of which
 * call the activity's OnClick. unbind reverses this once, clearing the fields, removing the
 * listeners and dropping the kept views; a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class SecondaryHouseDetailActivity_ViewBinding implements Unbinder {
    private SecondaryHouseDetailActivity target;

    /**
     * The four clicked views are kept only so unbind can remove their listeners.
     */
    private View view2131297040;
    private View view2131297042;
    private View view2131297109;
    private View view2131298695;

    public SecondaryHouseDetailActivity_ViewBinding(SecondaryHouseDetailActivity target) {
        // Binds against the window's decor view, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SecondaryHouseDetailActivity_ViewBinding(final SecondaryHouseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time when the id is absent or the view has a different
        // type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        // The edit button is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.imageBtn_edit, "field 'mEditLayout' and method 'OnClick'");
        target.mEditLayout = Utils.castView(view, R.id.imageBtn_edit, "field 'mEditLayout'", ImageButton.class);
        view2131297040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'mIvCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
        view2131297109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageBtn_share, "method 'OnClick'");
        view2131297042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGenjin, "method 'OnClick'");
        view2131298695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SecondaryHouseDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mEditLayout = null;
        target.mIvCollect = null;

        view2131297040.setOnClickListener(null);
        view2131297040 = null;
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
        view2131298695.setOnClickListener(null);
        view2131298695 = null;
    }
}
