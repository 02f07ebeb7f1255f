/*
 * Connects the activity's annotated view fields to views found by id under a source view, which
 * defaults to the window's decor view, and unbind disconnects them again.
 */
package com.evlevex.tonglian.ui.office.look;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class OfficeLookClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, which is how a second unbind is detected.
   */
  private OfficeLookClientDetailActivity target;

  public OfficeLookClientDetailActivity_ViewBinding(OfficeLookClientDetailActivity target) {
    // The decor view lets the lookups reach every view in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public OfficeLookClientDetailActivity_ViewBinding(OfficeLookClientDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes Utils fail, naming
    // the quoted field. Only these ten fields are bound; tvFollow and the header views are found
    // by the activity itself.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvConnsult = Utils.findRequiredViewAsType(source, R.id.tvConsult, "field 'mTvConnsult'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutButtom = Utils.findRequiredViewAsType(source, R.id.llButtom, "field 'mLayoutButtom'", LinearLayout.class);
    target.mRlEnter = Utils.findRequiredViewAsType(source, R.id.rlEnter, "field 'mRlEnter'", RelativeLayout.class);
    target.mRlShouKuan = Utils.findRequiredViewAsType(source, R.id.rlShoukuan, "field 'mRlShouKuan'", RelativeLayout.class);
    target.mRlTuiKuan = Utils.findRequiredViewAsType(source, R.id.rlTuikuan, "field 'mRlTuiKuan'", RelativeLayout.class);
    target.mRlBargain = Utils.findRequiredViewAsType(source, R.id.rlBargain, "field 'mRlBargain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfficeLookClientDetailActivity target = this.target;
    // A second call throws instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity keeps no references to these views.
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
  }
}
