/*
 * Binds the fragment's five annotated view fields from the root view by resource id and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing or wrong-typed view
 * fails at binding time with the field name in the message. The header and footer views are not
 * covered here; the fragment finds those in initView instead.
 */
package com.evlevex.tonglian.ui.client;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ClientFragment_ViewBinding implements Unbinder {
  private ClientFragment target;

  public ClientFragment_ViewBinding(ClientFragment target, View source) {
    this.target = target;

    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.rly_search, "field 'mSearchLayout'", RelativeLayout.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mClientListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mClientListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientFragment target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLayout = null;
    target.mTitle = null;
    target.mSearchLayout = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mClientListView = null;
  }
}
