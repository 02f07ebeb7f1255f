/*
 * Looks up the shop-visit screen's views under the activity's window and stores them in its
 * fields. Taps on the back row, the right-hand title row, the picture add icon and the look-demo
 * link go to the activity's onClick, which receives the tapped view. A binding is made once per
 * activity and must be unbound once; unbind clears every stored view and listener so neither side
 * keeps the other reachable after the activity goes away. Each lookup throws if the layout lacks
 * that id, so renaming an id in the layout without changing it here fails at binding time.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShopVisitActivity_ViewBinding implements Unbinder {
  private ShopVisitActivity target;

  /**
   * Views that carry a click listener are kept here so unbind can remove exactly those listeners;
   * views bound only to a field need no such reference.
   */
  private View viewRlyBack;
  private View viewIcPicAdd;
  private View viewTvLookDemo;
  private View viewRlyRight;

  public ShopVisitActivity_ViewBinding(ShopVisitActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopVisitActivity_ViewBinding(final ShopVisitActivity target, View source) {
    this.target = target;

    View view;
    target.mMenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_mendian_name, "field 'mMenDianTv'", TextView.class);
    target.mDianZhangNameTv = Utils.findRequiredViewAsType(source, R.id.tv_dizhang_name, "field 'mDianZhangNameTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    // One lookup serves both the field and the listener; castView checks that the same view is a
    // RelativeLayout, and the string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    viewRlyRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEt'", EditText.class);
    target.mBeiZhuEt = Utils.findRequiredViewAsType(source, R.id.edit_beizhu, "field 'mBeiZhuEt'", EditText.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_pic_add, "field 'mLocationPic' and method 'onClick'");
    target.mLocationPic = Utils.castView(view, R.id.ic_pic_add, "field 'mLocationPic'", ImageView.class);
    viewIcPicAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_visit_confirm, "field 'mConfirmBtn'", Button.class);
    target.mSelectCityTv = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mSelectCityTv'", TextView.class);
    target.mSelectDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
    target.mShopDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_details, "field 'mShopDetailsTv'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    // The back row and the demo link get a listener but no activity field, so they are reached
    // only through viewRlyBack and viewTvLookDemo.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewRlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_demo, "method 'onClick'");
    viewTvLookDemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopVisitActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of calling
    // setOnClickListener on already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenDianTv = null;
    target.mDianZhangNameTv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mRightLayout = null;
    target.mPhoneEt = null;
    target.mBeiZhuEt = null;
    target.mLocationTv = null;
    target.mLocationPic = null;
    target.mConfirmBtn = null;
    target.mSelectCityTv = null;
    target.mSelectDetailsTv = null;
    target.mShopDetailsTv = null;
    target.mContainer = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    viewRlyBack.setOnClickListener(null);
    viewRlyBack = null;
    viewIcPicAdd.setOnClickListener(null);
    viewIcPicAdd = null;
    viewTvLookDemo.setOnClickListener(null);
    viewTvLookDemo = null;
    viewRlyRight.setOnClickListener(null);
    viewRlyRight = null;
  }
}
