/*
 * Finds the search activity's views by id and sends clicks on the condition label, the search
 * button and the clear icon to its onClick, and unbind undoes all of it. The one-argument
 * constructor looks in the window's decor view. The two-argument one does the lookups and keeps
 * the three clickable views so their listeners can be removed later.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class LookClientSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  private LookClientSearchActivity target;

  private View viewTvSearchCondition;

  private View viewTvSearchBtn;

  private View viewIvClear;

  @UiThread
  public LookClientSearchActivity_ViewBinding(LookClientSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookClientSearchActivity_ViewBinding(final LookClientSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain all seven bound
    // views.
    view = Utils.findRequiredView(source, R.id.tv_search_condition, "field 'mTvSearchCondition' and method 'onClick'");
    target.mTvSearchCondition = Utils.castView(view, R.id.tv_search_condition, "field 'mTvSearchCondition'", TextView.class);
    viewTvSearchCondition = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice and, for example, send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_search_keyWords, "field 'mEtSearch'", EditText.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_client_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search_btn, "field 'mTvSearch'", TextView.class);
    viewTvSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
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
    LookClientSearchActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchCondition = null;
    target.mEtSearch = null;
    target.mEmptyTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvSearch = null;
    target.mIvClear = null;

    // The listeners are removed so the released views no longer call into the activity.
    viewTvSearchCondition.setOnClickListener(null);
    viewTvSearchCondition = null;
    viewTvSearchBtn.setOnClickListener(null);
    viewTvSearchBtn = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
