/*
 * Sends a verification code to the user's bound phone and checks the code the user types before a
 * withdrawal. Taps arrive in onClick, and requests go through the presenter built in initData,
 * which answers through showAuthCodeGetResultView and showVerifyAuthCodeResultView. On status 0
 * the screen opens ConfirmWithdrawActivity with the "money" extra it was started with, then closes
 * itself. The get-code button drives a 60-second TimeCount that disables the button and shows the
 * seconds left until it can be tapped again. onDestroy releases both the presenter and the timer.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AccountAuthCodeContract;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.presenter.mine.AccountAuthCodePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

/**
 * 我的页面-账户-提现验证：向绑定的手机发送验证码，校验通过后进入确认提现页，
 * 并把"money"原样传过去。
 */
public class AccountAuthCodeActivity extends BaseActivity implements AccountAuthCodeContract.View {

    /**
     * These fields are package-visible rather than private because
     * AccountAuthCodeActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.et_auth_code)
    EditText mAuthCode;
    @BindView(R.id.btn_get_code)
    Button mGetCode;

    private AccountAuthCodeContract.Presenter mPresenter;
    /**
     * Created in initData, started on each successful get-code tap and cancelled in onDestroy.
     */
    private TimeCount mTimeCount;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_account_auth_code;
    }

    @Override
    public void initView() {
        mTitleTv.setText("提现验证");
        mPhoneTv.setText("验证码将发送至：" + UserInfoUtils.getUserPhone(this));
        mGetCode.setText("获取验证码");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //倒计时使用
        mTimeCount = new TimeCount(60000, 1000);
        // Its callbacks land in the show...View methods below.
        mPresenter = new AccountAuthCodePresenter(this);
    }

    @OnClick({R.id.rly_back, R.id.btn_get_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.btn_get_code:
                // With no network a toast is shown, the timer does not start and the button stays
                // tappable.
                if (NetWorkUtil.isNetConnected(this)) {
                    // The countdown starts before the request goes out and runs whatever the
                    // server answers.
                    mTimeCount.start();
                    // Same request as the bank-binding code: token and device id.
                    mPresenter.getAuthCode(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                } else {
                    ToastUtils.showShort(this, getString(R.string.net_not_connected));
                }
                break;
            case R.id.btn_next:
                // Appending "" turns the Editable into a String; empty input stops here with a
                // toast and no request is sent.
                if (StringUtils.isEmpty(mAuthCode.getText() + "")) {
                    ToastUtils.showShort(this, "请输入验证码");
                    return;
                }
                // Sent as token, device id and code, the order of the verify request's fields.
                mPresenter.verifyAuthCode(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this),
                        mAuthCode.getText().toString());
                break;
        }
    }

    @Override
    public void showAuthCodeGetResultView(Response response) {
        // A null response is ignored without any message.
        if (response != null) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showVerifyAuthCodeResultView(Response response) {
        if (response != null) {
            // Status 0 means the code is right; the amount goes on unchanged.
            if (response.getStatus() == 0) {
                Intent intent = new Intent(this, ConfirmWithdrawActivity.class);
                intent.putExtra("money", getIntent().getStringExtra("money"));
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so backing out of the
                // confirm page does not return to code entry.
                finish();
            } else {
                ToastUtils.showShort(this, response.getMsg());
            }
        }
    }

    @Override
    public void showSaveAliPayLoginResultView(Response response) {
        // Shows only the server message, the same as showAuthCodeGetResultView.
        if (response != null) {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button tappable again once the full minute has passed.
            mGetCode.setClickable(true);
            mGetCode.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Re-applied on every tick, so the button stays disabled for the whole countdown.
            mGetCode.setClickable(false);
            mGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its pending requests so no callback reaches this finished
        // screen.
        mPresenter.unSubscribe();
        // Stops the timer so it no longer writes to mGetCode after the screen is destroyed.
        mTimeCount.cancel();
    }
}
