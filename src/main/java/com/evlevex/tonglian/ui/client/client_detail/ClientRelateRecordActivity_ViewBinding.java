/*
 * Connects ClientRelateRecordActivity to its layout. It looks up the title, the swipe layout and
 * the list by id and stores them in the activity's fields, and it routes clicks on the back view
 * to the activity's onClick. unbind reverses this and can run only once.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientRelateRecordActivity_ViewBinding implements Unbinder {
  private ClientRelateRecordActivity target;

  private View rlyBackView;

  @UiThread
  public ClientRelateRecordActivity_ViewBinding(ClientRelateRecordActivity target) {
    // With no view given, the search starts at the window's decor view, so the window must already
    // have its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientRelateRecordActivity_ViewBinding(
      final ClientRelateRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // and field must stay in step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientRelateRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    
    // The listener is detached and the view reference dropped, so the back view no longer points
    // into the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
