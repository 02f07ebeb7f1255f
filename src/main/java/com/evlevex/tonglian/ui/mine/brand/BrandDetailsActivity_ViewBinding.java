/*
 * Wires the brand detail activity's fields and click handler to its views. The constructor finds
 * each view by id, throwing if one is missing or of the wrong type. It keeps the three clickable
 * views and gives each a debouncing listener that forwards to the activity's click method. unbind
 * nulls the fields, detaches those listeners and may succeed only once.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.google.android.material.tabs.TabLayout;
import com.jasonxu.fuju.library.widget.RoundImageView;

public class BrandDetailsActivity_ViewBinding implements Unbinder {
  private BrandDetailsActivity target;

  /**
   * The clickable views are kept here because unbind must detach their listeners. Back and more
   * have no field on the activity, so this is the only reference to them.
   */
  private View mImageBtnShareView;

  private View mIvBackView;

  private View mTvMoreView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public BrandDetailsActivity_ViewBinding(BrandDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandDetailsActivity_ViewBinding(final BrandDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'mTvBrandName'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'mTvIndustry'", TextView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'mTvID'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'mTvLevel'", TextView.class);
    target.mTvRequwsrArea = Utils.findRequiredViewAsType(source, R.id.tvRequestArea, "field 'mTvRequwsrArea'", TextView.class);
    target.mTvStoreOpenType = Utils.findRequiredViewAsType(source, R.id.tvStoreOpenType, "field 'mTvStoreOpenType'", TextView.class);
    target.mTvRelateNumber = Utils.findRequiredViewAsType(source, R.id.tvRelateNumber, "field 'mTvRelateNumber'", TextView.class);
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mLayoutParent'", RelativeLayout.class);
    target.mIvBeandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'mIvBeandLogo'", RoundImageView.class);
    // The share button is both a field and a click source. It is found once as a plain View and
    // then cast for the field, and a view with this id that is not an ImageButton makes the cast
    // throw.
    view = Utils.findRequiredView(source, R.id.imageBtn_share, "field 'mBtnShare' and method 'click'");
    target.mBtnShare = Utils.castView(view, R.id.imageBtn_share, "field 'mBtnShare'", ImageButton.class);
    mImageBtnShareView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset has been posted, so a
    // quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'click'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'click'");
    mTvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BrandDetailsActivity target = this.target;
    // A second call throws here, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvBrandName = null;
    target.mTvIndustry = null;
    target.mTvID = null;
    target.mTvLevel = null;
    target.mTvRequwsrArea = null;
    target.mTvStoreOpenType = null;
    target.mTvRelateNumber = null;
    target.mLayoutParent = null;
    target.mIvBeandLogo = null;
    target.mBtnShare = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    mImageBtnShareView.setOnClickListener(null);
    mImageBtnShareView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
  }
}
