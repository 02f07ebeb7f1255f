/*
 * Binds the two view fields of TotalClientNameFragment from a root view and clears them again on
 * unbind.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class TotalClientNameFragment_ViewBinding implements Unbinder {
  private TotalClientNameFragment target;

  public TotalClientNameFragment_ViewBinding(TotalClientNameFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TotalClientNameFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
