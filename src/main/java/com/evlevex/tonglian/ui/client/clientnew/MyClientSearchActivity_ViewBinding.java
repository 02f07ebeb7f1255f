/*
 * Finds the search activity's condition label, keyword box, content frame and search button under
 * a root view, stores three of them on the activity, and routes taps on the label and the button
 * to the activity's onClick. The one-argument constructor uses the window's decor view as that
 * root, so it only works once the activity's content view is in place; otherwise the required
 * look-ups throw. unbind reverses the wiring and may run only once per binding.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MyClientSearchActivity_ViewBinding implements Unbinder {
  private MyClientSearchActivity target;

  /**
   * Kept only so unbind can detach the condition label's click listener.
   */
  private View view7f090cd8;

  /**
   * Kept only so unbind can detach the search button's click listener.
   */
  private View view7f090cd7;

  public MyClientSearchActivity_ViewBinding(MyClientSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyClientSearchActivity_ViewBinding(final MyClientSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    view7f090cd8 = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap triggers onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fly_content, "field 'mContentLayout'", FrameLayout.class);
    // The search button is bound only for its click, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyClientSearchActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchConditionTv = null;
    target.mSearchEt = null;
    target.mContentLayout = null;

    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
  }
}
