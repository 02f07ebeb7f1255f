/*
 * Looks up the record list, the refresh layout and the site-city label by resource id for the
 * activity, and sends label clicks to its onClick. Construction must follow the activity setting
 * its layout, since each required lookup throws when its id is missing. unbind clears the fields
 * and the listener and may run only once.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MemberDockingActivity_ViewBinding implements Unbinder {
  private MemberDockingActivity target;

  private View mTvSiteCityView;

  @UiThread
  public MemberDockingActivity_ViewBinding(MemberDockingActivity target) {
    // The window's decor view is the lookup root, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDockingActivity_ViewBinding(final MemberDockingActivity target, View source) {
    this.target = target;

    View view;
    target.mDockingRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mDockingRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The label is both a field and a click target, so the same view is cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSiteCity, "field 'mTvSiteCity' and method 'onClick'");
    target.mTvSiteCity = Utils.castView(view, R.id.tvSiteCity, "field 'mTvSiteCity'", TextView.class);
    mTvSiteCityView = view;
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
    MemberDockingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDockingRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvSiteCity = null;

    // Removing the listener stops the label from holding the activity after unbind.
    mTvSiteCityView.setOnClickListener(null);
    mTvSiteCityView = null;
  }
}
