/*
 * Copies the views of a PosterEditorWebActivity layout into that activity's fields and sends its
 * back and right buttons to the activity's onClick. The constructor does all the binding, and
 * unbind undoes it exactly once.
 */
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

public class PosterEditorWebActivity_ViewBinding implements Unbinder {
  private PosterEditorWebActivity target;

  private View rlyRightView;

  private View rlyBackView;

  @UiThread
  public PosterEditorWebActivity_ViewBinding(PosterEditorWebActivity target) {
    // Takes the window's decor view as the root, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterEditorWebActivity_ViewBinding(final PosterEditorWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, and the
    // quoted description goes into that message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // Looked up as a plain View and cast afterwards because this one view both fills mRightLayout
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.rly_right, "field 'mRightLayout' and method 'onClick'");
    target.mRightLayout = Utils.castView(view, R.id.rly_right, "field 'mRightLayout'", RelativeLayout.class);
    rlyRightView = view;
    // Clicks pass through ButterKnife's debouncing listener, which holds back rapid repeats,
    // before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    // rly_back has no field on the activity; it is kept here only so its listener can be removed
    // in unbind.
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
    PosterEditorWebActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mWebView = null;
    target.mRightLayout = null;
    target.mProgressBar = null;

    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
