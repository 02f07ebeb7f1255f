/*
 * Binds SelectCollectActivity's list and title fields to views under a root, and routes clicks on
 * the back and commit views to target.onClick through debouncing listeners. The two clicked views
 * are kept so unbind can detach their listeners. unbind clears the target, the bound fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SelectCollectActivity_ViewBinding implements Unbinder {
  private SelectCollectActivity target;

  private View view7f0907a3;

  private View view7f090b47;

  public SelectCollectActivity_ViewBinding(SelectCollectActivity target) {
    // Uses the window's decor view as the root, so the activity layout must already be set for the
    // required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCollectActivity_ViewBinding(SelectCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rly_collect_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // If either view is missing, findRequiredView throws, naming the onClick method it was needed
    // for.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view7f090b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which is what makes a repeated unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090b47.setOnClickListener(null);
    view7f090b47 = null;
  }
}
