/*
 * Connects an AttendanceFragment to its inflated view: the constructor finds each required view by
 * id under source, stores typed views in the fragment's fields and attaches click listeners that
 * all call the fragment's single onClick(View). Views with a listener are also kept in this
 * object's own fields, including four that have no fragment field, so unbind can detach every
 * listener after nulling the fragment's fields. Only the constructor taking a root view exists, so
 * the caller must pass the fragment's layout root, and unbind may run once.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

import pl.droidsonroids.gif.GifImageView;

public class AttendanceFragment_ViewBinding implements Unbinder {
  private AttendanceFragment target;

  /**
   * One reference for each view that has a click listener; unbind uses them to set every listener
   * back to null.
   */
  private View clockInBtnView;
  private View clockOutBtnView;
  private View clockInReissueView;
  private View clockOutReissueView;
  private View clockInRefreshView;
  private View clockOutRefreshView;
  private View clockOutPicView;
  private View clockInPicView;
  private View refreshView;
  private View rlyBackView;
  private View rlyRightView;
  private View attendanceRuleView;
  private View otherClockTypeView;

  /**
   * target is final because each anonymous listener below captures this parameter rather than the
   * target field, so nulling the field in unbind would not stop clicks by itself.
   */
  public AttendanceFragment_ViewBinding(final AttendanceFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: found once untyped, cast to the field's type
    // where there is a field, kept for unbinding, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // its message, when tv_title is absent or not a TextView; every typed lookup here follows that
    // rule.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvAgentName'", TextView.class);
    target.mTvStartWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvStartWorkTime'", TextView.class);
    target.mLlClockinTimeView = Utils.findRequiredViewAsType(source, R.id.ll_goto_work_time, "field 'mLlClockinTimeView'", LinearLayout.class);
    target.mTvClockinTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_start_time, "field 'mTvClockinTime'", TextView.class);
    target.mTvClockinAddress = Utils.findRequiredViewAsType(source, R.id.tv_clock_start_time_address, "field 'mTvClockinAddress'", TextView.class);
    target.mLlClockinBtnView = Utils.findRequiredViewAsType(source, R.id.ll_clock_view_start, "field 'mLlClockinBtnView'", LinearLayout.class);
    // The description names both the field and onClick, so a failed lookup reports both bindings
    // that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_btn_clockin, "field 'mIvClockinBtn' and method 'onClick'");
    // castView checks the view already found against ImageView and throws with the field
    // description when the type differs.
    target.mIvClockinBtn = Utils.castView(view, R.id.iv_btn_clockin, "field 'mIvClockinBtn'", ImageView.class);
    clockInBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a fast double tap reaches onClick only once; the enabled flag is shared by all such
    // listeners, so a tap on another bound view in that moment is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick receives every bound view, so it has to tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    // Display-only fields like this get no listener; they are assigned here and nulled in unbind.
    target.mTvClockinText = Utils.findRequiredViewAsType(source, R.id.tv_clockin_type_text, "field 'mTvClockinText'", TextView.class);
    target.mTvClockinAddressNow = Utils.findRequiredViewAsType(source, R.id.tv_clockin_address, "field 'mTvClockinAddressNow'", TextView.class);
    target.mTvEndWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_close_work_time, "field 'mTvEndWorkTime'", TextView.class);
    target.mLlEndWorkTimeView = Utils.findRequiredViewAsType(source, R.id.ll_end_work_time, "field 'mLlEndWorkTimeView'", LinearLayout.class);
    target.mTvClockOutTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_end_time, "field 'mTvClockOutTime'", TextView.class);
    target.mTvClockOutAddress = Utils.findRequiredViewAsType(source, R.id.tv_clock_end_time_address, "field 'mTvClockOutAddress'", TextView.class);
    target.mLlClockOutBtnView = Utils.findRequiredViewAsType(source, R.id.ll_clock_view_end, "field 'mLlClockOutBtnView'", LinearLayout.class);
    // Wired the same way as the clock-in button: field, stored reference and debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_clockout, "field 'mIvClockOutBtn' and method 'onClick'");
    target.mIvClockOutBtn = Utils.castView(view, R.id.iv_btn_clockout, "field 'mIvClockOutBtn'", ImageView.class);
    clockOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClockOutText = Utils.findRequiredViewAsType(source, R.id.tv_clockout_type_text, "field 'mTvClockOutText'", TextView.class);
    target.mTvClockOutAddressNow = Utils.findRequiredViewAsType(source, R.id.tv_clockout_address, "field 'mTvClockOutAddressNow'", TextView.class);
    // The reissue and refresh texts for both sides are bound as TextViews, and each one routes its
    // clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_work_time_reissue, "field 'mTvClockInReissue' and method 'onClick'");
    target.mTvClockInReissue = Utils.castView(view, R.id.tv_work_time_reissue, "field 'mTvClockInReissue'", TextView.class);
    clockInReissueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_work_time_reissue, "field 'mTvClockOutReissue' and method 'onClick'");
    target.mTvClockOutReissue = Utils.castView(view, R.id.tv_close_work_time_reissue, "field 'mTvClockOutReissue'", TextView.class);
    clockOutReissueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_time_refresh, "field 'mTvClockInRefresh' and method 'onClick'");
    target.mTvClockInRefresh = Utils.castView(view, R.id.tv_work_time_refresh, "field 'mTvClockInRefresh'", TextView.class);
    clockInRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_work_time_refresh, "field 'mTvClockOutRefresh' and method 'onClick'");
    target.mTvClockOutRefresh = Utils.castView(view, R.id.tv_close_work_time_refresh, "field 'mTvClockOutRefresh'", TextView.class);
    clockOutRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvClockOutPic and mIvClickInPic are ImageViews whose clicks also reach onClick;
    // mIvClickInPic is the field bound to iv_clockin_pic.
    view = Utils.findRequiredView(source, R.id.iv_clockout_pic, "field 'mIvClockOutPic' and method 'onClick'");
    target.mIvClockOutPic = Utils.castView(view, R.id.iv_clockout_pic, "field 'mIvClockOutPic'", ImageView.class);
    clockOutPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clockin_pic, "field 'mIvClickInPic' and method 'onClick'");
    target.mIvClickInPic = Utils.castView(view, R.id.iv_clockin_pic, "field 'mIvClickInPic'", ImageView.class);
    clockInPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOfficeAddress = Utils.findRequiredViewAsType(source, R.id.tv_office_address, "field 'mTvOfficeAddress'", TextView.class);
    target.mTvClockInDesc = Utils.findRequiredViewAsType(source, R.id.tv_clockin_desc, "field 'mTvClockInDesc'", TextView.class);
    target.mTvClockOutDesc = Utils.findRequiredViewAsType(source, R.id.tv_clockout_desc, "field 'mTvClockOutDesc'", TextView.class);
    // These containers are bound as RelativeLayout and NestedScrollView and the loading image as
    // GifImageView, so the layout must use these classes or subclasses of them, or the lookup
    // throws.
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mLayoutNoData'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sc_data, "field 'mScrollView'", NestedScrollView.class);
    target.mLayoutLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLayoutLoadingView'", RelativeLayout.class);
    target.mLoadingGifView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingGifView'", GifImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    // tv_refresh gets both a field and a listener, unlike the four views bound after it.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rly_back, rly_right, tv_attendance_rule and tv_other_clock_type have no fragment field; they
    // are looked up only to receive the listener, and the stored reference is the only handle
    // unbind has to each of them.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    rlyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attendance_rule, "method 'onClick'");
    attendanceRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_clock_type, "method 'onClick'");
    otherClockTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears state in two passes: first the fragment's view fields, then each stored view's listener
   * and reference.
   */
  @Override
  public void unbind() {
    AttendanceFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvHeader = null;
    target.mTvAgentName = null;
    target.mTvStartWorkTime = null;
    target.mLlClockinTimeView = null;
    target.mTvClockinTime = null;
    target.mTvClockinAddress = null;
    target.mLlClockinBtnView = null;
    target.mIvClockinBtn = null;
    target.mTvClockinText = null;
    target.mTvClockinAddressNow = null;
    target.mTvEndWorkTime = null;
    target.mLlEndWorkTimeView = null;
    target.mTvClockOutTime = null;
    target.mTvClockOutAddress = null;
    target.mLlClockOutBtnView = null;
    target.mIvClockOutBtn = null;
    target.mTvClockOutText = null;
    target.mTvClockOutAddressNow = null;
    target.mTvClockInReissue = null;
    target.mTvClockOutReissue = null;
    target.mTvClockInRefresh = null;
    target.mTvClockOutRefresh = null;
    target.mIvClockOutPic = null;
    target.mIvClickInPic = null;
    target.mTvOfficeAddress = null;
    target.mTvClockInDesc = null;
    target.mTvClockOutDesc = null;
    target.mLayoutNoData = null;
    target.mScrollView = null;
    target.mLayoutLoadingView = null;
    target.mLoadingGifView = null;
    target.mTvLocation = null;
    target.mTvStoreAddress = null;
    target.mTvRefresh = null;

    // Removing each listener is what actually stops clicks, since the listeners hold the
    // constructor's target parameter rather than this.target.
    clockInBtnView.setOnClickListener(null);
    clockInBtnView = null;
    clockOutBtnView.setOnClickListener(null);
    clockOutBtnView = null;
    clockInReissueView.setOnClickListener(null);
    clockInReissueView = null;
    clockOutReissueView.setOnClickListener(null);
    clockOutReissueView = null;
    clockInRefreshView.setOnClickListener(null);
    clockInRefreshView = null;
    clockOutRefreshView.setOnClickListener(null);
    clockOutRefreshView = null;
    clockOutPicView.setOnClickListener(null);
    clockOutPicView = null;
    clockInPicView.setOnClickListener(null);
    clockInPicView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    attendanceRuleView.setOnClickListener(null);
    attendanceRuleView = null;
    otherClockTypeView.setOnClickListener(null);
    otherClockTypeView = null;
  }
}
