/*
 * Binds views of the next add-office screen into AddOfficeNextActivity's fields and sends clicks
 * on eight views to its onClick handler, passing the clicked view. The constructor resolves each
 * view by id under the given root and fails at once on a missing or mistyped view. Views with
 * listeners are also kept here so unbind can detach them. unbind nulls the activity's fields, then
 * removes and forgets each listener, and it throws if called again.
 */
package com.evlevex.tonglian.ui.office.add;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

public class AddOfficeNextActivity_ViewBinding implements Unbinder {
  private AddOfficeNextActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove that listener; each one
   * is null after unbind.
   */
  private View dujiaNameView;

  private View startDateView;

  private View endDateView;

  private View sourceFromView;

  private View backView;

  private View detailsAddView;

  private View submitView;

  private View hetongAddView;

  public AddOfficeNextActivity_ViewBinding(AddOfficeNextActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public AddOfficeNextActivity_ViewBinding(final AddOfficeNextActivity target, View source) {
    this.target = target;

    View view;
    target.mDujiaFangLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_fang_layout, "field 'mDujiaFangLayout'", LinearLayout.class);
    target.mDujiaTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_time_layout, "field 'mDujiaTimeLayout'", LinearLayout.class);
    target.mDujiaHetongLayout = Utils.findRequiredViewAsType(source, R.id.ll_dujia_hetong_layout, "field 'mDujiaHetongLayout'", LinearLayout.class);
    // Each clickable view is found untyped, then cast into its activity field, stored for unbind
    // and given a listener. A missing id or a wrong class throws IllegalStateException naming the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_dujia_name, "field 'mDuJiaTv' and method 'onClick'");
    target.mDuJiaTv = Utils.castView(view, R.id.tv_dujia_name, "field 'mDuJiaTv'", TextView.class);
    dujiaNameView = view;
    // Each debounced listener forwards the clicked view to the activity's single onClick. Repeat
    // clicks that arrive before the debounce reset runs on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartTimeTv' and method 'onClick'");
    target.mStartTimeTv = Utils.castView(view, R.id.tv_start_date, "field 'mStartTimeTv'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndTimeTv' and method 'onClick'");
    target.mEndTimeTv = Utils.castView(view, R.id.tv_end_date, "field 'mEndTimeTv'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag_layout, "field 'mFlowTagLayout'", TagFlowLayout.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details_container, "field 'mDetailsContainer'", LinearLayout.class);
    // ll_hetong_container fills mDuJiaContainer; the field name and the id differ, so match them
    // by id when editing the layout.
    target.mDuJiaContainer = Utils.findRequiredViewAsType(source, R.id.ll_hetong_container, "field 'mDuJiaContainer'", LinearLayout.class);
    target.mHeTongScrollView = Utils.findRequiredViewAsType(source, R.id.hor_hetong_scrollview, "field 'mHeTongScrollView'", HorizontalScrollView.class);
    target.mHorScrollView = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'mHorScrollView'", HorizontalScrollView.class);
    target.mCommissionRuleEt = Utils.findRequiredViewAsType(source, R.id.edit_commission_rule, "field 'mCommissionRuleEt'", EditText.class);
    target.mRecyclerViewFangdong = Utils.findRequiredViewAsType(source, R.id.rvAddFangdong, "field 'mRecyclerViewFangdong'", RecyclerView.class);
    target.mFangDongNote = Utils.findRequiredViewAsType(source, R.id.fangdong_note, "field 'mFangDongNote'", EditText.class);
    target.mEtRentPay = Utils.findRequiredViewAsType(source, R.id.edit_rent_pay, "field 'mEtRentPay'", EditText.class);
    target.mEtRentDeposit = Utils.findRequiredViewAsType(source, R.id.edit_rent_deposit, "field 'mEtRentDeposit'", EditText.class);
    target.mEtSignYear = Utils.findRequiredViewAsType(source, R.id.edit_sign_year, "field 'mEtSignYear'", EditText.class);
    target.mEtSignYearEnd = Utils.findRequiredViewAsType(source, R.id.edit_sign_year_end, "field 'mEtSignYearEnd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_source_from, "field 'mTvSourceFrom' and method 'onClick'");
    target.mTvSourceFrom = Utils.castView(view, R.id.tv_source_from, "field 'mTvSourceFrom'", TextView.class);
    sourceFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'mLayoutParent'", LinearLayout.class);
    target.mRgDujia = Utils.findRequiredViewAsType(source, R.id.rg_dujia_gas, "field 'mRgDujia'", RadioGroup.class);
    // The remaining four views only carry listeners and set no activity field.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_details_add, "method 'onClick'");
    detailsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit_next, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hetong_add, "method 'onClick'");
    hetongAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOfficeNextActivity target = this.target;
    // A null target means unbind already ran. Nulling it right after this check makes any later
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views once unbound; code that
    // touches them afterwards sees null.
    target.mDujiaFangLayout = null;
    target.mDujiaTimeLayout = null;
    target.mDujiaHetongLayout = null;
    target.mDuJiaTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mTitleTv = null;
    target.mFlowTagLayout = null;
    target.mDetailsContainer = null;
    target.mDuJiaContainer = null;
    target.mHeTongScrollView = null;
    target.mHorScrollView = null;
    target.mCommissionRuleEt = null;
    target.mRecyclerViewFangdong = null;
    target.mFangDongNote = null;
    target.mEtRentPay = null;
    target.mEtRentDeposit = null;
    target.mEtSignYear = null;
    target.mEtSignYearEnd = null;
    target.mTvSourceFrom = null;
    target.mLayoutParent = null;
    target.mRgDujia = null;

    // Each listener is removed before its stored view is forgotten, so no view keeps the anonymous
    // listener and, through it, the activity.
    dujiaNameView.setOnClickListener(null);
    dujiaNameView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    sourceFromView.setOnClickListener(null);
    sourceFromView = null;
    backView.setOnClickListener(null);
    backView = null;
    detailsAddView.setOnClickListener(null);
    detailsAddView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    hetongAddView.setOnClickListener(null);
    hetongAddView = null;
  }
}
