/*
 * Connects SecondaryHouseListActivity to its layout in the ButterKnife style. The constructor
 * looks up each required view under a root view, stores the views in the activity's fields, and
 * routes clicks on the search, back and add views to the activity's onClick through debouncing
 * listeners. unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class SecondaryHouseListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private SecondaryHouseListActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlySearchView;

  private View rlyBackView;

  private View tvAddView;

  public SecondaryHouseListActivity_ViewBinding(SecondaryHouseListActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SecondaryHouseListActivity_ViewBinding(final SecondaryHouseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.rly_search, "field 'mLayoutSearch'", RelativeLayout.class);
    rlySearchView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRecyclerView'", RecyclerView.class);
    // The back and add views have click handlers only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondaryHouseListActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSearch = null;
    target.mTvTitle = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer reference the activity.
    rlySearchView.setOnClickListener(null);
    rlySearchView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
