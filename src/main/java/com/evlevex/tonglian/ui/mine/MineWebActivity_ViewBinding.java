/*
 * Binds MineWebActivity's top bar, back area, title, web view and progress bar from a root view
 * into the activity's fields. Clicks on the back area go to the activity's onClick. The
 * one-argument constructor searches the activity's whole window. unbind nulls the five fields and
 * removes the back listener, and it throws if called a second time.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class MineWebActivity_ViewBinding implements Unbinder {
  private MineWebActivity target;

  /**
   * Holds the back area only so unbind can detach its listener; it is the same view that is stored
   * in mBackLayout.
   */
  private View view7f0907a3;

  @UiThread
  public MineWebActivity_ViewBinding(MineWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWebActivity_ViewBinding(final MineWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_top, "field 'mTopLayout'", LinearLayout.class);
    // The back area is found once and then cast, because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The layout's web_view must be the imported WebView class, not Android's own, or the cast
    // fails with the field description.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mBackLayout = null;
    target.mTitleTv = null;
    target.mWebView = null;
    target.mProgressBar = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
