/*
 * Collects a bank name, a card number and an SMS code, then sends them through BindBankPresenter
 * to bind a card. The card-number box regroups digits into blocks of four as the user types and
 * keeps the cursor where it was. The code button starts a 60-second countdown, and the button
 * stays locked until it runs out. On a successful bind the screen returns RESULT_FINISH, so the
 * caller can reload its card data.
 */
package com.evlevex.tonglian.ui.mine.bank;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BindBankContract;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.presenter.mine.BindBankPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 绑定银行卡
 */

public class BindBankActivity extends BaseActivity implements BindBankContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.et_bank_name)
    EditText mBankName;
    @BindView(R.id.et_bank_number)
    EditText mBankNumber;
    @BindView(R.id.et_auth_code)
    EditText mAuthCode;
    @BindView(R.id.btn_get_code)
    Button mGetCode;

    private BindBankContract.Presenter mPresenter;
    private TimeCount mTimeCount;

    /**
     * Checked by MyBankActivity.onActivityResult to know a bind succeeded.
     */
    public static final int RESULT_FINISH = 34;//结束的code

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.bank_bind_title));
        mUserName.setText(UserInfoUtils.getUserName(this));

        /**
         * 在编辑框的银行卡号改变后回调
         */
        bankCardNumAddSpace(mBankNumber);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //倒计时使用
        mTimeCount = new TimeCount(60000, 1000);

        mPresenter = new BindBankPresenter(this);
    }


    @Override
    public void showAuthCodeGetResultView(Response response) {
        if(response != null){
            ToastUtils.showShort(this , response.getMsg());
        }
    }

    @Override
    public void showBindBankResultView(Response response) {
        if(response != null){
            ToastUtils.showShort(this , response.getMsg());

            if(response.getStatus() == 0){
                setResult(RESULT_FINISH);
                finish();
            }

        }
    }

    @OnClick({R.id.rly_back, R.id.btn_get_code, R.id.btn_add_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.btn_get_code:
                // The countdown starts only when a network is present, so the button is not locked
                // for a request that cannot go out.
                if(NetWorkUtil.isNetConnected(this)){
                    mTimeCount.start();

                    mPresenter.getAuthCode(UserInfoUtils.getUserToken(this) , UserInfoUtils.getClientId(this));
                }else{
                    ToastUtils.showShort(this,getString(R.string.net_not_connected));
                }
                break;

            case R.id.btn_add_confirm:

                // Checks run in field order and stop at the first empty one, so only one message
                // shows per tap; appending "" turns the Editable into a String.
                if(StringUtils.isEmpty(mBankName.getText()+"")){
                    ToastUtils.showShort(this , "请输入银行及支行");
                    return;
                }
                if(StringUtils.isEmpty(mBankNumber.getText()+"")){
                    ToastUtils.showShort(this , "请输入银行卡号");
                    return;
                }

                if(StringUtils.isEmpty(mAuthCode.getText()+"")){
                    ToastUtils.showShort(this , "请输入验证码");
                    return;
                }

                LogUtils.e("bankNumber1" , mBankNumber.getText().toString());
                LogUtils.e("bankNumber2" , mBankNumber.getText().toString().replace(" ", ""));

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token",UserInfoUtils.getUserToken(this));
                map.put("deviceId", UserInfoUtils.getClientId(this));
                map.put("bank", mBankName.getText().toString());
                // Spaces added by the formatter are stripped, so the server gets digits only.
                map.put("bankcard", mBankNumber.getText().toString().replace(" ", ""));
                map.put("code", mAuthCode.getText().toString());

                mPresenter.bindBankConfirm(map);

                break;
        }
    }


    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Drives the code button's lock and label; it is created in initData and cancelled in
         * onDestroy so it stops updating the views after the screen is gone.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            mGetCode.setClickable(true);
            mGetCode.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setClickable(false);
            // Integer division shows whole seconds, e.g. 42500 ms left shows as 42.
            mGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    /**
     * <p>银行卡号四位加空格</p>
     * @param mEditText
     */
    public void bankCardNumAddSpace(final EditText mEditText) {
        // Watcher state carries across the three callbacks for one edit. beforeTextChanged records
        // the old length and space count. onTextChanged copies the new text and decides whether to
        // reformat. afterTextChanged rewrites the text.
        mEditText.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());// 此时的 char数组中的值并没有初始化执行完毕
                // Reformatting is skipped when the length did not change or the text has 3
                // characters or fewer. It is also skipped on the echo edit caused by its own
                // setText, where isChanged is still true and gets reset here.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Clears the buffer so onTextChanged refills it with just the new text rather than
                // adding to the last one.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // Spaces before the edit are counted so the cursor can later be moved by the
                // number of spaces added.
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Strips every space first; deleting at index without moving on also catches
                    // spaces that sit next to each other.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserts a space at positions 4, 9, 14 and 19 of the growing buffer, giving
                    // blocks of four. Example: 16 digits become "1234 5678 9012 3456"; a 17th
                    // digit also gets the space at 19.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Example: old text "1234" has no space; typing "5" gives "1234 5" with one
                    // space, so the cursor moves from 5 to 6 and lands after the new digit.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into the new text so setSelection gets a valid offset.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText fires this watcher again; isChanged is still true then, so
                    // onTextChanged only resets it, and no second reformat runs.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onTick and onFinish no longer touch the button.
        mPresenter.unSubscribe();
        mTimeCount.cancel();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_bind_bank;
    }

}
