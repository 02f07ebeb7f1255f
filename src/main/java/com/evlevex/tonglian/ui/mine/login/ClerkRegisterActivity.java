/*
 * Screen for registering a clerk: it checks the name, phone, password, repeated password, shop id
 * and agreement checkbox in that order, then sends the values to ClerkRegisterPresenter as a JSON
 * object. The first failing check shows a toast and stops. If all pass and the network is
 * connected, the progress HUD appears and goRegister runs 500 ms later. The presenter replies
 * through showRegisterResultView, which hides the HUD, toasts the server message and opens
 * LoginRegisterActivity when the status is 0.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.EditTextUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.mine.ClerkRegisterContract;
import com.evlevex.tonglian.model.entity.Register;
import com.evlevex.tonglian.presenter.mine.ClerkRegisterPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.jasonxu.fuju.library.util.CheckUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONObject;

public class ClerkRegisterActivity extends BaseActivity implements ClerkRegisterContract.View {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.edit_name)
    EditText mName;
    @BindView(R.id.edit_phone)
    EditText mPhone;
    @BindView(R.id.edit_pwd)
    EditText mPassword;
    @BindView(R.id.edit_again_pwd)
    EditText mAgainPwd;
    @BindView(R.id.edit_id)
    EditText mMenId;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    private ClerkRegisterContract.Presenter mPresenter;
    /**
     * Created in initData and shown only by registerClerk. setCancellable(true) lets the user
     * dismiss it by pressing back.
     */
    private KProgressHUD mProgressHud;//加载loadding

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.register_yewuyuan));
        // Starts checked, so the final check in registerClerk passes unless the user unticks it.
        mCheckBox.setChecked(true);
        mPresenter = new ClerkRegisterPresenter(this);
        EditTextUtils.setEditTextInputType(mName);
        EditTextUtils.setEditTextInputType(mMenId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_yewuyuan;
    }

    /**
     * One handler serves the back, service-terms and register views, chosen by view id.
     */
    @OnClick({R.id.rly_back, R.id.tv_service, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_register:
                registerClerk();
                break;
            case R.id.tv_service:
                Intent intent = new Intent();
                intent.setClass(this, ProtocalWebActivity.class);
                // Tells ProtocalWebActivity, through the "web_which" extra, which page to show.
                intent.putExtra("web_which", "service_gui_ze");
                startActivity(intent);
                break;
        }
    }

    private void registerClerk() {
        // Prefixing "" converts the Editable to a String before the emptiness test.
        String regName = "" + mName.getText();
        if (StringUtils.isEmpty(regName)) {
            ToastUtils.showShort(this, getString(R.string.name_not_empty));
            return;
        }
        String regPhone = "" + mPhone.getText();
        if (StringUtils.isEmpty(regPhone)) {
            ToastUtils.showShort(this, getString(R.string.phone_not_empty));
            return;
        }
        // The phone must be exactly 11 characters and must also pass CheckUtils.isMobileNO. The
        // length test runs first, so a 10-digit entry is rejected before the pattern check.
        if ((mPhone.getText().toString().length() != 11) || (!CheckUtils.isMobileNO(mPhone.getText().toString()))) {
            ToastUtils.showShort(this, getString(R.string.phone_not_correct));
            return;
        }
        String regPwd = "" + mPassword.getText();
        if (StringUtils.isEmpty(regPwd)) {
            ToastUtils.showShort(this, getString(R.string.pwd_not_empty));
            return;
        }
        // The allowed length is 6 to 20 inclusive: 5 characters are rejected, while 6 and 20 are
        // accepted.
        if ((mPassword.getText().toString().length() < 6) || (mPassword.getText().length() > 20)) {
            ToastUtils.showShort(this, getString(R.string.pwd_length_not_correct));
            return;
        }
        String regPwdAgain = "" + mAgainPwd.getText();
        if (StringUtils.isEmpty(regPwdAgain)) {
            ToastUtils.showShort(this, getString(R.string.pwd_again_not_empty));
            return;
        }
        // The two entries must match exactly, including case and spaces.
        if (!mPassword.getText().toString().equals(mAgainPwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.pwd_not_same));
            return;
        }
        String regMenberId = "" + mMenId.getText();
        if (StringUtils.isEmpty(regMenberId)) {
            ToastUtils.showShort(this, getString(R.string.shopId_not_empty));
            return;
        }
        // The shop id may be 1 to 11 characters; emptiness was rejected just above.
        if ((mMenId.getText().toString().length() > 11)) {
            ToastUtils.showShort(this, getString(R.string.shopId_not_correct));
            return;
        }
        if (!mCheckBox.isChecked()) {
            ToastUtils.showShort(this, getString(R.string.check_box_not_checked));
            return;
        }
        // The network is checked only after every field is valid. Without a connection the HUD
        // never appears.
        if (NetWorkUtil.isNetConnected(this)) {
            if (mProgressHud != null) {
                mProgressHud.show();
            }
            // The fields are read when goRegister runs, 500 ms later, so edits made during the
            // delay are the ones sent.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    goRegister();
                }
            }, 500);
        } else {
            ToastUtils.showShort(this, getString(R.string.net_not_connected));
        }
    }

    // 业务员注册
    private void goRegister() {
        // The keys realname, phone, password and shop_id carry the raw field text. The password
        // goes in as typed.
        JSONObject jsonRegister = new JSONObject();
        try {
            jsonRegister.put("realname", mName.getText().toString());
            jsonRegister.put("phone", mPhone.getText().toString());
            jsonRegister.put("password", mPassword.getText().toString());
            jsonRegister.put("shop_id", mMenId.getText().toString());
            mPresenter.registerClerk(jsonRegister);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRegisterResultView(Register result) {
        // The HUD is dismissed before the result is examined, so it closes on success, failure and
        // null alike.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        if (result != null) {
            ToastUtils.showShort(this, result.getMsg());
            // The server message is toasted whatever the status. Only status 0 moves on to
            // LoginRegisterActivity, marked with "from" = "register", and this activity is not
            // finished.
            if (result.getStatus() == 0) {
                Intent intent = new Intent();
                intent.setClass(this, LoginRegisterActivity.class);
                intent.putExtra("from", "register");
                startActivity(intent);
            }
        } else {
            // A null result gets a fixed failure toast instead of a server message.
            ToastUtils.showShort(this, "注册失败");
        }
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
    }
}
