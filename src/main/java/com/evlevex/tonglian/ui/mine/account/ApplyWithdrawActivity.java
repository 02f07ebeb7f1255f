/*
 * Lets the user apply for a withdrawal to the bank card on file. initView sets the title and, when
 * the caller passed an int "balance" extra, fills the amount field with it and disables editing;
 * initData creates the presenter and requests the bank details shown by
 * showBankDetailsGetResultView. Tapping withdraw sends the entered amount through the presenter,
 * and mWithdrawPending stops a second request until the result or a network error arrives. A
 * result with status 0 switches the screen to its completed look and sets hasWithdraw, after which
 * the button only shows a notice. Leaving by the back view or the system back key sets result code
 * 1.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.BankUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ApplyWithdrawContract;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Bank;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;
import com.evlevex.tonglian.presenter.mine.ApplyWithdrawPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.WithdrawFragmentDialog;

/**
 * 我的页面-账户-申请提现
 */

public class ApplyWithdrawActivity extends BaseActivity implements ApplyWithdrawContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_card_where)
    TextView mBankTv;
    @BindView(R.id.tv_card_number)
    TextView mBankNumberTv;
    @BindView(R.id.tv_card_money)
    EditText mMoneyInputEt;
    @BindView(R.id.btn_withdraw)
    Button mWithdrawBtn;
    @BindView(R.id.img_pig)
    ImageView mPigPic;
    @BindView(R.id.tv_apply_withdraw)
    TextView mWithdrawTv;

    /**
     * Becomes true only after a status 0 response and is never reset here, so the screen allows
     * one successful withdrawal.
     */
    private boolean hasWithdraw = false;

    /**
     * True while a withdrawal request is waiting for its response.
     */
    private boolean mWithdrawPending = false;

    private ApplyWithdrawContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.account_tixian));
        if (getIntent().hasExtra("balance")) {
            // Turns the int into text, for example 250 becomes "250"; the field is then locked so
            // the amount sent is the passed balance.
            mMoneyInputEt.setText("" + getIntent().getIntExtra("balance", 0));
            mMoneyInputEt.setEnabled(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ApplyWithdrawPresenter(this);
        // 从网络端获取数据
        mPresenter.getBankDetails(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_apply_tixian;
    }

    @Override
    public void showBankDetailsGetResultView(Bank bank) {
        // Empty values leave the current text in place; the card number is shown only when the
        // bank name is present, after the name and a space.
        if (!StringUtils.isEmpty(bank.getAddress())) {
            mBankTv.setText(bank.getAddress());
        }
        if (!StringUtils.isEmpty(bank.getName())) {
            String bankNumber = bank.getNumber();
            String str = BankUtils.xinBankNumber(bankNumber);
            String finalNumber = BankUtils.kongBankNumber(str);
            mBankNumberTv.setText(bank.getName() + " " + finalNumber);
        }
    }

    @OnClick({R.id.rly_back, R.id.btn_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // The same result code as in onBackPressed, so the caller gets 1 however the
                // screen is left.
                setResult(1);
                finish();
                break;
            case R.id.btn_withdraw:
                // 提现申请

                if (!hasWithdraw) {
                    // 没有提现过
                    String moneyInput = mMoneyInputEt.getText() + "";
                    // The empty check runs before the pending check, so empty input shows the
                    // prompt even while a request is waiting.
                    if (StringUtils.isEmpty(moneyInput)) {
                        ToastUtils.showShort(ApplyWithdrawActivity.this, "请输入提现金额");
                        break;
                    }
                    // A tap during a pending request is dropped, so only one request can be in
                    // flight.
                    if (mWithdrawPending) {
                        break;
                    }
                    // Set before the call, so a tap that arrives before the response is blocked.
                    mWithdrawPending = true;
                    // Integer.valueOf throws NumberFormatException for text that is not a whole
                    // number within int range, for example "12.5".
                    mPresenter.applyWithdraw(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this),
                            Integer.valueOf(mMoneyInputEt.getText().toString()));
                } else {
                    ToastUtils.showShort(ApplyWithdrawActivity.this, "你已经申请提现过了！");
                }
                break;
        }
    }

    /**
     * 更新提现接口返回数据
     *
     * @param withdrawResponeT
     */
    @Override
    public void showApplyWithdrawResultView(ResponseT<Withdraw> withdrawResponeT) {
        // Cleared on every response, even a null one, so the button can send again.
        mWithdrawPending = false;
        if (withdrawResponeT != null) {
            ToastUtils.showShort(this, withdrawResponeT.getMsg());
            // Only status 0 changes the screen; any other status just shows the message, and the
            // user may try again.
            if (withdrawResponeT.getStatus() == 0) {
                // 成功了
                mPigPic.setImageResource(R.drawable.ic_pig_complete);
                mWithdrawTv.setText(getString(R.string.account_tixian_money_complete));
                mWithdrawBtn.setBackgroundResource(R.drawable.apply_withdraw_button_complete_bg);
                mWithdrawBtn.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                hasWithdraw = true;
                // Shows the completion dialog under the tag "dialog".
                WithdrawFragmentDialog.newInstance().show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A failed request is no longer pending, so the user can try again.
        mWithdrawPending = false;
    }

    @Override
    public void onBackPressed() {
        // Gives the caller result code 1, the same as the back view.
        setResult(1);
        super.onBackPressed();
    }
}
