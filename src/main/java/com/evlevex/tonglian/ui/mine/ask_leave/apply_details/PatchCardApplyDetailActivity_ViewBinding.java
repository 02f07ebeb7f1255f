/*
 * Looks up PatchCardApplyDetailActivity's title, list and five action buttons under a root view
 * and assigns them to its fields. Each button and rly_back get one shared debouncing listener that
 * passes the tapped view to onClick, where the view id picks the action. unbind clears the fields,
 * removes all six listeners and can run only once. A missing id throws while the constructor runs.
 */
package com.evlevex.tonglian.ui.mine.ask_leave.apply_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

/**
 * Binds the detail list, the title and the five action buttons, and routes clicks on rly_back and
 * the buttons to the activity's onClick.
 */
public class PatchCardApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private PatchCardApplyDetailActivity target;

  /**
   * rly_back is kept only so its listener can be removed; the activity has no field for it.
   */
  private View mRlyBackView;

  private View mTvRevokeView;

  private View mTvSupplementPicView;

  private View mTvCommentView;

  private View mTvRefuseView;

  private View mTvAgreeView;

  @UiThread
  public PatchCardApplyDetailActivity_ViewBinding(PatchCardApplyDetailActivity target) {
    // Uses the decor view, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatchCardApplyDetailActivity_ViewBinding(final PatchCardApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // One listener serves all six views, because onClick tells them apart by view id; target is
    // final so the listener can use it.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Title and list only need fields, not clicks, so they are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvPatchCard, "field 'rvMain'", RecyclerView.class);
    // Each button is found once, stored in a field, kept locally for unbind and given the shared
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_revoke, "field 'mTvRevoke' and method 'onClick'");
    target.mTvRevoke = Utils.castView(view, R.id.tv_revoke, "field 'mTvRevoke'", TextView.class);
    mTvRevokeView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_supplement_pic, "field 'mTvSupplementPic' and method 'onClick'");
    target.mTvSupplementPic = Utils.castView(view, R.id.tv_supplement_pic, "field 'mTvSupplementPic'", TextView.class);
    mTvSupplementPicView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    mTvCommentView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse' and method 'onClick'");
    target.mTvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    mTvRefuseView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onClick'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    mTvAgreeView = view;
    view.setOnClickListener(click);
    // The back area only needs the click listener, so it is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    mRlyBackView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatchCardApplyDetailActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields keeps the activity from holding its views after unbinding.
    target.mTvTitle = null;
    target.rvMain = null;
    target.mTvRevoke = null;
    target.mTvSupplementPic = null;
    target.mTvComment = null;
    target.mTvRefuse = null;
    target.mTvAgree = null;

    // Removing the listeners first means none of the views keeps the shared listener, and through
    // it the activity.
    mTvRevokeView.setOnClickListener(null);
    mTvRevokeView = null;
    mTvSupplementPicView.setOnClickListener(null);
    mTvSupplementPicView = null;
    mTvCommentView.setOnClickListener(null);
    mTvCommentView = null;
    mTvRefuseView.setOnClickListener(null);
    mTvRefuseView = null;
    mTvAgreeView.setOnClickListener(null);
    mTvAgreeView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
  }
}
