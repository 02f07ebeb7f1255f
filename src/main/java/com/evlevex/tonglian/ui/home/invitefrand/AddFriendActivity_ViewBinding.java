/*
 * Connects AddFriendActivity's annotated view fields and its onClick method to views found under a
 * root view. The one-argument constructor uses the activity window's decor view as that root. Each
 * of the six clickable views gets a debouncing listener that forwards to target.onClick, and each
 * is kept in a field so unbind can detach it. unbind clears the activity's view fields and those
 * listeners, and throws if it is called a second time.
 */
package com.evlevex.tonglian.ui.home.invitefrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check in unbind uses this to reject a repeated call.
   */
  private AddFriendActivity target;

  /**
   * Each of these six fields holds one clicked view so unbind can remove its listener.
   */
  private View view2131298211;

  private View view2131298257;

  private View view2131296501;

  private View view2131298233;

  private View view2131297431;

  private View view2131297437;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type; the quoted field
    // name goes into that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mInviteTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_people, "field 'mInviteTv'", TextView.class);
    target.mJiangLiTv = Utils.findRequiredViewAsType(source, R.id.tv_jiangli_money, "field 'mJiangLiTv'", TextView.class);
    target.mEmptyBidHistoryLayout = Utils.findRequiredViewAsType(source, R.id.rly_empty_bidHistory, "field 'mEmptyBidHistoryLayout'", RelativeLayout.class);
    target.mBidHistoryListView = Utils.findRequiredViewAsType(source, R.id.rcy_house_type_list, "field 'mBidHistoryListView'", RecyclerView.class);
    target.mZXingImage = Utils.findRequiredViewAsType(source, R.id.img_zxing, "field 'mZXingImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view2131298211 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_right, "method 'onClick'");
    view2131298257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "method 'onClick'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_guize, "method 'onClick'");
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_invite, "method 'onClick'");
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_list, "method 'onClick'");
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // Nulling target before the clearing work means any later unbind call fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mInviteTv = null;
    target.mJiangLiTv = null;
    target.mEmptyBidHistoryLayout = null;
    target.mBidHistoryListView = null;
    target.mZXingImage = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds.
    view2131298211.setOnClickListener(null);
    view2131298211 = null;
    view2131298257.setOnClickListener(null);
    view2131298257 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131298233.setOnClickListener(null);
    view2131298233 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
