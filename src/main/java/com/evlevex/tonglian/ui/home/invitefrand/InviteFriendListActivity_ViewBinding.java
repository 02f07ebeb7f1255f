/*
 * Butter Knife binding that fills the activity's three view fields from its layout and routes taps
 * on the back row to onClick through a debouncing listener. unbind nulls those fields and detaches
 * the listener, and it can succeed only once per binding.
 */
package com.evlevex.tonglian.ui.home.invitefrand;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class InviteFriendListActivity_ViewBinding implements Unbinder {
  private InviteFriendListActivity target;

  private View rlyBackView;

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendListActivity_ViewBinding(InviteFriendListActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mFriendListView = Utils.findRequiredViewAsType(source, R.id.rly_friend_list, "field 'mFriendListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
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
  public void unbind() {
    InviteFriendListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFriendListView = null;
    target.mCustomSwipeRefreshLayout = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
