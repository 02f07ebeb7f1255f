/*
 * Binds BrandStoreHouseSearchActivity's views by looking up the search field, swipe-refresh
 * layout, list and condition text in a root view and storing them on the activity's fields. Clicks
 * on the condition text and the search button both go through debouncing listeners to the
 * activity's single onClick, which tells them apart by view id. The one-argument constructor uses
 * the window's decor view as the root, so the activity's content view must already be set. unbind
 * may run once: it nulls the fields and detaches both listeners, and a second call throws.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class BrandStoreHouseSearchActivity_ViewBinding implements Unbinder {
  private BrandStoreHouseSearchActivity target;

  /**
   * Holds the condition text view so unbind can remove its click listener.
   */
  private View view7f090cd8;

  /**
   * Holds the search button, which has no activity field and is kept only so its listener can be
   * removed in unbind.
   */
  private View view7f090cd7;

  public BrandStoreHouseSearchActivity_ViewBinding(BrandStoreHouseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandStoreHouseSearchActivity_ViewBinding(final BrandStoreHouseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlyList, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // lookup failure identifies what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
    target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
    view7f090cd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    BrandStoreHouseSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvSearchCondition = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
  }
}
