/*
 * Binds the RecyclerView and the refresh layout from the fragment's root view into its fields;
 * unbind clears them. The lookup fails if either id is missing or holds a view of the wrong type.
 */
package com.evlevex.tonglian.ui.mine.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyStoreFragment_ViewBinding implements Unbinder {
  private MyStoreFragment target;

  public MyStoreFragment_ViewBinding(MyStoreFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_visit, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyStoreFragment target = this.target;
    // Unbinding a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
  }
}
