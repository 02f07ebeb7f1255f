/*
 * Activity where the user edits the emergency contact's relation, name and phone. It is started
 * through startForScaleEdit, and initData uses those extras to prefill the form, while the radio
 * group keeps mRelation in step with the checked button. Submit validates the three inputs in
 * order, hands them with the agent id and user token to the presenter, and shows a spinner. The
 * presenter answers through showEmergencyEditResultView or showNetErrorView, and both hide the
 * spinner. On a "200" response the activity posts RefreshPersonalInfoEvent so other screens
 * reload, then closes.
 */
package com.evlevex.tonglian.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.EmergencyContactEditContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.EmergencyEditPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 紧急联系人信息界面
 */
public class EmergencyContactEditActivity extends BaseActivity implements EmergencyContactEditContract.View {

    /**
     * Extra keys shared by startForScaleEdit and initData. The relation is an int code, and the
     * other two values are strings.
     */
    public static final String EXTRA_KEY_CONTACT_NAME = "name";
    public static final String EXTRA_KEY_CONTACT_PHONE = "phone";
    public static final String EXTRA_KEY_RELATION = "relation";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.et_emergency_contact_name)
    EditText mEtContactName;
    @BindView(R.id.et_emergency_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.rg_emergency)
    RadioGroup mRGEmergency;

    /**
     * 0 means no relation has been chosen, and submit refuses to send while it is 0.
     */
    private int mRelation;//1、父亲 2、母亲 3、兄弟姐妹 4、夫妻

    private KProgressHUD mProgressHud;

    private EmergencyContactEditContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_emergency_contact;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.personal_emergency_contact));
        // Only the four known buttons change mRelation. Any other id, including the -1 from
        // clearCheck, leaves the previous value in place.
        mRGEmergency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_father) mRelation = 1;
                else if (checkedId == R.id.rb_mother) mRelation = 2;
                else if (checkedId == R.id.rb_brothers_and_sisters) mRelation = 3;
                else if (checkedId == R.id.rb_man_and_wife) mRelation = 4;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 填上原来的数据
        if (getIntent().hasExtra(EXTRA_KEY_RELATION)) {
            // mRelation is set straight from the extra, so it holds the code whether or not the
            // listener is attached yet. An unknown code such as 7 stays in mRelation with no
            // button checked.
            mRelation = getIntent().getIntExtra(EXTRA_KEY_RELATION, 0);
            switch (mRelation) {
                case 0:
                    mRGEmergency.clearCheck();
                    break;
                case 1:
                    mRGEmergency.check(R.id.rb_father);
                    break;
                case 2:
                    mRGEmergency.check(R.id.rb_mother);
                    break;
                case 3:
                    mRGEmergency.check(R.id.rb_brothers_and_sisters);
                    break;
                case 4:
                    mRGEmergency.check(R.id.rb_man_and_wife);
                    break;
                default:
                    break;
            }
        }
        // A null name or phone leaves the field empty rather than writing null into it.
        if (getIntent().hasExtra(EXTRA_KEY_CONTACT_NAME) && getIntent().getStringExtra(EXTRA_KEY_CONTACT_NAME) != null)
            mEtContactName.setText(getIntent().getStringExtra(EXTRA_KEY_CONTACT_NAME));
        if (getIntent().hasExtra(EXTRA_KEY_CONTACT_PHONE) && getIntent().getStringExtra(EXTRA_KEY_CONTACT_PHONE) != null)
            mEtContactPhone.setText(getIntent().getStringExtra(EXTRA_KEY_CONTACT_PHONE));
        mPresenter = new EmergencyEditPresenter(this);
        // Cancellable, so the user can dismiss the spinner with back while the request is still
        // pending.
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @OnClick({R.id.rly_back,
            R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in the order relation, name, phone. Only the first failure is
                // toasted, and nothing is sent.
                if (mRelation == 0) {
                    ToastUtils.showShort(EmergencyContactEditActivity.this, "请选择与紧急联系人的关系！");
                    return;
                }
                if (StringUtils.isEmpty(mEtContactName.getText().toString())) {
                    ToastUtils.showShort(EmergencyContactEditActivity.this, "请输入紧急联系人姓名！");
                    return;
                }
                if (StringUtils.isEmpty(mEtContactPhone.getText().toString())) {
                    ToastUtils.showShort(EmergencyContactEditActivity.this, "请输入紧急联系人电话！");
                    return;
                }
                // The field texts are read again here and sent untrimmed, as typed.
                mPresenter.editEmergencyConfirm(
                        UserInfoUtils.getAgentId(EmergencyContactEditActivity.this),
                        UserInfoUtils.getUserToken(EmergencyContactEditActivity.this),
                        mRelation, mEtContactName.getText().toString(),
                        mEtContactPhone.getText().toString());
                showProgressLoading();
                break;
        }
    }

    // 提交紧急联系人结果处理
    @Override
    public void showEmergencyEditResultView(BaseResponse response) {
        hideProgressLoading();
        // Any code other than "200" keeps the screen open and toasts the server message. The + ""
        // turns a null message into the text "null".
        if (response.getCode().equals("200")) {
            RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
            finish();
        } else {
            ToastUtils.showShort(EmergencyContactEditActivity.this, response.getMsg() + "");
        }
    }

    /**
     * All three extras are put even when a string is null. initData skips null strings and maps
     * relation 0 to no selection.
     */
    public static void startForScaleEdit(Context context, int relation, String contactName, String contactPhone) {
        Intent intent = new Intent(context, EmergencyContactEditActivity.class);
        intent.putExtra(EXTRA_KEY_RELATION, relation);
        intent.putExtra(EXTRA_KEY_CONTACT_NAME, contactName);
        intent.putExtra(EXTRA_KEY_CONTACT_PHONE, contactPhone);
        context.startActivity(intent);
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        // Hides the spinner so a failed request does not leave it covering the form.
        hideProgressLoading();
    }

    private void showProgressLoading() {
        if (mProgressHud != null)
            mProgressHud.show();
    }

    /**
     * The isShowing guard makes a second hide call do nothing.
     */
    private void hideProgressLoading() {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
    }

}
