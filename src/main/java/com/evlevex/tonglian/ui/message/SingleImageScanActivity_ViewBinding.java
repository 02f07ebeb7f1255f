/*
 * Binds SingleImageScanActivity's big image, title text and back area to its fields and clears
 * them again. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set or the required lookups throw. unbind sets the three fields to
 * null and throws if it is called a second time.
 */
package com.evlevex.tonglian.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.github.chrisbanes.photoview.PhotoView;

public class SingleImageScanActivity_ViewBinding implements Unbinder {
  private SingleImageScanActivity target;

  public SingleImageScanActivity_ViewBinding(SingleImageScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleImageScanActivity_ViewBinding(SingleImageScanActivity target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_big, "field 'mImage'", PhotoView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SingleImageScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.mImage = null;
    target.mTitleTv = null;
    target.mBackLayout = null;
  }
}
