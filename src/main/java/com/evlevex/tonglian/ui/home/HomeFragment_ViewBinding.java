/*
 * The constructor looks up each view by id in the fragment's view and writes it into the matching
 * HomeFragment field. It fails at once through ButterKnife's Utils when a required view is missing
 * or has the wrong type, and the quoted description, naming the field or method, goes into the
 * message. Five views also get a click listener that calls onTopBarClick with the clicked view, so
 * that one method tells them apart by id. unbind reverses both steps and may run only once per
 * binding.
 */
package com.evlevex.tonglian.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds HomeFragment's view fields and its top-bar click handler (onTopBarClick) in the fragment
 * layout, and clears them again on unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners.
   */
  private View editSearchKeyWordsView;

  private View imgBtnHomeNotificationView;

  private View btnRetryView;

  private View tvLoadFailedTextView;

  private View tvCityView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views that need no click handler are found and type-checked in one call.
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mHomeListView = Utils.findRequiredViewAsType(source, R.id.rcy_home_list, "field 'mHomeListView'", RecyclerView.class);
    target.mLoadFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'mLoadFailLayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'mLoadingImage'", GifImageView.class);
    // A clickable view with a field takes two steps: it is found once and then cast for the field,
    // so the same object also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onTopBarClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // Every listener here forwards to onTopBarClick; the DebouncingOnClickListener wrapper passes
    // the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_home_notification, "field 'mNotificationBtn' and method 'onTopBarClick'");
    target.mNotificationBtn = Utils.castView(view, R.id.imgBtn_home_notification, "field 'mNotificationBtn'", ImageButton.class);
    imgBtnHomeNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoadFailedText, "field 'mTvLoadFiledTips' and method 'onTopBarClick'");
    target.mTvLoadFiledTips = Utils.castView(view, R.id.tvLoadFailedText, "field 'mTvLoadFiledTips'", TextView.class);
    tvLoadFailedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mRetryBtn' and method 'onTopBarClick'");
    target.mRetryBtn = Utils.castView(view, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    target.mTopSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'mTopSearchLayout'", RelativeLayout.class);
    // Typed as a plain View, so no cast is done.
    target.mTopLine = Utils.findRequiredView(source, R.id.viewTopLine, "field 'mTopLine'");
    // The search box is bound for clicks only and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.edit_search_keyWords, "method 'onTopBarClick'");
    editSearchKeyWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment's fields are nulled so it holds no references to these views after unbind.
    this.target = null;

    target.mCustomSwipeRefreshLayout = null;
    target.mHomeListView = null;
    target.mLoadFailLayout = null;
    target.mLoadingLayout = null;
    target.mLoadingImage = null;
    target.mTvCity = null;
    target.mNotificationBtn = null;
    target.mTvLoadFiledTips = null;
    target.mRetryBtn = null;
    target.mTopSearchLayout = null;
    target.mTopLine = null;

    // The listeners are removed too, so the views no longer call back into the fragment.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    imgBtnHomeNotificationView.setOnClickListener(null);
    imgBtnHomeNotificationView = null;
    tvLoadFailedTextView.setOnClickListener(null);
    tvLoadFailedTextView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    editSearchKeyWordsView.setOnClickListener(null);
    editSearchKeyWordsView = null;
  }
}
