/*
 * Finds the swipe refresh layout and the RecyclerView in a MyClientNameFragment root view and
 * assigns them to its bound fields; unbind sets those fields back to null.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyClientNameFragment_ViewBinding implements Unbinder {
  private MyClientNameFragment target;

  public MyClientNameFragment_ViewBinding(MyClientNameFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the message names the
    // field.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyClientNameFragment target = this.target;
    // Because the target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
