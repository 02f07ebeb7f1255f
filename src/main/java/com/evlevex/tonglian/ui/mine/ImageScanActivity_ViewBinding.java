/*
 * Looks up the image-scan screen's pager, title and delete icon in a root view and stores them on
 * the activity's fields. Clicks on the delete icon and on the back area both go to the activity's
 * single onClick handler. The two clickable views are kept in fields so that unbind can detach
 * their listeners. unbind may run only once, and afterwards the activity's view fields are null
 * again.
 */
package com.evlevex.tonglian.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.ViewPagerFixed;

public class ImageScanActivity_ViewBinding implements Unbinder {
  private ImageScanActivity target;

  private View view7f0903ab;

  private View view7f0907a3;

  @UiThread
  public ImageScanActivity_ViewBinding(ImageScanActivity target) {
    // With only the activity given, the search root is its window's decor view, so every id must
    // exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageScanActivity_ViewBinding(final ImageScanActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // findRequiredView fails with the description string when the id is missing, so the layout
    // must contain this view.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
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
    ImageScanActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitle = null;
    target.mIvDelete = null;

    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
