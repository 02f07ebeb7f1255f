/*
 * Wires CharacterSetActivity's six bound fields to their views and routes taps on the role field,
 * back area and commit button to its onClick, each through ButterKnife's
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can remove
 * their listeners. unbind also nulls every bound field and may run only once.
 */
package com.evlevex.tonglian.ui.mine.character_set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class CharacterSetActivity_ViewBinding implements Unbinder {
  private CharacterSetActivity target;

  private View view7f090296;

  private View view7f0907a3;

  private View view7f090b47;

  @UiThread
  public CharacterSetActivity_ViewBinding(CharacterSetActivity target) {
    // For an activity, the decor view is the search root, so ids anywhere in its window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterSetActivity_ViewBinding(final CharacterSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    target.mTvAgentPhone = Utils.findRequiredViewAsType(source, R.id.tv_agent_phone, "field 'mTvAgentPhone'", TextView.class);
    target.mTvAgentRole = Utils.findRequiredViewAsType(source, R.id.tv_agent_role, "field 'mTvAgentRole'", TextView.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    // et_role is both a bound field and a click target. It is found once and then cast to
    // EditText, and the failure message names both uses if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.et_role, "field 'mEtRole' and method 'onClick'");
    target.mEtRole = Utils.castView(view, R.id.et_role, "field 'mEtRole'", EditText.class);
    view7f090296 = view;
    // The debouncing wrapper ignores further taps until the current one has been handled, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    view7f0907a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view7f090b47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CharacterSetActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvAgentName = null;
    target.mTvAgentPhone = null;
    target.mTvAgentRole = null;
    target.mTvAccountType = null;
    target.mEtRole = null;

    // Listeners are removed from the kept views so they no longer reference the activity once it
    // is unbound.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
    view7f090b47.setOnClickListener(null);
    view7f090b47 = null;
  }
}
