/*
 * Connects MyDealSearchActivity to its layout. The constructor looks up each view by id under a
 * root view and stores it in the activity's matching field. It also gives the search button, the
 * condition label and the back view click listeners that forward to the activity's onClick. Those
 * three views are kept in fields so that unbind can detach their listeners and null every bound
 * field; calling unbind a second time throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class MyDealSearchActivity_ViewBinding implements Unbinder {
  private MyDealSearchActivity target;

  private View view7f090cd7;

  private View view7f090cd8;

  private View view7f0907a3;

  public MyDealSearchActivity_ViewBinding(MyDealSearchActivity target) {
    // When only the activity is given, every id is searched for under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyDealSearchActivity_ViewBinding(final MyDealSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type, so a layout without one of these views fails here.
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    view7f090cd7 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoSearchData, "field 'mTvNoData'", TextView.class);
    target.mLayoutSearchBar = Utils.findRequiredViewAsType(source, R.id.llSearchBar, "field 'mLayoutSearchBar'", LinearLayout.class);
    target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'mLayoutTopBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    view7f090cd8 = view;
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
  public void unbind() {
    MyDealSearchActivity target = this.target;
    // Clearing target first means unbind works only once; removing the listeners afterward stops
    // the views from calling back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;
    target.mSearchEt = null;
    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvNoData = null;
    target.mLayoutSearchBar = null;
    target.mLayoutTopBar = null;
    target.mTvTitle = null;
    target.mSearchConditionTv = null;

    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
