/*
 * Connects ReportClientSearchActivity's annotated fields to the views with matching IDs under a
 * root view. It routes clicks on the search button, the add-client button and the condition label
 * to the activity's onClick, and unbind undoes all of this. The three view fields keep those
 * clickable views so their listeners can be removed later.
 */
package com.evlevex.tonglian.ui.home.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ReportClientSearchActivity_ViewBinding implements Unbinder {
  private ReportClientSearchActivity target;

  private View view7f090cd7;

  private View view7f090071;

  private View view7f090cd8;

  @UiThread
  public ReportClientSearchActivity_ViewBinding(ReportClientSearchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportClientSearchActivity_ViewBinding(final ReportClientSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field when the ID is missing or the view has
    // another type.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchTv'", TextView.class);
    view7f090cd7 = view;
    // DebouncingOnClickListener ignores rapid repeated taps and forwards an accepted tap to
    // onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_client, "field 'mAddClientBtn' and method 'onClick'");
    target.mAddClientBtn = Utils.castView(view, R.id.add_client, "field 'mAddClientBtn'", ImageButton.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mSearchConditionTv' and method 'onClick'");
    target.mSearchConditionTv = Utils.castView(view, R.id.tv_search_condition, "field 'mSearchConditionTv'", TextView.class);
    view7f090cd8 = view;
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
    ReportClientSearchActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the activity no longer points at its views.
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.mListView = null;
    target.mAddClientBtn = null;
    target.mSearchConditionTv = null;

    // Listeners are removed because each one holds the activity as its target.
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
  }
}
