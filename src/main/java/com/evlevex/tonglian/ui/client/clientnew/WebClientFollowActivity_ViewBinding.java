/*
 * Wires the activity's title and WebView fields and its back-area click to views found under a
 * root view. unbind reverses all of that.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.tencent.smtt.sdk.WebView;

public class WebClientFollowActivity_ViewBinding implements Unbinder {
  private WebClientFollowActivity target;

  private View rlyBackView;

  /**
   * The window's decor view serves as the search root, so any view in the activity's layout can be
   * found.
   */
  public WebClientFollowActivity_ViewBinding(WebClientFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebClientFollowActivity_ViewBinding(final WebClientFollowActivity target, View source) {
    this.target = target;

    // The required lookups fail, using the given description, when the id is absent or the view
    // has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    // Kept so that unbind can detach the listener from this view.
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebClientFollowActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mWebView = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
