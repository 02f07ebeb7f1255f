/*
 * Fills six ProjectDetailFragment fields from views under a given root, with no click handling,
 * and nulls them again on unbind.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class ProjectDetailFragment_ViewBinding implements Unbinder {
  private ProjectDetailFragment target;

  /**
   * The caller supplies the fragment's inflated root, and each lookup throws if its id is missing
   * or the view is of another type.
   */
  public ProjectDetailFragment_ViewBinding(ProjectDetailFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerViewNearby = Utils.findRequiredViewAsType(source, R.id.rcNearby, "field 'mRecyclerViewNearby'", RecyclerView.class);
    target.mBrowseRecord = Utils.findRequiredViewAsType(source, R.id.tv_browse_record, "field 'mBrowseRecord'", TextView.class);
    // mIvRelate holds a TextView, while mIvCLose below is the only ImageView.
    target.mIvRelate = Utils.findRequiredViewAsType(source, R.id.tv_relate, "field 'mIvRelate'", TextView.class);
    target.mTvNegotiations = Utils.findRequiredViewAsType(source, R.id.tv_negotiations, "field 'mTvNegotiations'", TextView.class);
    target.mIvCLose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvCLose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjectDetailFragment target = this.target;
    // A second call throws, because target is nulled on the first call, and afterwards the six
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerViewNearby = null;
    target.mBrowseRecord = null;
    target.mIvRelate = null;
    target.mTvNegotiations = null;
    target.mIvCLose = null;
  }
}
