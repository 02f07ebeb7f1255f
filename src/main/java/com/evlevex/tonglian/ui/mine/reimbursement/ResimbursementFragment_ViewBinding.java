/*
 * Binds the fragment's view pager, tab strip and total icon to their views by id, and routes
 * clicks on the icon to the fragment's onClick. unbind reverses this by clearing the three fields
 * and the click listener.
 */
package com.evlevex.tonglian.ui.mine.reimbursement;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class ResimbursementFragment_ViewBinding implements Unbinder {
    private ResimbursementFragment target;

    private View mIvTotalView;

    public ResimbursementFragment_ViewBinding(ResimbursementFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        View view;
        // The icon view is also kept in mIvTotalView so unbind can remove its listener. The
        // debouncing listener drops clicks that follow one another too quickly.
        view = Utils.findRequiredView(source, R.id.ivTotal, "field 'mIvTotal' and method 'onClick'");
        target.mIvTotal = Utils.castView(view, R.id.ivTotal, "field 'mIvTotal'", ImageView.class);
        mIvTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    }

    @Override
    public void unbind() {
        ResimbursementFragment target = this.target;
        // A second call throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mIvTotal = null;

        mIvTotalView.setOnClickListener(null);
        mIvTotalView = null;
    }
}
