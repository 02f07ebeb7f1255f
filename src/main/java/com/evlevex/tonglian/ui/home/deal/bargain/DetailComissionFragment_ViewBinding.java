/*
 * Binds DetailComissionFragment's mRecyclerView to the view with id recyclerView in the given
 * source, failing if that view is missing or of another type.
 */
package com.evlevex.tonglian.ui.home.deal.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class DetailComissionFragment_ViewBinding implements Unbinder {
  private DetailComissionFragment target;

  public DetailComissionFragment_ViewBinding(DetailComissionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailComissionFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
