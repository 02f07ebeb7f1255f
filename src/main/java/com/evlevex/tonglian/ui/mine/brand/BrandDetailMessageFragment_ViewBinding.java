/*
 * Binds the views of the brand message fragment's layout to its fields and later clears them
 * again. The constructor looks up each view by id under the given root view and stores it in the
 * matching field on the fragment. unbind reverses this and may succeed only once per binding
 * instance.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.MoreLineTextView;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;
import com.tencent.smtt.sdk.WebView;

public class BrandDetailMessageFragment_ViewBinding implements Unbinder {
  private BrandDetailMessageFragment target;

  /**
   * Each lookup runs once, in field order. The quoted text only names the field in the error
   * raised when source lacks that id or the view has another type. So a layout missing any of
   * these twelve ids fails at binding time, not on first use.
   */
  public BrandDetailMessageFragment_ViewBinding(BrandDetailMessageFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tvAveragePrice, "field 'mTvAveragePrice'", TextView.class);
    target.mTvStoreNumberEveryYear = Utils.findRequiredViewAsType(source, R.id.tvStoreNumberEveryYear, "field 'mTvStoreNumberEveryYear'", TextView.class);
    target.mTvOfficialWebSite = Utils.findRequiredViewAsType(source, R.id.tvOfficialWebsite, "field 'mTvOfficialWebSite'", TextView.class);
    target.mExpandWuye = Utils.findRequiredViewAsType(source, R.id.tvExpandedWuye, "field 'mExpandWuye'", MoreLineTextView.class);
    target.mExpandOther = Utils.findRequiredViewAsType(source, R.id.tvExpandedOther, "field 'mExpandOther'", MoreLineTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRlBrandInfo = Utils.findRequiredViewAsType(source, R.id.rlBrandInfo, "field 'mRlBrandInfo'", RelativeLayout.class);
    target.mTvInvestmentBudget = Utils.findRequiredViewAsType(source, R.id.tvInvestmentBudget, "field 'mTvInvestmentBudget'", TextView.class);
    target.mTvJoinFee = Utils.findRequiredViewAsType(source, R.id.tvJoinFee, "field 'mTvJoinFee'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.ftJoinAdvantage, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    BrandDetailMessageFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first leaves this binding holding no reference to the fragment once
    // unbind returns.
    this.target = null;

    // Every bound view field is nulled, so the fragment no longer holds its old views. Any code
    // that reads these fields after unbind gets null.
    target.mScrollView = null;
    target.mTvCreateTime = null;
    target.mTvAveragePrice = null;
    target.mTvStoreNumberEveryYear = null;
    target.mTvOfficialWebSite = null;
    target.mExpandWuye = null;
    target.mExpandOther = null;
    target.mWebView = null;
    target.mRlBrandInfo = null;
    target.mTvInvestmentBudget = null;
    target.mTvJoinFee = null;
    target.mTagFlowLayout = null;
  }
}
