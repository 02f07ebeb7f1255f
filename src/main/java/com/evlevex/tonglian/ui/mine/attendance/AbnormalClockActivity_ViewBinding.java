/*
 * Binds AbnormalClockActivity's views with ButterKnife. The constructor looks up the title, right
 * text, swipe layout and list by id and stores them in the activity's fields. It then routes
 * clicks on the back row to the activity's onClick through a debouncing listener. The one-argument
 * form searches the window's decor view, so the layout must already be set.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class AbnormalClockActivity_ViewBinding implements Unbinder {
  private AbnormalClockActivity target;

  private View rlyBackView;

  public AbnormalClockActivity_ViewBinding(AbnormalClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbnormalClockActivity_ViewBinding(final AbnormalClockActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvData'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_abnormal_list, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalClockActivity target = this.target;
    // A second unbind throws; clearing target first is what marks the bindings as already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvData = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
