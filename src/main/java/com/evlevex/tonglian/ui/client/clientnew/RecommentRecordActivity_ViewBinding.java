/*
 * Binds RecommentRecordActivity's title and sends clicks on its back view to onClick, then clears
 * both on unbind.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RecommentRecordActivity_ViewBinding implements Unbinder {
  private RecommentRecordActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View mBackView;

  /**
   * Looks the ids up under the activity window's decor view.
   */
  @UiThread
  public RecommentRecordActivity_ViewBinding(RecommentRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommentRecordActivity_ViewBinding(final RecommentRecordActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mBackView = view;
    // The debouncing listener calls doClick, which hands the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called twice; the listener is removed before the view reference is dropped, since it
   * holds the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
