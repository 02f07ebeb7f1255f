/*
 * Binds the activity's annotated fields to views found by id and wires the clear layout and the
 * search text view to its onClick through debounced listeners. The one-argument constructor
 * searches the window's decor view, so it has to run after the content layout is set. unbind nulls
 * the fields, removes both listeners, and throws IllegalStateException if called a second time.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class UpgradeAgentSearchActivity_ViewBinding implements Unbinder {
  private UpgradeAgentSearchActivity target;

  /**
   * Kept so unbind can detach the click listener from the clear layout.
   */
  private View view2131298215;

  /**
   * Kept so unbind can detach the click listener from the search text view.
   */
  private View view2131299543;

  public UpgradeAgentSearchActivity_ViewBinding(UpgradeAgentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeAgentSearchActivity_ViewBinding(final UpgradeAgentSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if a view id is missing or the view has an unexpected type,
    // so a layout mismatch fails here rather than later.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
    target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
    view2131298215 = view;
    // The debouncing listener ignores taps that come right after a previous one, which limits
    // repeated onClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchTv'", TextView.class);
    view2131299543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UpgradeAgentSearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of removing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mClearLayout = null;
    target.mSearchTv = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;

    view2131298215.setOnClickListener(null);
    view2131298215 = null;
    view2131299543.setOnClickListener(null);
    view2131299543 = null;
  }
}
