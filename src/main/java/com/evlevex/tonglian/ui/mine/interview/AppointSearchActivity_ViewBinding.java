/*
 * Connects AppointSearchActivity's annotated fields to views found under a root view, failing at
 * once through the Utils.findRequired calls when a view is missing or of the wrong type. Clicks on
 * the condition label, search button and clear icon all go to target.onClick through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as the root.
 * unbind clears the fields and listeners and may run only once.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class AppointSearchActivity_ViewBinding implements Unbinder {
  private AppointSearchActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View view7f090cd8;

  private View view7f090cd7;

  private View view7f0903a2;

  @UiThread
  public AppointSearchActivity_ViewBinding(AppointSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointSearchActivity_ViewBinding(final AppointSearchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener for this view.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
    target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
    view7f090cd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search_btn, "field 'mTvSearch'", TextView.class);
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointSearchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchCondition = null;
    target.mEtSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvSearch = null;
    target.mIvClear = null;

    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
  }
}
