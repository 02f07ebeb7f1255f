/*
 * Shows a withdrawal confirmation screen for the amount passed in the "money" intent extra. On
 * submit it sends that amount, with the user's token and client id, to ConfirmWithdrawPresenter.
 * The presenter answers through shoWithDrawResultView. A status of 0 opens WithdrawSuccessDialog,
 * whose confirm button starts MyAccountActivity with a "withdraw" extra. Any other status shows
 * the server message as a toast.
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
import com.evlevex.tonglian.contract.mine.ConfirmWithdrawContract;
import com.evlevex.tonglian.model.entity.ResponseT;
import com.evlevex.tonglian.model.entity.microbean.Withdraw;
import com.evlevex.tonglian.presenter.mine.ConfirmWithdrawPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class ConfirmWithdrawActivity extends BaseActivity implements ConfirmWithdrawContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;

    private ConfirmWithdrawContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_account_withdraw;
    }

    @Override
    public void initView() {
        mTitleTv.setText("确认提现");
        // Without the extra, the amount text keeps whatever the layout sets.
        if (getIntent().hasExtra("money")) {
            mMoneyTv.setText(getIntent().getStringExtra("money") + "");
        }
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // mPresenter is only created here, so onClick and onDestroy rely on initData having run
        // first.
        mPresenter = new ConfirmWithdrawPresenter(this);
    }

    @OnClick({R.id.btn_submit, R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The amount is read again from the intent rather than from the text view, so it
                // is null when the extra is absent.
                mPresenter.applyWithdraw(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this), getIntent().getStringExtra("money"));
                break;
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    @Override
    public void shoWithDrawResultView(ResponseT<Withdraw> result) {
        // Only status 0 counts as success; every other value falls through to the message toast.
        if (result.getStatus() == 0) {
            WithdrawSuccessDialog dialog = WithdrawSuccessDialog.newInstance();
            dialog.setDialogCallback(new WithdrawSuccessDialog.DialogCallback() {
                @Override
                public void onConfirmClick() {
                    Intent intent = new Intent(ConfirmWithdrawActivity.this, MyAccountActivity.class);
                    // This is the extra that MyAccountActivity.onNewIntent checks before reloading
                    // the balance.
                    intent.putExtra("withdraw", "withdraw");
                    startActivity(intent);
                }
            });
            dialog.show(getSupportFragmentManager(), "dialog");
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }

    }
}
