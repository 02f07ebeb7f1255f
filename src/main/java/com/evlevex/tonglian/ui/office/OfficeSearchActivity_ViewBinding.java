/*
 * Connects OfficeSearchActivity's keyword field and condition label to their views by id, and
 * sends clicks on the condition label and the search button to the activity's onClick through
 * ButterKnife's debouncing listener. unbind clears the fields and detaches both listeners, and it
 * may run only once.
 */
package com.evlevex.tonglian.ui.office;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class OfficeSearchActivity_ViewBinding implements Unbinder {
  private OfficeSearchActivity target;

  private View tvSearchConditionView;

  private View tvSearchBtnView;

  public OfficeSearchActivity_ViewBinding(OfficeSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OfficeSearchActivity_ViewBinding(final OfficeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    // The condition label is looked up once, then cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    tvSearchConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    // Kept only so unbind can detach its listener.
    tvSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeSearchActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchConditionTv = null;

    tvSearchConditionView.setOnClickListener(null);
    tvSearchConditionView = null;
    tvSearchBtnView.setOnClickListener(null);
    tvSearchBtnView = null;
  }
}
