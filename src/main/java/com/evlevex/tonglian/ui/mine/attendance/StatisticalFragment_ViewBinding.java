/*
 * Connects StatisticalFragment's title and list fields and the back row's click to the inflated
 * layout, and undoes that on unbind. Missing required views make the constructor throw, and back
 * clicks go through a debouncing listener to the fragment's onClick.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class StatisticalFragment_ViewBinding implements Unbinder {
  private StatisticalFragment target;

  private View rlyBackView;

  @UiThread
  public StatisticalFragment_ViewBinding(final StatisticalFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvAttendance = Utils.findRequiredViewAsType(source, R.id.rv_attendace, "field 'mRvAttendance'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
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
    StatisticalFragment target = this.target;
    // Clearing target first makes unbind usable once; a second call throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvAttendance = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
