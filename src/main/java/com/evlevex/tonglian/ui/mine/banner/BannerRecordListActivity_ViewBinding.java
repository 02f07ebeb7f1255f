/*
 * Fills the four @BindView fields of BannerRecordListActivity by looking up each id in a root view
 * and casting the result to the field's type. Utils.findRequiredViewAsType reports an error that
 * names the field when a view is missing. The one-argument constructor uses the window's decor
 * view as that root. unbind sets the fields back to null and refuses a second call.
 */
package com.evlevex.tonglian.ui.mine.banner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BannerRecordListActivity_ViewBinding implements Unbinder {
  private BannerRecordListActivity target;

  public BannerRecordListActivity_ViewBinding(BannerRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerRecordListActivity_ViewBinding(BannerRecordListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mButtonBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerRecordListActivity target = this.target;
    // target is cleared after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mButtonBack = null;
    target.mTitle = null;
  }
}
