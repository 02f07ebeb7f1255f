/*
 * ButterKnife binding for GonggaoListFragment. It fills the three @BindView fields from the root
 * view the caller passes in and sets no click listeners. unbind clears those fields, and calling
 * it a second time throws.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class GonggaoListFragment_ViewBinding implements Unbinder {
  private GonggaoListFragment target;

  @UiThread
  public GonggaoListFragment_ViewBinding(GonggaoListFragment target, View source) {
    this.target = target;

    // The refresh layout is bound as a plain SwipeRefreshLayout, which matches the fragment's
    // field type.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mFeedListView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GonggaoListFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mFeedListView = null;
    target.mTvNoData = null;
  }
}
