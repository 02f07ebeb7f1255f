/*
 * Binds six views of NormalFollowActivity by id into its fields: the title, a remark text, a
 * scroll view and three row layouts. unbind clears those fields and throws if it is called a
 * second time. No click listeners are attached, so unbinding only drops the references.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class NormalFollowActivity_ViewBinding implements Unbinder {
  private NormalFollowActivity target;

  @UiThread
  public NormalFollowActivity_ViewBinding(NormalFollowActivity target) {
    // Without an explicit source view, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalFollowActivity_ViewBinding(NormalFollowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvIndustryRemark = Utils.findRequiredViewAsType(source, R.id.tvIndustryRemark, "field 'mTvIndustryRemark'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLayoutIndustry = Utils.findRequiredViewAsType(source, R.id.rlIndustry, "field 'mLayoutIndustry'", RelativeLayout.class);
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'mLayoutPrice'", RelativeLayout.class);
    target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.rlArea, "field 'mLayoutArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalFollowActivity target = this.target;
    // target is null after the first unbind, so repeating it fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvIndustryRemark = null;
    target.mScrollView = null;
    target.mLayoutIndustry = null;
    target.mLayoutPrice = null;
    target.mLayoutArea = null;
  }
}
