/*
 * Shows the user's bound bank card, or a prompt to bind one, by switching views between a "bound"
 * and an "unbound" state. Card details load from MyBankPresenter in initData. The unbind button
 * asks the presenter to unbind, and the bind entry opens BindBankActivity for a result. When that
 * screen returns BindBankActivity.RESULT_FINISH, the details are fetched again, so the view shows
 * the new card.
 */
package com.evlevex.tonglian.ui.mine.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.BankUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MyBankContract;
import com.evlevex.tonglian.model.entity.Response;
import com.evlevex.tonglian.model.entity.microbean.Bank;
import com.evlevex.tonglian.presenter.mine.MyBankPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.jasonxu.fuju.library.widget.swipedelmenulayout.SwipeMenuLayout;

/**
 * Description: 我的银行卡
 */

public class MyBankActivity extends BaseActivity implements MyBankContract.View {

    /**
     * Request code that marks results coming back from BindBankActivity.
     */
    private static final int REQUEST_OK = 0x11 ;//确认

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.rly_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.tv_bank_name)
    TextView mBankName;
    @BindView(R.id.tv_bank_number)
    TextView mBankNumber;
    @BindView(R.id.btn_unbind)
    Button mBtnUnBind;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout mSwipeMenuLayout;
    @BindView(R.id.ll_unbind_layout)
    LinearLayout mUnbindLayout;
    @BindView(R.id.tv_unbind_tip)
    TextView mUnbindTip;

    private MyBankContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.bank_title));
        mRightTv.setText(getString(R.string.bank_bind));
        mRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new MyBankPresenter(this);
        // The view state is set only when this call answers, through showBankDetailsGetResultView
        // or showBankUnbindView.
        mPresenter.getBankDetails(UserInfoUtils.getUserToken(this),UserInfoUtils.getClientId(this));
    }

    @Override
    public void showBankDetailsGetResultView(Bank bank) {
        // A non-null bank selects the bound state: the card row, unbind button and tip are shown,
        // and the unbound layout and bind entry are hidden.
        if(bank != null){
            mUnbindLayout.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.GONE);

            mSwipeMenuLayout.setVisibility(View.VISIBLE);
            mBtnUnBind.setVisibility(View.VISIBLE);
            mUnbindTip.setVisibility(View.VISIBLE);

            /**
             * 银行卡名称
             */
            if(!StringUtils.isEmpty(bank.getAddress())){
                mBankName.setText(bank.getAddress());
            }else{
                mBankName.setText("");
            }


            /**
             * 银行卡号
             */
            if(!StringUtils.isEmpty(bank.getNumber())){
                // The raw number passes through xinBankNumber and then kongBankNumber before
                // display; an empty number shows blank text.
                String bankNumber = BankUtils.kongBankNumber(BankUtils.xinBankNumber(bank.getNumber()));
                mBankNumber.setText(""+bankNumber);
            }else{
                mBankNumber.setText("");
            }

        }else{
            // A null bank selects the unbound state: only the unbound layout and the bind entry
            // stay visible.
            mUnbindLayout.setVisibility(View.VISIBLE);
            mSwipeMenuLayout.setVisibility(View.GONE);
            mBtnUnBind.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.VISIBLE);
            mUnbindTip.setVisibility(View.GONE);

        }
    }

    @Override
    public void showBankUnbindView(String s) {
        mUnbindLayout.setVisibility(View.VISIBLE);
        mSwipeMenuLayout.setVisibility(View.GONE);
        mBtnUnBind.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.VISIBLE);
        mUnbindTip.setVisibility(View.GONE);
    }

    @Override
    public void showUnBindBankResultView(Response response) {
        if(response != null){
            ToastUtils.showShort(this , response.getMsg());

            // Only status 0 switches to the unbound state; the message is shown whatever the
            // status.
            if(response.getStatus() == 0){
                mUnbindLayout.setVisibility(View.VISIBLE);
                mSwipeMenuLayout.setVisibility(View.GONE);
                mBtnUnBind.setVisibility(View.GONE);
                mRightLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.btn_unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.rly_right:
                Intent intent = new Intent(MyBankActivity.this ,BindBankActivity.class);
                // The result arrives in onActivityResult under REQUEST_OK.
                startActivityForResult(intent , REQUEST_OK );
                break;
            case R.id.btn_unbind:
                mPresenter.unBindBank(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_OK:
                if(resultCode == BindBankActivity.RESULT_FINISH){
                    // The unbind button is hidden until the reload answers; the bound branch of
                    // showBankDetailsGetResultView shows it again.
                    mBtnUnBind.setVisibility(View.GONE);
                    mPresenter.getBankDetails(UserInfoUtils.getUserToken(this) , UserInfoUtils.getClientId(this));
                }
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_my_bank;
    }

}
