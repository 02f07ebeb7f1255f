/*
 * Finds the views of BannerCommitActivity under a given root and fills its fields. Clicks on the
 * record link, the time field, the receiver field, the commit button and the back area all go to
 * the activity's one onClick(View). Every lookup is required, so the layout must already be set,
 * or the constructor throws. unbind may run once: it clears the six fields and removes the five
 * listeners kept here.
 */
package com.evlevex.tonglian.ui.mine.banner;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BannerCommitActivity_ViewBinding implements Unbinder {
  private BannerCommitActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can remove it. These fields are
   * set in the constructor and cleared in unbind.
   */
  private View view7f09050b;

  private View view7f0805fb;

  private View view7f0805f5;

  private View view7f0806ea;

  private View view7f080061;

  /**
   * Searches from the window's decor view, so the activity's whole content can be reached.
   */
  public BannerCommitActivity_ViewBinding(BannerCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerCommitActivity_ViewBinding(final BannerCommitActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both fields and click sources are found as a plain View and then cast. The
    // text names both uses in the error thrown for a missing id or a wrong type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvCommitRecord' and method 'onClick'");
    target.mTvCommitRecord = Utils.castView(view, R.id.tv_right, "field 'mTvCommitRecord'", TextView.class);
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerTime, "field 'mBannerTime' and method 'onClick'");
    target.mBannerTime = Utils.castView(view, R.id.bannerTime, "field 'mBannerTime'", AppCompatTextView.class);
    view7f0805fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerReceiver, "field 'mBannerReceiver' and method 'onClick'");
    target.mBannerReceiver = Utils.castView(view, R.id.bannerReceiver, "field 'mBannerReceiver'", AppCompatTextView.class);
    view7f0805f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    view7f0806ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area only gets a listener. The activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BannerCommitActivity target = this.target;
    // target is cleared first, so a second unbind fails here rather than on listener views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPic = null;
    target.mTvTitle = null;
    target.mTvCommitRecord = null;
    target.mBannerTime = null;
    target.mBannerReceiver = null;
    target.mTvCommit = null;

    // Removing the listeners drops the anonymous classes that hold the activity from the views.
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f0805fb.setOnClickListener(null);
    view7f0805fb = null;
    view7f0805f5.setOnClickListener(null);
    view7f0805f5 = null;
    view7f0806ea.setOnClickListener(null);
    view7f0806ea = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}
