/*
 * Binds the search activity's views and click handlers to a root view, and releases them again.
 * The one-argument constructor uses the window's decor view as root. The two-argument one finds
 * each required view by id, stores it in the activity's field, and routes clicks on the clear icon
 * and the back layout to the activity's onClick through debouncing listeners. unbind clears those
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.phone_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class PhoneManageSearchActivity_ViewBinding implements Unbinder {
  private PhoneManageSearchActivity target;

  /**
   * The clear icon, kept so unbind can remove its click listener.
   */
  private View view7f0903a2;

  /**
   * The back layout, kept so unbind can remove its click listener.
   */
  private View view7f0907a3;

  public PhoneManageSearchActivity_ViewBinding(PhoneManageSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneManageSearchActivity_ViewBinding(final PhoneManageSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain view first because this view takes both a field and a click listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    PhoneManageSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the null check and throws.
    this.target = null;

    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvClear = null;

    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
