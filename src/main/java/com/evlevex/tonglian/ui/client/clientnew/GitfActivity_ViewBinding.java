/*
 * Binds the gift screen's views to fields on a GitfActivity and sends back-button clicks to its
 * onClick. The submit button is only bound as a field here; its click handler is set by the
 * activity itself. unbind clears the fields and detaches the listener, and it may be called only
 * once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class GitfActivity_ViewBinding implements Unbinder {
  private GitfActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View rlyBackView;

  public GitfActivity_ViewBinding(GitfActivity target) {
    // Looks views up under the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public GitfActivity_ViewBinding(final GitfActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, so layout and field types must
    // stay in step.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mBeiZhuEt = Utils.findRequiredViewAsType(source, R.id.edit_beizhu, "field 'mBeiZhuEt'", EditText.class);
    target.mRbSelectGift = Utils.findRequiredViewAsType(source, R.id.rg_select_gift, "field 'mRbSelectGift'", RadioGroup.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_summit_next, "field 'mConfirmBtn'", Button.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before onClick receives the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GitfActivity target = this.target;
    // A second call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBeiZhuEt = null;
    target.mRbSelectGift = null;
    target.mConfirmBtn = null;
    target.mRecyclerViewPic = null;

    // Detaching the listener keeps the back view from calling into the activity after unbind.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
  }
}
