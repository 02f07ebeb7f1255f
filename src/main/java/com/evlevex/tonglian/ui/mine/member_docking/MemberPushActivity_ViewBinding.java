/*
 * Connects MemberPushActivity's annotated fields and its back-button click to views found in a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Each required view is looked up and cast to its field type, and the back
 * view's listener calls the activity's OnClick. unbind nulls the fields and detaches the listener.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MemberPushActivity_ViewBinding implements Unbinder {
  private MemberPushActivity target;

  private View view7f090355;

  public MemberPushActivity_ViewBinding(MemberPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberPushActivity_ViewBinding(final MemberPushActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvLookRecord, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnClick'");
    view7f090355 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap on back calls OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberPushActivity target = this.target;
    // A second call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvNoData = null;

    view7f090355.setOnClickListener(null);
    view7f090355 = null;
  }
}
