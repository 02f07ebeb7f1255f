/*
 * Connects AddInterviewActivity's views to its fields and routes clicks on the time field, back
 * button and commit button to its onClick, then undoes all of it in unbind. Each required view is
 * looked up by id inside the source view. A missing view or one of the wrong type fails with the
 * quoted field description.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddInterviewActivity_ViewBinding implements Unbinder {
  private AddInterviewActivity target;

  private View etTimeView;

  private View rlyBackView;

  private View tvCommitView;

  /**
   * With only the activity given, binding runs against its window's decor view.
   */
  public AddInterviewActivity_ViewBinding(AddInterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddInterviewActivity_ViewBinding(final AddInterviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // etTime is both a bound field and a click target, so it is looked up once, cast to EditText
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.etTime, "field 'mEtTime' and method 'onClick'");
    target.mEtTime = Utils.castView(view, R.id.etTime, "field 'mEtTime'", EditText.class);
    etTimeView = view;
    // The debouncing listener filters a click that comes right after another before forwarding it
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerViewPic, "field 'mRecyclerViewPic'", RecyclerView.class);
    // rly_back and tvCommit have no fields; only their views are kept, so unbind can clear the
    // listeners.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddInterviewActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mEtTime = null;
    target.mEtAddress = null;
    target.mRecyclerViewPic = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
