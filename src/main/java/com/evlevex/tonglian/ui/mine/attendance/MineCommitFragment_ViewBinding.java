/*
 * Butter Knife binding for MineCommitFragment. The constructor finds the list and refresh layout
 * by id in the source view and assigns them to the fragment's fields, failing if either is missing
 * or has the wrong type. unbind clears those fields and the stored target.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MineCommitFragment_ViewBinding implements Unbinder {
  private MineCommitFragment target;

  public MineCommitFragment_ViewBinding(MineCommitFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCommitFragment target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
