/*
 * Binds the older profile screen by looking up fourteen MineFragment fields in a given root view:
 * the refresh layout, text views for name, level, company, phone, title, role, grade and city, the
 * avatar, and four RecyclerViews. The avatar, the setting icon, the personal-info row and the
 * invite icon all send clicks to the fragment's one onClick. There is only the two-argument
 * constructor, so the caller must pass the fragment's inflated view. unbind clears every field,
 * detaches all four listeners and may run only once.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can remove the avatar's listener; the other three View fields serve the
   * same purpose for their views.
   */
  private View imgHeadView;

  private View ivSettingView;

  private View llMinePersonalView;

  private View ivInviteView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tvUserNick, "field 'mUserName'", TextView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.tvUserLevel, "field 'mUserType'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    // The avatar is both a field and a click target, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mHeadPic' and method 'onClick'");
    target.mHeadPic = Utils.castView(view, R.id.img_head, "field 'mHeadPic'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTheTitle = Utils.findRequiredViewAsType(source, R.id.tv_the_title, "field 'mTvTheTitle'", TextView.class);
    target.mTvTheRole = Utils.findRequiredViewAsType(source, R.id.tv_the_role, "field 'mTvTheRole'", TextView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_the_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mRecyclerViewNormal = Utils.findRequiredViewAsType(source, R.id.rcy_mine_center_button_business, "field 'mRecyclerViewNormal'", RecyclerView.class);
    target.mRecyclerViewFeedBack = Utils.findRequiredViewAsType(source, R.id.rcy_mine_center_button_feedback, "field 'mRecyclerViewFeedBack'", RecyclerView.class);
    target.mRecyclerViewSubmit = Utils.findRequiredViewAsType(source, R.id.rcy_mine_center_button_submit, "field 'mRecyclerViewSubmit'", RecyclerView.class);
    target.mRecyclerViewCheck = Utils.findRequiredViewAsType(source, R.id.rcy_mine_center_button_check, "field 'mRecyclerViewCheck'", RecyclerView.class);
    // The setting icon, personal row and invite icon have no field on the fragment; they are bound
    // only for their clicks.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_personal, "method 'onClick'");
    llMinePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInvite, "method 'onClick'");
    ivInviteView = view;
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
    MineFragment target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mUserName = null;
    target.mUserType = null;
    target.mCompany = null;
    target.mPhone = null;
    target.mHeadPic = null;
    target.mTvTheTitle = null;
    target.mTvTheRole = null;
    target.mTvGradeName = null;
    target.mTvCity = null;
    target.mRecyclerViewNormal = null;
    target.mRecyclerViewFeedBack = null;
    target.mRecyclerViewSubmit = null;
    target.mRecyclerViewCheck = null;

    // The listeners are removed before the references are dropped, so the views stop holding
    // anonymous listeners that point at the fragment.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llMinePersonalView.setOnClickListener(null);
    llMinePersonalView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
  }
}
