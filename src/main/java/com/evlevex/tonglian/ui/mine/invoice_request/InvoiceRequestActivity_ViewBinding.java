/*
 * Binds InvoiceRequestActivity's title, right-hand button, pager and tab bar from a view tree.
 * Clicks on the right-hand button and on the back button are routed to the activity's onClick.
 * unbind clears the four fields and both click listeners, and it may run only once.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class InvoiceRequestActivity_ViewBinding implements Unbinder {
  private InvoiceRequestActivity target;

  private View view7f090cc4;

  private View view7f0907a3;

  @UiThread
  public InvoiceRequestActivity_ViewBinding(InvoiceRequestActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRequestActivity_ViewBinding(final InvoiceRequestActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right-hand view is looked up once as a plain View, so the same reference can be cast
    // into the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    // castView throws if the view found under this id is not a TextView.
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f090cc4 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not start two add
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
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
  @CallSuper
  public void unbind() {
    InvoiceRequestActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Both stored views lose their listeners, so they no longer hold a reference to the activity
    // through the anonymous classes.
    view7f090cc4.setOnClickListener(null);
    view7f090cc4 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
