/*
 * Runs the change-password form. onClick checks the three inputs in a fixed order and, once all
 * pass, shows a spinner and asks the SettingPresenter to update the password after a short delay.
 * showUpdatePwdResultView or showNetErrorView dismisses the spinner. A "200" status clears the
 * stored user data and restarts at the login screen. The logout and version callbacks of the
 * shared contract are left empty here.
 */
package com.evlevex.tonglian.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.contract.mine.SettingContract;
import com.evlevex.tonglian.presenter.mine.SettingPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

public class SettingUpdatePwdActivity extends BaseActivity implements SettingContract.View {


    @BindView(R.id.edit_pwd)
    EditText mOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText mNewPwd;
    @BindView(R.id.edit_again_pwd)
    EditText mAgainPwd;
    @BindView(R.id.tv_title)
    TextView mTitle;

    private SettingContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * The token sent with the password change is fixed once in initData.
     */
    private String mToken;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_setting_update_pwd;
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.update_pwd));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SettingPresenter(this);
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // A "token" extra on the starting intent takes priority over the stored login token.
        if (getIntent().hasExtra("token")) {
            mToken = getIntent().getStringExtra("token");
        } else {
            mToken = UserInfoUtils.getUserToken(this);
        }
    }

    @OnClick({R.id.rly_back, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                //请求修改密码
                if (StringUtils.isEmpty(mOldPwd.getText() + "")) {
                    ToastUtils.showShort(SettingUpdatePwdActivity.this, getString(R.string.old_pwd_not_empty));
                } else {
                    if (StringUtils.isEmpty(mNewPwd.getText() + "")) {
                        ToastUtils.showShort(SettingUpdatePwdActivity.this, getString(R.string.new_pwd_not_empty));
                    } else {
                        boolean no = StringUtils.isPasswordForm(mNewPwd.getText().toString());
                        if (!no) {
                            ToastUtils.showShort(SettingUpdatePwdActivity.this, getString(R.string.new_pwd_not_correct));
                        } else {
                            if (StringUtils.isEmpty(mAgainPwd.getText() + "")) {
                                ToastUtils.showShort(SettingUpdatePwdActivity.this, getString(R.string.again_pwd_not_empty));
                            } else {
                                if (!mNewPwd.getText().toString().equals(mAgainPwd.getText().toString())) {
                                    ToastUtils.showShort(SettingUpdatePwdActivity.this, getString(R.string.pwd_not_same));
                                } else {
                                    //发送修改密码请求
                                    if (mProgressHud != null) {
                                        mProgressHud.show();
                                    }
                                    // The request runs 500 ms later on this thread's looper. The
                                    // fields are read when it runs, so text edited during that
                                    // delay is what gets sent.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            mPresenter.updatePassword(mToken, mOldPwd.getText().toString(), mNewPwd.getText().toString());
                                        }
                                    }, 500);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdatePwdResultView(String msg, String status) {
        // The server message is always shown. Only a status of exactly "200" adds the success
        // toast, clears the stored user data and sends the user to log in again.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(SettingUpdatePwdActivity.this, msg);
        if (status.equals("200")) {
            ToastUtils.showShort(SettingUpdatePwdActivity.this, getString(R.string.update_pwd_success));
            //清除用户信息
            UserInfoUtils.clearUserInfo(SettingUpdatePwdActivity.this);
            Intent mIntent = new Intent(SettingUpdatePwdActivity.this, LoginActivity.class);
            // Clearing the task keeps Back from returning to this form after the password has
            // changed.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
    }

    /**
     * Left empty because this screen never starts a logout or version request.
     */
    @Override
    public void showLogoutResultView() {

    }

    @Override
    public void showGetUpdateVersionResultView(VersionUpdate update) {

    }


    @Override
    public void showNetErrorView(String msg) {
        // The spinner is dismissed before the base class shows its error handling.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        super.showNetErrorView(msg);
    }
}
