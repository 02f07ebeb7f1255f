/*
 * Binds six ChatRoomActivity fields to views found under one root view, and routes clicks from
 * eight views to the activity's single onClick through ButterKnife debouncing listeners. Each
 * clickable view is kept in its own field so that unbind can later detach its listener. unbind
 * then clears both the activity's fields and these view references. After that, the binding cannot
 * be used again.
 */
package com.evlevex.tonglian.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

/**
 * Holds the activity and each clickable view from construction until unbind, which is the only
 * place these references are dropped.
 */
public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  private View view7f090100;

  private View view7f0907a3;

  private View view7f090332;

  private View view7f090335;

  private View view7f09032e;

  private View view7f090cb9;

  private View view7f0907a5;

  private View view7f0907db;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a "required" one and raises an error naming the field or method when the id is
   * absent, so a layout missing any of these views fails here rather than on first use.
   */
  public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEt'", EditText.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.chat_room_list, "field 'mChatListView'", RecyclerView.class);
    // The send button is both a field and a click source, so it is found once and then cast, and
    // the same View object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", Button.class);
    // The view is remembered only so unbind can remove the listener set on the next line.
    view7f090100 = view;
    // The debouncing wrapper drops repeated clicks that arrive too close together. Every view
    // passes itself as p0, so onClick must tell the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputMenu = Utils.findRequiredViewAsType(source, R.id.ll_inputMenu, "field 'mInputMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_pic, "method 'onClick'");
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_tack_pic, "method 'onClick'");
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_add_pic, "method 'onClick'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_call, "method 'onClick'");
    view7f0907a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_user, "method 'onClick'");
    view7f0907db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    view7f090cb9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target was already set to null by the first call.
   */
  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated unbind fails at the
    // check above instead of running again.
    this.target = null;

    target.mTitleTv = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mContentEt = null;
    target.mChatListView = null;
    target.mSendBtn = null;
    target.mInputMenu = null;

    // Listeners are removed as well as the fields being nulled, because a view that outlives this
    // binding would otherwise still hold a callback into the activity.
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f090cb9.setOnClickListener(null);
    view7f090cb9 = null;
  }
}
