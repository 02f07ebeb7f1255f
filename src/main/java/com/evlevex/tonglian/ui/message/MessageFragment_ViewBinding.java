/*
 * Binds five views of a MessageFragment's layout to its fields and later clears them. The
 * constructor looks each view up by id under the given root view and casts it to the field's type.
 * unbind sets the same fields back to null. A binding can be cleared only once, because the first
 * unbind drops the target reference.
 */
package com.evlevex.tonglian.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.uielements.SlideRecycleView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws, quoting the field description, if the id is missing
    // under source or the view has another type, so binding fails at once.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.rcy_message_list, "field 'mMessageListView'", SlideRecycleView.class);
    target.mIvContact = Utils.findRequiredViewAsType(source, R.id.ivContact, "field 'mIvContact'", ImageView.class);
    target.mTvReadAll = Utils.findRequiredViewAsType(source, R.id.tv_read_all, "field 'mTvReadAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.mEmptyLayout = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mMessageListView = null;
    target.mIvContact = null;
    target.mTvReadAll = null;
  }
}
