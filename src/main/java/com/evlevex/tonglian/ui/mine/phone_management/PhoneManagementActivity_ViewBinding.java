/*
 * Wires a PhoneManagementActivity's view fields and click handling to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks up six required views by resource
 * id and stores them in the activity's fields. It then attaches debouncing click listeners to the
 * back and commit views, and both listeners forward to the activity's single onClick. The two
 * clickable views are kept here so unbind can detach their listeners. unbind clears the activity
 * reference first, so it can run only once.
 */
package com.evlevex.tonglian.ui.mine.phone_management;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class PhoneManagementActivity_ViewBinding implements Unbinder {
  private PhoneManagementActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View rlyBackView;
  private View tvCommitView;

  @UiThread
  public PhoneManagementActivity_ViewBinding(PhoneManagementActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneManagementActivity_ViewBinding(final PhoneManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutAddPhone = Utils.findRequiredViewAsType(source, R.id.rlAddPhone, "field 'mLayoutAddPhone'", RelativeLayout.class);
    target.mEtAddPhone = Utils.findRequiredViewAsType(source, R.id.edAddPhone, "field 'mEtAddPhone'", EditText.class);
    // Back and commit both call the same onClick, which receives the clicked view so it can tell
    // the two apart.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    rlyBackView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneManagementActivity target = this.target;
    // Because target is nulled before the fields, a repeated unbind fails here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mRecyclerView = null;
    target.mLayoutAddPhone = null;
    target.mEtAddPhone = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which capture
    // the activity.
    rlyBackView.setOnClickListener(null);
    rlyBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
