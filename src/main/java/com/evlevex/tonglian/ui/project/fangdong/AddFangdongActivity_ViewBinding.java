/*
 * Attaches AddFangdongActivity's annotated fields and click handlers to views found under a root
 * view, and detaches them in unbind. The one-argument constructor uses the window's decor view as
 * that root. Every lookup is required, so a missing id or a wrong view type fails at bind time.
 * tvRole is both the mTvRole field and a click source, while rly_back is only a click source. Both
 * clicks reach target.onClick through DebouncingOnClickListener.
 */
package com.evlevex.tonglian.ui.project.fangdong;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddFangdongActivity_ViewBinding implements Unbinder {
  private AddFangdongActivity target;

  private View view7f090a30;

  private View view7f0907a3;

  public AddFangdongActivity_ViewBinding(AddFangdongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFangdongActivity_ViewBinding(final AddFangdongActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'mTvRole' and method 'onClick'");
    target.mTvRole = Utils.castView(view, R.id.tvRole, "field 'mTvRole'", TextView.class);
    // Kept so unbind can remove the listener from this view.
    view7f090a30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutInputPeople = Utils.findRequiredViewAsType(source, R.id.rlInputPeople, "field 'mLayoutInputPeople'", RelativeLayout.class);
    target.mEtInputPeople = Utils.findRequiredViewAsType(source, R.id.etInputPeople, "field 'mEtInputPeople'", EditText.class);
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
  public void unbind() {
    AddFangdongActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTvCommit = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtRemark = null;
    target.mTvRole = null;
    target.mLayoutInputPeople = null;
    target.mEtInputPeople = null;

    // Removing the listeners drops their references to the activity.
    view7f090a30.setOnClickListener(null);
    view7f090a30 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
