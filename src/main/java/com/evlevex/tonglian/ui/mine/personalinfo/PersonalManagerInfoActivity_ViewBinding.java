/*
 * Wires PersonalManagerInfoActivity's bound fields and its click handler to the views of its
 * layout. The constructor finds each view by id under source, casts it to the field's type and
 * assigns it to the target. Nine views get a listener that forwards to target.onClick. unbind
 * reverses this: it clears every field, detaches each listener and drops the stored views, and a
 * second call throws.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.CircleImageView;

public class PersonalManagerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PersonalManagerInfoActivity target;

  /**
   * The view fields keep each clickable view so unbind can remove its listener; this one holds
   * ll_invite_layout.
   */
  private View view2131297453;

  private View view2131298211;

  private View view2131297440;

  private View view2131297477;

  private View view2131297490;

  private View view2131297467;

  private View view2131297530;

  private View view2131297527;

  private View view2131297532;

  public PersonalManagerInfoActivity_ViewBinding(PersonalManagerInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalManagerInfoActivity_ViewBinding(final PersonalManagerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mAddPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_pic_layout, "field 'mAddPicLayout'", LinearLayout.class);
    // ll_invite_layout is both a field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_invite_layout, "field 'mInviteLayout' and method 'onClick'");
    target.mInviteLayout = Utils.castView(view, R.id.ll_invite_layout, "field 'mInviteLayout'", LinearLayout.class);
    view2131297453 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'mPhoneTv'", TextView.class);
    target.mStoreIdTv = Utils.findRequiredViewAsType(source, R.id.tv_stores_id, "field 'mStoreIdTv'", TextView.class);
    target.mHouseTipTv = Utils.findRequiredViewAsType(source, R.id.tv_house_tip, "field 'mHouseTipTv'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadView'", CircleImageView.class);
    target.mShopIdTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'mShopIdTv'", TextView.class);
    target.mShopFenDianTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_fendian, "field 'mShopFenDianTv'", TextView.class);
    target.mShopDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_details, "field 'mShopDetailsTv'", TextView.class);
    target.mShopCityTv = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'mShopCityTv'", TextView.class);
    target.mSelectDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_select_details, "field 'mSelectDetailsTv'", TextView.class);
    target.mScaleTv = Utils.findRequiredViewAsType(source, R.id.tv_size_select, "field 'mScaleTv'", TextView.class);
    target.mShopLocationLayout = Utils.findRequiredViewAsType(source, R.id.ll_shop_location, "field 'mShopLocationLayout'", LinearLayout.class);
    target.mPicListView = Utils.findRequiredViewAsType(source, R.id.rcy_pic_list, "field 'mPicListView'", RecyclerView.class);
    // The back button and the rows below have only click handlers, so they are stored here for
    // unbind but not on the target.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131298211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_layout, "method 'onClick'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name_layout, "method 'onClick'");
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_layout, "method 'onClick'");
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mendian_layout, "method 'onClick'");
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_location_main, "method 'onClick'");
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_details, "method 'onClick'");
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_scale, "method 'onClick'");
    view2131297532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalManagerInfoActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the binding.
    target.mTitleTv = null;
    target.mAddPicLayout = null;
    target.mInviteLayout = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mStoreIdTv = null;
    target.mHouseTipTv = null;
    target.mHeadView = null;
    target.mShopIdTv = null;
    target.mShopFenDianTv = null;
    target.mShopDetailsTv = null;
    target.mShopCityTv = null;
    target.mSelectDetailsTv = null;
    target.mScaleTv = null;
    target.mShopLocationLayout = null;
    target.mPicListView = null;

    // Removing each listener breaks the link from the view back to target before the stored view
    // is released.
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
  }
}
