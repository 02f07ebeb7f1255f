/*
 * Connects AgentSearchActivity's search field, refresh layout and list to views in its layout, and
 * sends taps on the cancel view to the activity's onClick through a debouncing listener. unbind
 * clears those fields and detaches the listener, and it throws if it runs a second time.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class AgentSearchActivity_ViewBinding implements Unbinder {
  private AgentSearchActivity target;

  private View mTvCancleView;

  @UiThread
  public AgentSearchActivity_ViewBinding(AgentSearchActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentSearchActivity_ViewBinding(final AgentSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    mTvCancleView = view;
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
    AgentSearchActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The listener captures the activity, so it is detached before the reference is dropped.
    mTvCancleView.setOnClickListener(null);
    mTvCancleView = null;
  }
}
