/*
 * Binds the six annotated views of ImageScanActivity by looking each one up by id under a root
 * view and assigning it to the matching field. Utils.findRequiredViewAsType throws when a view is
 * missing or has the wrong type, and unbind clears the fields.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.ViewPagerFixed;

public class ImageScanActivity_ViewBinding implements Unbinder {
  private ImageScanActivity target;

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target) {
    // Defaults the root to the window's decor view, so every bound view must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target, View source) {
    this.target = target;

    target.mTypeListView = Utils.findRequiredViewAsType(source, R.id.rcy_type_list, "field 'mTypeListView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.rly_right, "field 'mLayoutDelete'", RelativeLayout.class);
    target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageScanActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeListView = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.mBackLayout = null;
    target.mLayoutDelete = null;
    target.mVideoListView = null;
  }
}
