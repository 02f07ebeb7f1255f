/*
 * Offers four ways to handle one transfer warning: delay the collection date, report that the
 * client did not pay, refund, or adjust. initData reads the order id, warning id, original date
 * and shop type from the extras put by start, then builds the presenter with the shop type. Delay
 * and not-paid open dialogs, and their callbacks submit deal types 0 and 3. Refund and adjust
 * submit types 2 and 1 directly and open ShouKuanDetailWebActivity, but only for the STORE shop
 * type. The presenter answers through showDelayDateResultView.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.TransferWarningContract;
import com.evlevex.tonglian.event.RefreshTranscationWarningListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.TransferWarningPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ShouKuanDetailWebActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.DelayCollectDateDialog;

public class TransferWarningDealActivity extends BaseActivity implements
        DelayCollectDateDialog.OnDialogCallback,
        ClientNotCollectDialog.OnDialogCallback,
        TransferWarningContract.View
{

    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Both dialogs are created on first use and then reused, so the callbacks dismiss and clear
     * these same instances.
     */
    private DelayCollectDateDialog mDelayDataDialog;
    private ClientNotCollectDialog mClientNotCollectDialog;
    public static final String EXTRA_KEY_BEFORE_DATA = "before_data";
    public static final String EXTRA_KEY_ID = "id";
    public static final String EXTRA_KEY_SHOP_TYPE = "shop_type";
    public static final String EXTRA_KEY_ORDER_ID = "order_id";

    private String mBeforeDate;
    private String mShopType;
    /**
     * Both ids fall back to 0 when the extra is missing.
     */
    private int mId;
    private int mOrderId;
    private TransferWarningContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showListResultView(BaseResponse warningBeanList) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_transfer_warning_deal;
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.warning_deal_select));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBeforeDate = getIntent().getStringExtra(EXTRA_KEY_BEFORE_DATA);
        mShopType = getIntent().getStringExtra(EXTRA_KEY_SHOP_TYPE);
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        mOrderId = getIntent().getIntExtra(EXTRA_KEY_ORDER_ID, 0);
        // Every submit path goes through mPresenter, so initData must run before any click is
        // handled.
        mPresenter = new TransferWarningPresenter(this, mShopType);
    }

    @OnClick({R.id.rly_back, R.id.tv_delay_time,
            R.id.tv_not_collect_money, R.id.tv_refund_money,
            R.id.tv_adjust})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_delay_time:
                if (mDelayDataDialog == null) {
                    // Created once with the original date; later clicks reuse this instance with
                    // that same date.
                    mDelayDataDialog = DelayCollectDateDialog.newInstance("transfer" ,mBeforeDate);
                }
                // Re-registered on every show so the shown dialog always reports back to this
                // activity.
                mDelayDataDialog.setDialogCallback(this);
                mDelayDataDialog.show(getSupportFragmentManager(), "delay_date");
                break;
            case R.id.tv_not_collect_money:
                if (mClientNotCollectDialog == null) {
                    mClientNotCollectDialog = ClientNotCollectDialog.newInstance();
                }
                mClientNotCollectDialog.setDialogCallback(this);
                mClientNotCollectDialog.show(getSupportFragmentManager(), "client_not_collect");
                break;
            case R.id.tv_refund_money:
                // Needs a non-null shop type from start, because equals is called on mShopType;
                // any type other than STORE only shows a toast.
                if(mShopType.equals(TransferWarningActivity.STORE)){
                    // Passes a null date and reason with type 2, then opens the web page right
                    // away without waiting for the result. On success showDelayDateResultView
                    // ignores type 2, so this screen stays open.
                    mPresenter.transferWarningDeal(mOrderId, mId, null, null, 2,
                        UserInfoUtils.getUserToken(this),
                        UserInfoUtils.getAgentId(this));
                    ShouKuanDetailWebActivity.start(this, mId);
                }else{
                    ToastUtils.showShort(this, "暂未开放");
                }
                break;
            case R.id.tv_adjust:
                if(mShopType.equals(TransferWarningActivity.STORE)){
                    // Same as refund but with type 1; a non-200 reply still produces a toast
                    // carrying the server message.
                    mPresenter.transferWarningDeal(mOrderId, mId, null, null, 1,
                        UserInfoUtils.getUserToken(this),
                        UserInfoUtils.getAgentId(this));
                    ShouKuanDetailWebActivity.start(this, mId);
                }else{
                    ToastUtils.showShort(this, "暂未开放");
                }
                break;
            default:
                 break;

        }
    }

    /**
     * 延迟回款回调
     * @param date  延迟时间
     */
    @Override
    public void onCommitClick(String date, String reason) {
        // Submits type 0 with both the new date and the reason, then clears and dismisses the
        // dialog at once, before the reply arrives. A failure is shown only as a toast.
        mPresenter.transferWarningDeal(mOrderId, mId, date, reason, 0,
                UserInfoUtils.getUserToken(this),
                UserInfoUtils.getAgentId(this));
        mDelayDataDialog.clearText();
        mDelayDataDialog.dismiss();
    }

    /**
     * 客户未回款回调
     * @param reason  未回款原因
     */
    @Override
    public void onCommitClick(String reason) {
        // Submits type 3 with a null date and the reason from ClientNotCollectDialog.
        mPresenter.transferWarningDeal(mOrderId, mId, null, reason, 3,
                UserInfoUtils.getUserToken(this),
                UserInfoUtils.getAgentId(this));
        mClientNotCollectDialog.clearText();
        mClientNotCollectDialog.dismiss();
    }

    @Override
    public void showDelayDateResultView(BaseResponse baseResponse, int type) {
        // The code is compared as the string "200"; any other code shows the server message
        // whatever the type.
        if (baseResponse.getCode().equals("200")) {
            // Only the dialog-driven types close the screen, so a successful type 1 or 2 shows
            // nothing here.
            if(type == 0 || type == 3){
                ToastUtils.showShort(this, "提交成功！");
                // Tells subscribers to reload the warning list before this screen finishes.
                RxBus.getInstance().post(new RefreshTranscationWarningListEvent(true, "transfer_warning"));
                finish();
            }
        }else{
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    /**
     * shop_type should be STORE or OFFICE, because onClick compares it with STORE; id and order_id
     * travel as int extras.
     */
    public static void start(Context context, String before_date,
                             int id, int order_id, String shop_type) {
        Intent intent = new Intent(context, TransferWarningDealActivity.class);
        intent.putExtra(EXTRA_KEY_BEFORE_DATA, before_date);
        intent.putExtra(EXTRA_KEY_ID, id);
        intent.putExtra(EXTRA_KEY_SHOP_TYPE, shop_type);
        intent.putExtra(EXTRA_KEY_ORDER_ID, order_id);
        context.startActivity(intent);
    }

}
