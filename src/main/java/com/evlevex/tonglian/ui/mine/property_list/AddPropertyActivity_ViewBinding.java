/*
 * Binds the activity's recycler view, title and submit views from a root view, and sends clicks on
 * the submit and back views to its onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.evlevex.tonglian.ui.mine.property_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddPropertyActivity_ViewBinding implements Unbinder {
  private AddPropertyActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090d1b;

  private View view7f0907a3;

  public AddPropertyActivity_ViewBinding(AddPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPropertyActivity_ViewBinding(final AddPropertyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A required lookup throws with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view7f090d1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of running again.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvSubmit = null;

    view7f090d1b.setOnClickListener(null);
    view7f090d1b = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
