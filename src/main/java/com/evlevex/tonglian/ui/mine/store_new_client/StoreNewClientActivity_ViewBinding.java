/*
 * Connects StoreNewClientActivity to its layout using Butter Knife. The constructor finds the
 * title, list and refresh views under the given root, checking each one's type, and stores them in
 * the activity's fields. It also routes clicks on the back view to the activity's onClick through
 * a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.evlevex.tonglian.ui.mine.store_new_client;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class StoreNewClientActivity_ViewBinding implements Unbinder {
  private StoreNewClientActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view7f0907a3;

  public StoreNewClientActivity_ViewBinding(StoreNewClientActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreNewClientActivity_ViewBinding(final StoreNewClientActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rly_list, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreNewClientActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
