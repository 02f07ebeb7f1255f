package com.evlevex.tonglian.ui.project.negotiation;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.AddNegotiationContract;
import com.evlevex.tonglian.presenter.project.AddNegotiationPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.negotiation.cell.NegotiationCommitCell;
import com.evlevex.tonglian.ui.project.negotiation.cell.NegotiationEditCell;
import com.evlevex.tonglian.ui.project.negotiation.cell.NegotiationSelectCell;
import com.evlevex.tonglian.ui.project.negotiation.cell.NegotiationTitleCell;
import com.evlevex.tonglian.ui.project.negotiation.helper.NegotiationHelper;
import com.evlevex.tonglian.ui.project.negotiation.helper.NegotiationParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;

/**
 * 描述：商务谈判
 * Form for one house ("house_id"): our business bid and party A's, twelve terms each, then a
 * commit row. The two sides are posted as two linked records (AddNegotiationPresenter). The
 * records of the house open from the title bar.
 */
public class NegotiationsActivity extends BaseActivity implements AddNegotiationContract.View, View.OnClickListener {

    /**
     * Input type of the money fields: decimal number. NegotiationEditVH gives this type a
     * two-decimal filter.
     */
    static final int INPUT_DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    private AddNegotiationContract.Presenter mPresenter;
    private MultiSortAdapter mAdapter;
    private int mHouseId;
    private boolean mCommitting;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_negotiations;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("商务谈判");
        findViewById(R.id.rly_back).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new MultiSortAdapter(this, (cell, position) -> {
            if (cell instanceof NegotiationCommitCell) {
                commit();
            }
        }, null));
    }

    @Override
    public void initData(Bundle save) {
        mHouseId = getIntent().getIntExtra("house_id", 0);
        mPresenter = new AddNegotiationPresenter(this);
        // -1 leaves both choices of each select row open.
        List<MultiCell> cells = new ArrayList<>();
        cells.addAll(formCells(NegotiationCategory.MINE, new String[12], true, -1, -1));
        cells.addAll(formCells(NegotiationCategory.PARTY_A, new String[12], true, -1, -1));
        cells.add(new NegotiationCommitCell());
        mAdapter.replaceAll(cells);
    }

    /**
     * The rows of one side, in the order NegotiationParam reads them: commission, move-in fee,
     * unit price, exclusive time, opening time, leasing requirement, payment and signing
     * requirement, move-in time, commission settlement time, brand check, engineering conditions,
     * deposit split after a breach. The tips of the first three carry the "：" that
     * NegotiationHelper looks for.
     *
     * @param values       twelve texts; the two select positions (9 and 10) are not read
     * @param brandTypeId  is_brand_check as the server gives it, -1 for no choice
     * @param otherTypeId  is_other_condition as the server gives it, -1 for no choice
     */
    static List<MultiCell> formCells(NegotiationCategory category, String[] values, boolean editable,
                                     int brandTypeId, int otherTypeId) {
        int text = InputType.TYPE_CLASS_TEXT;
        List<MultiCell> cells = new ArrayList<>();
        cells.add(new NegotiationTitleCell(category.getDescription()));
        cells.add(new NegotiationEditCell(category, "佣金：", values[0], INPUT_DECIMAL, editable, "元"));
        cells.add(new NegotiationEditCell(category, "进场费：", values[1], INPUT_DECIMAL, editable, "元"));
        cells.add(new NegotiationEditCell(category, "单价：", values[2], INPUT_DECIMAL, editable, "元/㎡/月"));
        cells.add(new NegotiationEditCell(category, "独家时间", values[3], text, editable, null));
        cells.add(new NegotiationEditCell(category, "开业时间", values[4], text, editable, null));
        cells.add(new NegotiationEditCell(category, "招商要求", values[5], text, editable, null));
        cells.add(new NegotiationEditCell(category, "付款及签约要求", values[6], text, editable, null));
        cells.add(new NegotiationEditCell(category, "进场时间", values[7], text, editable, null));
        cells.add(new NegotiationEditCell(category, "佣金结算时间", values[8], text, editable, null));
        cells.add(new NegotiationSelectCell(category, "是否需要品牌审核", NegotiationSelectCell.InputText.YES_OR_NOT, brandTypeId));
        cells.add(new NegotiationSelectCell(category, "工程条件是否都正常", NegotiationSelectCell.InputText.YES_OR_NOT, otherTypeId));
        cells.add(new NegotiationEditCell(category, "违约后定金的分配方式", values[11], text, editable, null));
        return cells;
    }

    private void commit() {
        if (mCommitting) {
            return;
        }
        Triple<Boolean, String, Pair<NegotiationParam, NegotiationParam>> result =
                NegotiationHelper.checkInput(mAdapter.getDataList());
        if (!result.getFirst()) {
            ToastUtils.showShort(this, result.getSecond());
            return;
        }
        mCommitting = true;
        showLoading("");
        // Ours goes first; party A's is sent with the returned id as its father_id.
        mPresenter.commit(new Pair<>(toRequest(result.getThird().first), toRequest(result.getThird().second)));
    }

    private Map<String, Object> toRequest(NegotiationParam param) {
        Map<String, Object> map = new HashMap<>();
        map.put("house_id", mHouseId);
        map.put("commission", param.getCommission());
        map.put("march_in_fee", param.getMobilizationFee());
        map.put("rent_price", param.getUnitPrice());
        map.put("sole_time", param.getExclusiveTime());
        map.put("opening_time", param.getOpeningTime());
        map.put("zs_require", param.getInvitationProcess());
        map.put("pay_signing_require", param.getPaymentAndSign());
        map.put("march_in_time", param.getInComingTime());
        map.put("commission_settlement_time", param.getSettlementTime());
        map.put("is_brand_check", param.isBrandCheck() ? 1 : 0);
        // "true" means the conditions are all normal, which the server keeps as no other
        // condition (0).
        map.put("is_other_condition", "false".equals(param.isProjectAcceptance()) ? 1 : 0);
        map.put("default_handle", param.getDefaultAllocation());
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        return map;
    }

    @Override
    public void showAddResult(String result) {
        mCommitting = false;
        hideLoading();
        ToastUtils.showShort(this, result);
        finish();
    }

    @Override
    public void showError(String msg) {
        mCommitting = false;
        hideLoading();
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_record:
                Intent intent = new Intent(this, NegotiationRecordActivity.class);
                intent.putExtra("house_id", mHouseId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
