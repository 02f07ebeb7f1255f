/*
 * Connects SubcribeRecordListActivity to its layout with Butter Knife. The constructor finds the
 * title, right-hand text and list views under the given root, checking each one's type, and stores
 * them in the activity's fields. It routes clicks on both the right-hand text and the back view to
 * the activity's single onClick through debouncing listeners. unbind clears the fields, detaches
 * both listeners and throws if it runs a second time.
 */
package com.evlevex.tonglian.ui.mine.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SubcribeRecordListActivity_ViewBinding implements Unbinder {
  private SubcribeRecordListActivity target;

  /**
   * Holds the right-hand text view so that unbind can remove its click listener.
   */
  private View view7f090cc4;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view7f0907a3;

  public SubcribeRecordListActivity_ViewBinding(SubcribeRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubcribeRecordListActivity_ViewBinding(final SubcribeRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right-hand text is both a field and a click target, so it is found once and then cast
    // with a type check.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f090cc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubcribeRecordListActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;

    view7f090cc4.setOnClickListener(null);
    view7f090cc4 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
