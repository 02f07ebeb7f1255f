/*
 * Binds the fine form's title, photo grid and four input fields to AddFineActivity and sends
 * clicks on five views to its onClick through debouncing listeners. Those five views are the type
 * field, the party field, back, the type icon and commit. The type and party fields are both bound
 * as fields and clickable, while the other three are click-only. unbind clears the fields,
 * detaches every listener and refuses a second call.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddFineActivity_ViewBinding implements Unbinder {
  private AddFineActivity target;

  /**
   * Each of these five references exists only so unbind can remove the listener that the
   * constructor attached.
   */
  private View view7f09022f;

  private View view7f09022d;

  private View view7f0907a3;

  private View view7f090369;

  private View view7f090948;

  public AddFineActivity_ViewBinding(AddFineActivity target) {
    // The decor view is the root, so every bound id must appear in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AddFineActivity_ViewBinding(final AddFineActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewPic'", RecyclerView.class);
    // The type field is looked up once and then both cast into mEtFineType and given a click
    // listener, which is how tapping the field opens the type popup.
    view = Utils.findRequiredView(source, R.id.etFineType, "field 'mEtFineType' and method 'onClick'");
    target.mEtFineType = Utils.castView(view, R.id.etFineType, "field 'mEtFineType'", EditText.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the party field, so tapping it starts the agent search rather than editing
    // text.
    view = Utils.findRequiredView(source, R.id.etFinePeople, "field 'mEtFinePeople' and method 'onClick'");
    target.mEtFinePeople = Utils.castView(view, R.id.etFinePeople, "field 'mEtFinePeople'", EditText.class);
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Amount and reason are bound as plain fields with no listener, so they remain ordinary text
    // inputs.
    target.mEtFineMoney = Utils.findRequiredViewAsType(source, R.id.etFineMoney, "field 'mEtFineMoney'", EditText.class);
    target.mEtFineReason = Utils.findRequiredViewAsType(source, R.id.etFineReason, "field 'mEtFineReason'", EditText.class);
    // These three views have no field on the activity and are reached only through the stored
    // references below.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFineType, "method 'onClick'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFineActivity target = this.target;
    // Throws on a second call, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerViewPic = null;
    target.mEtFineType = null;
    target.mEtFinePeople = null;
    target.mEtFineMoney = null;
    target.mEtFineReason = null;

    // Listeners are removed from the stored views so that the views no longer hold the activity
    // through the target captured in each listener.
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
  }
}
