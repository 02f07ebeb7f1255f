package com.evlevex.tonglian.ui.home.poster;

import android.view.View;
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

/**
 * Binds the views and the two click handlers of MyPosterWebActivity, and unbind() undoes them.
 */
public class MyPosterWebActivity_ViewBinding implements Unbinder {
  private MyPosterWebActivity target;

  private View rlyRightView;

  private View rlyBackView;

  @UiThread
  public MyPosterWebActivity_ViewBinding(MyPosterWebActivity target) {
    // Uses the decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPosterWebActivity_ViewBinding(final MyPosterWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // rly_right feeds both mRightLayout and onClick, so it is found once, cast, and kept for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPosterWebActivity target = this.target;
    // Calling unbind() twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mWebView = null;
    target.mRightLayout = null;
    target.mProgressBar = null;

    // The click listeners hold the activity, so they are removed to let it go.
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
