/*
 * Handles one transaction warning passed in the Intent by offering three actions: revoke the
 * bargain, collect money, or ask for a later collection date. On load it asks the presenter for a
 * delay count, and the reply sets mDelayType. That type sets the delay dialog's mode and what
 * happens after a delay is submitted. Collecting money first asks the presenter to verify the
 * amount still owed; if it is positive, a confirm dialog stores it in mCollectRemainMoney and
 * opens a bottom pop-up where the user picks normal or other collection, and both lead to
 * CollectionActivity. Every presenter result comes back through the View callbacks below.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.TranscationWarningContract;
import com.evlevex.tonglian.event.RefreshTranscationWarningListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BargainCollectMoneyVertify;
import com.evlevex.tonglian.model.newentity.mine.GetDelayNumberBean;
import com.evlevex.tonglian.model.newentity.mine.TranscationWarningBean;
import com.evlevex.tonglian.presenter.mine.TranscationWarningPresenter;
import com.evlevex.tonglian.ui.client.clientnew.CollectionActivity;
import com.evlevex.tonglian.ui.client.dialog.OtherCollectTypeWarningDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.deal.RevocateBargainActivity;
import com.evlevex.tonglian.ui.home.deal.VertifyMoneyDialog;
import com.evlevex.tonglian.ui.mine.delay_check.CollectDelayCheckActivity;
import com.google.gson.reflect.TypeToken;

public class WarningDealActivity extends BaseActivity implements DelayCollectDateDialog.OnDialogCallback,
        TranscationWarningContract.View, CustomPopWindow.ViewInterface {

    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Created on the first delay click and then reused, so it keeps the mode that mDelayType had
     * at that moment even if the delay count reply changes the type later.
     */
    private DelayCollectDateDialog mDelayDataDialog;
    private TranscationWarningBean mTranscationWarningBean;
    /**
     * Stays "transcation" until the delay count reply arrives; it becomes "check_delay" when that
     * count is 8 or more.
     */
    private String mDelayType = "transcation";
    private String mShopType;
    private TranscationWarningContract.Presenter mPresenter;
    private CustomPopWindow mPopWindow;
    /**
     * Stays -1 until the user confirms the verify dialog; it is passed to CollectionActivity as
     * the remaining amount to collect.
     */
    private double mCollectRemainMoney = -1;

    public static final String EXTRA_KEY_DATA = "data";
    public static final String EXTRA_KEY_SHOP_TYPE = "shop_type";

    /**
     * initData and every action call methods on data without a null check, so callers must pass a
     * non-null bean.
     */
    public static void start(Context context, TranscationWarningBean data, String shop_type){
        Intent intent = new Intent(context, WarningDealActivity.class);
        intent.putExtra(EXTRA_KEY_DATA, data);
        intent.putExtra(EXTRA_KEY_SHOP_TYPE, shop_type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_warning_deal;
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.warning_deal_select));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras must be read before the presenter call below, which needs the bean id and
        // the shop type.
        mTranscationWarningBean = (TranscationWarningBean) getIntent().getSerializableExtra(EXTRA_KEY_DATA);
        mShopType = getIntent().getStringExtra(EXTRA_KEY_SHOP_TYPE);
        mPresenter = new TranscationWarningPresenter(this);
        // Fires at once, so a tap on the delay button before the reply arrives still uses the
        // default "transcation" mode.
        mPresenter.getDelayNumber(mTranscationWarningBean.getId(), UserInfoUtils.getUserToken(this), mShopType);
    }


    @OnClick({R.id.rly_back, R.id.tv_cancle_bargain, R.id.tv_collect_money, R.id.tv_delay_collect_time})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_cancle_bargain:
                Intent intent = new Intent(this, RevocateBargainActivity.class);
                // The warning id is sent as the bargain id to revoke.
                intent.putExtra("bargain_id", mTranscationWarningBean.getId());
                intent.putExtra("shop_type", mShopType);
                startActivity(intent);
                break;
            case R.id.tv_collect_money:
                // The verify result arrives in showVertifyPayLogResultView, which decides whether
                // collection can go on.
                mPresenter.getVertifyPayLogMoney(mTranscationWarningBean.getId(), UserInfoUtils.getUserToken(this));
                break;
            case R.id.tv_delay_collect_time:
                // Builds and wires the dialog only once; later clicks show the same instance
                // again.
                if(mDelayDataDialog == null) {
                    mDelayDataDialog = DelayCollectDateDialog.newInstance(mDelayType,mTranscationWarningBean.getEstimated_receipt_date());
                    mDelayDataDialog.setDialogCallback(this);
                    mDelayDataDialog.show(getSupportFragmentManager(), "delay_date");
                } else {
                    mDelayDataDialog.show(getSupportFragmentManager(), "delay_date");
                }
                break;
        }
    }

    @Override
    public void onCommitClick(String date, String reason) {
        // Clears the input before dismissing so the reused dialog opens empty next time.
        mDelayDataDialog.clearText();
        mDelayDataDialog.dismiss();
        // The server reply comes back in showDelayDateResultView.
        mPresenter.delaydate(mTranscationWarningBean.getId(), date, reason, mShopType, UserInfoUtils.getUserToken(this));
    }


    @Override
    public void showDelayDateResultView(BaseResponse response) {
        // Only the code string "200" counts as success; any other code shows the server message
        // and keeps the screen open.
        if(response.getCode().equals("200")){
            ToastUtils.showShort(WarningDealActivity.this, "提交成功！");
            // Tells subscribers to the transaction-warning list to reload, since this warning's
            // state has changed.
            RxBus.getInstance().post(new RefreshTranscationWarningListEvent(true, "transcation_warning"));
            // In check_delay mode a success dialog leads to CollectDelayCheckActivity before this
            // screen closes; in the default mode the screen closes at once.
            if(mDelayType.equals("check_delay")){
                final DelayCollectDateSuccessDialog delaySuccessDialog = DelayCollectDateSuccessDialog.newInstance();
                delaySuccessDialog.setDialogCallback(new DelayCollectDateSuccessDialog.OnDialogCallback() {
                    @Override
                    public void onClickSuccess() {
                        delaySuccessDialog.dismiss();
                        CollectDelayCheckActivity.start(WarningDealActivity.this);
                        finish();
                    }

                });
                delaySuccessDialog.show(getSupportFragmentManager(), "delay_success");
            } else {
                finish();
            }
        } else {
            ToastUtils.showShort(WarningDealActivity.this, response.getMsg());
        }
    }

    @Override
    public void showCancleCheckResultView(BaseResponse response) {

    }


    @Override
    public void showVertifyPayLogResultView(BaseResponse response) {
        if(response.getCode().equals("200")){
            // Data that prints as "[]" means there is no verification record, and then nothing is
            // shown.
            if(!response.getData().toString().equals("[]")){
                // Turns the untyped response data into the typed bean by writing it to JSON and
                // reading it back.
                final BargainCollectMoneyVertify bargainCollectMoneyVertifyBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<BargainCollectMoneyVertify>(){});
                // For example, money 1500.0 opens a dialog showing "1500.0", while money 0 only
                // shows the toast that commission is fully collected.
                if(bargainCollectMoneyVertifyBean.getMoney() > 0){
                    VertifyMoneyDialog dialog = VertifyMoneyDialog.newInstance(String.valueOf(bargainCollectMoneyVertifyBean.getMoney()));
                    dialog.setDialogCallback(new VertifyMoneyDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            // The amount is stored only on confirm, and the pop-up opens only from
                            // here, so the collection options always see the verified value.
                            mCollectRemainMoney = bargainCollectMoneyVertifyBean.getMoney();
                            showCollectTypePopView();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "client_not_collect");
                }else {
                    ToastUtils.showShort(WarningDealActivity.this, "该成交报告对应的佣金已收齐！");
                }
            }
        } else {
            ToastUtils.showShort(WarningDealActivity.this, response.getMsg());
        }
    }

    @Override
    public void showDelayNumberResultView(BaseResponse response) {
        if(response.getCode().equals("200")){
            GetDelayNumberBean getDelayNumberBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<GetDelayNumberBean>(){});
            // Eight or more delays switch to check mode; for example 8 gives "check_delay" and 7
            // gives "transcation". A failed reply leaves the current mode as it is.
            if(getDelayNumberBean.getNum() >= 8){
                mDelayType = "check_delay";

            } else {
                mDelayType = "transcation";
            }
        }
    }

    @Override
    public void showListResultView(BaseResponse response) {

    }

    /**
     * The pop-up builder calls this with its content view, because setViewOnclickListener(this)
     * registered this activity.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    public void showCollectTypePopView() {
        // Returns early so a second tap does not stack another pop-up over one that is already
        // showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // This copy is inflated only so its height can be measured; the window itself is given the
        // layout id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_select_collect_type, null);
        DisplayUtil.measureWidthAndHeight(contentView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_select_collect_type)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchors the full-width pop-up to the bottom of the activity's content root.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void handlePopUpWindowList(View contentView){
        TextView tvNomal = (TextView) contentView.findViewById(R.id.tv_normal);
        TextView tvOther = (TextView) contentView.findViewById(R.id.tv_other);

        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        tvNomal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // The "normal" flag tells CollectionActivity that the standard collection path was
                // chosen.
                CollectionActivity.start(WarningDealActivity.this, mTranscationWarningBean.getOrder_id(), mTranscationWarningBean.getOrder_no(), mTranscationWarningBean.getReport_id(), mTranscationWarningBean.getId(), mTranscationWarningBean.getCommission(), mTranscationWarningBean.getHouse_id(), mTranscationWarningBean.getAddress(), mShopType, mCollectRemainMoney, "normal");
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                final OtherCollectTypeWarningDialog dialog = OtherCollectTypeWarningDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "pay_types");
                // The callback is set right after show, before the user can press anything in the
                // dialog.
                dialog.setDialogCallback(new OtherCollectTypeWarningDialog.DialogCallback() {
                    @Override
                    public void click() {
                        dialog.dismiss();
                        // Same arguments as the normal path except for the "other" flag.
                        CollectionActivity.start(WarningDealActivity.this, mTranscationWarningBean.getOrder_id(), mTranscationWarningBean.getOrder_no(), mTranscationWarningBean.getReport_id(), mTranscationWarningBean.getId(), mTranscationWarningBean.getCommission(), mTranscationWarningBean.getHouse_id(), mTranscationWarningBean.getAddress(), mShopType, mCollectRemainMoney, "other");
                    }

                });
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

}
