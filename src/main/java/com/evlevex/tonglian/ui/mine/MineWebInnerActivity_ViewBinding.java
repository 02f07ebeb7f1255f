/*
 * Finds MineWebInnerActivity's single web view, in the activity's window by default, and stores it
 * in mWebView. unbind sets the field back to null and throws if the binding was already cleared.
 * There are no click bindings, so nothing else needs to be undone.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.tencent.smtt.sdk.WebView;

public class MineWebInnerActivity_ViewBinding implements Unbinder {
  private MineWebInnerActivity target;

  @UiThread
  public MineWebInnerActivity_ViewBinding(MineWebInnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWebInnerActivity_ViewBinding(MineWebInnerActivity target, View source) {
    this.target = target;

    // The view must be the imported WebView class rather than Android's; a missing id or a
    // different type fails here with the field description.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWebInnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
