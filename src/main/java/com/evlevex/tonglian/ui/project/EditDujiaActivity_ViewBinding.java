/*
 * Binds EditDujiaActivity's views to its fields and routes clicks on four views to its onClick, in
 * Butter Knife's binding style. Each required lookup throws if its id is missing from the layout.
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.evlevex.tonglian.ui.project;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class EditDujiaActivity_ViewBinding implements Unbinder {
  private EditDujiaActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewDujiaName;

  private View viewStartDate;

  private View viewEndDate;

  /**
   * Looks up the ids under the window's decor view.
   */
  public EditDujiaActivity_ViewBinding(EditDujiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDujiaActivity_ViewBinding(final EditDujiaActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mConfirmBtn'", Button.class);
    target.mRgDujia = Utils.findRequiredViewAsType(source, R.id.rg_dujia_gas, "field 'mRgDujia'", RadioGroup.class);
    target.mDujiaFangLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_layout, "field 'mDujiaFangLayout'", LinearLayout.class);
    target.mDujiaPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_pic, "field 'mDujiaPicLayout'", LinearLayout.class);
    // tv_dujia_name is both a bound field and a click source, so it is found once, cast to
    // TextView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_dujia_name, "field 'mDuJiaTv' and method 'onClick'");
    target.mDuJiaTv = Utils.castView(view, R.id.tv_dujia_name, "field 'mDuJiaTv'", TextView.class);
    viewDujiaName = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before forwarding them to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartTimeTv' and method 'onClick'");
    target.mStartTimeTv = Utils.castView(view, R.id.tv_start_date, "field 'mStartTimeTv'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndTimeTv' and method 'onClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.tv_end_date, "field 'mEndTimeTv'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back row has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw. The fields and listeners are then cleared so
   * the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    EditDujiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecyclerViewPic = null;
    target.mConfirmBtn = null;
    target.mRgDujia = null;
    target.mDujiaFangLayout = null;
    target.mDujiaPicLayout = null;
    target.mDuJiaTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;

    viewDujiaName.setOnClickListener(null);
    viewDujiaName = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
