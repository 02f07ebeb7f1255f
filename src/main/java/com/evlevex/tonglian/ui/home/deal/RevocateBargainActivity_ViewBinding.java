/*
 * Connects the revoke screen's layout to its fields and click handler in the ButterKnife style.
 * The constructor looks up the three annotated views and stores them in the activity's fields. It
 * also routes both the back and commit views to the single OnClick method. unbind reverses all of
 * this once.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class RevocateBargainActivity_ViewBinding implements Unbinder {
  private RevocateBargainActivity target;

  private View rlyBackView;

  private View tvCommitView;

  public RevocateBargainActivity_ViewBinding(RevocateBargainActivity target) {
    // For an activity, the decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public RevocateBargainActivity_ViewBinding(RevocateBargainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted text
    // names the field in that error.
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'OnClick'");
    rlyBackView = view;
    // Debouncing listeners drop quick repeat taps, so one click cannot run OnClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'OnClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevocateBargainActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReason = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
