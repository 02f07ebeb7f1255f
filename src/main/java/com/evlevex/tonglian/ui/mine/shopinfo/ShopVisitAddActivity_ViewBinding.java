/*
 * Looks up the views of ShopVisitAddActivity inside a source view, stores them in the activity's
 * fields, and routes taps on five views to the activity's single onClick method. The constructor
 * must run on the UI thread once the layout has been set. unbind reverses the work: it clears the
 * fields and detaches every listener it attached. The five clickable views are kept in this
 * object's own fields because unbind needs them, even where the activity has no field for them.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShopVisitAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means unbind has already run.
   */
  private ShopVisitAddActivity target;

  private View mSelectCityView;

  private View mSelectDetailsView;

  private View mBackView;

  private View mLookDemoView;

  private View mPicAddView;

  @UiThread
  public ShopVisitAddActivity_ViewBinding(ShopVisitAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVisitAddActivity_ViewBinding(final ShopVisitAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than as a later null.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_dianzhang_phone, "field 'mPhoneEt'", EditText.class);
    target.mDianZhangNameEt = Utils.findRequiredViewAsType(source, R.id.et_dianzhang_name, "field 'mDianZhangNameEt'", EditText.class);
    target.mShopNameEt = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mShopNameEt'", EditText.class);
    target.mFendianNameEt = Utils.findRequiredViewAsType(source, R.id.et_fendian_name, "field 'mFendianNameEt'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field and then
    // given the listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mSelectCityTv' and method 'onClick'");
    target.mSelectCityTv = Utils.castView(view, R.id.tv_select_city, "field 'mSelectCityTv'", TextView.class);
    mSelectCityView = view;
    // Taps are debounced, so a second tap that arrives before the first is handled is dropped.
    // Each tap is forwarded with the tapped view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_details, "field 'mSelectDetailsTv' and method 'onClick'");
    target.mSelectDetailsTv = Utils.castView(view, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
    mSelectDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopDetailsEt = Utils.findRequiredViewAsType(source, R.id.et_shop_details, "field 'mShopDetailsEt'", EditText.class);
    target.mGenJinEt = Utils.findRequiredViewAsType(source, R.id.et_genjin_detials, "field 'mGenJinEt'", EditText.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    target.mVisitBtn = Utils.findRequiredViewAsType(source, R.id.btn_visit_next, "field 'mVisitBtn'", Button.class);
    // The back, demo and picture-add views have no field on the activity, so only this object
    // holds them, for unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_demo, "method 'onClick'");
    mLookDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pic_add, "method 'onClick'");
    mPicAddView = view;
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
    ShopVisitAddActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPhoneEt = null;
    target.mDianZhangNameEt = null;
    target.mShopNameEt = null;
    target.mFendianNameEt = null;
    target.mSelectCityTv = null;
    target.mSelectDetailsTv = null;
    target.mShopDetailsEt = null;
    target.mGenJinEt = null;
    target.mLocationTv = null;
    target.mContainer = null;
    target.mVisitBtn = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at the activity.
    mSelectCityView.setOnClickListener(null);
    mSelectCityView = null;
    mSelectDetailsView.setOnClickListener(null);
    mSelectDetailsView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mLookDemoView.setOnClickListener(null);
    mLookDemoView = null;
    mPicAddView.setOnClickListener(null);
    mPicAddView = null;
  }
}
