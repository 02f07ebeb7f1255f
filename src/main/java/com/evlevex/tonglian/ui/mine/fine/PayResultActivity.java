/*
 * A screen that shows the result of a fine payment, using a PayResultBean passed in the launch
 * intent by start. initData reads the bean and picks the success or failure image and text from
 * its status. On success it also opens PayCommitSuccessDialog with the total taken from the same
 * intent. On failure it shows the reason instead. The fields are filled in by the ButterKnife
 * binding class, and the back area finishes the activity.
 */
package com.evlevex.tonglian.ui.mine.fine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.model.newentity.mine.PayResultBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class PayResultActivity extends BaseActivity {

    private static final String EXTRA_KEY_PAY_RESULT = "pay_result";
    private static final String EXTRA_KEY_TOTAL_MONEY = "total_money";
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.iv_pay_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_pay_failed_result)
    TextView mTvPayFailedResult;

    /**
     * Set only when the intent carries the pay-result extra.
     */
    private PayResultBean mPayResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_pay_result;
    }


    @Override
    public void initView() {
        // The shared title bar is hidden; the back area is the only navigation left on this
        // screen.
        mTitle.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without this extra, the layout's default views stay as they are.
        if (getIntent().hasExtra(EXTRA_KEY_PAY_RESULT)) {
            mPayResult = (PayResultBean) getIntent().getSerializableExtra(EXTRA_KEY_PAY_RESULT);
            // 1: 支付成功, 2: 支付失败
            if (mPayResult.getStatus() == 1) {
                mIvStatus.setImageResource(R.drawable.icon_pay_success);
                mTvPayStatus.setText("支付成功！");
                // The tag lookup stops a second dialog from appearing when the activity is
                // recreated and the fragment manager has already restored the first one.
                if (getSupportFragmentManager().findFragmentByTag("pay_commit_dialog") == null) {
                    PayCommitSuccessDialog simpleDialog = PayCommitSuccessDialog.newInstance(getIntent().getStringExtra(EXTRA_KEY_TOTAL_MONEY));
                    simpleDialog.show(getSupportFragmentManager(), "pay_commit_dialog");
                }

            } else if (mPayResult.getStatus() == 2) {
                mIvStatus.setImageResource(R.drawable.icon_pay_failed);
                mTvPayStatus.setText("支付失败！");
                // Shown only for status 2, for example a remark of 余额不足 displays as 失败原因：余额不足.
                mTvPayFailedResult.setVisibility(View.VISIBLE);
                mTvPayFailedResult.setText("失败原因：" + mPayResult.getRemark());
            }
        }
    }

    @OnClick(R.id.rly_back)
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rly_back) {
            // Finishing returns to whatever screen launched this one.
            finish();
        }
    }

    /**
     * The bean must be Serializable because it travels through the Intent extra read in initData.
     * totalMoney is the paid total the success dialog shows.
     */
    public static void start(Context context, PayResultBean mPayResult, String totalMoney) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra(EXTRA_KEY_PAY_RESULT, mPayResult);
        starter.putExtra(EXTRA_KEY_TOTAL_MONEY, totalMoney);
        context.startActivity(starter);
    }
}
