/*
 * Password-reset screen that talks to ForgetPwdPresenter in two rounds. Tapping the get-code
 * button checks the phone and opens MineWebActivity for a result. When that returns a "content"
 * extra, onActivityResult requests a verification code, and showAuthCodeResultView starts a
 * 60-second countdown on the button and stores the response token in mToken. The confirm button
 * checks phone, code and both passwords, then after 400 ms sends them along with mToken. On code
 * "200", showUpdatePwdResultView clears the task and opens LoginActivity. The progress HUD covers
 * only the reset request.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.MD5Utils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.mine.ForgetPwdContract;
import com.evlevex.tonglian.model.entity.UpdatePwd;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.ForgetPwdPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.CheckUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.edit_phone)
    EditText mPhone;
    @BindView(R.id.edit_code)
    EditText mCode;
    @BindView(R.id.edit_pwd)
    EditText mPassword;
    @BindView(R.id.edit_again_pwd)
    EditText mAgainPwd;
    @BindView(R.id.btn_get_code)
    Button mGetCode;

    private ForgetPwdContract.Presenter mPresenter;
    /**
     * Started when a code request succeeds, cancelled in onDestroy. While it runs, the get-code
     * button is not clickable.
     */
    private TimeCount mTimeCount;
    private KProgressHUD mProgressHud;//加载loadding
    /**
     * Holds the returned content with the fixed suffix "abc", the text that is hashed for the code
     * request.
     */
    private String mVertifyText;
    /**
     * Comes from a successful code response and is null until then. It is sent with the reset
     * request.
     */
    private String mToken;

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.forget_pwd_title));
        // Runs 60000 ms in all, ticking every 1000 ms.
        mTimeCount = new TimeCount(60000, 1000);
        mPresenter = new ForgetPwdPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_forget_password;
    }

    @OnClick({R.id.rly_back, R.id.btn_get_code, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_get_code:
                String forgetPhone = "" + mPhone.getText();
                if (StringUtils.isEmpty(forgetPhone)) {
                    ToastUtils.showShort(this, getString(R.string.phone_not_empty));
                    return;
                }
                // Uses the same phone rule as goForgetPwd: exactly 11 characters and accepted by
                // CheckUtils.isMobileNO.
                if ((mPhone.getText().toString().length() != 11) || (!CheckUtils.isMobileNO(mPhone.getText().toString()))) {
                    ToastUtils.showShort(this, getString(R.string.phone_not_correct));
                    return;
                }
                Intent intent = new Intent(this, MineWebActivity.class);
                intent.putExtra("web_which", "vertify");
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_confirm:
                // The network is checked before the fields are validated. Without a connection, no
                // field errors are shown.
                if (NetWorkUtil.isNetConnected(this)) {
                    goForgetPwd();
                } else {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                }
                break;
        }

    }

    private void goForgetPwd() {
        String forgetPhone = "" + mPhone.getText();
        if (StringUtils.isEmpty(forgetPhone)) {
            ToastUtils.showShort(this, getString(R.string.phone_not_empty));
            return;
        }
        if ((mPhone.getText().toString().length() != 11) || (!CheckUtils.isMobileNO(mPhone.getText().toString()))) {
            ToastUtils.showShort(this, getString(R.string.phone_not_correct));
            return;
        }
        String forgetCode = "" + mCode.getText();
        if (StringUtils.isEmpty(forgetCode)) {
            ToastUtils.showShort(this, getString(R.string.vcode_not_empty));
            return;
        }
        String regPwd = "" + mPassword.getText();
        if (StringUtils.isEmpty(regPwd)) {
            ToastUtils.showShort(this, getString(R.string.pwd_not_empty));
            return;
        }
        // StringUtils.isPasswordForm decides validity; the toast shown is the length message.
        if (!StringUtils.isPasswordForm(mPassword.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.pwd_length_not_correct));
            return;
        }
        String regPwdAgain = "" + mAgainPwd.getText();
        if (StringUtils.isEmpty(regPwdAgain)) {
            ToastUtils.showShort(this, getString(R.string.pwd_again_not_empty));
            return;
        }
        if (!mPassword.getText().toString().equals(mAgainPwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.pwd_not_same));
            return;
        }

        // The HUD is shown only once every check has passed, so failed checks never leave it on
        // screen.
        if (mProgressHud != null) {
            mProgressHud.show();
        }
        // Fields and mToken are read when the Runnable runs, 400 ms later. If no code request has
        // succeeded, mToken is still null at that point.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mPresenter.forgetPassword(mPhone.getText().toString(), mCode.getText().toString(), mPassword.getText().toString(), "forget", mToken);
            }
        }, 400);
    }

    @Override
    public void showAuthCodeResultView(BaseResponse result) {
        if (result != null) {
            // The code is compared as the string "200". Any other code only toasts the message and
            // leaves the timer and mToken unchanged.
            if (result.getCode().equals("200")) {
                // 计时器开始变化
                mTimeCount.start();
                if (result.getData() != null) {
                    // The untyped data object is serialized back to JSON and parsed as UpdatePwd,
                    // to read its token through a typed getter.
                    UpdatePwd update = new Gson().fromJson(new Gson().toJson(result.getData()).toString(), UpdatePwd.class);
                    mToken = update.getToken();
                }
            } else {
                ToastUtils.showShort(this, result.getMsg());
            }
        }
    }

    @Override
    public void showUpdatePwdResultView(BaseResponse result) {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        // The message is toasted on success and failure alike. Only "200" leads on to login.
        ToastUtils.showShort(this, result.getMsg());
        if (result.getCode().equals("200")) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return
            // to the reset flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showNetErrorView(String netError) {
        // The HUD is closed before the base class handles the error, so a failed reset request
        // does not leave it spinning.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        super.showNetErrorView(netError);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从vertify页面返回
        if (0 == requestCode) {
            if (data != null) {
                if (data.hasExtra("content")) {
                    // The phone is read again here without re-validation. The device id from
                    // CommonUtils.getDeviceId is sent along with the hashed text.
                    mVertifyText = data.getStringExtra("content") + "abc";
                    mPresenter.getAuthCode(mPhone.getText().toString(), "forget", MD5Utils.md5(mVertifyText), CommonUtils.getDeviceId(this));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing and cancelling the timer stop presenter callbacks and ticks from touching
        // views after destruction.
        mPresenter.unSubscribe();
        mTimeCount.cancel();
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the button clickable again once the 60 seconds are over.
            mGetCode.setClickable(true);
            mGetCode.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mGetCode.setClickable(false);
            // Integer division floors the seconds: 59999 ms shows 59 and 999 ms shows 0.
            mGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
