/*
 * Connects the fragment's bound view fields to the views with matching ids in an inflated layout,
 * and disconnects them again. The constructor looks up each id under source and casts it to the
 * field's type. unbind nulls the same fields and drops the target, so the fragment holds no views
 * afterwards; calling unbind a second time throws.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientDetailMessageFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private ClientDetailMessageFragment target;

  public ClientDetailMessageFragment_ViewBinding(ClientDetailMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or has the wrong type,
    // and the quoted text names the field in the error message.
    target.mRecyclerViewEditKefang = Utils.findRequiredViewAsType(source, R.id.rcy_list_edit_kefang, "field 'mRecyclerViewEditKefang'", RecyclerView.class);
    target.mRecyclerViewEditInvited = Utils.findRequiredViewAsType(source, R.id.rcy_list_edit_invited, "field 'mRecyclerViewEditInvited'", RecyclerView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvInviter = Utils.findRequiredViewAsType(source, R.id.tvIntroducePeople, "field 'mTvInviter'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'mTvVip'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'mTvRegisterTime'", TextView.class);
    target.mTvLoginTime = Utils.findRequiredViewAsType(source, R.id.tvLoginTime, "field 'mTvLoginTime'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'mTvFrom'", TextView.class);
    target.mTvtvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'mTvtvWeixin'", TextView.class);
    target.mRecyclerViewCustomer = Utils.findRequiredViewAsType(source, R.id.recyclerCustomer, "field 'mRecyclerViewCustomer'", RecyclerView.class);
    target.mTvJoinCommission = Utils.findRequiredViewAsType(source, R.id.tvJoinCommission, "field 'mTvJoinCommission'", TextView.class);
    target.mTvIndustryBelong = Utils.findRequiredViewAsType(source, R.id.tvIndustryBelong, "field 'mTvIndustryBelong'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientDetailMessageFragment target = this.target;
    // A second unbind fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new bound view must be added to
    // both lists.
    target.mRecyclerViewEditKefang = null;
    target.mRecyclerViewEditInvited = null;
    target.mTvIntroduce = null;
    target.mTvInviter = null;
    target.mTvVip = null;
    target.mTvType = null;
    target.mTvCreateTime = null;
    target.mTvRegisterTime = null;
    target.mTvLoginTime = null;
    target.mTvFrom = null;
    target.mTvtvWeixin = null;
    target.mRecyclerViewCustomer = null;
    target.mTvJoinCommission = null;
    target.mTvIndustryBelong = null;
  }
}
