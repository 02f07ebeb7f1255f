/*
 * Shows a paged list of follow-up records with a filter panel (person name, follow content,
 * start/end date and a "today" checkbox) and fetches them through a UserClientFollowContract
 * presenter. initView reads the fragment type and the activity's follow tag and wires the widgets;
 * initData then sets the default or cached filter and, for "shopFollow", starts the first load.
 * Each search, pull-to-refresh or scroll to the end asks the presenter for data, and results come
 * back through showClientFollowResultView, which either replaces the list (refresh) or appends to
 * it (next page). The shared flags mIsRefresh, mIsLoading and mHasMore decide which happens and
 * keep paging from overlapping.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.UserClientFollowContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFollowSearchCacheBean;
import com.evlevex.tonglian.model.newentity.home.UserAndShopFollowBean;
import com.evlevex.tonglian.presenter.home.UserClientFollowPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.follow.FollowListAdapter;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own pull-to-refresh listener and as the presenter's view; the two agent callbacks
 * below are left with empty bodies.
 */
public class OfficeClientFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        UserClientFollowContract.View {
    /**
     * Read from the hosting activity's intent, not from this fragment's arguments.
     */
    private static final String EXTRA_FOLLOW_TAG = "follow_tag";
    /**
     * Argument key written by newInstance and read in initView to fill mType.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    @BindView(R.id.etClientName)
    EditText mEtClientName;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etFollowContent)
    EditText mEtFollowContent;
    @BindView(R.id.tvSelectSearch)
    TextView mTvSelectSearchTips;//跟进记录搜索提示
    @BindView(R.id.cbToday)
    CheckBox mCbToday;
    @BindView(R.id.llRepeatMove)
    LinearLayout mLlRepeatMove;//跟进是否重复移动

    @BindView(R.id.rg_repeat_move)
    RadioGroup mRgRepeatMove;


    /**
     * Tells the shared date picker callback whether the picked date goes to the start field or the
     * end field; set just before the picker is shown.
     */
    private boolean isStartTime = true;
    private TimePickerView pvTimeView;
    private FollowListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * True while a search or refresh is in flight, so the next result replaces the list instead of
     * being appended.
     */
    private boolean mIsRefresh;
    /**
     * Set from the size of the last page; the scroll listener only asks for another page while it
     * is true.
     */
    private boolean mHasMore;
    /**
     * 1 when the "yes" radio button is checked, 0 for "no"; stays 0 until one is picked.
     */
    private int mIsRepeatMove;
    private TextView mEmptyTipTv;
    /**
     * "follow_all" makes the name field editable; any other value locks it to the current user's
     * name.
     */
    private String mType;

    /**
     * 查询筛选条件
     */
    private long mStartTime;
    /**
     * Milliseconds, like mStartTime; both are divided by 1000 before they go to the presenter, and
     * 0 is sent when the "today" checkbox is cleared.
     */
    private long mEndTime;
    /**
     * Last span computed by the date picker; positive is rejected there as start after end, and
     * the search button rejects values below -30.
     */
    private long timeDiff;
    /**
     * The code branches on "clientFollow" (filter cache and "today" checkbox) and "shopFollow"
     * (loads yesterday to now at once).
     */
    private String mFollowTag;
    private UserClientFollowContract.Presenter mPresenter;

    /**
     * Holds the most recent page from the server; its rows are copied into mDataList, which is the
     * list the adapter draws.
     */
    private UserAndShopFollowBean mData = new UserAndShopFollowBean();
    private List<UserAndShopFollowBean.ResultBean> mDataList = new ArrayList<>();

    /**
     * Guards the scroll listener so only one load-more request runs at a time; cleared by the
     * result and error callbacks.
     */
    private boolean mIsLoading = false;

