/*
 * Binds the store-type screen's views to fields on an EditStoreTypeActivity and sends clicks on
 * two of its views to the activity's onClick. The constructor looks up every view in one pass and
 * stores the two clickable views so that unbind can later detach their listeners. unbind must be
 * called at most once, after the constructor has run.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class EditStoreTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks it to detect a second call.
   */
  private EditStoreTypeActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back view.
   */
  private View rlyBackView;

  private View btnSummitNextView;

  /**
   * Uses the window's decor view as the root, so every looked-up id must be present somewhere in
   * the activity's whole layout.
   */
  public EditStoreTypeActivity_ViewBinding(EditStoreTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditStoreTypeActivity_ViewBinding(final EditStoreTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mStoreAreaLeftEt = Utils.findRequiredViewAsType(source, R.id.edit_store_area_left, "field 'mStoreAreaLeftEt'", EditText.class);
    target.mAreaZhiTv = Utils.findRequiredViewAsType(source, R.id.tv_store_area_zhi, "field 'mAreaZhiTv'", TextView.class);
    target.mStoreAreaRightEt = Utils.findRequiredViewAsType(source, R.id.edit_store_area_right, "field 'mStoreAreaRightEt'", EditText.class);
    target.mBusinessAreaEt = Utils.findRequiredViewAsType(source, R.id.edit_business_area, "field 'mBusinessAreaEt'", EditText.class);
    target.mTvShopArea1 = Utils.findRequiredViewAsType(source, R.id.tvShopArea1, "field 'mTvShopArea1'", TextView.class);
    target.mTvShopArea2 = Utils.findRequiredViewAsType(source, R.id.tvShopArea2, "field 'mTvShopArea2'", TextView.class);
    target.mLayoutProject = Utils.findRequiredViewAsType(source, R.id.llProjectName, "field 'mLayoutProject'", LinearLayout.class);
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.edit_priject_name, "field 'mEtProjectName'", EditText.class);
    target.mRgShopType = Utils.findRequiredViewAsType(source, R.id.rg_shop_type, "field 'mRgShopType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view on, and the
    // activity's onClick tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit_next, "method 'onClick'");
    btnSummitNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditStoreTypeActivity target = this.target;
    // A second unbind fails loudly here instead of clearing fields that may already belong to
    // another binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mStoreAreaLeftEt = null;
    target.mAreaZhiTv = null;
    target.mStoreAreaRightEt = null;
    target.mBusinessAreaEt = null;
    target.mTvShopArea1 = null;
    target.mTvShopArea2 = null;
    target.mLayoutProject = null;
    target.mEtProjectName = null;
    target.mRgShopType = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // are cleared.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    btnSummitNextView.setOnClickListener(null);
    btnSummitNextView = null;
  }
}
