/*
 * Connects the list, refresh layout and three column-header fields of LossAgentChildFragment to
 * views in its layout, then clears them again. Each field is found by id and checked against its
 * expected type, and a failure names the quoted field. unbind nulls every field the constructor
 * set and may be called only once per binding.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class LossAgentChildFragment_ViewBinding implements Unbinder {
  private LossAgentChildFragment target;

  @UiThread
  public LossAgentChildFragment_ViewBinding(LossAgentChildFragment target, View source) {
    this.target = target;

    // These fields must be bound before LossAgentChildFragment.initView runs, because that method
    // writes the header text and attaches the adapter to them.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_loss_agent, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvColimn1 = Utils.findRequiredViewAsType(source, R.id.tv_column1, "field 'mTvColimn1'", TextView.class);
    target.mTvColimn2 = Utils.findRequiredViewAsType(source, R.id.tv_column2, "field 'mTvColimn2'", TextView.class);
    target.mTvColimn3 = Utils.findRequiredViewAsType(source, R.id.tv_column3, "field 'mTvColimn3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LossAgentChildFragment target = this.target;
    // If target is already cleared here, unbind has been called twice, and that is reported rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvColimn1 = null;
    target.mTvColimn2 = null;
    target.mTvColimn3 = null;
  }
}
