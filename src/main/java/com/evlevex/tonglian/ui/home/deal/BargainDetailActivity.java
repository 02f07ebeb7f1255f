/*
 * Shows one deal report across five tabbed pages and drives the customer-collection flow. initView
 * reads the intent extras and builds the pages. initData creates the presenter and requests the
 * detail. The answer fills three pages and sets which buttons show. Tapping collect from "store"
 * may run a two-step report check (tags 1 then 2), then a remaining-money check. Tapping it from
 * "office" goes straight to the collection-type popup. Every path that gets through ends in that
 * popup, which starts CollectionActivity in "normal" or "other" mode. mCollectRemainMoney carries
 * the amount along the way. A finished revocation reloads the detail.
 */
package com.evlevex.tonglian.ui.home.deal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DetailBargainContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BargainCollectMoneyVertify;
import com.evlevex.tonglian.model.newentity.home.BargainDetailBean;
import com.evlevex.tonglian.model.newentity.mine.BargainCheckBean;
import com.evlevex.tonglian.presenter.mine.DetailBargainPresenter;
import com.evlevex.tonglian.ui.client.clientnew.CollectionActivity;
import com.evlevex.tonglian.ui.client.dialog.OtherCollectTypeWarningDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.billing_award.ApplyForBillingAwardActivity;
import com.evlevex.tonglian.ui.home.billing_award.BillingAwardChildFragment;
import com.evlevex.tonglian.ui.home.deal.bargain.CollectMsgFragment;
import com.evlevex.tonglian.ui.home.deal.bargain.DetailBargainFragment;
import com.evlevex.tonglian.ui.home.deal.bargain.DetailComissionFragment;
import com.evlevex.tonglian.ui.home.deal.bargain.TaxesAndFeesFragment;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交报告详情
 */
public class BargainDetailActivity extends BaseActivity implements DetailBargainContract.View, CustomPopWindow.ViewInterface{

    /**
     * The companion binding class assigns these views by id. They are null before binding and
     * after unbind.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_button)
    LinearLayout mLayoutButton;
    @BindView(R.id.tv_apply_order)
    TextView mTvApplyOrder;

    /**
     * Titles pair with mFragmentLists by index, so both must keep the same five entries in the
     * same order.
     */
    private static final String[] TITLES = {"成交信息", "分佣提成", "开票税费","收款信息","开单奖"};
    private List<Fragment> mFragmentLists = new ArrayList<>();
    private DetailComissionFragment mFragmentComission;
    private DetailBargainFragment mFragmentBargain;
    private TaxesAndFeesFragment mFragmentTaxes;
    private CollectMsgFragment mFreagmentCollectMsg;
    private BillingAwardChildFragment mFragmentBillingAward;

    private DetailBargainContract.Presenter mPresenter;
    private int mBargainId;
    private String mFrom;//进入来源："store" 或 "office"
    private CustomPopWindow mPopWindow;
    private BargainDetailBean mBargainDetailBean;
    /**
     * -1 means no remaining amount is known. It is set to a confirmed amount just before the popup
     * opens and is passed unchanged to CollectionActivity.
     */
    private double mCollectRemainMoney = -1;
    private String mOrderNo;//报告编号
    private int mReportId;//报告ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_bargain_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.look_client_report));
        // Missing int extras fall back to 0, so a screen opened without "bargain_id" requests the
        // detail for id 0.
        mBargainId = getIntent().getIntExtra("bargain_id", 0);
        mOrderNo = getIntent().getStringExtra("order_no");
        mReportId = getIntent().getIntExtra("report_id", 0);
        mFrom = getIntent().getStringExtra("from");
        mFragmentBargain = DetailBargainFragment.newInstance(mFrom, mBargainId);
        mFragmentComission = DetailComissionFragment.newInstance();
        mFragmentTaxes = TaxesAndFeesFragment.newInstance();
        mFreagmentCollectMsg = CollectMsgFragment.newInstance(mBargainId);
        // The collect-info and billing-award pages receive the bargain id here. They are never
        // refreshed from the detail response.
        mFragmentBillingAward = BillingAwardChildFragment.newInstance(1,0,mBargainId);

