/*
 * Binds a ClientPhoneSelectActivity's list and title views from a view tree. Clicks on the back
 * and add-client views go to the activity's onClick, each through a DebouncingOnClickListener.
 * Both constructors end in the two-argument one. The one-argument form uses the activity window's
 * decor view as the tree. unbind reverses all of this and may run only once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientPhoneSelectActivity_ViewBinding implements Unbinder {
  private ClientPhoneSelectActivity target;

  private View mRlyBackView;

  private View mTvAddClientView;

  /**
   * The window's content view must already be set, because the required lookups below throw when
   * an id is not found.
   */
  public ClientPhoneSelectActivity_ViewBinding(ClientPhoneSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientPhoneSelectActivity_ViewBinding(final ClientPhoneSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rly_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    // The view is kept here only so that unbind can remove its listener.
    mRlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_client, "method 'onClick'");
    mTvAddClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientPhoneSelectActivity target = this.target;
    // A second call throws instead of silently clearing again, since the first call has already
    // dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
    mTvAddClientView.setOnClickListener(null);
    mTvAddClientView = null;
  }
}
