/*
 * Wires SquareDetailActivity's view fields and click handlers to views found by id in a source
 * view, using ButterKnife. The constructor looks up each required view and stores it in the
 * activity's matching field. The search area, the send button and the back area each get a
 * DebouncingOnClickListener that forwards to the activity's onClick, and those three views are
 * kept here so their listeners can be removed later. unbind clears the activity's fields and those
 * listeners, and calling it a second time throws.
 */
package com.evlevex.tonglian.ui.home.square;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;

public class SquareDetailActivity_ViewBinding implements Unbinder {
  private SquareDetailActivity target;

  /**
   * Held only so unbind can remove the click listener attached to each of these views in the
   * constructor.
   */
  private View rlySearchView;
  private View tvSendView;
  private View rlyBackView;

  @UiThread
  public SquareDetailActivity_ViewBinding(SquareDetailActivity target) {
    // Binding from an Activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareDetailActivity_ViewBinding(final SquareDetailActivity target, View source) {
    this.target = target;

    // The findRequired calls throw an exception naming the field when the id is absent from the
    // source view, so the layout and the activity's fields must stay in step.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.rly_search, "field 'mLayoutSearch'", RelativeLayout.class);
    rlySearchView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvShare'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSendComment' and method 'onClick'");
    target.mTvSendComment = Utils.castView(view, R.id.tv_send, "field 'mTvSendComment'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mCustomSwipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    // The back area has a click handler but no field, so it is looked up without being stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SquareDetailActivity target = this.target;
    // A null target marks that unbind has already run, so a second call throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mLayoutSearch = null;
    target.mIvShare = null;
    target.mRecyclerView = null;
    target.mEtComment = null;
    target.mTvSendComment = null;
    target.mCustomSwipeRefreshLayout = null;
    target.mTvLine = null;

    // Removing the listeners drops the anonymous handlers' reference to the activity.
    rlySearchView.setOnClickListener(null);
    rlySearchView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
