/*
 * Shows a paged list of schedule entries for one agent between a start date and an end date. The
 * agent can come from the launching intent. When the parent state is "2" it is the logged-in user.
 * Otherwise the user picks a match from a popup after a name search. Each of these paths sets
 * mAgentId, which a first-page request needs. The select button and onRefresh send a first-page
 * request through LocationPresenter, and scrolling to the end asks it for more. Both answers come
 * back to showLocationResultView, which uses isRefresh, hasMore and isLoading to decide whether to
 * replace or append rows and which footer row to show.
 */
package com.evlevex.tonglian.ui.mine.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.LocationContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.AgentSearchBean;
import com.evlevex.tonglian.model.newentity.mine.ScheduleBean;
import com.evlevex.tonglian.presenter.mine.LocationPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.common.listener.PerfectClickListener;
import com.evlevex.tonglian.ui.home.follow.PopUpIdsAdapter;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LocationContract.View {
    /**
     * Intent extra keys written by start and read back in initData, so the two sides must use the
     * same keys.
     */
    private static final String EXTRA_KEY_PARENT_STATE = "parent_state";
    private static final String EXTRA_KEY_AGENT = "agent";
    private static final String EXTRA_KEY_DATE = "date";
    /**
     * Values of mTimeType, which tell the shared picker callback which field a chosen date goes
     * into.
     */
    private final static int TYPE_START_TIME = 1;
    private final static int TYPE_END_TIME = 2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.etClientName)
    EditText mEtName;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.rvSchedule)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvSelect)
    TextView mTvSelect;
    private ScheduleListAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private LocationContract.Presenter mPresenter;
    private View mFooterView;
    /**
     * hasMore is set when the last page came back full (20 rows); isLoading blocks a second
     * load-more until showLocationResultView clears it.
     */
    private boolean hasMore = false;
    /**
     * isRefresh means the next result is a first page and should replace mDatas instead of being
     * appended to it; every result with code "200" clears it.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private int mTimeType;
    private TimePickerView pvTimeView;
    private long timeDiff;
    /**
     * Agent picked in the popup or passed in by start; afterTextChanged compares its name with the
     * field text to tell a fill from the code apart from user typing.
     */
    private AgentSearchBean mSelectSearchAgent;
    private PopupWindow popupWindow;
    private PopUpIdsAdapter mIdsAdapter;
    /**
     * Single backing list shared with mAdapter; rows are cleared or appended here and then handed
     * back to the adapter with setData.
     */
    private List<ScheduleBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Agent id sent with every location request; null means no agent is chosen, which blocks
     * onRefresh and the select button.
     */
    private String mAgentId;
    /**
     * Given by the caller; the value "2" fixes the agent to the logged-in user and makes the name
     * field unfocusable.
     */
    private String mParentState;
    private String mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_schedule;
    }

    /**
     * Sets up the list with a footer that holds a loading row and an end-of-list row, both hidden
     * until the first result arrives, then builds the presenter and the date picker. The bound
     * views must already be set when it runs.
     */
    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.schedule));
        mAdapter = new ScheduleListAdapter(this, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // The presenter answers through the LocationContract.View methods of this activity.
        mPresenter = new LocationPresenter(this);
        initDateSelect();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A date extra pre-fills only the start field; the end field always starts empty here.
        mParentState = getIntent().getStringExtra(EXTRA_KEY_PARENT_STATE);
        mSelectSearchAgent = (AgentSearchBean) getIntent().getSerializableExtra(EXTRA_KEY_AGENT);
        mDate = getIntent().getStringExtra(EXTRA_KEY_DATE);
        if (!StringUtils.isEmpty(mDate)) {
            mEtStartTime.setText(mDate);
        }
        // Parent state "2" locks the name field to the logged-in agent, so no search listeners are
        // attached; any other state lets the user type a name and search.
        if (mParentState.equals("2")) {
            mEtName.setFocusable(false);
            mAgentId = UserInfoUtils.getAgentId(this);
        } else {
            mEtName.setFocusable(true);
            setListener();
        }
        // The text watcher is already attached in the editable case, but mSelectSearchAgent was
        // set above, so it sees a matching name and keeps the agent and its id.
        if (mSelectSearchAgent != null) {
            mEtName.setText(mSelectSearchAgent.getName());
            mAgentId = String.valueOf(mSelectSearchAgent.getId());
        }
        // Loads at once only when the name, the start date and the end date are all filled.
        if (!StringUtils.isEmpty(mEtName.getText().toString()) && !StringUtils.isEmpty(mEtStartTime.getText().toString()) && !StringUtils.isEmpty(mEtEndTime.getText().toString())) {
            onRefresh();
        }

        // Loads further pages as the list scrolls. For example, 10 children shown from position 12
        // with 22 items gives 22 >= 22, so a load starts if more pages exist.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int visibleItemCount, totalItemCount, firstVisibleItemPosition;
                    // Only downward scrolls (dy > 0) can start a load.
                    if (dy > 0) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                // The flag is set before the delayed call so that scroll events
                                // during the 300 ms wait don't queue more loads;
                                // showLocationResultView clears it.
                                isLoading = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMore();
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        });

        mTvSelect.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: a name (not needed with parent state "2"), then a resolved
                // agent id, then both dates. The first failure shows its toast and stops.
                if (!mParentState.equals("2") && StringUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showShort(ScheduleActivity.this, "请输入姓名");
                    return;
                }
                if (mAgentId == null) {
                    ToastUtils.showLong(ScheduleActivity.this, "跟进人姓名不正确，无法筛选！");
                    return;
                }
                if (StringUtils.isEmpty(mEtStartTime.getText().toString()) || StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                    ToastUtils.showShort(ScheduleActivity.this, "请选择日期");
                } else {
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // 未选定跟进人时无法请求
        if (mAgentId == null) {
            // Stops the swipe spinner here, because no result callback will come to stop it.
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Clears the shown rows at once and marks the next result as a first page, so
        // showLocationResultView replaces rows instead of appending them.
        mDatas.clear();
        mAdapter.setData(mDatas);
        isRefresh = true;
        mPresenter.getLocations(getRequestParams());
    }

    /**
     * Builds the first-page query and needs a non-null mAgentId. "type" is 2 when the chosen agent
     * is the logged-in one and 1 otherwise; for example, logged-in id "15" with mAgentId "15"
     * gives 2. pageSize 20 matches the full-page test in showLocationResultView.
     */
    private Map<String, Object> getRequestParams() {
        Map<String, Object> map = new HashMap<>();
        if (mAgentId.equals(UserInfoUtils.getAgentId(this))) {
            map.put("type", 2);
        } else {
            map.put("type", 1);
        }
        map.put("agent_id", mAgentId);
        map.put("location_date_start", mEtStartTime.getText().toString());
        map.put("location_date_end", mEtEndTime.getText().toString());
        map.put("pageSize", 20);
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        return map;
    }

    /**
     * Both date fields open the same picker, reset to today; mTimeType records which field asked,
     * so the callback knows where to write.
     */
    @OnClick({R.id.etEndTime, R.id.etStartTime, R.id.rly_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.etStartTime:
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                mTimeType = TYPE_START_TIME;
                break;
            case R.id.etEndTime:
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                mTimeType = TYPE_END_TIME;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the one picker shared by both date fields. It shows only year, month and day, limited
     * to 2000-01-01 through 2030-12-31.
     */
    private void initDateSelect() {
        //时间选择器
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(2000, 0, 1);//开始时间
        endDate.set(2030, 11, 31);//结束时间

        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A choice that would put the start after the end is refused with a toast, and the
                // field keeps its old text. The span is counted in days (86400000 ms), and any
                // positive span is taken as start after end.
                if (mTimeType == TYPE_START_TIME) {
                    if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        String old_text = mEtEndTime.getText().toString();
                        timeDiff = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(old_text, "yyyy-MM-dd"), 86400000);
                        if (timeDiff > 0) {
                            ToastUtils.showShort(ScheduleActivity.this, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                } else {
                    if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        String old_text = mEtStartTime.getText().toString();
                        // The picked date is formatted and parsed back, so only its day is
                        // compared with the start text.
                        timeDiff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(old_text, "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 86400000);
                        if (timeDiff > 0) {
                            ToastUtils.showShort(ScheduleActivity.this, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                }
            }
        })
                //年月日时分秒的显示与否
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))
                .setDate(selectedDate)//初始选中时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the search popup so that its window does not outlive the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A network error brings no result callback to stop the spinner, so it is stopped here.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Wires the name search. Focus clears the hint, and any text that no longer matches the picked
     * agent clears the choice and then either searches or hides the popup.
     */
    private void setListener() {
        mEtName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (mEtName.getHint() != null) {
                    mEtName.setHint("");
                }
            }
        });

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to the picked agent's name comes from a pick, not from typing, and is
                // ignored, so filling the field after a pick starts no new search.
                if (mSelectSearchAgent == null || !mSelectSearchAgent.getName().equals(s.toString())) {
                    // A changed name drops the picked agent until one is picked again.
                    mSelectSearchAgent = null;
                    mAgentId = null;
                    // Searching starts at two characters. Shorter text hides the popup.
                    if (s.toString() != null && s.toString().length() >= 2) {
                        mPresenter.getAgentIds(s.toString());
                    } else {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            }
        });
    }


    /**
     * Handles both first pages and load-more pages. Rows are appended to mDatas, which is cleared
     * first only while isRefresh is set. For example, a refresh with 20 rows sets hasMore and
     * shows the loading row; a following page of 7 rows is appended and switches to the end row.
     */
    @Override
    public void showLocationResultView(BaseResponse datas) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (datas.getCode().equals("200")) {
            // Data that is null or prints as an empty array counts as no rows and ends paging.
            if (datas.getData() != null && !datas.getData().toString().equals("[]")) {
                // Turns the untyped data into a ScheduleBean by writing it to JSON and reading it
                // back with Gson.
                ScheduleBean scheduleBean = GsonUtils.fromJson(GsonUtils.toJson(datas.getData(), true), new TypeToken<ScheduleBean>() {
                });
                if (scheduleBean.getList() != null && scheduleBean.getList().size() > 0) {
                    if (isRefresh) {
                        mDatas.clear();
                        isRefresh = false;
                    }
                    mDatas.addAll(scheduleBean.getList());
                    if (scheduleBean.getList().size() >= 20) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                } else {
                    if (isRefresh) {
                        mDatas.clear();
                        isRefresh = false;
                    }
                    hasMore = false;
                }
            } else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.setData(mDatas);
        } else {
            // A code other than "200" stops paging and shows the server message, and the existing
            // rows stay.
            hasMore = false;
            ToastUtils.showShort(this, datas.getMsg() + "");
        }
        // The footer shows the loading row while more pages exist and the end-of-list row
        // otherwise.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
        // Cleared on every result so the scroll listener can ask for the next page.
        isLoading = false;
    }

    @Override
    public void showGetAgentsResult(BaseResponse datas) {
        if (datas.getCode().equals("200")) {
            if (!datas.getData().toString().equals("[]")) {
                List<AgentSearchBean> addBeans = GsonUtils.fromJson(GsonUtils.toJson(datas.getData(), true), new TypeToken<List<AgentSearchBean>>() {
                });
                showPopDialog(addBeans);
            } else {
                mSelectSearchAgent = null;
                mAgentId = null;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse datas) {

    }

    /**
     * 显示popuwindow对话框选择跟进人
     */
    private void showPopDialog(List<AgentSearchBean> addBeans) {
        // The adapter and the popup window are created on the first call and reused; later calls
        // only give the adapter new data.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_agent_view, null);
        RecyclerView mRecy = view.findViewById(R.id.rcy_pop);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        if (mIdsAdapter == null) {
            mIdsAdapter = new PopUpIdsAdapter(addBeans);
            mRecy.setAdapter(mIdsAdapter);
        } else {
            mIdsAdapter.setData(addBeans);
        }
        mIdsAdapter.setOnItemClickListener(new PopUpIdsAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(AgentSearchBean searchBean) {
                // The agent is set before the name is written, so the text watcher sees a matching
                // name and keeps the choice.
                mSelectSearchAgent = searchBean;
                mAgentId = String.valueOf(searchBean.getId());
                if (!StringUtils.isEmpty(searchBean.getName())) {
                    mEtName.setText(searchBean.getName());
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        if (popupWindow == null) {
            // The popup is 300 dp wide and as tall as its content.
            popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Drops below the name field, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mEtName, -DisplayUtil.dip2px(this, 5), 0);
    }

    /**
     * Opens the screen with the extras that initData reads. parentState must not be null, since
     * initData calls equals on it; bean may be null.
     */
    public static void start(Context context, String parentState, AgentSearchBean bean, String date) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtra(EXTRA_KEY_PARENT_STATE, parentState);
        intent.putExtra(EXTRA_KEY_AGENT, bean);
        intent.putExtra(EXTRA_KEY_DATE, date);
        context.startActivity(intent);
    }
}
