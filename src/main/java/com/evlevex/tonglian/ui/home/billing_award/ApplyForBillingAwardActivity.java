/*
 * Collects a billing award application for one bargain and sends it through the presenter.
 * initData creates the presenter and reads the bargain id from the intent, and initView wires the
 * toolbar, the commit button and the amount filters. A tap on commit checks both amounts, builds a
 * request map and disables the button. The button stays disabled until showApplyResultView reports
 * a code other than "200" or showNetErrorView runs, while a "200" code closes the screen.
 */
package com.evlevex.tonglian.ui.home.billing_award;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DecimalDigitsInputFilter;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.ApplyAwardContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.home.ApplyAwardPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请奖励
 */

public class ApplyForBillingAwardActivity extends BaseActivity implements ApplyAwardContract.View{
    @BindView(R.id.etAwardMoney)
    EditText mEtAwardMoney;
    @BindView(R.id.etMoneyTotal)
    EditText mEtTotalMoney;
    @BindView(R.id.etRemark)
    EditText mEtRemark;
    @BindView(R.id.tvCommit)
    TextView mTvCommit;

    /**
     * Created in initData and used by the commit handler, so a commit tap needs initData to have
     * run first.
     */
    private ApplyAwardContract.Presenter mPresenter;
    /**
     * Bargain id taken from the intent extra "bargain_id"; it is 0 when the extra is absent and is
     * sent as is.
     */
    private int mBargainId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_for_billing_award;
    }


    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> finish());

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Award amount and total commission are required and remark is optional. The
                // checks stop at the first empty field and show one toast, so nothing is sent.
                if (StringUtils.isEmpty(mEtAwardMoney.getText().toString())){
                    ToastUtils.showShort(ApplyForBillingAwardActivity.this, "请输入奖励金额！");
                    return;
                }
                if (StringUtils.isEmpty(mEtTotalMoney.getText().toString())){
                    ToastUtils.showShort(ApplyForBillingAwardActivity.this, "请输入案子总佣金额！");
                    return;
                }

                // Amounts go out as the raw field text, not parsed numbers, and the auth token
                // travels in the same map as the form fields.
                Map<String, Object> map = new HashMap<>();
                map.put("bargain_id", mBargainId);
                map.put("commission", mEtTotalMoney.getText().toString()); // 总佣金
                map.put("order_award", mEtAwardMoney.getText().toString()); // 奖励金额
                map.put("agent_id", UserInfoUtils.getAgentId(ApplyForBillingAwardActivity.this));
                if (!StringUtils.isEmpty(mEtRemark.getText().toString())){
                    map.put("remark", mEtRemark.getText().toString());
                }
                map.put("AuthToken", UserInfoUtils.getUserToken(ApplyForBillingAwardActivity.this));

                mPresenter.applyAward(map);
                // Disabling the button after the call blocks a second submit while the request is
                // pending; showApplyResultView and showNetErrorView turn it back on after a
                // failure.
                mTvCommit.setEnabled(false);
            }
        });

        // setFilters replaces any existing input filters on the two amount fields with one
        // DecimalDigitsInputFilter built with 2; the remark field keeps its defaults.
        mEtAwardMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        mEtTotalMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ApplyAwardPresenter(this);
        mBargainId = getIntent().getIntExtra("bargain_id", 0);
    }

    @Override
    public void showApplyResultView(BaseResponse response) {
        // Success is judged by the code string being "200". Any other code shows the server
        // message and lets the user retry.
        if (response.getCode().equals("200")){
            ToastUtils.showShort(ApplyForBillingAwardActivity.this, "申请提交成功");
            finish();
        } else {
            ToastUtils.showShort(ApplyForBillingAwardActivity.this, response.getMsg());
            mTvCommit.setEnabled(true);
        }
    }

    @Override
    public void showNetErrorView(String string) {
        // The base error handling runs first, then the commit button is restored so a failed
        // request can be sent again.
        super.showNetErrorView(string);
        mTvCommit.setEnabled(true);
    }
}
