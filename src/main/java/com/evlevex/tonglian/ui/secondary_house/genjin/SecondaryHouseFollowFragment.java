/*
 * Shows a filterable, paged list of second-hand house follow-up records. The filters are a name
 * field, a follow-content field, and a date range that is either picked in a picker or set to
 * today by a checkbox. The search button and swipe-to-refresh both send these filters to the
 * presenter, with times in seconds, and the presenter answers through
 * showSecondaryHouseFollowResultView or showNetErrorView. Scrolling to the end asks the presenter
 * for the next page, guarded by mIsLoading and mHasMore. mIsRefresh decides whether a response
 * replaces mDataList or extends it.
 */
package com.evlevex.tonglian.ui.secondary_house.genjin;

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
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseFollowContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFollowSearchCacheBean;
import com.evlevex.tonglian.model.newentity.home.UserAndShopFollowBean;
import com.evlevex.tonglian.presenter.secondary_house.SecondaryHouseFollowPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 二手房跟进 Fragment
 */

public class SecondaryHouseFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , SecondaryHouseFollowContract.View {

    /**
     * Argument key under which newInstance stores the list type that initView reads back.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";

    /**
     * "follow_all" leaves the name filter empty and editable; any other value fills it with the
     * logged-in user's name and locks it.
     */
    private String mType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etClientName)
    EditText mEtClientName;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.etFollowContent)
    EditText mEtFollowContent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvSelectSearch)
    TextView mTvSelectSearchTips;
    @BindView(R.id.cbToday)
    CheckBox mCbToday;

    private TimePickerView pvTimeView;
    /**
     * Selected range in epoch milliseconds; both are 0 when no range is set, and both are divided
     * by 1000 before being sent.
     */
    private long mStartTime;
    private long mEndTime;
    private HouseFollowListAdapter mAdapter;
    private UserAndShopFollowBean mData;
    private List<UserAndShopFollowBean.ResultBean> mDataList;
    private View mFooterView;
    /**
     * True from the moment a load-more is scheduled until a response or network error is handled,
     * so further scrolling cannot queue a second page request.
     */
    private boolean mIsLoading;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Set from the size of the last page; 10 or more results means another page may exist.
     */
    private boolean mHasMore;
    /**
     * Day difference between the start and end dates, as computed in the picker callback; the
     * search rejects values below -30.
     */
    private long timeDiff;
    /**
     * Tells the shared picker callback whether the open picker is filling the start date or the
     * end date.
     */
    private boolean isStartTime;
    /**
     * Only the value "clientFollow" changes behaviour: it forbids picking today and turns on
     * caching of the search filter.
     */
    private String mFollowTag;
    private SecondaryHouseFollowContract.Presenter mPresenter;
    /**
     * Set before a search or refresh so that the next successful response clears the old rows
     * instead of appending to them.
     */
    private boolean mIsRefresh;

    /**
     * mData starts non-null because the response handler calls mData.getResult() before any data
     * has been stored.
     */
    public SecondaryHouseFollowFragment() {
        isStartTime = true;
        mData = new UserAndShopFollowBean();
        mDataList = new ArrayList<>();
        mIsLoading = false;
    }

    /**
     * Keeping the type in the arguments bundle lets it survive the system recreating the fragment.
     */
    public static SecondaryHouseFollowFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, type);
        SecondaryHouseFollowFragment fragment = new SecondaryHouseFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_secondry_house_follow;
    }

    @Override
    public void initView(View contentView) {
        if (getArguments().containsKey(FRAGMENT_TYPE) && getArguments().getString(FRAGMENT_TYPE) != null) {
            mType = getArguments().getString(FRAGMENT_TYPE);
        }
        if (mType.equals("follow_all")) {
            mEtClientName.setText("");
            mEtClientName.setFocusableInTouchMode(true);
        } else {
            mEtClientName.setText(UserInfoUtils.getUserName(AppApplication.getInstance()));
            mEtClientName.setFocusableInTouchMode(false);
        }
        // The picker must exist before any date field is clicked, since onClick calls pvTimeView
        // directly.
        initDateSelect();

        mAdapter = new HouseFollowListAdapter(getActivity(), mDataList);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The footer holds a loading row and an end-of-list row. Both start hidden and are toggled
        // when a load-more starts and after each response.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Log.e("sss", "onCreate: " + format.format(calendar.getTimeInMillis()));
        // The presenter created here is used by onRefresh, the search button and the delayed
        // load-more runnable.
        mPresenter = new SecondaryHouseFollowPresenter(this);
        mCbToday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    mEndTime = System.currentTimeMillis();
                    // Subtracts the time elapsed since local midnight, found by shifting to local
                    // time with the zone's raw offset and taking the remainder of a day. Example:
                    // at UTC+8 (offset 28,800,000) and local time 03:00, the remainder is
                    // 10,800,000 ms, so mStartTime lands on 00:00 today. A raw offset does not
                    // include daylight saving.
                    mStartTime = mEndTime - ((mEndTime + TimeZone.getDefault().getRawOffset()) % (24 * 60 * 60 * 1000));
                    // The picked dates are cleared because the checkbox range replaces them; while
                    // the box stays checked, the search skips its date checks.
                    mEtStartTime.setText("");
                    mEtEndTime.setText("");
                } else {
                    mStartTime = 0;
                    mEndTime = 0;

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mTvSelectSearchTips.setVisibility(View.GONE);
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        // Sends the same filters as the search button but without validating them. Times go in
        // seconds, so 1,700,000,000,123 ms becomes 1,700,000,000, and an unset range goes as 0.
        mPresenter.getSecondaryHouseFollowList(mStartTime / 1000, mEndTime / 1000, mEtClientName.getText().toString(), mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(getActivity()));
    }

    @OnClick({R.id.etStartTime, R.id.etEndTime, R.id.tvSelect, R.id.llStartTime})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartTime:
            case R.id.llStartTime:
                // Picking a date by hand cancels the today range and zeroes both times, so
                // checkbox times are not mixed with picked dates.
                if (mCbToday.isChecked()) {
                    mCbToday.setChecked(false);
                    mStartTime = 0;
                    mEndTime = 0;
                }
                isStartTime = true;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.etEndTime:
                if (mCbToday.isChecked()) {
                    mCbToday.setChecked(false);
                    mStartTime = 0;
                    mEndTime = 0;
                }
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            // Checks run in this order: start date, end date, then the span (timeDiff below -30).
            // All three are skipped when today is checked. After that, a non-empty name must have
            // at least two characters, while an empty name is allowed.
            case R.id.tvSelect:
                mTvSelectSearchTips.setVisibility(View.GONE);
                if (!mCbToday.isChecked()) {
                    if (StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写开始时间");
                        return;
                    } else if (StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        ToastUtils.showShort(getActivity(), "请填写结束时间");
                        return;
                    } else if (timeDiff < -30) {
                        ToastUtils.showShort(getActivity(), "时间差不能超过30天");
                        return;
                    }
                }
                if (!StringUtils.isEmpty(mEtClientName.getText().toString()) && mEtClientName.getText().toString().length() < 2) {
                    ToastUtils.showLong(getActivity(), "跟进人姓名不少于两个字");
                    return;
                }
                mIsRefresh = true;
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenter.getSecondaryHouseFollowList(mStartTime / 1000, mEndTime / 1000, mEtClientName.getText().toString(), mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(getActivity()));
                break;
        }
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls under a linear layout manager can trigger a load-more.
                if (manager instanceof LinearLayoutManager && dy > 0) {

                    // getChildCount is the number of rows laid out, not a position, so adding the
                    // first visible position gives one past the last visible row. Example: 5 rows
                    // showing from position 15 with 20 items gives 20 >= 20, so loading starts.
                    int lastVisibilityItem = manager.getChildCount();
                    int totalItem = manager.getItemCount();
                    int firstVisibilityItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

                    // mIsLoading blocks repeated requests. It is reset when a response or a network
                    // error is handled.
                    if (mHasMore && !mIsLoading && (lastVisibilityItem + firstVisibilityItem >= totalItem)) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The presenter call is posted 300 ms later on the thread that created the
                        // Handler. mIsLoading is already set, so scrolls during that wait do
                        // nothing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMore();//加载更多
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    private void initDateSelect() {
        //时间选择器
        Calendar nowCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based (0 is January, 11 is December), so both end years are
        // covered in full.
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if ("clientFollow".equals(mFollowTag) && TimeUtils.isToday(date)) {
                    ToastUtils.showShort(getActivity(), "不能选择今天");
                    return;
                }

                // A new start date is compared with an existing end date. A positive day
                // difference drops the pick, leaving the field and mStartTime unchanged.
                if (isStartTime) {
                    if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                        String str = mEtEndTime.getText().toString();
                        long diff = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(str, "yyyy-MM-dd"), 86400000);
                        if (diff > 0) {
                            ToastUtils.showShort(getActivity(), "开始时间不能大于结束时间");
                            return;
                        }
                        timeDiff = diff;
                    }
                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // The start is moved to 00:00:00 and, below, the end to 23:59:59 of the picked
                    // day, so the range covers both whole days.
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    mStartTime = TimeUtils.date2Millis(date);
                } else {
                    if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                        String str = mEtStartTime.getText().toString();
                        // The picked end date is formatted and parsed back to strip its time of
                        // day, so the comparison with the stored start string counts whole days.
                        long diff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(str, "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 86400000);
                        if (diff > 0) {
                            ToastUtils.showShort(getActivity(), "开始时间不能大于结束时间");
                            return;
                        }
                        timeDiff = diff;
                    }
                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    date.setHours(23);
                    date.setMinutes(59);
                    date.setSeconds(59);
                    mEndTime = TimeUtils.date2Millis(date);

                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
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
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.font_house_black))//滚轮文字的颜色
                .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.font_house_gray))
                .setDate(nowCalendar)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void showSecondaryHouseFollowResultView(BaseResponse response, int pageNo) {
        hideRefreshLoading();
        // Only code "200" counts as success. Any other code shows the server message and resets
        // the loading and refresh flags without touching the list.
        if (response.getCode().equals("200")) {
            // Data that serialises as "[]" is an empty result and goes to the else branch.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The untyped data is round-tripped through JSON to map it onto
                // UserAndShopFollowBean.
                Gson gson = new Gson();
                String jsonData = gson.toJson(response.getData());
                UserAndShopFollowBean mRealData = gson.fromJson(jsonData, UserAndShopFollowBean.class);
                // Fewer than 10 results is treated as the last page. Example: 10 results keeps
                // load-more on, 7 turns it off.
                if (mRealData.getResult().size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                // A refresh empties the shown list before the new page is added; for a load-more,
                // the page is appended after the existing rows.
                if (mIsRefresh) {
                    if (mData.getResult() != null) {
                        mData.getResult().clear();
                    }
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    mIsRefresh = false;
                }
                // mData now holds only the latest page, which is what gets appended below.
                mData = mRealData;
            } else {
                // With no results, the previous page is cleared so it is not appended again below.
                // The shown list is emptied only for a refresh.
                if (null != mData.getResult()) {
                    mData.getResult().clear();
                }
                if (mIsRefresh) {
                    mDataList.clear();
                }
                mHasMore = false;
            }
            if (mData.getResult() != null && mData.getResult().size() > 0) {
                mDataList.addAll(mData.getResult());
                // The filter is cached only for the "clientFollow" tag, only while the today box
                // is unchecked, and only when this page had results.
                if ("clientFollow".equals(mFollowTag) && !mCbToday.isChecked()) {
                    // 搜索成功之后，缓存搜索条件
                    cacheSearchFilter(pageNo);
                }
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may exist, and the end-of-list tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            mIsLoading = false;
            mIsRefresh = false;
            ToastUtils.showShort(getActivity(), response.getMsg());
        }

    }

    @Override
    public void showNetErrorView(String msg) {
        hideRefreshLoading();
        mIsLoading = false;
        mIsRefresh = false;
        super.showNetErrorView(msg);
    }

    //缓存筛选条件
    private void cacheSearchFilter(int page) {
        // Saves the current filters and page as JSON under "search_filter" in the
        // "cacheClientFollow" preferences, with the save time under "cache_search_time". Each call
        // overwrites the previous entry, and apply writes in the background.
        ClientFollowSearchCacheBean searchCacheBean = new ClientFollowSearchCacheBean();
        searchCacheBean.setSearchName(mEtClientName.getText().toString());
        searchCacheBean.setSearchContent(mEtFollowContent.getText().toString());
        searchCacheBean.setSearchStartTime(mStartTime);
        searchCacheBean.setSearchEndTime(mEndTime);
        searchCacheBean.setSearchPage(page);
        String searchFilterJson = GsonUtils.toJson(searchCacheBean, true);
        SharedPreferences preferences = getActivity().getSharedPreferences("cacheClientFollow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("search_filter", searchFilterJson);
        editor.putLong("cache_search_time", TimeUtils.getNowMills());
        editor.apply();
    }

    //隐藏刷新控件加载动画
    private void hideRefreshLoading() {
        // The field is null once the binding's unbind has cleared it, so a late response checks it
        // before use.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }
}
