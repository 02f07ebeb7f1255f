/*
 * Shows one promotion application with its check history and, for pending items, lets the user
 * approve or reject it. initData reads the source and agent ids from the intent; only when both
 * are present does it create the presenter and request the detail. The presenter calls back
 * showDetailData, which rebuilds the whole row list, and showCheckSuccessResult once a check is
 * accepted, which sets RESULT_OK and closes the screen. Agreeing calls doCheck directly; rejecting
 * goes through PromotionCheckDialog, whose onConfirmClick calls doCheck with the reason.
 */
package com.evlevex.tonglian.ui.home.promotion.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.entity.PromotionBean;
import com.evlevex.tonglian.model.entity.PromotionCheckBean;
import com.evlevex.tonglian.model.newentity.client.CycleDayBean;
import com.evlevex.tonglian.model.newentity.client.StoreGradePerformanceItemBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.promotion.PromotionCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核过程详情
 */
public class PromotionDetailActivity extends BaseActivity implements PromotionDetailContract.View,
        PromotionCheckDialog.DialogCallback {
    public static final String EXTRA_SOURCE_ID = "PromotionDetailActivityExtraSourceId";
    public static final String EXTRA_AGENT_ID = "PromotionDetailActivityExtraAgentId";

    /**
     * -1 marks an id missing from the intent; every presenter call checks both ids first, which
     * also guarantees mPresenter was created in initData.
     */
    private int mApplySourceId = -1;
    private int mApplyAgentId = -1;

    private MultiSortAdapter mAdapter;
    private PromotionDetailPresenter mPresenter;
    private PromotionCheckDialog mCheckDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_promotion_detail;
    }

    @Override
    public void initView() {
        // Created once and shown again on each reject tap. A dialog the system restores after a
        // rotation finds this activity as its callback itself.
        mCheckDialog = PromotionCheckDialog.newInstance();
        mCheckDialog.setDialogCallback(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks go to an empty lambda, so rows do nothing when tapped.
        mAdapter = new MultiSortAdapter(new MultiSupport((cell, data) -> {

        }, Glide.with(this), this));
        recyclerView.setAdapter(mAdapter);

        RxViews.clicks(findViewById(R.id.btnReject), 1000, v -> {
            mCheckDialog.show(getSupportFragmentManager(), "CheckDialog");
        });

        RxViews.clicks(findViewById(R.id.btnAgree), 1000, v -> {
            // Agree sends no remark; the presenter then leaves the remark field out of the
            // request.
            if (mApplySourceId != -1 && mApplyAgentId != -1) {
                mPresenter.doCheck(mApplySourceId, mApplyAgentId, true, null);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mApplySourceId = getIntent().getIntExtra(PromotionDetailActivity.EXTRA_SOURCE_ID, -1);
        mApplyAgentId = getIntent().getIntExtra(PromotionDetailActivity.EXTRA_AGENT_ID, -1);
        if (mApplySourceId != -1 && mApplyAgentId != -1) {
            mPresenter = new PromotionDetailPresenter(this);
            mPresenter.requestDetail(mApplySourceId, mApplyAgentId);

            // The category arrives under a literal key, not an EXTRA_ constant; the approve and
            // reject options are made visible only for EXAMINE_PENDING_APPROVAL.
            PromotionCategory category = (PromotionCategory) getIntent().getSerializableExtra("PromotionTypeFragmentExtraArgTag");
            if (category == PromotionCategory.EXAMINE_PENDING_APPROVAL) {
                findViewById(R.id.llExamineOptions).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDetailData(PromotionBean data, List<StoreGradePerformanceItemBean> performanceData, List<CycleDayBean> cycleDays) {
        // data is never null here, since the presenter only calls this when the detail was parsed.
        List<PromotionCheckBean> checkData = data.getGetCheckTimeLine();

        //常规详情, 历史审核过程
        List<MultiCell> result = new ArrayList<>((checkData == null ? 0 : checkData.size()) + 1);

        int index = 0;
        // Row order is fixed: info, images, reference title, performance rows, the three-month
        // note, the cycle row if any days exist, then the timeline.
        result.add(new PromotionInfoCell(data));

        //图片
        String host = data.getImageUrl();
        List<PromotionBean.ImgBean> sourceImg = data.getImage();
        if (sourceImg != null && !sourceImg.isEmpty()) {
            for (PromotionBean.ImgBean bean : sourceImg) {
                result.add(new PromotionImageCell(host, bean));
            }
        }
        result.add(new PromotionRowTitleCell("晋升参考数据："));

        //预览表格
        if (performanceData != null && !performanceData.isEmpty()) {
            for (StoreGradePerformanceItemBean bean : performanceData) {
                result.add(new PromotionPerformanceCell(bean));
            }
        }
        result.add(new PromotionRowTitleCell("*该数据仅显示最近3个自然月的数据，仅供参考。"));

        if (cycleDays != null && !cycleDays.isEmpty()) {
            result.add(new PromotionCycleCell(cycleDays));
        }

        // Pairs each timeline entry with the one after it and the last with null; for entries A,
        // B, C this adds (A,B), (B,C), (C,null).
        while (checkData != null && index < checkData.size()) {
            int nextPosition = index + 1;
            PromotionCheckBean nextBean = nextPosition < checkData.size() ? checkData.get(nextPosition) : null;
            PromotionCheckBean bean = checkData.get(index);
            result.add(new PromotionExamineCell(bean, nextBean));
            index = nextPosition;
        }

        // Replaces rather than appends, so a repeated detail request does not duplicate rows.
        mAdapter.replaceAll(result);
    }

    @Override
    public void onConfirmClick(String remark) {
        if (mApplySourceId != -1 && mApplyAgentId != -1) {
            mPresenter.doCheck(mApplySourceId, mApplyAgentId, false, remark);
        }
    }

    @Override
    public void showCheckSuccessResult(boolean isSuccess) {
        // RESULT_OK tells the calling screen the application changed before this one finishes.
        setResult(Activity.RESULT_OK);
        mPresenter.requestDetail(mApplySourceId, mApplyAgentId);
        ToastUtils.showShort(this, isSuccess ? "审核已通过" : "审核已驳回");
        finish();
    }
}
