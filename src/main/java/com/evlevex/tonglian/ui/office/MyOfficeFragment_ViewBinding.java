/*
 * Wires MyOfficeFragment's list and refresh-layout fields to views found by id under the given
 * root, and clears them again on unbind.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyOfficeFragment_ViewBinding implements Unbinder {
  private MyOfficeFragment target;

  public MyOfficeFragment_ViewBinding(MyOfficeFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing or wrongly typed view fails at bind
    // time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_visit, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOfficeFragment target = this.target;
    // A second unbind throws, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
  }
}
