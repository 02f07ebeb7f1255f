/*
 * Binds the views and click handlers that BrandRelateActivity declares with BindView and OnClick.
 * The constructor finds each id under the given root view, assigns the activity's fields, and
 * sends tv_right and rly_back clicks to the activity's onClick. Both click views are kept so that
 * unbind can remove their listeners, and unbind can only be called once.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class BrandRelateActivity_ViewBinding implements Unbinder {
  private BrandRelateActivity target;

  private View rightClickView;
  private View backClickView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public BrandRelateActivity_ViewBinding(BrandRelateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandRelateActivity_ViewBinding(final BrandRelateActivity target, View source) {
    this.target = target;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlyList, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightClickView = view;
    // The debouncing listener ignores further clicks until its reset has been posted on the main
    // thread after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandRelateActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvRight = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
