/*
 * Screen that shows one agent's attendance record for a cycle and lets the user confirm it.
 * initView reads the record, site, agent and cycle ids from the intent, wires the two buttons and
 * builds an adapter whose refresh asks the presenter for data. initData creates the presenter and
 * starts the first refresh. The presenter answers through showAgentAttendanceResult, which
 * rebuilds the rows and decides whether the confirm button shows and which confirm type it sends.
 * A successful confirm refreshes again, so the rows and button follow the new data.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.home.AgentAttendanceSureBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AgentAttendanceSureActivity extends BaseActivity implements AgentAttendanceSureContract.View {

    @BindView(R.id.tvAttendanceStatistics)
    AppCompatTextView mTvAttendanceStatistics;

    @BindView(R.id.tvSure)
    AppCompatTextView mTvSure;

    private AgentAttendanceSurePresenter mPresenter;
    /**
     * These ids come from intent extras and stay 0 when an extra is missing.
     */
    private int mId;
    private int mSiteId;
    private int mAgentId;
    private int mCycleId;
    //创建一个多类型的adapter,来显示不同的cell
    private MultiSortAdapter mAdapter;

    /**
     * Confirm type sent by the confirm button; it stays 2 until the first result sets it.
     */
    private int mConfirmType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        mId = getIntent().getIntExtra("id", 0);
        mSiteId = getIntent().getIntExtra("site_id", 0);
        mAgentId = getIntent().getIntExtra("agent_id", 0);
        mCycleId = getIntent().getIntExtra("cycle_id", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // Opens AttendanceActivity for the agent whose record is shown (mAgentId from the intent),
        // not for the logged-in user.
        RxViews.clicks(mTvAttendanceStatistics, 1000, new Action1<View>() {
            @Override
            public void call(View view) {
                Intent intent = new Intent(AgentAttendanceSureActivity.this, AttendanceActivity.class);
                intent.putExtra("show_statistic", true);
                intent.putExtra("agent_id", mAgentId);
                startActivity(intent);
            }
        });

        RxViews.clicks(mTvSure, 1000, new Action1<View>() {
            @Override
            public void call(View view) {
                // The confirming agent id and token are the logged-in user's, read at click time,
                // while the record, site and cycle ids are the ones taken from the intent.
                mPresenter.doConfirm(mConfirmType, mId, mSiteId, mCycleId, UserInfoUtils.getAgentId(AgentAttendanceSureActivity.this), UserInfoUtils.getUserToken(AgentAttendanceSureActivity.this));
            }
        });

        //初始化RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // onRefresh dereferences mPresenter, which only initData creates, so no refresh may run
        // before initData; load-more is switched off because the screen holds a single record.
        mAdapter = new MultiSortAdapter(this, (cell, viewType) -> {

        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                mPresenter.getAgentAttendance(mId, UserInfoUtils.getAgentId(AgentAttendanceSureActivity.this), UserInfoUtils.getUserToken(AgentAttendanceSureActivity.this));
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
            }

            @Override
            public boolean enableLoadMore() {
                return false;
            }
        });


        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AgentAttendanceSurePresenter(this);
        // Uses mAdapter, which initView creates, so initView has to run first.
        mAdapter.autoRefresh(true);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_agent_attendance_sure;
    }

    @Override
    public void showAgentAttendanceResult(AgentAttendanceSureBean bean) {
        mAdapter.submitList(cellsFormat(bean));

        // The button shows only when the user may confirm (store or confirm-all flag is 1) and
        // nobody has confirmed yet (confirm_agent_id is 0); in every other case it is hidden.
        if (bean.getAuth().getIs_store_confirm() == 1 || bean.getAuth().getIs_confirm_all() == 1) {
            if (bean.getData().getConfirm_agent_id() == 0) {
                mTvSure.setVisibility(View.VISIBLE);
            } else {
                mTvSure.setVisibility(View.GONE);
            }

        } else {
            mTvSure.setVisibility(View.GONE);
        }

        // The type is 1 when is_store_confirm is 1 and is_confirm_all is 1 or 0, and 2 otherwise.
        // For example, store 0 with all 1 shows the button and sends 2, while store 1 with all 1
        // sends 1.
        if (bean.getAuth().getIs_confirm_all() == 1 && bean.getAuth().getIs_store_confirm() == 1) {
            mConfirmType = 1;
        } else if (bean.getAuth().getIs_store_confirm() == 1 && bean.getAuth().getIs_confirm_all() == 0) {
            mConfirmType = 1;
        } else {
            mConfirmType = 2;
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showConfirmSuccessResult() {
        // Re-fetching after a confirm means that if the server now returns a nonzero
        // confirm_agent_id, the button hides and the confirm-info row appears.
        mAdapter.autoRefresh(true);
    }

    /**
     * 对cell进行分类显示
     */
    private List<MultiCell> cellsFormat(AgentAttendanceSureBean bean) {
        //当前显示的数据类型
        final List<MultiCell> list = new ArrayList<>();
        // All rows share the one bean. The rows go top info, then the attendance item, and then
        // the confirm info only once someone has confirmed (nonzero confirm_agent_id).
        AgentAttendanceSureTopInfoCell topInfoCell = new AgentAttendanceSureTopInfoCell(bean);
        list.add(topInfoCell);
        AgentAttendanceSureItemCell agentAttendanceSureItemCell = new AgentAttendanceSureItemCell(bean);
        list.add(agentAttendanceSureItemCell);
        if (bean.getData().getConfirm_agent_id() != 0) {
            AgentAttendanceConfirmInfoCell attendanceConfirmInfoCell = new AgentAttendanceConfirmInfoCell(bean);
            list.add(attendanceConfirmInfoCell);
        }
        return list;
    }

}
