/*
 * Wires AddCandidateActivity to its layout: finds required views by id under a root view, stores
 * them in the activity's fields, and routes clicks on the source field, city field, back button
 * and commit button to the activity's onClick. Each lookup is required, so a missing id throws
 * while binding. unbind reverses this once, clearing the fields and click listeners; a second call
 * throws.
 */
package com.evlevex.tonglian.ui.mine.interview;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class AddCandidateActivity_ViewBinding implements Unbinder {
  private AddCandidateActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View etSourceView;
  private View etCityView;
  private View backView;
  private View commitView;

  public AddCandidateActivity_ViewBinding(AddCandidateActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddCandidateActivity_ViewBinding(final AddCandidateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mEtPhone1 = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'mEtPhone1'", EditText.class);
    target.mEtPhone2 = Utils.findRequiredViewAsType(source, R.id.etPhone2, "field 'mEtPhone2'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etSource, "field 'mEtSource' and method 'onClick'");
    target.mEtSource = Utils.castView(view, R.id.etSource, "field 'mEtSource'", EditText.class);
    etSourceView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClick; the same
    // holds for each of the four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCity, "field 'mEtCity' and method 'onClick'");
    target.mEtCity = Utils.castView(view, R.id.etCity, "field 'mEtCity'", EditText.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCandidateActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind reaches this exception instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRadioGroup = null;
    target.mEtPhone1 = null;
    target.mEtPhone2 = null;
    target.mEtName = null;
    target.mEtSource = null;
    target.mEtCity = null;

    etSourceView.setOnClickListener(null);
    etSourceView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
