/*
 * Loads one record through NegotiationDetailPresenter as soon as the screen starts. When
 * showNegotiationDetailResult returns, it rebuilds the list from NegotiationsActivity.formCells
 * with editing off, so the form and this screen share one row layout. The list stays empty until
 * that callback, and showError only toasts and leaves the list as it was.
 */
package com.evlevex.tonglian.ui.project.negotiation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.project.NegotiationDetailContract;
import com.evlevex.tonglian.model.newentity.project.NegotiationDetailBean;
import com.evlevex.tonglian.presenter.project.NegotiationDetailPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：谈判详情
 * Shows one negotiation record ("id", a string) read-only, in the rows of the negotiation form:
 * the record's own terms as our bid, the linked record's (the p_ fields) as party A's.
 */
public class NegotiationsDetailActivity extends BaseActivity implements NegotiationDetailContract.View {

    private NegotiationDetailContract.Presenter mPresenter;
    private MultiSortAdapter mAdapter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_negotiations_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("谈判详情");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click callback does nothing, so tapping a row has no effect on this read-only
        // screen.
        recyclerView.setAdapter(mAdapter = new MultiSortAdapter(this, (cell, position) -> {
        }, null));
    }

    @Override
    public void initData(Bundle save) {
        mPresenter = new NegotiationDetailPresenter(this);
        // getStringExtra gives null when the starter put no "id" extra, and that value is passed
        // on unchanged.
        mPresenter.getNegotiationDetails(getIntent().getStringExtra("id"));
    }

    @OnClick(R.id.rly_back)
    public void OnClick(View view) {
        finish();
    }

    @Override
    public void showNegotiationDetailResult(NegotiationDetailBean bean) {
        List<MultiCell> cells = new ArrayList<>();
        // The order of this array must match the row order of formCells. Slots 9 and 10 stay null
        // because the two yes/no rows take their state from the is_brand_check and
        // is_other_condition ids instead.
        cells.addAll(NegotiationsActivity.formCells(NegotiationCategory.MINE, new String[]{
                bean.getCommission(), bean.getMarch_in_fee(), bean.getRent_price(), bean.getSole_time(),
                bean.getOpening_time(), bean.getZs_require(), bean.getPay_signing_require(),
                bean.getMarch_in_time(), bean.getCommission_settlement_time(), null, null,
                bean.getDefault_handle()}, false, bean.getIs_brand_check(), bean.getIs_other_condition()));
        // Same twelve-slot layout as above, filled from the p_ fields of the same bean.
        cells.addAll(NegotiationsActivity.formCells(NegotiationCategory.PARTY_A, new String[]{
                bean.getP_commission(), bean.getP_march_in_fee(), bean.getP_rent_price(), bean.getP_sole_time(),
                bean.getP_opening_time(), bean.getP_zs_require(), bean.getP_pay_signing_require(),
                bean.getP_march_in_time(), bean.getP_commission_settlement_time(), null, null,
                bean.getP_default_handle()}, false, bean.getP_is_brand_check(), bean.getP_is_other_condition()));
        // The list gets 26 rows, 13 per side: one title plus twelve terms.
        mAdapter.replaceAll(cells);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is only assigned in initData, hence the null check before unSubscribe.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
