/*
 * Binds five views of OfficeHomeActivity's layout to its fields and wires one back button to
 * onTopBarClick, then releases them in unbind. Every lookup uses the ButterKnife required-view
 * helpers, which throw when an id is missing from the searched root.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class OfficeHomeActivity_ViewBinding implements Unbinder {
  private OfficeHomeActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0907a3;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  public OfficeHomeActivity_ViewBinding(OfficeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficeHomeActivity_ViewBinding(final OfficeHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mHomeListView = Utils.findRequiredViewAsType(source, R.id.rcy_office_list, "field 'mHomeListView'", RecyclerView.class);
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_top, "field 'mTopTitleLayout'", LinearLayout.class);
    // Looked up without a type cast because the field is a plain View.
    target.mTopLine = Utils.findRequiredView(source, R.id.tv_line, "field 'mTopLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Only the back button found under this root is wired here; views inflated later, such as the
    // list header, are not.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onTopBarClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeHomeActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mHomeListView = null;
    target.mTopTitleLayout = null;
    target.mTopLine = null;
    target.mTvTitle = null;

    // Detaching the listener stops the button from holding the listener and, through it, the
    // activity.
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
