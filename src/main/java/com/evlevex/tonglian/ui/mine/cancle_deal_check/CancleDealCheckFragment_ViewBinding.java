/*
 * Connects the three @BindView fields of CancleDealCheckFragment to views found under the given
 * root view, and clears them again on unbind.
 */
package com.evlevex.tonglian.ui.mine.cancle_deal_check;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class CancleDealCheckFragment_ViewBinding implements Unbinder {
  private CancleDealCheckFragment target;

  @UiThread
  public CancleDealCheckFragment_ViewBinding(CancleDealCheckFragment target, View source) {
    this.target = target;

    // ButterKnife throws if a view id is missing or the view has a different type, so the layout
    // must contain all three views.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCancleDealCheck, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CancleDealCheckFragment target = this.target;
    // unbind may run only once, and a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;
  }
}
