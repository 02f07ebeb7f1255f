/*
 * Binds NewAddBrandRelateActivity's nine view fields from a root view, by default the window's
 * decor view. Clicks on the brand field, the commit button and the back control all reach the
 * activity's onClick through debouncing listeners, and the activity tells them apart by id. unbind
 * nulls every field and detaches the three listeners; it may run once, and a second call throws.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class NewAddBrandRelateActivity_ViewBinding implements Unbinder {
  private NewAddBrandRelateActivity target;

  /**
   * Holds the brand field so its click listener can be removed in unbind.
   */
  private View view7f09025a;

  /**
   * Holds the commit button for the same reason.
   */
  private View view7f090948;

  /**
   * Holds the back control, which has no activity field and is kept only for listener removal.
   */
  private View view7f0907a3;

  public NewAddBrandRelateActivity_ViewBinding(NewAddBrandRelateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddBrandRelateActivity_ViewBinding(final NewAddBrandRelateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The brand field is bound both as a field and as a click target, and a click on it opens the
    // brand search.
    view = Utils.findRequiredView(source, R.id.etSelectBrand, "field 'mEtSelectBrand' and method 'onClick'");
    target.mEtSelectBrand = Utils.castView(view, R.id.etSelectBrand, "field 'mEtSelectBrand'", EditText.class);
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtBrandRelate = Utils.findRequiredViewAsType(source, R.id.etBrandRelate, "field 'mEtBrandRelate'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtWorkPhone = Utils.findRequiredViewAsType(source, R.id.etWorkPhone, "field 'mEtWorkPhone'", EditText.class);
    target.mEtPosiotion = Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'mEtPosiotion'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcyResponsibleArea, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'mLayoutParent'", LinearLayout.class);
    // Only a click handler is bound here, so the activity never reads this view directly.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddBrandRelateActivity target = this.target;
    // A null target means bindings were already cleared, so repeated unbinding fails before
    // nulling anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEtSelectBrand = null;
    target.mEtBrandRelate = null;
    target.mEtPhone = null;
    target.mEtWorkPhone = null;
    target.mEtPosiotion = null;
    target.mRecyclerView = null;
    target.mTvCommit = null;
    target.mLayoutParent = null;

    // Detaching the listeners releases the views' hold on the activity captured by each listener.
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
