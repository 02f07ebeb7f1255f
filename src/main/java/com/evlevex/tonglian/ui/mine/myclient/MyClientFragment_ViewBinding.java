/*
 * Connects MyClientFragment's view fields and its add-button handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and assigns it to
 * the target. The add button gets a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears the target, nulls the fields and detaches the click listener.
 */
package com.evlevex.tonglian.ui.mine.myclient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyClientFragment_ViewBinding implements Unbinder {
  private MyClientFragment target;

  /**
   * Kept so unbind can remove the listener from the same button it was set on.
   */
  private View view7f0900e8;

  public MyClientFragment_ViewBinding(final MyClientFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.rly_search, "field 'mSearchLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_client, "method 'onClick'");
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyClientFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mSearchLayout = null;
    target.mTitleTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mListView = null;

    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
