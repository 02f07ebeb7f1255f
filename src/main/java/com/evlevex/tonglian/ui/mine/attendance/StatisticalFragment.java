/*
 * Shows one agent's monthly attendance statistics as a single RecyclerView list built from
 * MultiCell rows. initView creates the tap listener, the MultiSortAdapter and the progress HUD.
 * initData then reads the agent id, creates the presenter and requests the current month as a
 * yyyy-MM string. The presenter answers through showMonthDateResultView, showRuleResultView or
 * showNetErrorView, and each month request shows the HUD until a month or error callback hides it.
 * Once the header is in place, row 0 is the top info cell holding the selected month, row 1 is a
 * divider, and everything from index 2 belongs to the current month's groups.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.StatisticalContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AttendanceShiftBean;
import com.evlevex.tonglian.model.newentity.mine.StatisticMonthData;
import com.evlevex.tonglian.presenter.mine.StaticsticalPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.attendance.statistic.cell.Statistic1stCell;
import com.evlevex.tonglian.ui.mine.attendance.statistic.cell.Statistic2ndCell;
import com.evlevex.tonglian.ui.mine.attendance.statistic.cell.Statistic4thCell;
import com.evlevex.tonglian.ui.mine.attendance.statistic.cell.StatisticDividerCell;
import com.evlevex.tonglian.ui.mine.attendance.statistic.cell.StatisticTopInfoCell;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class StatisticalFragment extends BaseFragment implements StatisticalContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_attendace)
    RecyclerView mRvAttendance;

    private StatisticalContract.Presenter mPresenter;
    private KProgressHUD mProgressHud;
    /**
     * Read from the arguments in initData; sent with every month request and handed to
     * MonthDateActivity.
     */
    private String mAgentId;
    /**
     * Shared by the tap listener and the result callbacks, so initView must have run before any
     * month response is handled.
     */
    private MultiSortAdapter adapter;

    /**
     * Stores the agent id under agent_id and the clock-in type under clock_in_type; the type is
     * read only when MonthDateActivity is opened.
     */
    public static StatisticalFragment newInstance(String appointId, int type) {
        StatisticalFragment statisticalFragment = new StatisticalFragment();
        Bundle args = new Bundle();
        args.putString("agent_id", appointId);
        args.putInt("clock_in_type", type);
        statisticalFragment.setArguments(args);
        return statisticalFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_statistical;
    }

    @Override
    public void initView(View v) {
        mTvTitle.setText(getResources().getString(R.string.attendance_statistical));

        // Dispatches on the cell's layout resource, and the cast in each case relies on that
        // layout being used only by the matching cell type.
        MultiClickListener listener = new MultiClickListener() {
            @Override
            public void onCellClickListener(MultiCell multiCell, int selectPoint) {
                switch (multiCell.layoutResId()) {
                    case R.layout.listitem_statistic_parent_item_view: {
                        Statistic2ndCell cell = (Statistic2ndCell) multiCell;
                        // Toggles expansion: if every child cell is already in the list they are
                        // removed, otherwise the whole child list is submitted again, so a partly
                        // present set counts as collapsed.
                        if (adapter.getDataList().containsAll(cell.getChildCells())) {
                            adapter.remove(cell.getChildCells());
                        } else {
                            adapter.submitList(cell.getChildCells());
                        }
                        break;
                    }
                    case R.layout.item_statistic_top_info: {
                        StatisticTopInfoCell cell = (StatisticTopInfoCell) multiCell;
                        switch (selectPoint) {
                            case 0: {
                                //choose last month
                                cell.setDate(TimeUtils.getMonthDelta(cell.getDate(), -1));
                                // The same cell object is resubmitted and row 0 is notified with
                                // the PAYLOAD_MONTH payload before the new month is requested;
                                // rows below change only when the response arrives.
                                adapter.submitItem(cell);
                                adapter.notifyItemChanged(0, "PAYLOAD_MONTH");
                                mPresenter.getMonthDate(UserInfoUtils.getUserToken(requireContext()), mAgentId, cell.getDateFormat("yyyy-MM"));
                                showProgressbar();
                                break;
                            }
                            case 1: {
                                //choose next
                                if(TimeUtils.getMonthDelta(cell.getDate(),1) < TimeUtils.getNowMills()){
                                    cell.setDate(TimeUtils.getMonthDelta(cell.getDate(), 1));
                                    adapter.submitItem(cell);
                                    adapter.notifyItemChanged(0, "PAYLOAD_MONTH");
                                    mPresenter.getMonthDate(UserInfoUtils.getUserToken(getContext()), mAgentId, cell.getDateFormat("yyyy-MM"));
                                    showProgressbar();
                                }else{
                                    ToastUtils.showShort(getActivity(), "不能选择当月之后的时间！");
                                }

                                break;
                            }
                            case 2: {
                                //view rule
                                mPresenter.getRuleData(UserInfoUtils.getDistrictId(requireContext()), UserInfoUtils.getUserToken(requireContext()));
                                break;
                            }
                            case 3: {
                                //select date
                                Intent intent =new Intent(getContext(), MonthDateActivity.class);
                                intent.putExtra("agent_id",mAgentId);
                                intent.putExtra("select_month",cell.getDate());
                                intent.putExtra("clock_type", getArguments().getInt("clock_in_type"));
                                requireContext().startActivity(intent);
                                break;
                            }
                        }
                        break;
                    }
                    case R.layout.item_statistic_group_other_view: {
                        Statistic4thCell cell = (Statistic4thCell) multiCell;
                        // Same toggle as the parent-item case, applied to this group's parent
                        // cells.
                        if (adapter.getDataList().containsAll(cell.getParentCells())) {
                            adapter.remove(cell.getParentCells());
                        } else {
                            adapter.submitList(cell.getParentCells());
                        }
                        break;
                    }
                }
            }
        };

        MultiSupport support = new MultiSupport(listener, Glide.with(this), getActivity());
        adapter = new MultiSortAdapter(support);

        mRvAttendance.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvAttendance.setAdapter(adapter);
        // The HUD can be cancelled by the user, so showProgressbar and hideProgressbar check
        // isShowing before acting.
        mProgressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAgentId = getArguments().getString("agent_id");

        mPresenter = new StaticsticalPresenter(this);
        // First load always asks for the month containing the current time.
        mPresenter.getMonthDate(UserInfoUtils.getUserToken(getActivity()), mAgentId, TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM"));
        showProgressbar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rly_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void showMonthDateResultView(BaseResponse data) {
        // The HUD is hidden before the code is checked, so error answers also stop it.
        hideProgressbar();
        // The code is compared as the string 200; any other code only shows the server message as
        // a toast and leaves the list unchanged.
        if (data.getCode().equals("200")) {
            // An empty array means no data for the month. The rows below the two header rows are
            // cleared.
            if (data.getData().toString().equals("[]")) {
                // With the two header rows or fewer there is nothing below them to clear.
                if (adapter.getItemCount() > 2) {
                    List<MultiCell> staleList = adapter.getDataList().subList(2, adapter.getItemCount());
                    adapter.replace(staleList, new ArrayList<>());
                }
                return;
            }
            // The generic payload is written back to JSON and parsed again to turn it into
            // StatisticMonthData.
            StatisticMonthData monthData = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<StatisticMonthData>() {
            });
            // The header and divider are added only when row 0 is not already a top info cell, so
            // switching months keeps the existing header.
            if (monthData.getAgent_info() != null && (adapter.getList().size() == 0 || !(adapter.getList().get(0) instanceof StatisticTopInfoCell))) {
                StatisticTopInfoCell topInfoCell = new StatisticTopInfoCell(monthData.getAgent_info());
                adapter.submitItem(topInfoCell);
                adapter.submitItem(new StatisticDividerCell(1));
            }

            if (monthData.getAttendance_count() != null) {
                List<MultiCell> cells = new ArrayList<>();
                // Running offset given to each group cell, starting just below the two header
                // rows.
                int position = 2;
                for (int i = 0; i < monthData.getAttendance_count().size(); i++) {
                    StatisticMonthData.AttendanceCountBean group = monthData.getAttendance_count().get(i);
                    // Groups with top_type 0 or 1 become a Statistic1stCell with its parent cells
                    // added straight after it, so they start expanded; any other type becomes a
                    // Statistic4thCell whose parent cells appear only when tapped.
                    if (group.getTop_type() != 0 && group.getTop_type() != 1) {
                        Statistic4thCell oCell = new Statistic4thCell(group, position);
                        cells.add(oCell);
                    } else {
                        Statistic1stCell cell = new Statistic1stCell(group, position);
                        cells.add(cell);
                        cells.addAll(cell.getParentCells());
                    }

                    List<StatisticMonthData.AttendanceCountBean.InfoBeanX> info = group.getInfo();
                    for (int j = 0; j < info.size(); j++) {
                        // Each info entry adds one for itself plus its own sub-entries; a group
                        // whose two entries hold 3 and null sub-lists moves position from 2 to 2 +
                        // 4 + 1 = 7.
                        position += 1 + (info.get(j).getInfo() == null ? 0 : info.get(j).getInfo().size());
                    }
                }
                // Everything after the two header rows is replaced by the new cells. A list without
                // them (a first answer without agent info) is still empty, so nothing is kept.
                List<MultiCell> oldList = adapter.getDataList().subList(Math.min(2, adapter.getItemCount()), adapter.getItemCount());

                adapter.replace(oldList, cells);
            }
        } else {
            ToastUtils.showShort(getActivity(), data.getMsg());
        }
    }

    @Override
    public void showRuleResultView(BaseResponse data) {
        if (data.getCode().equals("200")) {
            AttendanceShiftBean attendanceShiftBean = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<AttendanceShiftBean>() {
            });
            AttendanceRuleDialog dialog = AttendanceRuleDialog.newInstance(attendanceShiftBean);
            dialog.show(getActivity().getSupportFragmentManager(), "attendance_rule_dialog");
        } else {
            ToastUtils.showShort(getActivity(), data.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        // Also hides the HUD so a failed request does not leave it spinning.
        hideProgressbar();
    }

    private void showProgressbar() {
        // Calling this while the HUD is already up does nothing, so repeated month taps do not
        // show it twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
