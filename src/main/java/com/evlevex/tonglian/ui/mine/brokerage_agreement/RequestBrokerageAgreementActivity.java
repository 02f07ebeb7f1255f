/*
 * Lets the user request a number of brokerage agreements with an optional remark. A commit click
 * checks that the count is filled in, shows a progress HUD, builds a parameter map with the user
 * token and passes it to the presenter, then disables the button. The presenter replies through
 * showCommitResultView or showNetErrorView. Both hide the HUD; a success closes the screen, and
 * any other outcome re-enables the button so the user can retry.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.RequestBrokerageAgreementContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.RequestBrokerageAgreementPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

public class RequestBrokerageAgreementActivity extends BaseActivity implements RequestBrokerageAgreementContract.View {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.etRequestNum)
    EditText mEtRequestNum;
    @BindView(R.id.etRemark)
    EditText mEtRemark;
    @BindView(R.id.tvCommit)
    TextView mConfirmBtn;

    private RequestBrokerageAgreementContract.Presenter mPresenter;
    /**
     * Created in initView. It is cancellable, so the user can dismiss it while the request keeps
     * running.
     */
    private KProgressHUD mProgressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_request_brokerage_agreement;
    }


    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_brokerage_agreement_request));
        mProgressHud = KProgressHUD.create(RequestBrokerageAgreementActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new RequestBrokerageAgreementPresenter(this, this);
    }

    @OnClick({R.id.rly_back, R.id.tvCommit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvCommit:
                // Only emptiness is checked here; the count is sent as raw text, not parsed as a
                // number.
                if (StringUtils.isEmpty(mEtRequestNum.getText().toString())) {
                    ToastUtils.showShort(RequestBrokerageAgreementActivity.this, "请填写申请数量！");
                    return;
                }
                showProgressbar();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("num", mEtRequestNum.getText().toString());
                // The remark key is left out entirely when the field is empty, rather than sent as
                // an empty string.
                if (!StringUtils.isEmpty(mEtRemark.getText().toString())) {
                    map.put("remark", mEtRemark.getText().toString());
                }
                // The user token travels inside the parameter map under "AuthToken".
                map.put("AuthToken", UserInfoUtils.getUserToken(RequestBrokerageAgreementActivity.this));

                mPresenter.commit(map);
                // The button is disabled once the request is sent. showNetErrorView and a
                // rejected commit result re-enable it.
                mConfirmBtn.setBackgroundResource(R.drawable.click_enable_gray_shape);
                mConfirmBtn.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommitResultView(BaseResponse response) {
        hideProgressbar();
        // Only code "200" counts as success. Other codes show the server message and restore the
        // button's look and clickability.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, "提交成功");
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
            mConfirmBtn.setBackgroundResource(R.drawable.add_friend_button_bg);
            mConfirmBtn.setClickable(true);
        }
    }

    @Override
    public void showNetErrorView(String errString) {
        super.showNetErrorView(errString);
        hideProgressbar();
        mConfirmBtn.setBackgroundResource(R.drawable.add_friend_button_bg);
        mConfirmBtn.setClickable(true);
    }

    /**
     * The checks avoid showing the HUD twice and dismissing it when it is not showing.
     */
    private void showProgressbar() {
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * Starts the screen with no extras; it needs nothing passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RequestBrokerageAgreementActivity.class);
        context.startActivity(intent);
    }
}
