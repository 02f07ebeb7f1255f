/*
 * Shows a paged list of viewing-log records for either clients or shops, depending on the type
 * passed to start(). The user picks start and end dates in a date-only picker and fills in an ID
 * and an agent name. The select button checks these fields, then starts a refresh that sends them
 * to the presenter along with the user token. Results come back through showLogListResultView,
 * which replaces or extends mDataList, the same list the adapter reads. A downward scroll to the
 * bottom calls loadMore, coordinated by the mIsRefresh, mHasMore and mIsLoading flags. onRefresh
 * and the scroll listener both rely on mPresenter, which initData creates.
 */
package com.evlevex.tonglian.ui.mine.seelog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.SeeLogListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.SeeLogBean;
import com.evlevex.tonglian.presenter.mine.SeeLogListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SeeLogActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SeeLogListContract.View {

    /**
     * Values passed to start() and compared with equals here and in the adapter; any value other
     * than TYPE_CLIENT takes the shop branches.
     */
    public static final String TYPE_CLIENT = "type_client";
    public static final String TYPE_SHOP = "type_shop";

    private static final String EXTRA_KEY_TYPE = "type";
    /**
     * Read from the intent in initView; it must be non-null because equals is called on it there
     * and in onRefresh and onClick.
     */
    private String mType;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.etClientId)
    EditText mEtClientId;
    /**
     * Bound to the etClientName view but holds the agent name, sent as the fifth request argument
     * and required by onClick.
     */
    @BindView(R.id.etClientName)
    EditText mEtAgentName;
    @BindView(R.id.tv_client_id)
    TextView mTvId;

    /**
     * One picker serves both date fields; isStartTime tells the shared callback which field to
     * write.
     */
    private TimePickerView pvTimeView;

    private SeeLogListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    private boolean isStartTime = true;
    /**
     * Start of the chosen start day in milliseconds, set after the time of day is reset to
     * 00:00:00.
     */
    private long mStartTime;
    /**
     * End of the chosen end day in milliseconds, with the time of day set to 23:59:59.
     */
    private long mEndTime;
    /**
     * Day span from TimeUtils.getTimeSpan1 between the start and end dates; only non-positive
     * values are stored, and onClick rejects anything below -30.
     */
    private long timeDiff;

    /**
     * When true, the next successful result clears mDataList instead of appending; the result
     * handler resets it to false.
     */
    private boolean mIsRefresh;
    /**
     * True only when the last page held 10 or more rows; without it the scroll listener never
     * calls loadMore.
     */
    private boolean mHasMore;
    /**
     * Set when a loadMore is scheduled and cleared only after a response with code "200", so other
     * codes leave it set.
     */
    private boolean mIsLoading = false;
    /**
     * The adapter keeps this same instance and is updated in place, so the field must not be
     * reassigned.
     */
    private List<SeeLogBean> mDataList = new ArrayList<>();
    private SeeLogListContract.Presenter mPresenter;

    /**
     * Example: start(context, TYPE_SHOP) opens the shop variant; the type travels under
     * EXTRA_KEY_TYPE.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, SeeLogActivity.class);
        starter.putExtra(EXTRA_KEY_TYPE,type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_see_log;
    }

    /**
     * Sets the type-specific title and ID labels, builds the picker and adapter, and attaches a
     * footer whose loading and end views start hidden.
     */
    @Override
    public void initView() {
        mType = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        if (mType.equals(TYPE_CLIENT)) {
            mTitleTv.setText(getString(R.string.client_see_log));
            mEtClientId.setHint("客户ID");
            mTvId.setText("客户ID");
        }else {
            mTitleTv.setText(getString(R.string.shop_see_log));
            mEtClientId.setHint("商铺ID");
            mTvId.setText("商铺ID");
        }

        // Built here so pvTimeView exists before either date field can be clicked.
        initDateSelect();
        mAdapter = new SeeLogListAdapter(SeeLogActivity.this,mDataList,mType);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated without a parent, because the adapter hosts it as its last row.
        mFooterView = LayoutInflater.from(SeeLogActivity.this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        // Both footer states stay hidden until the first successful result picks one.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SeeLogListPresenter(this);
        // Triggers paging when the list is scrolled down to its last row.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = null;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Only LinearLayoutManager offers the visible-position lookup used below.
                if (lm instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) lm;
                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                }
                if (layoutManager != null && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Despite its name, this holds the first visible position. Adding the visible
                    // count gives one past the last visible row: with 5 visible, first at 6 and a
                    // total of 11 (10 rows plus footer), 11 >= 11 fires.
                    int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (mHasMore && !mIsLoading && (visibleItemCount + lastVisibleItemPosition) >= totalItemCount) {//是否触发上拉加载更多
                        // Set before the delay so scroll events during the next 300 ms do not
                        // schedule a second load.
                        mIsLoading = true;
                        // A Handler created on the main thread, so loadMore runs on that thread
                        // after 300 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMore();
                            }
                        }, 300);//300毫秒后进行加载数据的请求
                    }
                }
            }
        });
    }

    /**
     * Called by a swipe and by the select button. It always sends the current text of all four
     * fields, without the checks onClick applies before a select.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        if (mType.equals(TYPE_CLIENT)) {
            mPresenter.getSeeLogList(mType,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mEtClientId.getText().toString(),mEtAgentName.getText().toString(), UserInfoUtils.getUserToken(this));
        }else {
            mPresenter.getSeeLogList(mType,mEtStartTime.getText().toString(),mEtEndTime.getText().toString(),mEtClientId.getText().toString(),mEtAgentName.getText().toString(), UserInfoUtils.getUserToken(this));
        }
    }

    @OnClick({R.id.rly_back, R.id.etStartTime, R.id.etEndTime, R.id.tvSelect})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.etStartTime:
                isStartTime = true;
                // The picker reopens on today's date each time, not on the date already in the
                // field.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.etEndTime:
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.rly_back:
                finish();
                break;

            // Checks run in order (start, end, span, ID, agent name); the first failure shows a
            // toast and stops.
            case R.id.tvSelect:
                if (com.evlevex.tonglian.common.utils.StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                    ToastUtils.showShort(SeeLogActivity.this,"请填写开始时间");
                    return;
                }
                if (com.evlevex.tonglian.common.utils.StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                    ToastUtils.showShort(SeeLogActivity.this,"请填写结束时间");
                    return;
                }
                // timeDiff changes only when a date is accepted while the other field already has
                // text.
                if (timeDiff < -30) {
                    // Reached for a span of -31 or lower; -30 still passes.
                    ToastUtils.showShort(SeeLogActivity.this,"时间差不能超过30天");
                    return;
                }
                if (com.evlevex.tonglian.common.utils.StringUtils.isEmpty(mEtClientId.getText().toString())) {
                    if (mType.equals(TYPE_CLIENT)) {
                        ToastUtils.showLong(SeeLogActivity.this,"请填写客户ID！");
                    }else {
                        ToastUtils.showLong(SeeLogActivity.this,"请填写商铺ID！");
                    }
                    return;
                }

                if (com.evlevex.tonglian.common.utils.StringUtils.isEmpty(mEtAgentName.getText().toString())) {
                    ToastUtils.showLong(SeeLogActivity.this,"请填写经纪人姓名！");
                    return;
                }
                // setRefreshing(true) only shows the spinner and does not call the listener, so
                // onRefresh is called directly; the result handler hides the spinner.
                mIsRefresh = true;
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    /**
     * Builds the date-only picker. Its callback checks each new date against the other field's
     * text before writing it.
     */
    private void initDateSelect() {
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置时间范围
        startDate.set(2000, 0, 1);
        // Calendar months are zero-based, so 0 and 11 are the first and last months of the year.
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                //选中事件回调
                if (isStartTime) {
                    if (!com.evlevex.tonglian.common.utils.StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        String time2 = mEtEndTime.getText().toString();
                        // A positive span means the start would fall after the end; the date is
                        // then rejected and the field left unchanged.
                        long diff = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(time2, "yyyy-MM-dd"), 24 * 60 * 60 * 1000);
                        if (diff > 0) {
                            ToastUtils.showShort(SeeLogActivity.this,"开始时间不能大于结束时间");
                            return;
                        }
                        // Updated only when the end field already has text, so the span reflects
                        // the last accepted pair.
                        timeDiff = diff;
                    }

                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // The picker's Date is changed only after its text is written, so that only
                    // the millisecond value becomes start of day.
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    mStartTime = TimeUtils.date2Millis(date);
                } else {
                    if (!com.evlevex.tonglian.common.utils.StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        String time1 = mEtStartTime.getText().toString();
                        // The picked date is formatted and parsed back to drop its time of day, so
                        // both sides are plain dates.
                        long diff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(time1, "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), (24 * 60 * 60 * 1000));

                        if (diff > 0) {
                            ToastUtils.showShort(SeeLogActivity.this,"开始时间不能大于结束时间");
                            return;
                        }
                        timeDiff = diff;
                    }

                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // Pushed to the last second of the day so that mEndTime covers the whole end
                    // date.
                    date.setHours(23);
                    date.setMinutes(59);
                    date.setSeconds(59);
                    mEndTime = TimeUtils.date2Millis(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(this,R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this,R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this,R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this,R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this,R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this,R.color.font_house_black))//滚轮选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this,R.color.font_house_gray))//滚轮外部的颜色
                .setDate(now)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }

    /**
     * Hides the spinner, then on code "200" replaces or appends rows and switches the footer
     * between loading and end-of-list.
     */
    @Override
    public void showLogListResultView(BaseResponse response) {

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (response.getCode().equals("200")) {
            // An empty result is detected either as null data or as data whose string form is
            // "[]".
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            } else {
                // The loosely typed data is written to JSON and read back as a typed SeeLogBean
                // list.
                List<SeeLogBean> houseList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<SeeLogBean>>() {
                });

                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mDataList.addAll(houseList);
                // Pages hold 10 rows: 10 or more means another page may follow, while 7 stops
                // paging and shows the end tip.
                if (houseList != null && houseList.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            }

            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may follow, otherwise the
            // end-of-list tip.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            mIsLoading = false;
        } else {
            // On other codes only the server message is shown; the list, footer and mIsLoading
            // stay as they were.
            ToastUtils.showShort(SeeLogActivity.this, response.getMsg());
        }
    }
}
