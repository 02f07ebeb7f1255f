/*
 * Binds PayingVoucherSearchActivity to its layout with ButterKnife. The constructor finds each
 * required view by id and stores it in the activity's field, and it sends clicks on the condition
 * label and the search button to the activity's onClick through debouncing listeners. unbind
 * clears those fields and listeners, and calling it a second time throws. Views are looked up
 * under the activity's decor view unless another root is passed in.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class PayingVoucherSearchActivity_ViewBinding implements Unbinder {
  private PayingVoucherSearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f090cd8;

  private View view7f090cd7;

  public PayingVoucherSearchActivity_ViewBinding(PayingVoucherSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayingVoucherSearchActivity_ViewBinding(final PayingVoucherSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
    target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
    view7f090cd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_record_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onClick'");
    view7f090cd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayingVoucherSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the check above catches a second call.
    this.target = null;

    target.mTvSearchCondition = null;
    target.mEtSearch = null;
    target.mEmptyTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090cd7.setOnClickListener(null);
    view7f090cd7 = null;
  }
}
