/*
 * Wires the views of a MonthDateActivity layout into the activity's fields with ButterKnife and
 * sends clicks from eight views to the activity's single onClick(View) handler. The constructor
 * looks up each required view under a root view and casts it to the field's type. Each clickable
 * view is also kept in a field of its own, so unbind can later detach its listener. unbind may run
 * once. It nulls the activity's view fields and clears every listener, and a second call throws.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class MonthDateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MonthDateActivity target;

  /**
   * This field and the seven like it hold views that only unbind uses again. Each received a
   * DebouncingOnClickListener in the constructor, and unbind removes it through this reference.
   */
  private View view7f090d69;

  private View view7f090c3c;

  private View view7f0903a4;

  private View view7f0903a3;

  private View view7f090b2f;

  private View view7f0907a3;

  private View view7f090ad6;

  private View view7f090cc4;

  public MonthDateActivity_ViewBinding(MonthDateActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MonthDateActivity_ViewBinding(final MonthDateActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, cast and listener setup.
    View view;
    // Each required lookup throws if the id is missing under source or the view has another type.
    // The quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvCloseWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_close_work_time, "field 'mTvCloseWorkTime'", TextView.class);
    // The ids and field names differ here: tv_clock_start_time and tv_clock_end_time feed
    // mTvRealWorkTime and mTvRealCloseWorkTime.
    target.mTvRealWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_start_time, "field 'mTvRealWorkTime'", TextView.class);
    target.mTvRealCloseWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_end_time, "field 'mTvRealCloseWorkTime'", TextView.class);
    target.mTvStartWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_clock_start_time_address, "field 'mTvStartWorkAddress'", TextView.class);
    target.mTvCloseWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_clock_end_time_address, "field 'mTvCloseWorkAddress'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvAgentName'", TextView.class);
    target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvCurrentMonth'", TextView.class);
    // A view that is both a field and a click target is first found without a type, so the
    // description can name both the field and the method. It is then cast to TextView or
    // ImageView.
    view = Utils.findRequiredView(source, R.id.tv_work_time_reissue, "field 'mTvWorkTimeReissue' and method 'onClick'");
    target.mTvWorkTimeReissue = Utils.castView(view, R.id.tv_work_time_reissue, "field 'mTvWorkTimeReissue'", TextView.class);
    view7f090d69 = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id.
    // The debouncing base class drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_work_time_reissue, "field 'mTvCloseWorkRessiue' and method 'onClick'");
    target.mTvCloseWorkRessiue = Utils.castView(view, R.id.tv_off_work_time_reissue, "field 'mTvCloseWorkRessiue'", TextView.class);
    view7f090c3c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvOffWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_off_work_status, "field 'mTvOffWorkStatus'", TextView.class);
    target.mTvGotoWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_go_to_work_status, "field 'mTvGotoWorkStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clock_start_pic, "field 'mIvClockStartPic' and method 'onClick'");
    target.mIvClockStartPic = Utils.castView(view, R.id.iv_clock_start_pic, "field 'mIvClockStartPic'", ImageView.class);
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_end_pic, "field 'mIvClockEndPic' and method 'onClick'");
    target.mIvClockEndPic = Utils.castView(view, R.id.iv_clock_end_pic, "field 'mIvClockEndPic'", ImageView.class);
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_work_time_refresh, "field 'mTvRefreshClock' and method 'onClick'");
    target.mTvRefreshClock = Utils.castView(view, R.id.tv_close_work_time_refresh, "field 'mTvRefreshClock'", TextView.class);
    view7f090b2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tv_right is bound to mTvRemark and is also routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_right, "field 'mTvRemark'", TextView.class);
    view7f090cc4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rly_back and tv_attendance_rule have no field in the activity. They are looked up only to
    // attach a click listener.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attendance_rule, "method 'onClick'");
    view7f090ad6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonthDateActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity.
    this.target = null;

    // Dropping the view references lets the activity's views be collected after unbind.
    target.mTvTitle = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.mTvWorkTime = null;
    target.mTvCloseWorkTime = null;
    target.mTvRealWorkTime = null;
    target.mTvRealCloseWorkTime = null;
    target.mTvStartWorkAddress = null;
    target.mTvCloseWorkAddress = null;
    target.mIvHeader = null;
    target.mTvAgentName = null;
    target.mTvCurrentMonth = null;
    target.mTvWorkTimeReissue = null;
    target.mTvCloseWorkRessiue = null;
    target.mNestedScrollView = null;
    target.mTvOffWorkStatus = null;
    target.mTvGotoWorkStatus = null;
    target.mIvClockStartPic = null;
    target.mIvClockEndPic = null;
    target.mTvRefreshClock = null;
    target.mTvRemark = null;

    // The anonymous listeners reach the activity through target, so removing each one breaks the
    // link from view to activity.
    view7f090d69.setOnClickListener(null);
    view7f090d69 = null;
    view7f090c3c.setOnClickListener(null);
    view7f090c3c = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f090b2f.setOnClickListener(null);
    view7f090b2f = null;
    view7f090cc4.setOnClickListener(null);
    view7f090cc4 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090ad6.setOnClickListener(null);
    view7f090ad6 = null;
  }
}
