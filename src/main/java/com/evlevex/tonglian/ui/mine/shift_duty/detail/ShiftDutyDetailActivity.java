/*
 * Shows the agents linked to one phone number and lets the user choose a main account or move the
 * account to another store or city. initData builds the presenter and starts the first refresh;
 * each refresh clears mMainAccount, and the presenter answers through showResult, which rebuilds
 * the cells and records the agent with status 0. Cell clicks come back through the adapter
 * listener: an ordinary agent cell asks the presenter to make it the main account, and the options
 * cell opens the transfer dialog, whose commit callbacks send the chosen target to the presenter.
 * Each success shows a toast, reloads the list and sets RESULT_OK.
 */
package com.evlevex.tonglian.ui.mine.shift_duty.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shift_duty.transfer.ShiftDutyTransferDialog;

import java.util.ArrayList;
import java.util.List;

public class ShiftDutyDetailActivity extends BaseActivity implements ShiftDutyDetailContract.View,
        ShiftDutyTransferDialog.OnCommitListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Phone from the PHONE extra; it is sent with a set-main-account request only when no main
     * account is known.
     */
    private String mPhone;
    private ShiftDutyDetailPresenter mPresenter;
    private MultiSortAdapter mAdapter;
    private ShiftDutyTransferDialog mTransferDialog;

    /**
     * Agent with status 0 from the latest load, or null before a load finishes or when no agent
     * has status 0. Its id, or 0 when null, is the source id in every transfer call.
     */
    private ShiftDutyAgent mMainAccount;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shift_duty_detail;
    }

    @Override
    public void initView() {
        // The activity is the listener, so a dialog re-created after rotation finds it again.
        mTransferDialog = new ShiftDutyTransferDialog(this);

        mToolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        MultiSortAdapter.RefreshAndLoadMoreListener listener = new MultiSortAdapter.RefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Cleared first so a reply that has no status-0 agent does not leave the previous
                // main account in place.
                mMainAccount = null;
                mPresenter.requestData();
            }
        };

        mAdapter = new MultiSortAdapter(this, (cell, position) -> {
            if (cell instanceof ShiftDutyAccountCell) {
                int agentId = ((ShiftDutyAccountCell) cell).getAgent().getId();
                // 0 stands for "no main account known"; the presenter then adds the phone to the
                // request.
                int masterId = mMainAccount == null ? 0 : mMainAccount.getId();
                mPresenter.transferAgent(masterId, agentId, mPhone);
            }
            if (cell instanceof ShiftDutyOptionsCell) {
                // The position tells which options button was tapped: 0 opens the store transfer,
                // any other value the city transfer.
                ShiftDutyTransferDialog.TransferType type = position == 0 ? ShiftDutyTransferDialog.TransferType.STORE : ShiftDutyTransferDialog.TransferType.CITY;
                mTransferDialog.show(getSupportFragmentManager(), type);
            }
        }, listener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String userToken = UserInfoUtils.getUserToken(this);
        String phone = getIntent().getStringExtra("PHONE");
        this.mPhone = phone;
        // A missing token or phone only shows a toast; setup continues and the presenter is built
        // with the null values.
        if (userToken == null || phone == null) {
            ToastUtils.showShort(this, "参数错误！");
        }
        mPresenter = new ShiftDutyDetailPresenter(userToken, phone, this);

        // Defaults to -1 when the extra is absent, and only a non-negative id reaches the dialog.
        // A later load replaces it with the main account's site id.
        int siteId = getIntent().getIntExtra("SITE_ID", -1);
        if (siteId >= 0) {
            mTransferDialog.setExtraSiteId(siteId);
        }

        // mPresenter is assigned above this call because the refresh listener calls
        // mPresenter.requestData().
        mAdapter.autoRefresh(true);
    }

    @Override
    public void commitTransferToStore(int districtId, int storeId, String performanceTime) {
        // The store transfer goes through the presenter's transferCity, with the main account id
        // (or 0) plus the chosen district, store and performance time.
        int agentId = mMainAccount != null ? mMainAccount.getId() : 0;
        mPresenter.transferCity(agentId, districtId, storeId, performanceTime);
    }

    @Override
    public void commitTransferToCity(int siteId, int districtId, int storeId) {
        // The city transfer goes through transferAgentUser, with the main account id (or 0) and
        // the chosen site, district and store.
        int agentId = mMainAccount != null ? mMainAccount.getId() : 0;
        mPresenter.transferAgentUser(agentId, siteId, districtId, storeId);
    }

    @Override
    public void showResult(List<ShiftDutyAgent> agentList) {
        // The capacity leaves room for the trailing options cell.
        List<MultiCell> cellList = new ArrayList<>(agentList.size() + 1);
        for (ShiftDutyAgent agent : agentList) {
            // status 0 marks the main account
            if (agent.getStatus() == 0) {
                cellList.add(new ShiftDutyMainAccountCell(agent));
                // If more than one agent has status 0, the last one in the list sets both
                // mMainAccount and the dialog's site id.
                mMainAccount = agent;
                mTransferDialog.setExtraSiteId(agent.getSiteId());
            } else {
                cellList.add(new ShiftDutyAccountCell(agent));
            }
        }

        // The options row is added only when at least one agent came back, so an empty reply shows
        // an empty list with no transfer buttons.
        if (!cellList.isEmpty()) {
            cellList.add(new ShiftDutyOptionsCell());
        }

        mAdapter.replaceAll(cellList);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void transferToStoreSuccess() {
        ToastUtils.showShort(this, "转入成功！");
        // Reloads so the list shows the new assignment; RESULT_OK tells the calling screen that
        // something changed.
        mAdapter.autoRefresh(true);
        setResult(RESULT_OK);
    }

    @Override
    public void transferToOtherCitySuccess() {
        ToastUtils.showShort(this, "转入成功！");
        mAdapter.autoRefresh(true);
        setResult(RESULT_OK);
    }

    @Override
    public void setMainAccountSuccess() {
        ToastUtils.showShort(this, "主账号设置成功！");
        mAdapter.autoRefresh(true);
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        // mPresenter is still null if the activity is destroyed before initData has run.
        // unSubscribe drops pending requests so their callbacks no longer reach this activity.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
