/*
 * Binds the six views that HeadLineFragment marks with @BindView. Each id is looked up under the
 * source view and cast to its field's type, and findRequiredViewAsType fails with the quoted field
 * name when an id is missing or has another type. unbind nulls those fields and drops the target,
 * so a second unbind on the same binding throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class HeadLineFragment_ViewBinding implements Unbinder {
  private HeadLineFragment target;

  public HeadLineFragment_ViewBinding(HeadLineFragment target, View source) {
    this.target = target;

    target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifImageView.class);
    target.mHeadLineListView = Utils.findRequiredViewAsType(source, R.id.rcy_headline_list, "field 'mHeadLineListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HeadLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind is stopped by the check above.
    this.target = null;

    // The fields are nulled so the fragment holds no reference to the released view tree.
    target.mLoadFailLayout = null;
    target.mRetryBtn = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;
    target.mHeadLineListView = null;
    target.mCustomSwipeRefreshLayout = null;
  }
}
