/*
 * Binds the search screen's views for ButterKnife: it looks up the keyword field, refresh layout,
 * list and cancel view in the given root, and sends cancel clicks to the activity's onClick
 * through a debouncing listener. unbind drops all of these references so the activity's views can
 * be released.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class BindDeviceSearchActivity_ViewBinding implements Unbinder {
  private BindDeviceSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view.
   */
  private View view7f090afe;

  public BindDeviceSearchActivity_ViewBinding(BindDeviceSearchActivity target) {
    // With only the activity given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceSearchActivity_ViewBinding(final BindDeviceSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view7f090afe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceSearchActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    view7f090afe.setOnClickListener(null);
    view7f090afe = null;
  }
}
