/*
 * Wires SeeLogActivity to its layout: the constructor finds each view by id under a root view,
 * stores it in the activity's package-private fields, and attaches debouncing click listeners that
 * forward to the activity's onClick for four views. Those four views are also kept here so unbind
 * can detach their listeners. unbind then nulls every field and may run only once.
 */
package com.evlevex.tonglian.ui.mine.seelog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SeeLogActivity_ViewBinding implements Unbinder {
  private SeeLogActivity target;

  /**
   * Held only so unbind can detach the click listener; the other three view fields serve the same
   * purpose.
   */
  private View view7f090266;

  private View view7f090223;

  private View view7f0907a3;

  private View view7f090a3b;

  @UiThread
  public SeeLogActivity_ViewBinding(SeeLogActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeLogActivity_ViewBinding(final SeeLogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view is not of the requested type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The start-date field is both a bound field and a click target, so it is looked up once and
    // cast afterward.
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    view7f090266 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtClientId = Utils.findRequiredViewAsType(source, R.id.etClientId, "field 'mEtClientId'", EditText.class);
    // The etClientName view is stored in mEtAgentName.
    target.mEtAgentName = Utils.findRequiredViewAsType(source, R.id.etClientName, "field 'mEtAgentName'", EditText.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_client_id, "field 'mTvId'", TextView.class);
    // The back view only gets a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelect, "method 'onClick'");
    view7f090a3b = view;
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
    SeeLogActivity target = this.target;
    // A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any repeat call fails at the check above.
    this.target = null;

    target.mTitleTv = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtClientId = null;
    target.mEtAgentName = null;
    target.mTvId = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090a3b.setOnClickListener(null);
    view7f090a3b = null;
  }
}
