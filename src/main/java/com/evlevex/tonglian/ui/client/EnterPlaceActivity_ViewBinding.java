/*
 * Binds the views of an EnterPlaceActivity layout to the activity's fields and routes two click
 * targets to the activity's single onClick, then undoes all of it in unbind. The one-argument
 * constructor searches from the window's decor view and delegates to the two-argument constructor,
 * which does the work. Every lookup is required, so a missing id or a view of the wrong type
 * throws while the binding is constructed. unbind may run only once, because the second call finds
 * target already null and throws.
 */
package com.evlevex.tonglian.ui.client;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class EnterPlaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null in unbind, and that null is what marks the bindings as
   * cleared.
   */
  private EnterPlaceActivity target;

  /**
   * These two views are kept only so that unbind can detach the listeners set on them.
   */
  private View mPeikanView;
  private View mRlyBackView;

  @UiThread
  public EnterPlaceActivity_ViewBinding(EnterPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPlaceActivity_ViewBinding(final EnterPlaceActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    target.mBeiZhuEt = Utils.findRequiredViewAsType(source, R.id.edit_beizhu, "field 'mBeiZhuEt'", EditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mConfirmBtn'", Button.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // edit_peikan is both a field and a click source, so it is found once as a plain View and then
    // cast, and the description names both uses for the error text.
    View view = Utils.findRequiredView(source, R.id.edit_peikan, "field 'mEtPeikan' and method 'onClick'");
    target.mEtPeikan = Utils.castView(view, R.id.edit_peikan, "field 'mEtPeikan'", EditText.class);
    mPeikanView = view;
    // Both listeners forward to the same target.onClick, so the activity has to tell the sources
    // apart by the view passed in. ButterKnife's debouncing listener also drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutPeikan = Utils.findRequiredViewAsType(source, R.id.ll_peikan, "field 'mLayoutPeikan'", LinearLayout.class);
    target.mRgDecorate = Utils.findRequiredViewAsType(source, R.id.rg_decorate, "field 'mRgDecorate'", RadioGroup.class);
    target.mRgCertificate = Utils.findRequiredViewAsType(source, R.id.rg_certificate, "field 'mRgCertificate'", RadioGroup.class);
    target.mRgJiameng = Utils.findRequiredViewAsType(source, R.id.rg_jiameng, "field 'mRgJiameng'", RadioGroup.class);
    target.mLayoutClientRequest = Utils.findRequiredViewAsType(source, R.id.ll_request, "field 'mLayoutClientRequest'", LinearLayout.class);
    // rly_back is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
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
    EnterPlaceActivity target = this.target;
    // Taking target into a local first and clearing the field makes a second unbind fail fast
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mLocationTv = null;
    target.mBeiZhuEt = null;
    target.mConfirmBtn = null;
    target.mRecyclerViewPic = null;
    target.mEtPeikan = null;
    target.mLayoutPeikan = null;
    target.mRgDecorate = null;
    target.mRgCertificate = null;
    target.mRgJiameng = null;
    target.mLayoutClientRequest = null;

    // The listeners are removed because the anonymous classes hold the activity, which would
    // otherwise stay reachable from the views.
    mPeikanView.setOnClickListener(null);
    mPeikanView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
  }
}
