/*
 * Binds the four views of the visit record page into its fields and sends taps on the back view to
 * its onClick. unbind clears those fields and detaches the back listener.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.view.View;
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

public class ShopVisitRecordActivity_ViewBinding implements Unbinder {
  private ShopVisitRecordActivity target;

  private View mBackView;

  @UiThread
  public ShopVisitRecordActivity_ViewBinding(ShopVisitRecordActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopVisitRecordActivity_ViewBinding(final ShopVisitRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mEmptyImage'", ImageView.class);
    target.mVisitRecordListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_visit, "field 'mVisitRecordListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mBackView = view;
    // Taps are debounced and forwarded with the tapped view, which onClick checks against the back
    // id.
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
    ShopVisitRecordActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEmptyImage = null;
    target.mVisitRecordListView = null;
    target.mCustomSwipeRefreshLayout = null;

    // Detaching the listener drops the view's reference back to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
