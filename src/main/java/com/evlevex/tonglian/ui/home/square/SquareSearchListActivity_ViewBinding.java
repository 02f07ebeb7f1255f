/*
 * Binds five views of SquareSearchListActivity to its annotated fields and releases them again.
 * The one-argument constructor looks the views up in the window's decor view, and the two-argument
 * constructor searches the given view. unbind nulls the same fields and can run only once.
 */
package com.evlevex.tonglian.ui.home.square;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class SquareSearchListActivity_ViewBinding implements Unbinder {
  private SquareSearchListActivity target;

  @UiThread
  public SquareSearchListActivity_ViewBinding(SquareSearchListActivity target) {
    // The activity's window must already have its content view set, otherwise the lookups below
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareSearchListActivity_ViewBinding(SquareSearchListActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws, naming the field, when the id is missing or
    // the view has another type.
    target.mRcSquare = Utils.findRequiredViewAsType(source, R.id.rc_square, "field 'mRcSquare'", RecyclerView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtKeyword'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareSearchListActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcSquare = null;
    target.mTvNoData = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mEtKeyword = null;
    target.mTvSearch = null;
  }
}
