/*
 * Binds the activity's annotated fields and click targets to views in its layout, and undoes the
 * binding on unbind. The constructor looks up the six TextViews by id and writes them into the
 * activity's fields. It then attaches a debounced listener to each of ten clickable views, and
 * every listener forwards to the activity's single onClick. Each clickable view is kept in a field
 * so that unbind can detach its listener. unbind clears every reference and can succeed only once.
 */
package com.evlevex.tonglian.ui.mine.ask_leave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AskForLeaveTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private AskForLeaveTypeActivity target;

  /**
   * Each of these click-view fields is kept only so unbind can remove its listener.
   */
  private View rlyBackView;

  private View rlyRightView;

  private View rlLeaveForPersonalAffairsView;

  private View rlLeaveForBingjiaView;

  private View rlLeaveForNianjiaView;

  private View rlLeaveForHunjiaView;

  private View rlLeaveForChanjiaView;

  private View rlLeaveForPeichanjiaView;

  private View rlLeaveForQinshujiaView;

  private View rlSangjiaView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs, or the required lookups fail.
   */
  public AskForLeaveTypeActivity_ViewBinding(AskForLeaveTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskForLeaveTypeActivity_ViewBinding(final AskForLeaveTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvRemainNianjia = Utils.findRequiredViewAsType(source, R.id.tv_nianjia_remian_day, "field 'mTvRemainNianjia'", TextView.class);
    target.mTvRemainHunjia = Utils.findRequiredViewAsType(source, R.id.tv_hunjia_remian_day, "field 'mTvRemainHunjia'", TextView.class);
    target.mTvRemainChanjia = Utils.findRequiredViewAsType(source, R.id.tv_chanjia_remian_day, "field 'mTvRemainChanjia'", TextView.class);
    target.mTvRemainPeichanjia = Utils.findRequiredViewAsType(source, R.id.tv_peichanjia_remian_day, "field 'mTvRemainPeichanjia'", TextView.class);
    // Every click binding follows this pattern: find the view, remember it, and install a
    // DebouncingOnClickListener, which filters rapid repeated clicks before forwarding.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so view.getId() in the activity's onClick equals the id
        // looked up just above.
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
    view = Utils.findRequiredView(source, R.id.rl_leave_for_personal_affairs, "method 'onClick'");
    rlLeaveForPersonalAffairsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_for_bingjia, "method 'onClick'");
    rlLeaveForBingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_for_nianjia, "method 'onClick'");
    rlLeaveForNianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_for_hunjia, "method 'onClick'");
    rlLeaveForHunjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_for_chanjia, "method 'onClick'");
    rlLeaveForChanjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_for_peichanjia, "method 'onClick'");
    rlLeaveForPeichanjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave_for_qinshujia, "method 'onClick'");
    rlLeaveForQinshujiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sangjia, "method 'onClick'");
    rlSangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second unbind finds null
    // and throws IllegalStateException.
    AskForLeaveTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the views.
    target.mTitleTv = null;
    target.mTvRight = null;
    target.mTvRemainNianjia = null;
    target.mTvRemainHunjia = null;
    target.mTvRemainChanjia = null;
    target.mTvRemainPeichanjia = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, before the view field is cleared.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    rlyRightView.setOnClickListener(null);
    rlyRightView = null;
    rlLeaveForPersonalAffairsView.setOnClickListener(null);
    rlLeaveForPersonalAffairsView = null;
    rlLeaveForBingjiaView.setOnClickListener(null);
    rlLeaveForBingjiaView = null;
    rlLeaveForNianjiaView.setOnClickListener(null);
    rlLeaveForNianjiaView = null;
    rlLeaveForHunjiaView.setOnClickListener(null);
    rlLeaveForHunjiaView = null;
    rlLeaveForChanjiaView.setOnClickListener(null);
    rlLeaveForChanjiaView = null;
    rlLeaveForPeichanjiaView.setOnClickListener(null);
    rlLeaveForPeichanjiaView = null;
    rlLeaveForQinshujiaView.setOnClickListener(null);
    rlLeaveForQinshujiaView = null;
    rlSangjiaView.setOnClickListener(null);
    rlSangjiaView = null;
  }
}
