/*
 * Shows one day's attendance for the scope passed in the launching intent. A single flat
 * RecyclerView list acts as a tree of department rows, their store rows and each store's agent
 * rows, and scope 4 also gets a clock-in ratio ring. The date text view holds the query date for
 * every request. Picking a date or stepping it clears the list and asks the presenter again, but
 * only for dates not after today. Choosing a city site does the same for the shown date. Presenter
 * callbacks turn each BaseResponse's data into typed beans with Gson and fill the list or the city
 * popup.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CircularProgressView;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiClickListener;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AgentAttendanceListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.AgentPermissionList;
import com.evlevex.tonglian.model.newentity.mine.ClockUserNumberStatisticBean;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;
import com.evlevex.tonglian.presenter.mine.AgentAttendanceListPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.attendance.agent.AgentCell;
import com.evlevex.tonglian.ui.mine.attendance.agent.AgentClockCell;
import com.evlevex.tonglian.ui.mine.attendance.agent.DepartmentCell;
import com.evlevex.tonglian.ui.mine.attendance.agent.DepartmentDividerCell;
import com.evlevex.tonglian.ui.mine.attendance.agent.StoreCell;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view half of AgentAttendanceListContract. Every request goes out through mPresenter,
 * and every result comes back through the showGet... callbacks below.
 */
public class AgentAttendanceListActivity extends BaseActivity implements AgentAttendanceListContract.View {

