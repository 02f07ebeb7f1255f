/*
 * Account screen that loads the user's balance, total earnings and withdrawal limit through
 * MyAccountPresenter as soon as initData runs. showBalanceAccountGetResultView then fills the
 * views. The loaded balance string, kept in mBalance, gates the withdraw button, which opens
 * AccountAuthCodeActivity with that string as the "money" extra. The balance is fetched again from
 * onActivityResult and onNewIntent under the conditions checked there. Leaving through the back
 * row or the back key sets result code 3 for the caller.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MyAccountContract;
import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.presenter.mine.MyAccountPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class MyAccountActivity extends BaseActivity implements MyAccountContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyTv;
    @BindView(R.id.tv_bid_money)
    TextView mBidMoneyTv;
    @BindView(R.id.tv_limit_money)
    TextView mLimitMoneyTv;
    /**
     * Holds 0x11, which is 17, and hides Activity.RESULT_OK inside this class. onActivityResult
     * compares it with the request code, not the result code.
     */
    private static int RESULT_OK = 0x00000011;

    private MyAccountContract.Presenter mPresenter;

    /**
     * Starts at -10 and is replaced by whatever showBindBankDetailsResultView receives.
     */
    private int mBankStatus = -10;
    /**
     * Null until the first balance result arrives; onClick uses that null to ignore withdraw taps
     * made before loading finishes.
     */
    private String mBalance;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_my_account;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.account_title));
        mRightTv.setText(getString(R.string.account_details));
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        mPresenter = new MyAccountPresenter(this);
        mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
    }

    @Override
    public void showBindBankDetailsResultView(int result) {
        mBankStatus = result;
    }

    @Override
    public void showBalanceAccountGetResultView(Balance result) {
        // Kept as the raw string so it can be forwarded unchanged as the amount extra.
        mBalance = result.getBalance();
        mBidMoneyTv.setText(result.getBalance() + "");
        mTotalMoneyTv.setText("已从同联赚取的总奖励" + result.getSum() + "元");
        mLimitMoneyTv.setText(getString(R.string.account_money_tip1) + result.getMoney_limit() + "" + getString(R.string.account_money_tip2));
    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.btn_apply_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                //    向activity传值
                setResult(3);
                finish();
                break;
            case R.id.rly_right:
                //收支明细
                startActivity(new Intent(this, AccountDetailsActivity.class));
                break;
            case R.id.btn_apply_tixian:
                //申请提现
                if (mBalance == null) {
                    break;
                }
                // Only the exact string "0" is rejected. Any other text, such as "0.00", goes on
                // to the auth code screen.
                if (mBalance.equals("0")) {
                    ToastUtils.showShort(this, "余额为0，无法提现！");
                } else {
                    Intent intent = new Intent(this, AccountAuthCodeActivity.class);
                    intent.putExtra("money", mBalance);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code is 17 and the returned result code is 1.
        if (requestCode == RESULT_OK && resultCode == 1) {
            mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result 3 as the back row, so the caller sees one code whichever way the
        // user leaves.
        setResult(3);
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Matches the intent ConfirmWithdrawActivity sends after a successful withdrawal, so the
        // shown balance is refreshed when that intent arrives here.
        if (intent.hasExtra("withdraw")) {
            mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
        }
    }
}
