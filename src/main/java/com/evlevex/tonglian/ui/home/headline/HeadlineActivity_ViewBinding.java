/*
 * Binds HeadlineActivity's title text and back layout, and unbind nulls both fields again. Each
 * binding may be unbound once; a second unbind throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class HeadlineActivity_ViewBinding implements Unbinder {
  private HeadlineActivity target;

  public HeadlineActivity_ViewBinding(HeadlineActivity target) {
    // The one-argument form searches the whole window's decor view, so both ids must be somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public HeadlineActivity_ViewBinding(HeadlineActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeadlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackLayout = null;
  }
}
