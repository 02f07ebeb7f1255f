/*
 * Fills BindDeviceListActivity's annotated view fields by finding each view by id under a root
 * view and casting it to the field's type. It also wires the rly_back view to the activity's
 * onClick through a DebouncingOnClickListener. unbind reverses this by clearing the fields and the
 * click listener, and calling it a second time throws IllegalStateException.
 */
package com.evlevex.tonglian.ui.mine.binddevice;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class BindDeviceListActivity_ViewBinding implements Unbinder {
  private BindDeviceListActivity target;

  private View viewRlyBack;

  /**
   * The one-argument form searches from the activity window's decor view, so the content layout
   * must already be set.
   */
  public BindDeviceListActivity_ViewBinding(BindDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceListActivity_ViewBinding(final BindDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has another type. The quoted text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvTextView = Utils.findRequiredViewAsType(source, R.id.tvTextView, "field 'mTvTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewRlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceListActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRecyclerView = null;
    target.mRadioGroup = null;
    target.mTvTextView = null;

    viewRlyBack.setOnClickListener(null);
    viewRlyBack = null;
  }
}
