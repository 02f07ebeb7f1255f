/*
 * Binds views found under a root view to fields of OfficeDetailsActivity and sends clicks from ten
 * of those views to the activity's single OnClick method, then undoes both in unbind. The
 * constructor looks up every view with the ButterKnife Utils helpers, which throw when a required
 * view is missing or has the wrong type, so the layout must contain all of these ids. Each clicked
 * view is also kept in a private field of its own, because unbind needs it to detach the listener.
 * unbind may run once; the null target marks the bindings as cleared.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;

public class OfficeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value means the bindings
   * have already been released.
   */
  private OfficeDetailsActivity target;

  /**
   * Each of these view fields holds one clicked view only so unbind can remove its listener; three
   * of them are also stored on the activity, the rest only here.
   */
  private View view7f090310;

  private View view7f0907d0;

  private View view7f09035f;

  private View view7f090355;

  private View view7f090312;

  private View view7f090987;

  private View view7f090a20;

  private View view7f0907dd;

  private View view7f0907a5;

  private View view7f090b7f;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * constructor runs.
   */
  public OfficeDetailsActivity_ViewBinding(OfficeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficeDetailsActivity_ViewBinding(final OfficeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The description string only goes into the exception message if the view is missing or cannot
    // be cast.
    view = Utils.findRequiredView(source, R.id.imageBtn_edit, "field 'mEditLayout' and method 'OnClick'");
    target.mEditLayout = Utils.castView(view, R.id.imageBtn_edit, "field 'mEditLayout'", ImageButton.class);
    view7f090310 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a fast double tap on any of these views reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_report, "field 'mLayoutReport' and method 'OnClick'");
    target.mLayoutReport = Utils.castView(view, R.id.rly_report, "field 'mLayoutReport'", RelativeLayout.class);
    view7f0907d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'mIvCollect' and method 'OnClick'");
    target.mIvCollect = Utils.castView(view, R.id.ivCollect, "field 'mIvCollect'", ImageView.class);
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the views have no activity field and are only wired for clicks, so OnClick must
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBtn_share, "method 'OnClick'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGenjin, "method 'OnClick'");
    view7f090987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReport, "method 'OnClick'");
    view7f090a20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_zixuan, "method 'OnClick'");
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_call, "method 'OnClick'");
    view7f0907a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dujia_hetong, "method 'OnClick'");
    view7f090b7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeDetailsActivity target = this.target;
    // A second call to unbind fails here instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields means the activity no longer holds the views after
    // unbind.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mEditLayout = null;
    target.mLayoutReport = null;
    target.mIvCollect = null;

    // Removing each listener stops the view from keeping the anonymous listener, which in turn
    // holds the activity.
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f0907d0.setOnClickListener(null);
    view7f0907d0 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090987.setOnClickListener(null);
    view7f090987 = null;
    view7f090a20.setOnClickListener(null);
    view7f090a20 = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
    view7f090b7f.setOnClickListener(null);
    view7f090b7f = null;
  }
}
