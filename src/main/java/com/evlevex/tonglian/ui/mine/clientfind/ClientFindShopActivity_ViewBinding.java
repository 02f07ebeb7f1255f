/*
 * Connects ClientFindShopActivity's bound fields and back-button handler to views. The
 * two-argument constructor looks up each required view in source, assigns it to the target, and
 * wires the back view to target.onClick through a DebouncingOnClickListener. unbind nulls those
 * fields, removes the listener, and can succeed only once.
 */
package com.evlevex.tonglian.ui.mine.clientfind;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ClientFindShopActivity_ViewBinding implements Unbinder {
  private ClientFindShopActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view7f0907a3;

  public ClientFindShopActivity_ViewBinding(ClientFindShopActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClientFindShopActivity_ViewBinding(final ClientFindShopActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_shop_find, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClientFindShopActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
