/*
 * Connects AddNetworkRequestActivity's bound fields and its click handler to views found by id
 * under a given root view. Each lookup fails with an error naming the field or method when the id
 * is absent or the view has the wrong type. Five views get click listeners that forward to
 * target.onClick, and references to them are kept so that unbind can remove those listeners later.
 * unbind clears every field it set and works only once.
 */
package com.evlevex.tonglian.ui.mine.network;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddNetworkRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * released.
   */
  private AddNetworkRequestActivity target;

  private View etSelectCityView;

  private View etSelectWebSiteView;

  private View etUsePeopleView;

  private View rlyBackView;

  private View rlSelectUsePeopleView;

  public AddNetworkRequestActivity_ViewBinding(AddNetworkRequestActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddNetworkRequestActivity_ViewBinding(final AddNetworkRequestActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The city field is both stored on the target and made clickable, so its taps reach onClick's
    // etSelectCity branch.
    view = Utils.findRequiredView(source, R.id.etSelectCity, "field 'mEtSelectCity' and method 'onClick'");
    target.mEtSelectCity = Utils.castView(view, R.id.etSelectCity, "field 'mEtSelectCity'", EditText.class);
    etSelectCityView = view;
    // Passes the clicked view through unchanged, because onClick chooses its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSelectWebSite, "field 'mEtSelectWebSite' and method 'onClick'");
    target.mEtSelectWebSite = Utils.castView(view, R.id.etSelectWebSite, "field 'mEtSelectWebSite'", EditText.class);
    etSelectWebSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etUsePeople, "field 'mEtUsePeople' and method 'onClick'");
    target.mEtUsePeople = Utils.castView(view, R.id.etUsePeople, "field 'mEtUsePeople'", EditText.class);
    etUsePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are only stored on the target and get no listener here; the activity wires
    // its own listeners in initView.
    target.mEtNetworkUseName = Utils.findRequiredViewAsType(source, R.id.etNetworkUseName, "field 'mEtNetworkUseName'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtRemark'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    target.mRgRequestType = Utils.findRequiredViewAsType(source, R.id.rgRequestType, "field 'mRgRequestType'", RadioGroup.class);
    // The back row and the user row are bound only for clicks and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectUsePeople, "method 'onClick'");
    rlSelectUsePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNetworkRequestActivity target = this.target;
    // A second call throws, because target is set to null on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtSelectCity = null;
    target.mEtSelectWebSite = null;
    target.mEtUsePeople = null;
    target.mEtNetworkUseName = null;
    target.mEtRemark = null;
    target.mTvCommit = null;
    target.mRgRequestType = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that refer to
    // the activity.
    etSelectCityView.setOnClickListener(null);
    etSelectCityView = null;
    etSelectWebSiteView.setOnClickListener(null);
    etSelectWebSiteView = null;
    etUsePeopleView.setOnClickListener(null);
    etUsePeopleView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlSelectUsePeopleView.setOnClickListener(null);
    rlSelectUsePeopleView = null;
  }
}
