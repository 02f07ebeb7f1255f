/*
 * Binds ContactsActivity's search field, clear area, search button and list to views under one
 * root view. Clicks on the clear area and on the search button go to the activity's onClick
 * through debouncing listeners. unbind clears all four fields, then detaches and drops both
 * clickable views, and a second unbind throws.
 */
package com.evlevex.tonglian.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View view7f0907a7;

  private View view7f090cd7;

  /**
   * Searches the whole window from its decor view for every id.
   */
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mSearchEt'", EditText.class);
    // The clear area and the search button are each looked up once and serve as both a field and a
    // click source, so a missing id fails the binding.
    view = Utils.findRequiredView(source, R.id.rly_clear_layout, "field 'mClearLayout' and method 'onClick'");
    target.mClearLayout = Utils.castView(view, R.id.rly_clear_layout, "field 'mClearLayout'", RelativeLayout.class);
    view7f0907a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search_btn, "field 'mSearchTv'", TextView.class);
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mClearLayout = null;
    target.mSearchTv = null;
    target.mListView = null;

    // The listeners are removed so that these views no longer call into the activity after unbind.
    view7f0907a7.setOnClickListener(null);
    view7f0907a7 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
  }
}
