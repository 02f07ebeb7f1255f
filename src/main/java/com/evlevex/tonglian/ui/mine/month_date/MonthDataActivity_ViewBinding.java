/*
 * Connects MonthDataActivity to its layout. It looks up the title text and the four section
 * layouts into the activity's fields, and attaches a click listener to each of the ten clickable
 * views that forwards to the activity's onClick. Each clickable view is also kept in a field here,
 * so unbind can later detach its listener and drop every reference. After unbind, the activity's
 * bound fields are null again.
 */
package com.evlevex.tonglian.ui.mine.month_date;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class MonthDataActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as cleared.
   */
  private MonthDataActivity target;

  private View userMonthDataView;

  private View backView;

  private View storeMonthDataView;

  private View storePeopleView;

  private View departmentMonthDataView;

  private View departmentStoreView;

  private View departmentPeopleView;

  private View companyDepartmentView;

  private View companyStoreView;

  private View companyPeopleView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MonthDataActivity_ViewBinding(MonthDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view type throws, with the quoted field or
   * method names in the message.
   */
  public MonthDataActivity_ViewBinding(final MonthDataActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // ll_user_month_data is both a field and a click source, so it is found once as a plain View
    // and then cast. The other three section layouts are fields only and get no listener.
    view = Utils.findRequiredView(source, R.id.ll_user_month_data, "field 'mLayoutUserMonthData' and method 'onClick'");
    target.mLayoutUserMonthData = Utils.castView(view, R.id.ll_user_month_data, "field 'mLayoutUserMonthData'", LinearLayout.class);
    userMonthDataView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mLayoutStore'", LinearLayout.class);
    target.mLayoutDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'mLayoutDepartment'", LinearLayout.class);
    target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLayoutCompany'", LinearLayout.class);
    // From here on the views are click sources only; their references live just in this binding.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_month_data, "method 'onClick'");
    storeMonthDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store_people, "method 'onClick'");
    storePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department_month_data, "method 'onClick'");
    departmentMonthDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department_store, "method 'onClick'");
    departmentStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department_people, "method 'onClick'");
    departmentPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_department, "method 'onClick'");
    companyDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_store, "method 'onClick'");
    companyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_people, "method 'onClick'");
    companyPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthDataActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutUserMonthData = null;
    target.mLayoutStore = null;
    target.mLayoutDepartment = null;
    target.mLayoutCompany = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    userMonthDataView.setOnClickListener(null);
    userMonthDataView = null;
    backView.setOnClickListener(null);
    backView = null;
    storeMonthDataView.setOnClickListener(null);
    storeMonthDataView = null;
    storePeopleView.setOnClickListener(null);
    storePeopleView = null;
    departmentMonthDataView.setOnClickListener(null);
    departmentMonthDataView = null;
    departmentStoreView.setOnClickListener(null);
    departmentStoreView = null;
    departmentPeopleView.setOnClickListener(null);
    departmentPeopleView = null;
    companyDepartmentView.setOnClickListener(null);
    companyDepartmentView = null;
    companyStoreView.setOnClickListener(null);
    companyStoreView = null;
    companyPeopleView.setOnClickListener(null);
    companyPeopleView = null;
  }
}
