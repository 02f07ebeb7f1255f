/*
 * Binds ClientRequireFollowActivity's title, radio groups, input fields, layouts, two recycler
 * views and scroll view from a view tree. Clicks on the join-industry field, the submit button and
 * the back view go to the activity's OnClick through debouncing listeners. The two-argument
 * constructor does every lookup, so each listed id must exist in the tree with the expected view
 * type, or construction throws. Views that both fill a field and take a click are looked up once,
 * then cast to the field's type. They are also kept here so unbind can detach their listeners.
 * unbind nulls every bound field, drops the listeners and may run only once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class ClientRequireFollowActivity_ViewBinding implements Unbinder {
  private ClientRequireFollowActivity target;

  /**
   * This is the same view object as the activity's mEtJoinIndustry; it is held here only so unbind
   * can clear its listener.
   */
  private View mEtJoinIndustryView;

  private View mBtnSummitNextView;

  private View mRlyBackView;

  public ClientRequireFollowActivity_ViewBinding(ClientRequireFollowActivity target) {
    // The activity's content view must already be set, or the lookups against the decor view fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClientRequireFollowActivity_ViewBinding(final ClientRequireFollowActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgDecorate = Utils.findRequiredViewAsType(source, R.id.rg_decorate, "field 'mRgDecorate'", RadioGroup.class);
    target.mRgCertificate = Utils.findRequiredViewAsType(source, R.id.rg_certificate, "field 'mRgCertificate'", RadioGroup.class);
    target.mRgJiameng = Utils.findRequiredViewAsType(source, R.id.rg_jiameng, "field 'mRgJiameng'", RadioGroup.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depended on this id.
    view = Utils.findRequiredView(source, R.id.etJoinIndustry, "field 'mEtJoinIndustry' and method 'OnClick'");
    // castView checks the view already found against EditText instead of looking it up a second
    // time.
    target.mEtJoinIndustry = Utils.castView(view, R.id.etJoinIndustry, "field 'mEtJoinIndustry'", EditText.class);
    mEtJoinIndustryView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been released. A quick double tap therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit_next, "field 'mBtnCommit' and method 'OnClick'");
    // The submit button lands in mBtnCommit, even though its view id reads btn_summit_next.
    target.mBtnCommit = Utils.castView(view, R.id.btn_summit_next, "field 'mBtnCommit'", Button.class);
    mBtnSummitNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'mLayoutParent'", LinearLayout.class);
    target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.rl_area, "field 'mLayoutArea'", RelativeLayout.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.etArea, "field 'mEtArea'", EditText.class);
    target.mLayoutBudget = Utils.findRequiredViewAsType(source, R.id.rl_budget, "field 'mLayoutBudget'", RelativeLayout.class);
    target.mEtBudget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'mEtBudget'", EditText.class);
    // Two separate recycler views are bound, each to its own field, and they are never
    // interchanged.
    target.fitmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fitmentCompanyRecyclerView, "field 'fitmentRecyclerView'", RecyclerView.class);
    target.verifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.verifyCompanyRecyclerView, "field 'verifyRecyclerView'", RecyclerView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsview, "field 'mNsv'", NestedScrollView.class);
    target.mRgDecorateRecommend = Utils.findRequiredViewAsType(source, R.id.rg_decorate_recommend, "field 'mRgDecorateRecommend'", RadioGroup.class);
    target.mRgCertificateRecommend = Utils.findRequiredViewAsType(source, R.id.rg_certificate_recommend, "field 'mRgCertificateRecommend'", RadioGroup.class);
    target.mLayoutDecorateRecommend = Utils.findRequiredViewAsType(source, R.id.ll_decorate_company, "field 'mLayoutDecorateRecommend'", LinearLayout.class);
    target.mLayoutCertificateRecommend = Utils.findRequiredViewAsType(source, R.id.ll_certificate_company, "field 'mLayoutCertificateRecommend'", LinearLayout.class);
    // The back view is not stored on the activity; only its click is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'OnClick'");
    mRlyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientRequireFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRgDecorate = null;
    target.mRgCertificate = null;
    target.mRgJiameng = null;
    target.mEtJoinIndustry = null;
    target.mBtnCommit = null;
    target.mLayoutParent = null;
    target.mLayoutArea = null;
    target.mEtArea = null;
    target.mLayoutBudget = null;
    target.mEtBudget = null;
    target.fitmentRecyclerView = null;
    target.verifyRecyclerView = null;
    target.mNsv = null;
    target.mRgDecorateRecommend = null;
    target.mRgCertificateRecommend = null;
    target.mLayoutDecorateRecommend = null;
    target.mLayoutCertificateRecommend = null;

    // The activity fields are already null at this point, but these listeners still reference the
    // activity, so they are removed here.
    mEtJoinIndustryView.setOnClickListener(null);
    mEtJoinIndustryView = null;
    mBtnSummitNextView.setOnClickListener(null);
    mBtnSummitNextView = null;
    mRlyBackView.setOnClickListener(null);
    mRlyBackView = null;
  }
}
