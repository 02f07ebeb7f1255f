/*
 * Binds HistoryCompanyListActivity's title view, list view and back button from a view tree, and
 * detaches them again in unbind.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class HistoryCompanyListActivity_ViewBinding implements Unbinder {
  private HistoryCompanyListActivity target;

  private View view7f0907a3;

  @UiThread
  public HistoryCompanyListActivity_ViewBinding(HistoryCompanyListActivity target) {
    // The window's decor view is used as the root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryCompanyListActivity_ViewBinding(final HistoryCompanyListActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // Back clicks go through a debouncing listener, which ignores a rapid repeat, and then reach
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCompanyListActivity target = this.target;
    // Calling unbind a second time fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
