/*
 * Connects LookBookActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on the two sign labels, the signature frame and the back button into the
 * activity's single onClick. The constructor does every lookup at once; when a required view is
 * missing or has the wrong type, Utils throws with the quoted field description in the message.
 * unbind undoes this by nulling the fields and detaching the four listeners, and it can run only
 * once.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class LookBookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private LookBookActivity target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view7f0903dd;

  private View view7f0903de;

  private View view7f0904fe;

  private View view7f0907a3;

  public LookBookActivity_ViewBinding(LookBookActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LookBookActivity_ViewBinding(final LookBookActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in a single call.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mEtJiafangName = Utils.findRequiredViewAsType(source, R.id.et_jiafang, "field 'mEtJiafangName'", EditText.class);
    target.mEtJiafangPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtJiafangPhone'", EditText.class);
    target.mEtJiafangIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtJiafangIdcard'", EditText.class);
    target.mEtAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'mEtAddress2'", EditText.class);
    target.mTvYifangCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_yifang_name, "field 'mTvYifangCompanyName'", TextView.class);
    target.mEtJiafangCompanyName = Utils.findRequiredViewAsType(source, R.id.et_jiafang_company, "field 'mEtJiafangCompanyName'", EditText.class);
    target.mEtJiafangDaibiaoIdcard = Utils.findRequiredViewAsType(source, R.id.et_daibiao_idcard, "field 'mEtJiafangDaibiaoIdcard'", EditText.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mIvJiafangSignPic = Utils.findRequiredViewAsType(source, R.id.iv_jiafang_sign, "field 'mIvJiafangSignPic'", ImageView.class);
    target.mTvJiafangSignData = Utils.findRequiredViewAsType(source, R.id.tv_jiafang_sign_date, "field 'mTvJiafangSignData'", TextView.class);
    target.mTvyifangSignData = Utils.findRequiredViewAsType(source, R.id.tv_yifang_sign_date, "field 'mTvyifangSignData'", TextView.class);
    target.mTvYifangCompany = Utils.findRequiredViewAsType(source, R.id.tv_yifang_company_name, "field 'mTvYifangCompany'", TextView.class);
    target.mLayoutBookContent = Utils.findRequiredViewAsType(source, R.id.ll_book_content, "field 'mLayoutBookContent'", LinearLayout.class);
    // Clickable views are found and then cast in separate steps, so the same instance goes into
    // both the activity field and the listener field.
    view = Utils.findRequiredView(source, R.id.jiafang_sign, "field 'mTvJiafangSign' and method 'onClick'");
    target.mTvJiafangSign = Utils.castView(view, R.id.jiafang_sign, "field 'mTvJiafangSign'", TextView.class);
    view7f0903dd = view;
    // DebouncingOnClickListener lets one click through and drops any others that arrive before the
    // main thread resets it, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiafang_sign1, "field 'mTvJiafangSign1' and method 'onClick'");
    target.mTvJiafangSign1 = Utils.castView(view, R.id.jiafang_sign1, "field 'mTvJiafangSign1'", TextView.class);
    view7f0903de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'mTvContent3'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", TextView.class);
    target.mTvChengbanName = Utils.findRequiredViewAsType(source, R.id.tv_chengban_sign, "field 'mTvChengbanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_name, "field 'mLayoutSign' and method 'onClick'");
    target.mLayoutSign = Utils.castView(view, R.id.ll_sign_name, "field 'mLayoutSign'", FrameLayout.class);
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSignArea = Utils.findRequiredViewAsType(source, R.id.tv_sign_area, "field 'mTvSignArea'", TextView.class);
    // The back button has no field, so it is only found and given a listener.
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
    LookBookActivity target = this.target;
    // A second unbind fails here instead of working with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch its bound views.
    target.mTitle = null;
    target.mEtJiafangName = null;
    target.mEtJiafangPhone = null;
    target.mEtJiafangIdcard = null;
    target.mEtAddress2 = null;
    target.mTvYifangCompanyName = null;
    target.mEtJiafangCompanyName = null;
    target.mEtJiafangDaibiaoIdcard = null;
    target.mTvCommit = null;
    target.mIvJiafangSignPic = null;
    target.mTvJiafangSignData = null;
    target.mTvyifangSignData = null;
    target.mTvYifangCompany = null;
    target.mLayoutBookContent = null;
    target.mTvJiafangSign = null;
    target.mTvJiafangSign1 = null;
    target.mTvContent3 = null;
    target.mTvContent1 = null;
    target.mTvChengbanName = null;
    target.mLayoutSign = null;
    target.mTvSignArea = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f0903de.setOnClickListener(null);
    view7f0903de = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
