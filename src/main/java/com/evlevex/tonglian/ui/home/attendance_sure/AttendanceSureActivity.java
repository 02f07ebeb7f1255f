/*
 * Screen for confirming a store's attendance for a cycle: the presenter refreshes or pages the
 * agent list for the chosen site, and each result becomes a summary cell followed by one cell per
 * agent in a MultiSortAdapter. The site id starts from saved user info and is replaced when a city
 * is picked in a popup, whose city list is fetched on the first tap. The last refresh result is
 * kept because its is_check and is_store_confirm flags decide whether the confirm-all button
 * shows, and its id is sent as the cycle id both by confirm-all and when opening an agent's detail
 * screen. A successful confirmation and each onResume ask the adapter to refresh.
 */
package com.evlevex.tonglian.ui.home.attendance_sure;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.StoreAttendanceSureBean;
import com.evlevex.tonglian.model.newentity.mine.AttendanceShiftBean;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceRuleDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AttendanceSureActivity extends BaseActivity implements AttendanceSureContract.View {

    @BindView(R.id.tvCitySite)
    AppCompatTextView mTvCitySite;
    @BindView(R.id.tvRole)
    AppCompatTextView mTvRole;
    @BindView(R.id.tvSureAll)
    AppCompatTextView mTvSure;
    private AttendanceSurePresenter mPresenter;
    private MultiSortAdapter mAdapter;
    /**
     * Site the list is loaded for; read from user info in initView and overwritten when a city is
     * chosen in the popup.
     */
    private int mSiteId;
    /**
     * Empty until the city list arrives; after that, taps on the city label reuse it instead of
     * calling the presenter again.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    // 城市选择面板
    private PopupWindow popupWindow;
    /**
     * Latest refresh result; confirm-all and agent-row taps read its id as the cycle id, so they
     * need a refresh to have delivered a result first.
     */
    private StoreAttendanceSureBean mStoreAttendanceSureBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_attendance_sure;
    }

    @Override
    public void initView() {
        // Resets the cached city list, so the first tap on the city label always fetches it.
        mCitySites = new ArrayList<>();
        // The stored city name replaces the label text only when it is non-empty; otherwise the
        // layout's own text stays.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvCitySite.setText(UserInfoUtils.getLocationCity(this));
        }
        mSiteId = UserInfoUtils.getSiteId(this);
        // 导航
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        // 考勤规则
        RxViews.clicks(mTvRole, 1000, new Action1<View>() {
            @Override
            public void call(View view) {
                mPresenter.getRuleData(UserInfoUtils.getDistrictId(AttendanceSureActivity.this), UserInfoUtils.getUserToken(AttendanceSureActivity.this));
            }
        });
        // 确认全部
        RxViews.clicks(mTvSure, 1000, new Action1<View>() {
            @Override
            public void call(View view) {
                // Sends type 1 with the current site and the cycle id from the last refresh; a
                // "200" reply reaches showConfirmSuccessResult, which refreshes the list.
                mPresenter.doConfirm(1, mSiteId, mStoreAttendanceSureBean.getId(), UserInfoUtils.getAgentId(AttendanceSureActivity.this), UserInfoUtils.getUserToken(AttendanceSureActivity.this));
            }
        });
        // 城市
        RxViews.clicks(mTvCitySite, 1000, new Action1<View>() {
            @Override
            public void call(View view) {
                // A cached city list opens the popup at once; an empty one calls getCitySiteList,
                // and showCityResultView opens the popup when the list arrives.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(AttendanceSureActivity.this), mSiteId);
                }
            }
        });
        // 列表
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        // Tapping an agent row opens AgentAttendanceSureActivity with the row's id and agent id
        // plus the current site and cycle id; taps on other cells, such as the summary cell, do
        // nothing.
        mAdapter = new MultiSortAdapter(this, (data, position) -> {
            if (data instanceof StoreAttendanceSureItemCell) {
                Intent intent = new Intent(this, AgentAttendanceSureActivity.class);
                StoreAttendanceSureItemCell tempData = (StoreAttendanceSureItemCell) data;
                intent.putExtra("id", tempData.getAgentListBean().getId());
                intent.putExtra("agent_id", tempData.getAgentListBean().getAgent_id());
                intent.putExtra("site_id", mSiteId);
                intent.putExtra("cycle_id", mStoreAttendanceSureBean.getId());
                startActivity(intent);
            }
        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always uses the current mSiteId, so it follows any city picked in the
                // popup.
                mPresenter.dataRefresh(mSiteId, UserInfoUtils.getAgentId(AttendanceSureActivity.this), UserInfoUtils.getUserToken(AttendanceSureActivity.this));
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // loadMore takes no site or token, unlike onRefresh; the listener reports a page
                // count of 10 to the adapter.
                mPresenter.loadMore();
            }

            @Override
            public boolean enableLoadMore() {
                return true;
            }

            @Override
            public int getPageCount() {
                return 10;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AttendanceSurePresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from an agent's detail screen, so the list is
        // reloaded each time the screen comes back.
        mAdapter.autoRefresh(true);
    }

    /**
     * The PopupWindow is created only when none exists, 90dp wide with a transparent background,
     * and is shown below the city label shifted 5dp to the left.
     */
    private void showPopDialog(List<CityBean> datas) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcv_pop = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        rcv_pop.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter popUpAdapter = new PopUpCitySiteAdapter(datas, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, int position) {
                // The label and site id change before the refresh, so the refresh and any later
                // confirm use the chosen site.
                mTvCitySite.setText(bean.getCity());
                mSiteId = bean.getSite_id();
                popupWindow.dismiss();
                // 刷新
                mPresenter.dataRefresh(mSiteId, UserInfoUtils.getAgentId(AttendanceSureActivity.this), UserInfoUtils.getUserToken(AttendanceSureActivity.this));
            }
        });
        rcv_pop.setAdapter(popUpAdapter);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(AttendanceSureActivity.this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(AttendanceSureActivity.this, 5), 0);
    }

    @Override
    public void showRefreshResult(StoreAttendanceSureBean bean) {
        mStoreAttendanceSureBean = bean;
        // The confirm-all button shows only when is_check and is_store_confirm both equal 1; for
        // example is_check 1 with is_store_confirm 0 hides it.
        if (mStoreAttendanceSureBean.getIs_check() == 1) {
            if (mStoreAttendanceSureBean.getIs_store_confirm() == 1) {
                mTvSure.setVisibility(View.VISIBLE);
            } else {
                mTvSure.setVisibility(View.GONE);
            }
        } else {
            mTvSure.setVisibility(View.GONE);
        }
        mAdapter.replaceAll(cellsFormat(bean));
    }

    @Override
    public void showMoreResult(StoreAttendanceSureBean bean) {
        if (bean.getIs_check() == 1) {
            if (bean.getIs_store_confirm() == 1) {
                mTvSure.setVisibility(View.VISIBLE);
            } else {
                mTvSure.setVisibility(View.GONE);
            }
        } else {
            mTvSure.setVisibility(View.GONE);
        }
        mAdapter.submitList(cellsFormat(bean));
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(AttendanceSureActivity.this, errorMsg);
        mAdapter.replaceAll(new ArrayList<>());
    }

    @Override
    public void showConfirmSuccessResult() {
        // 刷新
        mAdapter.autoRefresh(true);
    }

    @Override
    public void showRuleResultView(BaseResponse response) {
        // Rules are parsed only on a "200" code, by writing the data payload back to JSON and
        // reading it as an AttendanceShiftBean, then shown in a dialog tagged
        // attendance_rule_dialog.
        if (response.getCode().equals("200")) {
            AttendanceShiftBean shiftBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<AttendanceShiftBean>() {
            });
            AttendanceRuleDialog.newInstance(shiftBean).show(getSupportFragmentManager(), "attendance_rule_dialog");
        } else {
            ToastUtils.showShort(AttendanceSureActivity.this, response.getMsg());
        }
    }

    /**
     * The summary cell always comes first, followed by one StoreAttendanceSureItemCell per agent;
     * a null or empty agent list gives just the summary cell, and three agents give four cells.
     */
    private List<MultiCell> cellsFormat(StoreAttendanceSureBean bean) {
        List<MultiCell> mCells = new ArrayList<>();
        // 顶部统计信息
        mCells.add(new AttendanceSureTopInfoCell(bean));
        // 列表
        if (bean.getAgent_list() != null && bean.getAgent_list().size() > 0) {
            for (StoreAttendanceSureBean.AgentListBean temp : bean.getAgent_list()) {
                mCells.add(new StoreAttendanceSureItemCell(temp));
            }
        }
        return mCells;
    }


    @Override
    public void showCityResultView(BaseResponse response) {
        // Data whose toString() is "[]" counts as empty and changes nothing; a parsed list that
        // turns out empty leaves the popup closed, and the next tap asks for the list again.
        if (response.getCode().equals("200")
                && !response.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }


}
