/*
 * Connects BroerageAgreementDetailActivity to its layout. The constructor looks up the title, the
 * list, the refresh layout and the return button into the activity's fields, and routes clicks on
 * tv_reback and rly_back to the activity's onClick. unbind reverses this by nulling those fields
 * and detaching both listeners.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class BroerageAgreementDetailActivity_ViewBinding implements Unbinder {
  private BroerageAgreementDetailActivity target;

  private View rebackView;
  private View backView;

  public BroerageAgreementDetailActivity_ViewBinding(BroerageAgreementDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BroerageAgreementDetailActivity_ViewBinding(final BroerageAgreementDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reback, "field 'mTvReturn' and method 'onClick'");
    target.mTvReturn = Utils.castView(view, R.id.tv_reback, "field 'mTvReturn'", TextView.class);
    rebackView = view;
    // The debouncing listener lets only one click through until the main thread has handled it, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BroerageAgreementDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvReturn = null;

    // Removing the listeners and dropping the view references means the views no longer keep the
    // activity reachable.
    rebackView.setOnClickListener(null);
    rebackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
