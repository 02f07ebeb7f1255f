/*
 * Binds the activity's progress bar and WebView fields by id from a given root view, or from the
 * window's decor view by default, and Utils throws if either view is missing or of the wrong type.
 * unbind nulls both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class MyBargainDetailWebViewActivity_ViewBinding implements Unbinder {
  private MyBargainDetailWebViewActivity target;

  public MyBargainDetailWebViewActivity_ViewBinding(MyBargainDetailWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBargainDetailWebViewActivity_ViewBinding(MyBargainDetailWebViewActivity target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MyBargainDetailWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
  }
}
