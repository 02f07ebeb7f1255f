/*
 * Binds the views of ScheduleActivity by id from a source view into the activity's fields. It
 * sends clicks on the two date fields and the back button to the activity's onClick through
 * DebouncingOnClickListener. The one-argument constructor uses the activity window's decor view as
 * the source. unbind reverses this: it nulls the fields and detaches the three click listeners.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  private ScheduleActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090266;

  private View view7f090223;

  private View view7f0907a3;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field in the error raised when a required view is missing or has the
    // wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etClientName, "field 'mEtName'", EditText.class);
    // One lookup serves as both the field and the click target, so the same view is cast, kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    view7f090266 = view;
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvSchedule, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'mTvSelect'", TextView.class);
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
    ScheduleActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSelect = null;

    // Removing the listeners drops their references to the activity held by views that may outlive
    // it.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
