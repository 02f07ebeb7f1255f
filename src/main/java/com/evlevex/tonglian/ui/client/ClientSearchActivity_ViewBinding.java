/*
 * Binds ClientSearchActivity's annotated fields to the views with matching ids and sends clicks on
 * the condition label and on the search button to its onClick. The constructor looks up each
 * required view in the given source and casts it to the field's type. It also keeps the two
 * clickable views, so that unbind can later detach their listeners. unbind clears every bound
 * field and listener, and can run only once.
 */
package com.evlevex.tonglian.ui.client;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ClientSearchActivity_ViewBinding implements Unbinder {
  private ClientSearchActivity target;

  private View conditionView;

  private View searchBtnView;

  public ClientSearchActivity_ViewBinding(ClientSearchActivity activity) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public ClientSearchActivity_ViewBinding(final ClientSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    conditionView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mKeyWordsEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mKeyWordsEt'", EditText.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mClientListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mClientListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientSearchActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchConditionTv = null;
    target.mKeyWordsEt = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mSearchBtn = null;
    target.mClientListView = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    conditionView.setOnClickListener(null);
    conditionView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
