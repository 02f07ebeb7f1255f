/*
 * Connects ContactCaseManagerActivity's views. The recycler view is stored in mListView, and the
 * close button is wired to onClose through a debouncing click listener. The button is kept in
 * view7f0907ab so that unbind can detach its listener. unbind clears both references and works
 * only once.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ContactCaseManagerActivity_ViewBinding implements Unbinder {
  private ContactCaseManagerActivity target;

  private View view7f0907ab;

  public ContactCaseManagerActivity_ViewBinding(ContactCaseManagerActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public ContactCaseManagerActivity_ViewBinding(final ContactCaseManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, so the layout must contain it.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_contact_list, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_close, "method 'onClose'");
    view7f0907ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    ContactCaseManagerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
  }
}
