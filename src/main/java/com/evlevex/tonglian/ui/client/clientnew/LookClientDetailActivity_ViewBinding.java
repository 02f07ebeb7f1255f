/*
 * Attaches the views in LookClientDetailActivity's layout to the activity's fields, and detaches
 * them again. The constructor looks up fourteen views by id and casts each to the expected type.
 * Binding fails at once if a required view is missing or has another type, and the error names the
 * field. No click listeners are set here. unbind clears the same fourteen fields and may run only
 * once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class LookClientDetailActivity_ViewBinding implements Unbinder {
  private LookClientDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before
   * binding.
   */
  public LookClientDetailActivity_ViewBinding(LookClientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookClientDetailActivity_ViewBinding(LookClientDetailActivity target, View source) {
    this.target = target;

    // Each description names its field, so a missing view or a view of the wrong type fails with a
    // message that identifies the field to fix.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvConnsult = Utils.findRequiredViewAsType(source, R.id.tvConsult, "field 'mTvConnsult'", TextView.class);
    // The view with id swipeRefreshLayout must be a CustomSwipeRefreshLayout or a subclass of it,
    // or this cast fails.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutButtom = Utils.findRequiredViewAsType(source, R.id.llButtom, "field 'mLayoutButtom'", LinearLayout.class);
    target.mRlEnter = Utils.findRequiredViewAsType(source, R.id.rlEnter, "field 'mRlEnter'", RelativeLayout.class);
    target.mRlShouKuan = Utils.findRequiredViewAsType(source, R.id.rlShoukuan, "field 'mRlShouKuan'", RelativeLayout.class);
    target.mRlTuiKuan = Utils.findRequiredViewAsType(source, R.id.rlTuikuan, "field 'mRlTuiKuan'", RelativeLayout.class);
    target.mRlBargain = Utils.findRequiredViewAsType(source, R.id.rlBargain, "field 'mRlBargain'", RelativeLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'mIvMore'", ImageView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    target.mIvGenjin = Utils.findRequiredViewAsType(source, R.id.iv_genjin, "field 'mIvGenjin'", ImageView.class);
    target.mLayoutDaikanBook = Utils.findRequiredViewAsType(source, R.id.rlDaikanBook, "field 'mLayoutDaikanBook'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LookClientDetailActivity target = this.target;
    // Target is set to null on the first call, so this check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view from the
    // old layout after unbinding.
    target.mBackLayout = null;
    target.mTitle = null;
    target.mTvConnsult = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayoutButtom = null;
    target.mRlEnter = null;
    target.mRlShouKuan = null;
    target.mRlTuiKuan = null;
    target.mRlBargain = null;
    target.mIvMore = null;
    target.mIvGift = null;
    target.mIvGenjin = null;
    target.mLayoutDaikanBook = null;
  }
}