    /**
     * Factory that stores the fragment type in the arguments bundle so initView can read it back.
     */
    public static OfficeClientFollowFragment newInstance(String fragmentType) {
        OfficeClientFollowFragment fragment = new OfficeClientFollowFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_follow;
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showGetAgentsResult(BaseResponse response) {

    }

    @Override
    public void initView(View view) {
        // mType is only taken when the key exists with a non-null value.
        if (getArguments().containsKey(FRAGMENT_TYPE) && getArguments().getString(FRAGMENT_TYPE) != null) {
            mType = getArguments().getString(FRAGMENT_TYPE);
        }

        mFollowTag = getActivity().getIntent().getStringExtra(EXTRA_FOLLOW_TAG);
        //跟进客户，跟进人需要显示：权限全部跟进客戶的可进行筛选，权限是个人的，跟进人只显示当前用户
        if (mType.equals("follow_all")) {
            // Users allowed to see all follow-ups can type any name to filter by.
            mEtClientName.setText("");
            mEtClientName.setFocusableInTouchMode(true);
        } else {
            // Otherwise the field shows the logged-in user's name and cannot be focused by touch,
            // so searches stay on that user.
            mEtClientName.setText(UserInfoUtils.getUserName(AppApplication.getInstance()));
            mEtClientName.setFocusableInTouchMode(false);
        }
        // Builds pvTimeView now; onClick calls setDate and show on it.
        initDateSelect();
        // Only records the choice in mIsRepeatMove; no request is sent here.
        mRgRepeatMove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_yes) {
                    mIsRepeatMove = 1;

                } else if (checkedId == R.id.rb_no) {
                    mIsRepeatMove = 0;

                }
            }
        });

        // The adapter keeps the mDataList reference, so later clear and addAll calls on that list
        // must be followed by notifyDataSetChanged.
        mAdapter = new FollowListAdapter(getActivity(), mDataList, mFollowTag,
                "office", false);
        mSwipeRefreshLayout.setColorSchemeColors
                (ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        //跟进记录列表尾布局
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        // The footer holds two panels: a loading row shown while more pages exist, and an end tip
        // shown once paging stops; both start hidden.
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Attached to the adapter, so the footer scrolls as the last row of the list.
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds yesterday at 00:00:01 local time; only its yyyy-MM-dd form is used below, so the
        // extra second is dropped when the string is parsed back.
        Calendar selectCal = Calendar.getInstance();
        selectCal.setTimeInMillis(System.currentTimeMillis());
        selectCal.set(Calendar.HOUR_OF_DAY, 0);
        selectCal.set(Calendar.MINUTE, 0);
        selectCal.set(Calendar.SECOND, 1);
        selectCal.set(Calendar.MILLISECOND, 0);
        // Calendar is lenient by default, so on the 1st of a month day 0 rolls back to the last
        // day of the month before.
        selectCal.set(Calendar.DAY_OF_MONTH, selectCal.get(Calendar.DAY_OF_MONTH) - 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Log.e("sss", "onCreate: " + format.format(selectCal.getTimeInMillis()));
        // Uses mFollowTag and mType, which initView fills from the intent and the arguments.
        mPresenter = new UserClientFollowPresenter(this, mFollowTag, "office", mType);
        //当前用户跟进进度
        if (mFollowTag.equals("clientFollow")) {
            // The "today" checkbox is shown only for this tag.
            mCbToday.setVisibility(View.VISIBLE);
            //小于一天表示刚查询完，直接读取缓存中的筛选条件
            if ((TimeUtils.getNowMills() - UserInfoUtils.getOfficeCacheClientFollowSearchTime(
                    getActivity())) / (24 * 60 * 60 * 1000) < 1) {
                // The enclosing test divides the elapsed milliseconds by one day with integer
                // division: 23 hours gives 0 and the cache is used, 25 hours gives 1 and it is
                // cleared.
                if (UserInfoUtils.getOfficeCacheClientFollowSearch(getActivity()) != null) {
                    ClientFollowSearchCacheBean cacheBean = UserInfoUtils.getOfficeCacheClientFollowSearch(getActivity());
                    // A cached name is restored only for "follow_all", because other types keep
                    // the field locked to the user's name.
                    if (!StringUtils.isEmpty(cacheBean.getSearchName()) && mType.equals("follow_all")) {
                        mEtClientName.setText(cacheBean.getSearchName());
                    }
                    if (!StringUtils.isEmpty(cacheBean.getSearchContent())) {
                        mEtFollowContent.setText(cacheBean.getSearchContent());
                    }
                    // A time of 0 in the cache means no date was set, so the field stays empty and
                    // the member stays 0.
                    if (cacheBean.getSearchStartTime() != 0) {
                        mEtStartTime.setText(TimeUtils.millis2String(cacheBean.getSearchStartTime(), "yyyy-MM-dd"));
                        mStartTime = cacheBean.getSearchStartTime();

                    }
                    if (cacheBean.getSearchEndTime() != 0) {
                        mEtEndTime.setText(TimeUtils.millis2String(cacheBean.getSearchEndTime(), "yyyy-MM-dd"));
                        mEndTime = cacheBean.getSearchEndTime();

                    }
                    // The cached page number is passed on so the presenter can fetch the pages
                    // reached in the earlier search.
                    int searchPage = cacheBean.getSearchPage();
                    mPresenter.getCacheFilterClientFollowList(mEtClientName.getText().toString(), null,
                            mStartTime / 1000, mEndTime / 1000, mEtFollowContent.getText().toString(),
                            UserInfoUtils.getUserToken(getActivity()), searchPage);
                } else {
                    // No cached filter: show the tip and preset yesterday's range, but send no
                    // request until the user searches.
                    mTvSelectSearchTips.setVisibility(View.VISIBLE);
                    //初始筛选条件
                    mStartTime = TimeUtils.string2Millis(format.format(selectCal.getTimeInMillis()), "yyyy-MM-dd");
                    mEtStartTime.setText(format.format(selectCal.getTimeInMillis()));
                    // 86399999 ms is one day minus 1 ms, so the end is yesterday 23:59:59.999 on
                    // the same date as the start.
                    mEndTime = TimeUtils.string2Millis(format.format(selectCal.getTimeInMillis()),
                            "yyyy-MM-dd") + 86399999L;
                    mEtEndTime.setText(TimeUtils.millis2String(mEndTime, "yyyy-MM-dd"));
                }
            } else {
                //超过一天，清除缓存中的筛选条件
                UserInfoUtils.clearOfficeCacheClientFollowSearchFilter(getActivity());
                //显示筛选提示
                mTvSelectSearchTips.setVisibility(View.VISIBLE);
                //初始筛选条件
                mStartTime = TimeUtils.string2Millis(format.format(selectCal.getTimeInMillis()), "yyyy-MM-dd");
                mEtStartTime.setText(format.format(selectCal.getTimeInMillis()));
                mEndTime = TimeUtils.string2Millis(format.format(selectCal.getTimeInMillis()), "yyyy-MM-dd")
                        + 86399999L;
                mEtEndTime.setText(TimeUtils.millis2String(mEndTime, "yyyy-MM-dd"));
                LogUtils.e("startTime=" + mStartTime + ",endTime=" + mEndTime);
            }

            //门店跟进进度
        } else if (mFollowTag.equals("shopFollow")) {
            // Range runs from yesterday 00:00 up to the current moment, and the list is loaded at
            // once with the spinner shown.
            mEndTime = TimeUtils.getNowMills();
            mEtEndTime.setText(TimeUtils.getNowString("yyyy-MM-dd"));
            mStartTime = TimeUtils.string2Millis(format.format(selectCal.getTimeInMillis()),
                    "yyyy-MM-dd");
            mEtStartTime.setText(format.format(selectCal.getTimeInMillis()));
            mSwipeRefreshLayout.setRefreshing(true);
            mIsRefresh = true;
            mPresenter.getClientFollowList(mEtClientName.getText().toString(), null, mStartTime / 1000,
                    mEndTime / 1000, mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(
                            getActivity()), false);
        }

        // Checking it sets the range to today: with a raw offset of +8 h (28,800,000 ms) and a
        // local time of 10:00, (now + offset) % 86,400,000 is 36,000,000, and subtracting it from
        // now gives local midnight. The date fields are cleared so the search button skips its
        // checks.
        mCbToday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEndTime = System.currentTimeMillis();
                    mStartTime = mEndTime - (mEndTime + TimeZone.getDefault().getRawOffset())
                            % (86400000);
                    mEtStartTime.setText("");
                    mEtEndTime.setText("");
                } else {
                    // Unchecking zeroes both times; the user must pick dates again before a search
                    // passes validation.
                    mStartTime = 0;
                    mEndTime = 0;
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the current filter from the first page and replaces the list.
        mTvSelectSearchTips.setVisibility(View.GONE);
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        // Times go out in seconds; names and content are sent as typed, possibly empty.
        mPresenter.getClientFollowList(mEtClientName.getText().toString(), null, mStartTime / 1000,
                mEndTime / 1000, mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(
                        getActivity()), false);
    }


    /**
     * Start and end fields open the same picker; isStartTime tells its callback which field to
     * fill.
     */
    @OnClick({R.id.tvSelect, R.id.etEndTime, R.id.etStartTime, R.id.llStartTime})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.etEndTime:
                // setChecked(false) also fires the checkbox listener, which zeroes the times as
                // well.
                if (mCbToday.isChecked()) {
                    mCbToday.setChecked(false);
                    mStartTime = 0;
                    mEndTime = 0;
                }

                isStartTime = false;
                // The picker always opens on the current date, not on the date already in the
                // field.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etStartTime:
            case R.id.llStartTime:
                if (mCbToday.isChecked()) {
                    mCbToday.setChecked(false);
                    mStartTime = 0;
                    mEndTime = 0;
                }
                isStartTime = true;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();

                break;
            case R.id.tvSelect:
                mTvSelectSearchTips.setVisibility(View.GONE);

                // Date checks are skipped when "today" is checked, since its listener already set
                // both times.
                if (!mCbToday.isChecked()) {
                    if (StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写开始时间");
                        return;
                    }
                    if (StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写结束时间");
                        return;
                    }
                    //时间最多跨度30天
                    if (timeDiff < -30) {
                        // timeDiff was last computed in the picker; below -30 the range spans more
                        // than 30 days.
                        ToastUtils.showShort(getActivity(), "时间差不能超过30天");
                        return;
                    }
                }
                //跟进人姓名不少于两个字
                if (!StringUtils.isEmpty(mEtClientName.getText().toString()) && mEtClientName.getText()
                        .toString().length() < 2) {
                    // An empty name is allowed; a one-character name is rejected.
                    ToastUtils.showLong(getActivity(), "跟进人姓名不少于两个字");
                    return;
                }

                // Marks the request as a refresh so the result replaces the list instead of being
                // appended.
                mIsRefresh = true;
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenter.getClientFollowList(mEtClientName.getText().toString(), null, mStartTime / 1000,
                        mEndTime / 1000, mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(
                                getActivity()), false);
                break;

            default:
                break;
        }
    }

    /**
     * Pages are loaded only through this scroll listener; no other path calls loadMore.
     */
    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls (dy > 0) can trigger a load.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        // Loads the next page once the last item is on screen. mIsLoading blocks
                        // repeat calls while scrolling and is cleared when a result or a network
                        // error is handled. mHasMore stops paging after a short page.
                        if (mHasMore && !mIsLoading && (visibleItemCount + firstVisibleItem) >=
                                totalItemCount) {
                            mIsLoading = true;
                            //显示加载
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The load starts 300 ms later; the handler is created on the UI
                            // thread, so the runnable runs there too.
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
        });
    }

    /**
     * 时间选择器
     */
    private void initDateSelect() {
        // Months are zero-based: (2000, 0, 1) is 1 January 2000 and (2030, 11, 31) is 31 December
        // 2030, the range the picker allows.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);

        //时间选择器
        pvTimeView = new TimePickerView
                .Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Follow-up searches end before today, so today is refused for either field with
                // this tag.
                if (mFollowTag.equals("clientFollow") && TimeUtils.isToday
                        (date)) {
                    ToastUtils.showShort(getActivity(), "不能选择今天");
                    return;
                }
                // The picker returns a date with the current time of day; each branch sets the
                // time it needs after the field is filled.
                if (isStartTime) {
                    if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        String endTime = mEtEndTime.getText().toString();
                        // Span of the new start against the end field, in whole days; the code
                        // treats a positive span as start after end and keeps the old start.
                        timeDiff = TimeUtils.getTimeSpan1(date, TimeUtils
                                .string2Date(endTime, "yyyy-MM-dd"), 24 * 60 * 60 * 1000);
                        if (timeDiff > 0) {
                            ToastUtils.showShort(getActivity(), "开始时间不能大于结束时间");
                            return;
                        }
                    }

                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // Sets the start to 00:00:00 of the picked day.
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    mStartTime = TimeUtils.date2Millis(date);
                } else {
                    if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        String startTime = mEtStartTime.getText().toString();
                        // The picked end is formatted and parsed back to a date so both sides
                        // compare as whole days.
                        timeDiff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(startTime,
                                "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 24 * 60 * 60 * 1000);
                        if (timeDiff > 0) {
                            ToastUtils.showShort(getActivity(), "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // Sets the end to 23:59:59 so the whole picked day is included.
                    date.setHours(23);
                    date.setMinutes(59);
                    date.setSeconds(59);
                    mEndTime = TimeUtils.date2Millis(date);
                }
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.font_house_black))
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.home_orange))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.home_orange))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.bg_house2))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.font_house_white))
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();


    }

    /**
     * Called for each refresh, search and load-more result; page is what the presenter reports and
     * is cached with the filter.
     */
    @Override
    public void showClientFollowResultView(BaseResponse response, int page) {
        hideRefreshLoading();
        // Success is the string code "200"; any other code shows the server message and leaves the
        // list as it is.
        if (response.getCode().equals("200")) {
            // No data counts as empty both when it is null and when its string form is exactly
            // "[]".
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The untyped data is serialised to JSON and parsed again to get a typed
                // UserAndShopFollowBean.
                UserAndShopFollowBean clientFollowListBean = new Gson().fromJson(new Gson().toJson(response.getData())
                        , UserAndShopFollowBean.class);
                mAdapter.setImgPath(clientFollowListBean.getImg_path());
                mAdapter.setSearchKeyWord(mEtFollowContent.getText().toString());
                //返回满10条时认为还有下一页
                if (clientFollowListBean.getResult().size() >= 10) {
                    // A full page of 10 or more rows means another page may exist: 10 rows keeps
                    // paging on, 7 rows ends it.
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                // On refresh the old rows are cleared before the new page is added, then the flag
                // is reset.
                if (mIsRefresh) {
                    if (mData.getResult() != null) {
                        mData.getResult().clear();
                    }
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    mIsRefresh = false;
                }
                // mData now holds only this page, so the addAll below adds each page once.
                mData = clientFollowListBean;
            } else {
                //搜索条件下，下拉刷新时，当结果状态变为空时，需要移除缓存内容
                if (mData.getResult() != null) {
                    // Clears the last page so nothing is appended from it; on refresh the shown
                    // list is emptied too.
                    mData.getResult().clear();
                }
                if (mIsRefresh) {
                    mDataList.clear();
                }
                mHasMore = false;
            }

            // Rows are appended to the adapter's list; a refresh emptied it above, so the first
            // page ends up alone.
            if (mData.getResult() != null && mData.getResult().size() > 0) {
                mDataList.addAll(mData.getResult());
                //缓存跟进记录的搜索筛选条件
                if (mFollowTag.equals("clientFollow") && !mCbToday.isChecked()) {
                    // The filter is cached only for "clientFollow" searches with the "today"
                    // checkbox cleared and with at least one row in the page.
                    cacheSearchFilter(page);
                }
            }


            // The footer shows the loading row while more pages exist, otherwise the end tip.
            mAdapter.notifyDataSetChanged();
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Clearing this lets the scroll listener ask for the next page.
            mIsLoading = false;

        } else {
            // On a failed code both flags are reset so the next refresh or scroll can send a new
            // request.
            mIsLoading = false;
            mIsRefresh = false;
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }


    @Override
    public void showNetErrorView(String tipMsg) {
        // Network errors stop the spinner and clear both flags so requests can be sent again.
        hideRefreshLoading();
        mIsLoading = false;
        mIsRefresh = false;
        super.showNetErrorView(tipMsg);
    }

    /**
     * Saves the current filter and page in private preferences as JSON, with the time it was
     * written.
     */
    private void cacheSearchFilter(int page) {
        ClientFollowSearchCacheBean cacheBean = new ClientFollowSearchCacheBean();
        cacheBean.setSearchName(mEtClientName.getText().toString());
        cacheBean.setSearchContent(mEtFollowContent.getText().toString());
        cacheBean.setSearchStartTime(mStartTime);
        cacheBean.setSearchEndTime(mEndTime);
        cacheBean.setSearchPage(page);
        // The page is stored with the filter so a restore can ask for the same number of pages.
        String cacheJson = GsonUtils.toJson(cacheBean, true);
        SharedPreferences preferences = getActivity().getSharedPreferences(
                "office_cacheClientFollow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("office_search_filter", cacheJson);
        // Time of this write, so the age of the filter can be checked later.
        editor.putLong("office_cache_search_time", TimeUtils.getNowMills());
        // apply() writes in the background and does not report failure.
        editor.apply();
    }

    /**
     * The null check matters because this can run after the view is gone.
     */
    private void hideRefreshLoading() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stops the spinner and any running animation on the refresh layout when the view is torn
     * down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除下拉刷新
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();

    }
}
