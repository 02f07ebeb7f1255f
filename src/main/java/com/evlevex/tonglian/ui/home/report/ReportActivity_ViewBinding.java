/*
 * ButterKnife view binding for ReportActivity. The constructor looks up each required view under
 * the root, assigns the activity's view fields and attaches debouncing click listeners. There are
 * six listeners, and each one forwards to target.onClick. The views that carry listeners are kept
 * in fields so unbind can detach them and clear every reference.
 */
package com.evlevex.tonglian.ui.home.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.nex3z.flowlayout.FlowLayout;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings were already cleared.
   */
  private ReportActivity target;

  private View view7f090bc0;

  private View view7f0900fd;

  private View view7f090a3d;

  private View view7f0907a3;

  private View view7f090bcb;

  private View view7f090cdc;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // With no root given, the window's decor view is used, so all ids are searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mPhoneTv'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'mDateTv' and method 'onClick'");
    target.mDateTv = Utils.castView(view, R.id.tv_select_date, "field 'mDateTv'", TextView.class);
    view7f090cdc = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, which limits repeat taps on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mRemarkEt'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_house_layout, "field 'mFlowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_house_add, "field 'mHouseAddTv' and method 'onClick'");
    target.mHouseAddTv = Utils.castView(view, R.id.tv_house_add, "field 'mHouseAddTv'", TextView.class);
    view7f090bcb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'mBtReport' and method 'onClick'");
    target.mBtReport = Utils.castView(view, R.id.btn_report, "field 'mBtReport'", Button.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for clicks, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guize, "method 'onClick'");
    view7f090bc0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectClient, "method 'onClick'");
    view7f090a3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mDateTv = null;
    target.mRemarkEt = null;
    target.mFlowLayout = null;
    target.mHouseAddTv = null;
    target.mBtReport = null;

    // Detaching listeners drops their reference to the activity, so the views no longer hold on to
    // it.
    view7f090cdc.setOnClickListener(null);
    view7f090cdc = null;
    view7f090bcb.setOnClickListener(null);
    view7f090bcb = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090bc0.setOnClickListener(null);
    view7f090bc0 = null;
    view7f090a3d.setOnClickListener(null);
    view7f090a3d = null;
  }
}
