/*
 * Looks up the fragment's swipe-refresh layout and client RecyclerView by id when constructed and
 * assigns them to the fragment's fields. On unbind it sets both fields back to null, so the
 * fragment no longer holds those views.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyClientGenJinFragment_ViewBinding implements Unbinder {
  private MyClientGenJinFragment target;

  @UiThread
  public MyClientGenJinFragment_ViewBinding(MyClientGenJinFragment target, View source) {
    this.target = target;

    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClientGenJinFragment target = this.target;
    // Unbind may run only once per binding; target is nulled below, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
