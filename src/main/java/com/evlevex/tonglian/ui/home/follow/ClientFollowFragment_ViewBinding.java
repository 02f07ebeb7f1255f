/*
 * Binds a ClientFollowFragment to its layout. The constructor finds each required view by id in
 * the source view and stores it in the fragment's fields. It also attaches debounced click
 * listeners to three views, and all of them forward to the fragment's single onClick, so that
 * method must tell the views apart by the v it receives. unbind reverses this once: it drops the
 * target, nulls every bound field and detaches the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.follow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientFollowFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ClientFollowFragment target;

  /**
   * Keeps the start-time field so unbind can remove its listener; the next two fields keep the
   * end-time field and the start-time row in the same way.
   */
  private View view7f090266;

  private View view7f090223;

  private View view7f09044b;

  public ClientFollowFragment_ViewBinding(final ClientFollowFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtClientName = Utils.findRequiredViewAsType(source, R.id.etClientName, "field 'mEtClientName'", EditText.class);
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    view7f090266 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a quick
    // double tap reaches the fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtFollowContent = Utils.findRequiredViewAsType(source, R.id.etFollowContent, "field 'mEtFollowContent'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvSelectSearchTips = Utils.findRequiredViewAsType(source, R.id.tvSelectSearch, "field 'mTvSelectSearchTips'", TextView.class);
    target.mRgRepeatMove = Utils.findRequiredViewAsType(source, R.id.rg_repeat_move, "field 'mRgRepeatMove'", RadioGroup.class);
    target.mLlRepeatMove = Utils.findRequiredViewAsType(source, R.id.llRepeatMove, "field 'mLlRepeatMove'", LinearLayout.class);
    target.mCbToday = Utils.findRequiredViewAsType(source, R.id.cbToday, "field 'mCbToday'", CheckBox.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'mTvSelect'", TextView.class);
    // This row is bound only for its click, not to a field, so it only needs its listener cleared
    // later.
    view = Utils.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
    view7f09044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientFollowFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtClientName = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtFollowContent = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSelectSearchTips = null;
    target.mRgRepeatMove = null;
    target.mLlRepeatMove = null;
    target.mCbToday = null;
    target.mTvSelect = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbind.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f09044b.setOnClickListener(null);
    view7f09044b = null;
  }
}
