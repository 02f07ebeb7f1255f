/*
 * Attaches EditFangDongActivity's title, list and right-hand text fields, and routes clicks on
 * rly_back and rly_right to target.OnClick. The one-argument constructor uses the decor view as
 * root. Every lookup is required, so a missing or mistyped view fails at bind time. Both click
 * sources use DebouncingOnClickListener and are kept in fields so unbind can detach them.
 */
package com.evlevex.tonglian.ui.project.fangdong;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class EditFangDongActivity_ViewBinding implements Unbinder {
  private EditFangDongActivity target;

  private View view7f0907a3;

  private View view7f0907d1;

  public EditFangDongActivity_ViewBinding(EditFangDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditFangDongActivity_ViewBinding(final EditFangDongActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerViewFangdong = Utils.findRequiredViewAsType(source, R.id.rvAddFangdong, "field 'mRecyclerViewFangdong'", RecyclerView.class);
    // tv_right is bound only for its text; taps on the right side arrive through rly_right.
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'OnClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'OnClick'");
    view7f0907d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditFangDongActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerViewFangdong = null;
    target.mTvAdd = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
  }
}
