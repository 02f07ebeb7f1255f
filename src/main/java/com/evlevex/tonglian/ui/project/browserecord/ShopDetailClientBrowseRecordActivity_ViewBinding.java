/*
 * Connects the activity's annotated fields and its back-button handler to the views in its layout.
 * The one-argument constructor uses the window's decor view as the source, and each required view
 * is looked up by id and cast to the field's type. A click on the back layout goes through a
 * DebouncingOnClickListener to the activity's onClick. unbind clears the fields and the click
 * listener and may be called only once.
 */
package com.evlevex.tonglian.ui.project.browserecord;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ShopDetailClientBrowseRecordActivity_ViewBinding implements Unbinder {
  private ShopDetailClientBrowseRecordActivity target;

  private View view7f0907a3;

  public ShopDetailClientBrowseRecordActivity_ViewBinding(ShopDetailClientBrowseRecordActivity target) {
    // Looks views up from the whole window content, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailClientBrowseRecordActivity_ViewBinding(final ShopDetailClientBrowseRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_appointment, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailClientBrowseRecordActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvEmpty = null;

    // view7f0907a3 is kept in a field so unbind can detach the back listener.
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
