/*
 * Copies the three annotated views of OfficeLookClientFragment from the inflated layout into its
 * fields, using lookups that fail if a view is absent or of another type. unbind sets those fields
 * back to null.
 */
package com.evlevex.tonglian.ui.office.look;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class OfficeLookClientFragment_ViewBinding implements Unbinder {
  private OfficeLookClientFragment target;

  public OfficeLookClientFragment_ViewBinding(OfficeLookClientFragment target, View source) {
    this.target = target;

    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfficeLookClientFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
