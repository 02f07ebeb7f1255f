/*
 * Binds the shop-registration screen's views into fields of ShopRegisterActivity and sends clicks
 * on seven of them to its single onClick(View). The constructor looks up every view by id under
 * the given root, casting where a field is typed, and keeps each clickable view in its own field
 * so unbind can later detach the listener. unbind is meant to run once after binding: it nulls the
 * activity's view fields, removes every listener and clears the target, so a second call throws.
 */
package com.evlevex.tonglian.ui.mine.shopregister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ShopRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ShopRegisterActivity target;

  /**
   * This and the six similar View fields exist only so unbind can reach each clickable view and
   * remove its listener.
   */
  private View view7f090ad2;

  private View view7f09033b;

  private View view7f090d02;

  private View view7f090cdb;

  private View view7f090cdd;

  private View view7f0907a3;

  private View view7f0900fc;

  public ShopRegisterActivity_ViewBinding(ShopRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopRegisterActivity_ViewBinding(final ShopRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent under source or the view has another type;
    // the quoted text names the field in that failure message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDianZhangPhone = Utils.findRequiredViewAsType(source, R.id.edit_dianzhang_phone, "field 'mDianZhangPhone'", EditText.class);
    target.mDianZhangName = Utils.findRequiredViewAsType(source, R.id.edit_dianzhang_name, "field 'mDianZhangName'", EditText.class);
    target.mPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'mPhoneTip'", TextView.class);
    target.mPhoneTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mPhoneTipLayout'", LinearLayout.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'mCompanyName'", EditText.class);
    target.mFenDianName = Utils.findRequiredViewAsType(source, R.id.edit_fendian_name, "field 'mFenDianName'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View, then cast, so
    // the same object is stored, given the listener and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_area_select, "field 'mAreaName' and method 'onClick'");
    target.mAreaName = Utils.castView(view, R.id.tv_area_select, "field 'mAreaName'", TextView.class);
    view7f090ad2 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one tap
    // yields one onClick call even on the next-step button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, which has to tell them apart by the clicked
        // view's id.
        target.onClick(v);
      }
    });
    target.mShopDetails = Utils.findRequiredViewAsType(source, R.id.edit_shop_details, "field 'mShopDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_first, "field 'mFirstImage' and method 'onClick'");
    target.mFirstImage = Utils.castView(view, R.id.img_first, "field 'mFirstImage'", ImageView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_size_select, "field 'mScaleName' and method 'onClick'");
    target.mScaleName = Utils.castView(view, R.id.tv_size_select, "field 'mScaleName'", TextView.class);
    view7f090d02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mCityTv' and method 'onClick'");
    target.mCityTv = Utils.castView(view, R.id.tv_select_city, "field 'mCityTv'", TextView.class);
    view7f090cdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_details, "field 'mDetailsTv' and method 'onClick'");
    target.mDetailsTv = Utils.castView(view, R.id.tv_select_details, "field 'mDetailsTv'", TextView.class);
    view7f090cdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rly_back and btn_register_next bind only a click handler and fill no activity field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "method 'onClick'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above and
    // throws.
    this.target = null;

    target.mTitle = null;
    target.mDianZhangPhone = null;
    target.mDianZhangName = null;
    target.mPhoneTip = null;
    target.mPhoneTipLayout = null;
    target.mCompanyName = null;
    target.mFenDianName = null;
    target.mAreaName = null;
    target.mShopDetails = null;
    target.mFirstImage = null;
    target.mContainer = null;
    target.mScaleName = null;
    target.mCityTv = null;
    target.mDetailsTv = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the activity.
    view7f090ad2.setOnClickListener(null);
    view7f090ad2 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090d02.setOnClickListener(null);
    view7f090d02 = null;
    view7f090cdb.setOnClickListener(null);
    view7f090cdb = null;
    view7f090cdd.setOnClickListener(null);
    view7f090cdd = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
  }
}
