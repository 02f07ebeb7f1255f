/*
 * Connects the personal info screen's layout to its activity by finding each view by id, casting
 * it and storing it in one of the activity's fields. Thirteen views also get a click listener, and
 * every listener forwards to the activity's single onClick method. The binding keeps its own
 * reference to each clickable view so that unbind can detach the listeners later. Unbind then
 * nulls every field it set on the activity. Bind must happen after the activity's content view
 * exists, and unbind may run only once.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.jasonxu.fuju.library.widget.CircleImageView;
import com.jasonxu.fuju.library.widget.RoundImageView;

/**
 * Holds the activity and each view that received a listener. A null target marks the binding as
 * already cleared.
 */
public class PersonalOtherInfoActivity_ViewBinding implements Unbinder {
  private PersonalOtherInfoActivity target;

  private View viewIdcardNumber;

  private View viewImage1;

  private View viewImage2;

  private View viewSave;

  private View viewIdcardTimeStart;

  private View viewIdcardTimeEnd;

  private View viewIdcardAddress;

  private View viewBack;

  private View viewHeadLayout;

  private View viewNameLayout;

  private View viewPhoneLayout;

  private View viewBankMsg;

  private View viewClick;

  /**
   * Searches from the window's decor view, so every id below must be in the activity's current
   * content view; the layout has to be set before this runs or the lookups fail.
   */
  public PersonalOtherInfoActivity_ViewBinding(PersonalOtherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method, when the id is
   * missing from source or the view has another type. A layout change that drops or retypes one of
   * these views therefore fails at bind time, not later with a null.
   */
  public PersonalOtherInfoActivity_ViewBinding(final PersonalOtherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'mPhoneTv'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadView'", CircleImageView.class);
    // Views that are both a field and a click target are found once as a plain View, then cast to
    // the field's type. They are also kept in a private field so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_idcard_number, "field 'mTvIdcardNumber' and method 'onClick'");
    target.mTvIdcardNumber = Utils.castView(view, R.id.tv_idcard_number, "field 'mTvIdcardNumber'", EditText.class);
    viewIdcardNumber = view;
    // All listeners call the same target.onClick, so the activity must tell the sources apart by
    // the clicked view's id. The debouncing base class filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_1, "field 'mIvIdcardFont' and method 'onClick'");
    target.mIvIdcardFont = Utils.castView(view, R.id.iv_image_1, "field 'mIvIdcardFont'", RoundImageView.class);
    viewImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_2, "field 'mIvIdcardBack' and method 'onClick'");
    target.mIvIdcardBack = Utils.castView(view, R.id.iv_image_2, "field 'mIvIdcardBack'", RoundImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no listener; they are only stored on the activity and are cleared again in
    // unbind.
    target.mTvBankUserName = Utils.findRequiredViewAsType(source, R.id.tv_bank_user_name, "field 'mTvBankUserName'", TextView.class);
    target.mTvBankMunber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankMunber'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBankName'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    target.mLayoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contact, "field 'mLayoutEmergencyContact'", LinearLayout.class);
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_name, "field 'mEtContactName'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mRGEmergency = Utils.findRequiredViewAsType(source, R.id.rg_emergency, "field 'mRGEmergency'", RadioGroup.class);
    target.mRbFather = Utils.findRequiredViewAsType(source, R.id.rb_father, "field 'mRbFather'", RadioButton.class);
    target.mRbMother = Utils.findRequiredViewAsType(source, R.id.rb_mother, "field 'mRbMother'", RadioButton.class);
    target.mRbBrother = Utils.findRequiredViewAsType(source, R.id.rb_brothers_and_sisters, "field 'mRbBrother'", RadioButton.class);
    target.mRbManAndWife = Utils.findRequiredViewAsType(source, R.id.rb_man_and_wife, "field 'mRbManAndWife'", RadioButton.class);
    // The ID card start and end date fields are EditText views but are wired to onClick, so taps
    // on them reach the activity as clicks.
    view = Utils.findRequiredView(source, R.id.et_idcard_time_start, "field 'mEtIdcardTimeStart' and method 'onClick'");
    target.mEtIdcardTimeStart = Utils.castView(view, R.id.et_idcard_time_start, "field 'mEtIdcardTimeStart'", EditText.class);
    viewIdcardTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_idcard_time_end, "field 'mEtIdcardTimeEnd' and method 'onClick'");
    target.mEtIdcardTimeEnd = Utils.castView(view, R.id.et_idcard_time_end, "field 'mEtIdcardTimeEnd'", EditText.class);
    viewIdcardTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankTypeNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_type_number, "field 'tvBankTypeNumber'", TextView.class);
    // The address field is handled the same way: an EditText whose taps go to onClick.
    view = Utils.findRequiredView(source, R.id.et_idcard_address, "field 'mEtIdCardAddress' and method 'onClick'");
    target.mEtIdCardAddress = Utils.castView(view, R.id.et_idcard_address, "field 'mEtIdCardAddress'", EditText.class);
    viewIdcardAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only and set no field on the activity, which is why
    // the description string names only the method.
    view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_layout, "method 'onClick'");
    viewHeadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name_layout, "method 'onClick'");
    viewNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_layout, "method 'onClick'");
    viewPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_msg, "method 'onClick'");
    viewBankMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the thirteen click targets; unbind detaches them in the same order they
    // were bound.
    view = Utils.findRequiredView(source, R.id.fl_click, "method 'onClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second unbind throw instead
    // of silently repeating the work.
    PersonalOtherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code running after unbind must not touch
    // them.
    target.mTitleTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mHeadView = null;
    target.mTvIdcardNumber = null;
    target.mIvIdcardFont = null;
    target.mIvIdcardBack = null;
    target.mTvSave = null;
    target.mTvBankUserName = null;
    target.mTvBankMunber = null;
    target.mTvBankName = null;
    target.mTvBankType = null;
    target.mLayoutEmergencyContact = null;
    target.mEtContactName = null;
    target.mEtContactPhone = null;
    target.mRGEmergency = null;
    target.mRbFather = null;
    target.mRbMother = null;
    target.mRbBrother = null;
    target.mRbManAndWife = null;
    target.mEtIdcardTimeStart = null;
    target.mEtIdcardTimeEnd = null;
    target.tvBankTypeNumber = null;
    target.mEtIdCardAddress = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity. Each view field is then dropped.
    viewIdcardNumber.setOnClickListener(null);
    viewIdcardNumber = null;
    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewIdcardTimeStart.setOnClickListener(null);
    viewIdcardTimeStart = null;
    viewIdcardTimeEnd.setOnClickListener(null);
    viewIdcardTimeEnd = null;
    viewIdcardAddress.setOnClickListener(null);
    viewIdcardAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHeadLayout.setOnClickListener(null);
    viewHeadLayout = null;
    viewNameLayout.setOnClickListener(null);
    viewNameLayout = null;
    viewPhoneLayout.setOnClickListener(null);
    viewPhoneLayout = null;
    viewBankMsg.setOnClickListener(null);
    viewBankMsg = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
