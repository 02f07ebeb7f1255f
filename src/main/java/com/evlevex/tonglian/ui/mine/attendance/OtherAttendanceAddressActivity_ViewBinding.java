/*
 * Binds the address-list activity's title and RecyclerView fields with ButterKnife and sends
 * back-button clicks to its onClick, which finishes the screen. unbind clears those fields and the
 * listener, and throws if called twice.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class OtherAttendanceAddressActivity_ViewBinding implements Unbinder {
  private OtherAttendanceAddressActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0907a3;

  public OtherAttendanceAddressActivity_ViewBinding(OtherAttendanceAddressActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OtherAttendanceAddressActivity_ViewBinding(final OtherAttendanceAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvOtherAddress, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherAttendanceAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
