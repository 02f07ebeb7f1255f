/*
 * Fills six view fields of ProjectDetailsActivity and sets a click listener on eight views, three
 * of which, rly_report, ivCollect and tv_more, are also stored as fields. Create the binding after
 * the content view is set and call unbind exactly once; it empties the fields and detaches all
 * eight listeners. Lookups throw when an id is missing from the layout, so the layout and this
 * binding must change together.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Binds the pager, tabs and bottom bar of ProjectDetailsActivity and routes their taps to OnClick. The
 * debouncing listener drops repeat taps.
 */
public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectDetailsActivity target;

  /**
   * One reference per listener-carrying view, kept only so unbind can detach it; five of them have
   * no matching activity field.
   */
  private View view_ivBack;

  private View view_rly_zixuan;

  private View view_rly_report;

  private View view_tvGenjin;

  private View view_tv_dujia_hetong;

  private View view_ivCollect;

  private View view_rly_call;

  private View view_tv_more;

  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // The decor view serves as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'mTvReport'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The text in the third argument appears only in the exception raised when ivBack is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view_ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener below forwards to the same OnClick, and the tapped view is the only
        // information it gets about where the tap came from.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_zixuan, "method 'OnClick'");
    view_rly_zixuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rly_report is found once and cast, so mLayoutReport and the listener refer to the same
    // RelativeLayout; castView throws if the layout uses another type there.
    view = Utils.findRequiredView(source, R.id.rly_report, "field 'mLayoutReport' and method 'OnClick'");
    target.mLayoutReport = Utils.castView(view, R.id.rly_report, "field 'mLayoutReport'", RelativeLayout.class);
    view_rly_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGenjin, "method 'OnClick'");
    view_tvGenjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dujia_hetong, "method 'OnClick'");
    view_tv_dujia_hetong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'mIvCollect' and method 'OnClick'");
    target.mIvCollect = Utils.castView(view, R.id.ivCollect, "field 'mIvCollect'", ImageView.class);
    view_ivCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_call, "method 'OnClick'");
    view_rly_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMoreHandle' and method 'OnClick'");
    target.mTvMoreHandle = Utils.castView(view, R.id.tv_more, "field 'mTvMoreHandle'", TextView.class);
    view_tv_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectDetailsActivity target = this.target;
    // target is nulled before the clean-up so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field assignments are independent of each other; each reference is dropped so the
    // activity holds no views after unbind.
    target.mViewPager = null;
    target.mLayoutReport = null;
    target.mIvCollect = null;
    target.mTvReport = null;
    target.mTabLayout = null;
    target.mTvMoreHandle = null;

    // Detaching all eight listeners breaks the link from the views back to this activity through
    // the anonymous classes.
    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
    view_rly_zixuan.setOnClickListener(null);
    view_rly_zixuan = null;
    view_rly_report.setOnClickListener(null);
    view_rly_report = null;
    view_tvGenjin.setOnClickListener(null);
    view_tvGenjin = null;
    view_tv_dujia_hetong.setOnClickListener(null);
    view_tv_dujia_hetong = null;
    view_ivCollect.setOnClickListener(null);
    view_ivCollect = null;
    view_rly_call.setOnClickListener(null);
    view_rly_call = null;
    view_tv_more.setOnClickListener(null);
    view_tv_more = null;
  }
}
