/*
 * Attaches the fragment's annotated view fields and detaches them. The constructor looks up the
 * list, the refresh layout and the empty text by id in the source view and assigns them straight
 * into the fragment's fields. It fails if a view is missing or has the wrong type. unbind nulls
 * the same fields and can succeed only once.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ClientDetailLookRecordFragment_ViewBinding implements Unbinder {
  private ClientDetailLookRecordFragment target;

  public ClientDetailLookRecordFragment_ViewBinding(ClientDetailLookRecordFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.rcy_client_look_record, "field 'mListView'", RecyclerView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientDetailLookRecordFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvEmpty = null;
  }
}
