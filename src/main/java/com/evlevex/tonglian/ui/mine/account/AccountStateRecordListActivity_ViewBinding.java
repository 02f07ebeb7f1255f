/*
 * Binds the title and list fields of AccountStateRecordListActivity under a root view and sends
 * clicks on the back view to its onClick. unbind nulls those fields and removes the listener;
 * calling it a second time throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AccountStateRecordListActivity_ViewBinding implements Unbinder {
  private AccountStateRecordListActivity target;

  private View rlyBackView;

  public AccountStateRecordListActivity_ViewBinding(AccountStateRecordListActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountStateRecordListActivity_ViewBinding(final AccountStateRecordListActivity target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    // Kept so unbind can detach the listener from this view.
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountStateRecordListActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