    /**
     * Intent extra written by start and read once in initView into mAttendancePermissions.
     */
    private static final String EXTRA_KEY_PERMISSION = "permission";

    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.circle_progress)
    CircularProgressView mCircularProgressView;
    @BindView(R.id.tv_clock_num)
    TextView mTvClockNumber;
    @BindView(R.id.rl_clock_number)
    RelativeLayout mLayoutClockNumber;
    @BindView(R.id.rl_clock_number_text)
    RelativeLayout mLayoutTextClockNumber;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Cache of city sites. The city label opens the popup from this cache and only asks the
     * presenter when it is empty; initData resets it to an empty list.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Created on the first showPopDialog call and reused on later calls.
     */
    private PopupWindow popupWindow;
    private MultiSortAdapter multiSortAdapter;
    private AgentAttendanceListContract.Presenter mPresenter;
    /**
     * Starts as the stored user site and is replaced when a city site is picked; it is sent with
     * every permission-list request and to the search screen.
     */
    private int mSiteId;
    private String mAgentId;
    /**
     * Built by initDateSelect during initView, so it exists before any date tap.
     */
    private TimePickerView pvTimeView;
    private int mAttendancePermissions; // 1：全站，2：负责部门，3：负责门店，4：负责员工
    /**
     * Shown only while a store's agent list is being fetched; hidden when that response arrives.
     */
    private KProgressHUD mProgressHud;
    /**
     * Adapter position of the store whose agents were last requested; the agent response sets it
     * again from the pending store row before expanding that row. Stays -1 until a store is tapped.
     */
    private int currentStoreSelected = -1;
    /** Store row whose agents were last requested; its agents are attached only while it is listed. */
    private MultiCell mPendingStoreCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_agent_attendance_list;
    }

    @Override
    public void initView() {
        // The HUD is cancellable, so the user can dismiss it before the store-agent response
        // arrives.
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
        // Defaults to 0 when the extra is missing. No branch below matches 0, so the title and
        // clock layouts keep their inflated state.
        mAttendancePermissions = getIntent().getIntExtra(EXTRA_KEY_PERMISSION, 0);
        // Scope 1 hides the whole clock-number block. Scopes 2 and 3 hide only the ring and its
        // text block. Scope 4 keeps both, and it is the only scope that ever requests clock
        // numbers.
        if (mAttendancePermissions == 1) {
            mTvTitle.setText(getResources().getString(R.string.all_store));
            mLayoutClockNumber.setVisibility(View.GONE);
        } else if (mAttendancePermissions == 2) {
            mTvTitle.setText(getResources().getString(R.string.department));
            mCircularProgressView.setVisibility(View.GONE);
            mLayoutTextClockNumber.setVisibility(View.GONE);
        } else if (mAttendancePermissions == 3) {
            mTvTitle.setText(getResources().getString(R.string.attendance_store));
            mCircularProgressView.setVisibility(View.GONE);
            mLayoutTextClockNumber.setVisibility(View.GONE);
        } else if (mAttendancePermissions == 4) {
            mTvTitle.setText(getResources().getString(R.string.store));
        }
        // Must run here, because the date click handler calls pvTimeView without a null check.
        initDateSelect();
        // Event type 0 comes from department rows and 1 from store rows; any other type opens
        // statistics for agent rows.
        multiSortAdapter = new MultiSortAdapter(new MultiSupport(new MultiClickListener() {
            @Override
            public void onCellClickListener(MultiCell cell, int eventType) {
                List<MultiCell> agentCells;
                boolean expand;
                switch (eventType) {
                    case 0:
                        // department clicked: expand or collapse its stores
                        if (cell instanceof DepartmentCell) {
                            DepartmentCell departmentCell = (DepartmentCell) cell;
                            List<MultiCell> storeCells = departmentCell.getStoreCells();
                            // Expansion is decided by whether the adapter's list already holds
                            // every store cell, not by the department's own flag. If the list or
                            // the stores are null, the row is simply marked collapsed.
                            if (multiSortAdapter.getDataList() != null && storeCells != null) {
                                if (!multiSortAdapter.getDataList().containsAll(storeCells)) {
                                    expand = true;
                                    multiSortAdapter.submitList(storeCells);
                                } else {
                                    // Collapsing a department first removes any visible agent rows
                                    // of its stores and clears each store's flag. Reopening the
                                    // department then shows its stores collapsed, with no agent
                                    // rows left behind under a hidden store.
                                    for (MultiCell storeCell : storeCells) {
                                        if (storeCell instanceof StoreCell) {
                                            StoreCell sCell = (StoreCell) storeCell;
                                            agentCells = sCell.getAgentCells();
                                            if (agentCells != null && multiSortAdapter.getDataList().containsAll(agentCells)) {
                                                multiSortAdapter.remove(agentCells);
                                            }
                                            sCell.setExpand(false);
                                        }
                                    }
                                    expand = false;
                                    multiSortAdapter.remove(storeCells);
                                }
                            } else {
                                expand = false;
                            }
                            departmentCell.setExpand(expand);
                            // The payload "update" asks the adapter to rebind just this row. The
                            // department cell is still listed, because only its children were
                            // removed.
                            multiSortAdapter.notifyItemChanged(multiSortAdapter.getDataList().indexOf(cell), "update");
                        }
                        break;
                    case 1:
                        // store clicked: load its agents once, then toggle them
                        if (cell instanceof StoreCell) {
                            StoreCell storeCell = (StoreCell) cell;
                            boolean expanded;

                            // Null means the agents were never loaded. An empty or failed response
                            // leaves them null too, so the next tap sends the request again.
                            if (storeCell.getAgentCells() == null) {
                                // The cell itself is kept rather than its position, because the
                                // list can change before the response arrives.
                                // initStoreAgentListView looks the cell up again at that point.
                                mPendingStoreCell = cell;
                                showProgressbar();
                                // Uses the store's cell id and the date currently shown in the
                                // date label.
                                mPresenter.getStoreAgents(cell.id(), UserInfoUtils.getUserToken(AgentAttendanceListActivity.this), mTvData.getText().toString());
                            } else {
                                List<MultiCell> agentCell = storeCell.getAgentCells();

                                // Uses the same toggle as departments: agents not all listed are
                                // added and the row is marked expanded, otherwise they are
                                // removed.
                                if (multiSortAdapter.getDataList() != null && agentCell != null) {
                                    if (!multiSortAdapter.getDataList().containsAll(agentCell)) {
                                        expanded = true;
                                        multiSortAdapter.submitList(agentCell);
                                    } else {
                                        expanded = false;
                                        multiSortAdapter.remove(agentCell);
                                    }
                                } else {
                                    expanded = false;
                                }

                                storeCell.setExpand(expanded);
                                multiSortAdapter.notifyItemChanged(multiSortAdapter.getDataList().indexOf(cell), "update");
                            }
                        }
                        break;
                    default:
                        // Agent rows pass their id to StatisticActivity as an int.
                        // Integer.parseInt throws NumberFormatException if that id is not numeric.
                        if (cell instanceof AgentClockCell || cell instanceof AgentCell) {
                            StatisticActivity.start(AgentAttendanceListActivity.this, Integer.parseInt(cell.id()));
                        }
                        break;
                }
            }
        }, Glide.with(this), this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiSortAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Seeds the date label with today in yyyy-MM-dd. Every later request and date step parses
        // this text back with the same pattern.
        mTvData.setText(TimeUtils.getNowString("yyyy-MM-dd"));
        mCitySites = new ArrayList<>();
        // The city label keeps its layout text unless a located city has been stored.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }
        mSiteId = UserInfoUtils.getSiteId(AgentAttendanceListActivity.this);
        mAgentId = UserInfoUtils.getAgentId(AgentAttendanceListActivity.this);
        // mPresenter is first assigned here. The click handlers and the picker callback use it
        // without a null check, so they rely on this having run.
        mPresenter = new AgentAttendanceListPresenter(this);
        // The reply arrives in showGetAgentListResultView, which builds the department rows.
        mPresenter.getOAViewPermissions(mAgentId, mSiteId, UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
        // The clock count is keyed by the stored store id, not mSiteId, so choosing a city site
        // does not change what it counts.
        if (mAttendancePermissions == 4) {
            mPresenter.getClockUserNum(mTvData.getText().toString(), UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
        }
    }

    @OnClick({R.id.tv_abnormal, R.id.tv_data, R.id.tvSiteCity, R.id.iv_data_before, R.id.rly_back, R.id.iv_data_after, R.id.rly_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_data:
                // The picker always opens on the current day, not on the date shown in the label.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.tvSiteCity:
                // When the cache is empty, the popup appears only after showGetAgentGroupSite
                // receives a non-empty list.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySite(UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                }
                break;
            case R.id.iv_data_before:
                // Subtracts 86400000 ms (24×60×60×1000, one day) from the shown date and formats
                // the result back to yyyy-MM-dd.
                String nowTime = TimeUtils.millis2String(TimeUtils.string2Millis(mTvData.getText().toString(), "yyyy-MM-dd") - 86400000L, "yyyy-MM-dd");
                mTvData.setText(nowTime);
                // The list is cleared before any request, so rows from the previous date never mix
                // with the new ones. For a future date it simply stays empty.
                multiSortAdapter.clear();
                // Only dates up to today are queried. A later date resets the ring to 0 and the
                // count to "0/0" without any request.
                if (TimeUtils.string2Millis(nowTime, "yyyy-MM-dd") <= TimeUtils.string2Millis(TimeUtils.getNowString(), "yyyy-MM-dd")) {
                    if (mAttendancePermissions == 4) {
                        mPresenter.getClockUserNum(mTvData.getText().toString(), UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
                    }
                    mPresenter.getOAViewPermissions(mAgentId, mSiteId, UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                } else {
                    mCircularProgressView.setProgress(0f, 1000L);
                    mTvClockNumber.setText("0/0");
                }
                break;
            case R.id.iv_data_after:
                // Moves the shown date one day forward, using the same one-day span in
                // milliseconds.
                String nextTime = TimeUtils.getString(TimeUtils.string2Millis(mTvData.getText().toString(), "yyyy-MM-dd"), "yyyy-MM-dd", 86400000L, 1);
                mTvData.setText(nextTime);
                multiSortAdapter.clear();
                if (TimeUtils.string2Millis(nextTime, "yyyy-MM-dd") <= TimeUtils.string2Millis(TimeUtils.getNowString(), "yyyy-MM-dd")) { //比较时间
                    if (mAttendancePermissions == 4) {
                        mPresenter.getClockUserNum(mTvData.getText().toString(), UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
                    }
                    mPresenter.getOAViewPermissions(mAgentId, mSiteId, UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                } else {
                    mCircularProgressView.setProgress(0f, 1000L);
                    mTvClockNumber.setText("0/0");
                }
                break;
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                // Search is scoped to the currently chosen site.
                AgentSearchActivity.start(this, mSiteId);
                break;
            case R.id.tv_abnormal:
                // The abnormal-clock screen gets the date currently shown.
                AbnormalClockActivity.start(this, mTvData.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Lists the cached city sites in a dropdown under the city label.
     */
    private void showPopDialog(List<CityBean> citySites) {

        View contentView = LayoutInflater.from(AgentAttendanceListActivity.this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Picking a site clears the list, updates the label and mSiteId, then refetches the
        // permission list and, for scope 4, the clock count. This path applies no date check.
        PopUpCitySiteAdapter adapter = new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, int position) {
                multiSortAdapter.clear();
                mTvSiteCity.setText(bean.getCity());
                mSiteId = bean.getId();
                mPresenter.getOAViewPermissions(mAgentId, mSiteId, UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                if (mAttendancePermissions == 4) {
                    mPresenter.getClockUserNum(mTvData.getText().toString(), UserInfoUtils.getStoreId(AgentAttendanceListActivity.this), UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The window is 90 dp wide. Together with setOutsideTouchable, the transparent background
        // drawable lets a touch outside the window dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops below the city label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    /**
     * Builds the year-month-day picker once. Its callback follows the same steps as the date
     * arrows.
     */
    private void initDateSelect() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(2030, 11, 31);

        //时间选择器
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the picked date in the yyyy-MM-dd form that every request and date parse
                // expects.
                mTvData.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                multiSortAdapter.clear();
                // Like the arrows, it queries only for dates up to today; a later date just zeroes
                // the ring and count.
                if (TimeUtils.string2Millis(mTvData.getText().toString(), "yyyy-MM-dd") <= TimeUtils.string2Millis(TimeUtils.getNowString(), "yyyy-MM-dd")) { //比较时间
                    if (mAttendancePermissions == 4) {
                        mPresenter.getClockUserNum(mTvData.getText().toString(), UserInfoUtils.getStoreId(AgentAttendanceListActivity.this), UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                    }
                    mPresenter.getOAViewPermissions(mAgentId, mSiteId, UserInfoUtils.getUserToken(AgentAttendanceListActivity.this));
                } else {
                    mCircularProgressView.setProgress(0f, 1000L);
                    mTvClockNumber.setText("0/0");
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//滚轮文字颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse body) {
        // Opens the popup only on code "200" with data that is not an empty JSON array. Any other
        // reply is ignored here without a toast.
        if (body.getCode().equals("200") && !body.getData().toString().equals("[]")) {
            // The data is serialized to JSON and parsed back with a TypeToken so it becomes a
            // typed List<CityBean>.
            String shopJson = GsonUtils.toJson(body.getData(), true);
            mCitySites = GsonUtils.fromJson(shopJson, new TypeToken<List<CityBean>>() {
            });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    @Override
    public void showGetAgentListResultView(BaseResponse body) {
        // Empties the backing list whatever the reply code, so a failed reply leaves no old rows
        // behind.
        multiSortAdapter.getDataList().clear();
        if (body.getCode().equals("200")) {
            String shopJson = GsonUtils.toJson(body.getData(), true);
            List<AgentPermissionList> userListBean = GsonUtils.fromJson(shopJson, new TypeToken<List<AgentPermissionList>>() {
            });
            initListView(userListBean);
        } else {
            ToastUtils.showShort(this, body.getMsg());
        }
    }

    @Override
    public void showGetStoreAgentsResultView(BaseResponse body) {
        // The HUD is hidden first, so it closes on failure as well as on success.
        hideProgressbar();
        if (body.getCode().equals("200")) {
            String shopJson = GsonUtils.toJson(body.getData(), true);
            List<SearchAgentBean> userListBean = GsonUtils.fromJson(shopJson, new TypeToken<List<SearchAgentBean>>() {
            });
            initStoreAgentListView(userListBean);
        } else {
            ToastUtils.showShort(this, body.getMsg());
        }
    }

    @Override
    public void showGetClockUserNumResultView(BaseResponse body) {
        if (body.getCode().equals("200")) {
            String shopJson = GsonUtils.toJson(body.getData(), true);
            ClockUserNumberStatisticBean mClockUserNumberStatisticBean = GsonUtils.fromJson(shopJson, new TypeToken<ClockUserNumberStatisticBean>() {
            });
            // The count is divided in float, and a team of 0 gives 0 instead of dividing by zero.
            // For example, 3 clocked in out of 8 gives 0.375, shown as 37.5 on the ring and "3/8"
            // in the text.
            float progress = mClockUserNumberStatisticBean.getTeam_num() == 0 ? 0f
                    : (float) mClockUserNumberStatisticBean.getClock_in_num() / mClockUserNumberStatisticBean.getTeam_num();
            // The ring takes a percentage and animates to it over 1000 ms.
            mCircularProgressView.setProgress(progress * 100, 1000L);
            mTvClockNumber.setText(mClockUserNumberStatisticBean.getClock_in_num() + "/" + mClockUserNumberStatisticBean.getTeam_num());
        } else {
            ToastUtils.showShort(this, body.getMsg());
        }
    }

    /**
     * Attaches freshly loaded agents under the store row that was tapped, then expands that row.
     */
    private void initStoreAgentListView(List<SearchAgentBean> agentInfoList) {
        // Returns without expanding anything, so the store's agent cells stay null and a later tap
        // fetches again.
        if (agentInfoList == null || agentInfoList.isEmpty()) {
            return;
        }

        // Looks up the store row saved at tap time; a row no longer listed is skipped.
        currentStoreSelected = multiSortAdapter.getDataList().indexOf(mPendingStoreCell);
        if (currentStoreSelected < 0) {
            return;
        }
        // The same position is used to read the row and to refresh it afterwards.
        MultiCell cell = (MultiCell) multiSortAdapter.getDataList().get(currentStoreSelected);
        if (cell instanceof StoreCell) {
            StoreCell storeCell = (StoreCell) cell;
            // Builds the store's agent cells for the current permission scope. From then on, taps
            // on this store only toggle these cells and send no request.
            storeCell.setAgents(agentInfoList, mAttendancePermissions);

            multiSortAdapter.submitList(storeCell.getAgentCells());
            storeCell.setExpand(true);
            // Refreshes only the store row, which now shows as expanded.
            multiSortAdapter.notifyItemChanged(currentStoreSelected, "update");
        }
    }

    /**
     * Turns the permission list into one department row and one divider row per entry; stores
     * appear only once a department is expanded.
     */
    private void initListView(List<AgentPermissionList> agentPermissionLists) {
        // With no entries the list stays empty after the earlier clear.
        if (agentPermissionLists.isEmpty()) {
            return;
        }

        List<MultiCell> cells = new ArrayList<>(agentPermissionLists.size());
        for (int i = 0; i < agentPermissionLists.size(); i++) {
            AgentPermissionList agentPermissionList = agentPermissionLists.get(i);
            // each department reserves a block of 100000 cell ids
            cells.add(new DepartmentCell(agentPermissionList, i * 100000, mAttendancePermissions));
            // Gives the divider the last id of its department's block. For example, i = 2 gives
            // the department 200000 and the divider 299999.
            cells.add(new DepartmentDividerCell((i + 1) * 100000 - 1));
        }
        multiSortAdapter.submitList(cells);
    }

    /**
     * The isShowing check stops repeated taps from showing the HUD twice.
     */
    private void showProgressbar() {
        if (null != mProgressHud && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    /**
     * Safe to call when nothing is showing, since it checks first.
     */
    private void hideProgressbar() {
        if (null != mProgressHud && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    /**
     * The permission value uses the scope codes described on mAttendancePermissions: 1 site, 2
     * department, 3 store, 4 staff.
     */
    public static void start(Activity activity, int permission) {
        Intent intent = new Intent(activity, AgentAttendanceListActivity.class);
        intent.putExtra(EXTRA_KEY_PERMISSION, permission);
        activity.startActivity(intent);
    }
}