        // The add order sets the tab order and must match TITLES.
        mFragmentLists.add(mFragmentBargain);
        mFragmentLists.add(mFragmentComission);
        mFragmentLists.add(mFragmentTaxes);
        mFragmentLists.add(mFreagmentCollectMsg);
        mFragmentLists.add(mFragmentBillingAward);
        ProjectFragmentPagerAdapter pagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 5 with five pages keeps every created page alive while the user swipes
        // between tabs.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager, TITLES);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new DetailBargainPresenter(this);
        // Asked once the ViewPager has laid out its pages, whose views the answer fills. The answer
        // arrives in showGetBargainDetailResultView. Until then mBargainDetailBean is null.
        mViewPager.post(() -> mPresenter.getBargainDetailMeaasge(mBargainId));
    }

    @OnClick({R.id.rly_back, R.id.tv_revocate, R.id.tv_collect, R.id.tv_apply_order})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_revocate://撤销报告
                Intent intent = new Intent(this, RevocateBargainActivity.class);
                intent.putExtra("bargain_id", mBargainId);
                // Request code 0 is the one onActivityResult checks in order to reload after a
                // revocation.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_collect://客户收款
                // A "store" deal with trade type 20 starts the report check with tag 1. If the
                // detail has not loaded yet, or the trade type is different, it goes straight to
                // the money check.
                if (mFrom.equals("store")) {
                    if(mBargainDetailBean != null && mBargainDetailBean.getBargainInfo().getTrade_type() == 20) {//交易类型为20时先校验报告
                        mPresenter.checkBargain(mBargainDetailBean.getBargainInfo().getOrder_id(), 1, UserInfoUtils.getUserToken(BargainDetailActivity.this));
                    } else {
                        mPresenter.checkMoneyAll(mBargainId, UserInfoUtils.getUserToken(BargainDetailActivity.this));
                    }
                } else if (mFrom.equals("office")) {
                    // "office" skips every check. Resetting here keeps an amount confirmed on an
                    // earlier tap from reaching CollectionActivity.
                    mCollectRemainMoney = -1;//重置剩余收款金额
                    showCollectTypePopView();
                }
                break;
            case R.id.tv_apply_order://申请开单奖
                Intent intentApply = new Intent(this, ApplyForBillingAwardActivity.class);
                intentApply.putExtra("bargain_id", mBargainId);
                startActivity(intentApply);
                break;
            default:
                break;
        }
    }

    @Override
    public void showGetBargainDetailResultView(BaseResponse response) {
        // Success is the string code "200". Any other code only shows the server's message and
        // leaves mBargainDetailBean as it was.
        if (response.getCode().equals("200")) {
            // The untyped data is written to JSON and read back as a typed BargainDetailBean.
            mBargainDetailBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<BargainDetailBean>() {
            });
            mFragmentBargain.refreshDate(mBargainDetailBean.getBargainInfo());
            mFragmentComission.refreshDate(mBargainDetailBean.getCent_commission());
            mFragmentTaxes.refreshDate(mBargainDetailBean.getTaxes());
            //状态为20和21时隐藏按钮
            if(mBargainDetailBean.getBargainInfo().getStatus() == 20 || mBargainDetailBean.getBargainInfo().getStatus() == 21) {
                // Hiding the button row removes revoke, collect and apply at once.
                mLayoutButton.setVisibility(View.GONE);
            } else {
                mLayoutButton.setVisibility(View.VISIBLE);
            }
            if(mBargainDetailBean.getBargainInfo().getTrade_type() == 10) {//交易类型为10时才显示申请开单奖
                mTvApplyOrder.setVisibility(View.VISIBLE);
            } else {
                mTvApplyOrder.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort(BargainDetailActivity.this, response.getMsg());
        }
    }

    @Override
    public void showCheckBargainResultView(BaseResponse response, int tag) {
        // A non-200 answer ends the flow here and shows the server's message.
        if(response.getCode().equals("200")) {
            BargainCheckBean bargainCheckBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true),new TypeToken<BargainCheckBean>(){});
            // Tag 1 with is_full true asks the tag-2 check. With is_full false it goes straight to
            // the money check. Tag 2 with is_full true goes to the money check. With is_full false
            // the flow ends in the notice dialog.
            if(tag == 1) {//第一次校验
                if (bargainCheckBean.isIs_full()) {//进行第二次校验
                    // mBargainDetailBean is non-null here, because the tag-1 check is only sent
                    // after OnClick saw a loaded detail.
                    mPresenter.checkBargain(mBargainDetailBean.getBargainInfo().getOrder_id(),2,UserInfoUtils.getUserToken(BargainDetailActivity.this));
                } else {//校验收款金额
                    mPresenter.checkMoneyAll(mBargainId,UserInfoUtils.getUserToken(BargainDetailActivity.this));
                }
            } else if(tag == 2) {//第二次校验
                if(bargainCheckBean.isIs_full()) {//校验收款金额
                    mPresenter.checkMoneyAll(mBargainId,UserInfoUtils.getUserToken(BargainDetailActivity.this));
                } else {//显示提示弹窗
                    BargainCheckDialog bargainCheckDialog = BargainCheckDialog.newInstance();
                    // That dialog only closes, so no collection starts on this path.
                    bargainCheckDialog.show(getSupportFragmentManager(), "client_not_collect");
                }
            }
        } else {
            ToastUtils.showShort(BargainDetailActivity.this, response.getMsg());
        }
    }

    @Override
    public void showCollectAllMoneyResultView(BaseResponse response,int type) {
        if (response.getCode().equals("200")) {
            // Data whose text is "[]" means nothing is outstanding, and the code opens the popup
            // at once with -1. When data is present but money is 0 or less, nothing more is shown.
            if(!response.getData().toString().equals("[]")) {
                BargainCollectMoneyVertify bargainCollectMoneyVertifyBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true), new TypeToken<BargainCollectMoneyVertify>(){});
                if (bargainCollectMoneyVertifyBean.getMoney() > 0) {
                    // The amount is shown as Java prints a double, for example 1500 as "1500.0".
                    VertifyMoneyDialog bargainCheckDialog = VertifyMoneyDialog.newInstance(String.valueOf(bargainCollectMoneyVertifyBean.getMoney()));
                    bargainCheckDialog.setDialogCallback(new VertifyMoneyDialog.DialogCallback() {
                        @Override
                        public void onConfirmClick() {
                            // The remaining amount is stored only if the user confirms. Closing
                            // the dialog any other way leaves the popup closed.
                            mCollectRemainMoney = bargainCollectMoneyVertifyBean.getMoney();
                            showCollectTypePopView();
                        }
                    });
                    bargainCheckDialog.show(getSupportFragmentManager(), "client_not_collect");
                }
            } else {//data为空时直接选择收款方式
                mCollectRemainMoney = -1;
                showCollectTypePopView();
            }
        } else {
            ToastUtils.showShort(BargainDetailActivity.this, response.getMsg());
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        handlePopUpWindowList(view);
    }

    /**
     * 正常收款、其他收款 弹窗
     */
    public void showCollectTypePopView() {
        // Repeated taps while the popup is open are ignored, so popups never stack.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        // The popup's actions need the detail, so it is requested again instead.
        if (mBargainDetailBean == null) {
            mPresenter.getBargainDetailMeaasge(mBargainId);
            return;
        }
        // This copy is inflated only to measure height. The builder inflates its own view from the
        // same layout id and gets full width with that measured height.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_select_collect_type, null);
        DisplayUtil.measureWidthAndHeight(contentView);
        mPopWindow = new CustomPopWindow.Builder(this).setView(R.layout.layout_popupwindow_select_collect_type)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the activity's content root and slid in from the bottom.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理弹出显示内容
     *
     * @param contentView
     */
    private void handlePopUpWindowList(View contentView) {
        TextView tvNormalCollect = (TextView) contentView.findViewById(R.id.tv_normal);
        TextView tvOtherCollect = (TextView) contentView.findViewById(R.id.tv_other);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        //正常收款
        tvNormalCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // The popup opens only after showCollectTypePopView found a loaded detail, so
                // mBargainDetailBean is set here. "normal" picks the normal collection mode.
                CollectionActivity.start(BargainDetailActivity.this, mBargainDetailBean.getBargainInfo().getOrder_id(),mOrderNo, mReportId,mBargainId,mBargainDetailBean.getBargainInfo().getPrice(),mBargainDetailBean.getBargainInfo().getHouse_id(),mBargainDetailBean.getBargainInfo().getInternal_address(),mFrom,mCollectRemainMoney,"normal");
            }
        });
        //其他收款
        tvOtherCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // "Other" collection needs the user to confirm the warning dialog before
                // CollectionActivity starts in "other" mode.
                OtherCollectTypeWarningDialog warningDialog = OtherCollectTypeWarningDialog.newInstance();
                warningDialog.show(getSupportFragmentManager(), "pay_types");
                warningDialog.setDialogCallback(new OtherCollectTypeWarningDialog.DialogCallback() {
                    @Override
                    public void click() {
                        warningDialog.dismiss();
                        CollectionActivity.start(BargainDetailActivity.this, mBargainDetailBean.getBargainInfo().getOrder_id(),
                                mOrderNo,mReportId,mBargainId,mBargainDetailBean.getBargainInfo().getPrice(),mBargainDetailBean.getBargainInfo().getHouse_id(),mBargainDetailBean.getBargainInfo().getInternal_address(),mFrom,mCollectRemainMoney,"other");
                    }
                });
            }
        });
        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a revocation that reports RESULT_OK reloads the detail, which refreshes the status
        // and hides the buttons if needed.
        if(requestCode == 0 && resultCode == RESULT_OK){
            mPresenter.getBargainDetailMeaasge(mBargainId);
        }
    }
}
