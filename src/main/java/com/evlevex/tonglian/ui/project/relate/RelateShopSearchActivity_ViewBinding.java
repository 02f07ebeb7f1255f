/*
 * Connects the activity's annotated fields and its onClick method to views in the layout. The
 * constructor looks up each view by id and fails if a required one is missing. It wires four views
 * to call target.onClick through a debouncing listener and keeps those views in fields so unbind
 * can detach the listeners. unbind clears every bound field and listener and may run only once.
 */
package com.evlevex.tonglian.ui.project.relate;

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

public class RelateShopSearchActivity_ViewBinding implements Unbinder {
  private RelateShopSearchActivity target;

  private View view7f0907a3;

  private View view7f090cd8;

  private View view7f090cd7;

  private View view7f090948;

  public RelateShopSearchActivity_ViewBinding(RelateShopSearchActivity target) {
    // Uses the window's decor view as the root in which to find every view.
    this(target, target.getWindow().getDecorView());
  }

  public RelateShopSearchActivity_ViewBinding(final RelateShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    // This view serves as both a field and a click source, so it is found untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    view7f090cd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.rcy_project_list, "field 'mProjectListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_project_empty, "field 'mEmptyLayout'", LinearLayout.class);
    // The back, search and commit views have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelateShopSearchActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSearchEt = null;
    target.mSearchConditionTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mProjectListView = null;
    target.mEmptyLayout = null;

    // Removing the listeners stops these views from holding references to the activity.
    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
  }
}
