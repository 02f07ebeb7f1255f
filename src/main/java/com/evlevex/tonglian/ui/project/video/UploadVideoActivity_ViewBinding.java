/*
 * Connects UploadVideoActivity's fields to the views of its layout and later undoes that. The
 * constructor looks up thirteen views by id and stores eleven of them in the activity's fields. It
 * gives seven of them a click listener that calls the activity's single OnClick, so that method
 * must tell the taps apart by view id. unbind clears the fields and the listeners, and it may run
 * only once.
 */
package com.evlevex.tonglian.ui.project.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Binds the views of UploadVideoActivity and routes their taps to OnClick. The debouncing listener
 * drops repeat taps.
 */
public class UploadVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private UploadVideoActivity target;

  /**
   * Kept only so unbind can take the listener off again. For rly_back and ivVideoPreview, which
   * have no field in the activity, these are the only references the binding keeps.
   */
  private View view_iv_video_upload;

  private View view_tvCommit;

  private View view_rly_back;

  private View view_tvJump;

  private View view_video;

  private View view_ivVideoPreview;

  private View view_tv_right;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity content.
   */
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view is not a TextView. The etRemark input is typed only as TextView
    // here.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    target.mTvVideoLength = Utils.findRequiredViewAsType(source, R.id.tvVideoLength, "field 'mTvVideoLength'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    target.mRemarkTip = Utils.findRequiredViewAsType(source, R.id.remarkTip, "field 'mRemarkTip'", TextView.class);
    target.mRemarkContent = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mRemarkContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_upload, "field 'mIbUploadIcon' and method 'OnClick'");
    target.mIbUploadIcon = Utils.castView(view, R.id.iv_video_upload, "field 'mIbUploadIcon'", ImageView.class);
    view_iv_video_upload = view;
    // DebouncingOnClickListener keeps its on/off flag in one static field. A tap on any of the
    // seven views therefore blocks all of them until the main looper runs the re-enable that the
    // listener posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'mTvCommit' and method 'OnClick'");
    target.mTvCommit = Utils.castView(view, R.id.tvCommit, "field 'mTvCommit'", TextView.class);
    view_tvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'OnClick'");
    view_rly_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJump, "field 'mTvJump' and method 'OnClick'");
    target.mTvJump = Utils.castView(view, R.id.tvJump, "field 'mTvJump'", TextView.class);
    view_tvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'mIvVideoCover' and method 'OnClick'");
    target.mIvVideoCover = Utils.castView(view, R.id.video, "field 'mIvVideoCover'", ImageView.class);
    view_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVideoPreview, "method 'OnClick'");
    view_ivVideoPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvButtonRight' and method 'OnClick'");
    target.mTvButtonRight = Utils.castView(view, R.id.tv_right, "field 'mTvButtonRight'", TextView.class);
    view_tv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVideoActivity target = this.target;
    // target is cleared first, so a second call fails at this check instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbUploadIcon = null;
    target.mIvVideoCover = null;
    target.mTvCommit = null;
    target.mTvTips = null;
    target.mTvVideoLength = null;
    target.mTvJump = null;
    target.mTvLocation = null;
    target.mRemarkTip = null;
    target.mRemarkContent = null;
    target.mTvTitle = null;
    target.mTvButtonRight = null;

    // Removing the listeners stops a tap that arrives after unbind from calling OnClick on an
    // activity whose view fields are now null.
    view_iv_video_upload.setOnClickListener(null);
    view_iv_video_upload = null;
    view_tvCommit.setOnClickListener(null);
    view_tvCommit = null;
    view_rly_back.setOnClickListener(null);
    view_rly_back = null;
    view_tvJump.setOnClickListener(null);
    view_tvJump = null;
    view_video.setOnClickListener(null);
    view_video = null;
    view_ivVideoPreview.setOnClickListener(null);
    view_ivVideoPreview = null;
    view_tv_right.setOnClickListener(null);
    view_tv_right = null;
  }
}
