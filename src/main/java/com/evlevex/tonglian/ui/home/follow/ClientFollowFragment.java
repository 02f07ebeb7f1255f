/*
 * Shows a paged list of follow-up records filtered by follower name, content keyword and a date
 * range, and lets the user change those filters. initView reads the arguments and wires the views,
 * and initData creates the presenter and sets up the first date range. Searches go to the
 * presenter's getClientFollowList, and results come back through showClientFollowResultView. That
 * callback either replaces the list or appends to it, depending on the shared mIsRefresh and
 * mIsLoading flags. In "follow_all" mode, typing a name starts an agent lookup whose matches
 * appear in a popup, and the chosen match sets mAgentId and mCitySite for later searches. For the
 * "clientFollow" tag, searches that are not limited to today are cached, and initData restores
 * them if they are less than a day old.
 */
package com.evlevex.tonglian.ui.home.follow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.UserClientFollowContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.RefreshClientGenjinListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientFollowSearchCacheBean;
import com.evlevex.tonglian.model.newentity.home.AgentSearchBean;
import com.evlevex.tonglian.model.newentity.home.UserAndShopFollowBean;
import com.evlevex.tonglian.presenter.home.UserClientFollowPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ClientFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UserClientFollowContract.View {
    /**
     * Bundle keys used by newInstance and read back in initView.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_FOLLOW_TAG = "follow_tag";
    private static final String EXTRA_GENJIN_YTPE = "genjin_type";
    private static final String EXTRA_AGENT_ID="agent_id";
    private static final String EXTRA_SITE_ID="site_id";
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etClientName)
    EditText mEtClientName;
    @BindView(R.id.etFollowContent)
    EditText mEtFollowContent;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.tvSelect)
    TextView mTvSelect;
    @BindView(R.id.cbToday)
    CheckBox mCbToday;
    @BindView(R.id.llRepeatMove)
    LinearLayout mLlRepeatMove;
    @BindView(R.id.rg_repeat_move)
    RadioGroup mRgRepeatMove;
    @BindView(R.id.tvSelectSearch)
    TextView mTvSelectSearchTips;//搜索结果缓存提示

    /**
     * One picker serves both date fields, and isStartTime decides which field a confirmed date
     * goes to.
     */
    private TimePickerView pvTimeView;
    private String mType;
    /**
     * Set by onClick before the picker is shown, and read in the picker's confirm callback.
     */
    private boolean isStartTime = true;
    /**
     * Holds the most recently parsed page; its result list is copied into mDataList and is not
     * itself shown.
     */
    private UserAndShopFollowBean mData = new UserAndShopFollowBean();
    /**
     * Backs the adapter, so it is cleared and refilled in place and never replaced.
     */
    private final List<UserAndShopFollowBean.ResultBean> mDataList = new ArrayList<>();
    /**
     * True while a loadMore is pending, so scrolling cannot queue a second one.
     */
    private boolean mIsLoading = false;
    /**
     * True when the next result must replace the list instead of being appended to it.
     */
    private boolean mIsRefresh;
    private FollowListAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * Both values are epoch milliseconds and are divided by 1000 before being sent. The Today
     * checkbox zeroes both when it is unchecked.
     */
    private long mStartTime, mEndTime;
    /**
     * Set when a page returns at least 10 items, which is taken to mean another page may exist.
     */
    private boolean mHasMore;
    private UserClientFollowContract.Presenter mPresenter;
    /**
     * Day span from the last confirmed picker date. A positive value is treated as the start
     * falling after the end, so a range longer than 30 days shows up as a value below -30.
     */
    private long timeDiff;
    private String mFollowTag;
    /**
     * Starts from the arguments and can later be switched by a RefreshClientGenjinListEvent.
     */
    private boolean mGenjinType = false;
    /**
     * Sent with every list request. They come from the arguments, a popup pick, or a city-change
     * event.
     */
    private String mAgentId,mCitySite;

    public static ClientFollowFragment newInstance(String type, String followTag, boolean genjinType,String agentIds,String citySite) {

        ClientFollowFragment clientFollowFragment = new ClientFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, type);
        bundle.putString(EXTRA_FOLLOW_TAG, followTag);
        bundle.putBoolean(EXTRA_GENJIN_YTPE, genjinType);
        bundle.putString(EXTRA_AGENT_ID,agentIds);
        bundle.putString(EXTRA_SITE_ID,citySite);
        clientFollowFragment.setArguments(bundle);
        return clientFollowFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_follow;
    }

    @Override
    public void initView(View v) {
        Bundle args = getArguments();
        // The "follow_all" checks below call mType.equals directly, so the caller must pass a
        // non-null type to newInstance.
        if (args != null && args.containsKey(FRAGMENT_TYPE) && getArguments().getString(FRAGMENT_TYPE) != null) {
            mType = args.getString(FRAGMENT_TYPE);
        }
        if (args.containsKey(EXTRA_GENJIN_YTPE)) {
            mGenjinType = args.getBoolean(EXTRA_GENJIN_YTPE);
        }
        if (args.containsKey(EXTRA_AGENT_ID)){
            mAgentId = args.getString(EXTRA_AGENT_ID);
        }
        if (args.containsKey(EXTRA_SITE_ID)){
            mCitySite = args.getString(EXTRA_SITE_ID);
        }
        // The follow tag is read from the host activity's intent under the same key, not from the
        // arguments; later code calls equals on it, so it must be present.
        Intent intent = requireActivity().getIntent();
        if (intent != null) {
            mFollowTag = intent.getStringExtra(EXTRA_FOLLOW_TAG);
        }
        // In "follow_all" the user types the follower name; otherwise the field shows the current
        // user's name and cannot take focus by touch.
        if (mType.equals("follow_all")) {
            mEtClientName.setText("");
            mEtClientName.setFocusableInTouchMode(true);
        } else {
            mEtClientName.setText(UserInfoUtils.getUserName(AppApplication.getInstance()));
            mEtClientName.setFocusableInTouchMode(false);
        }

        // Must run before any date field is tapped, because onClick uses pvTimeView without a null
        // check.
        initDateSelect();

        mRgRepeatMove.setOnCheckedChangeListener((group, checkedId) -> {
        });
        RxViews.clicks(mTvSelect, 1000L, new Action1<View>() {
            @Override
            public void call(View view) {
                //全部跟进搜索时，跟进人须从匹配列表中选定
                if (!StringUtils.isEmpty(mEtClientName.getText().toString()) && mType.equals("follow_all")) {
                    // mSelectSearchAgent is set only by a popup pick, so a typed name that was
                    // never picked from the popup blocks the search even when mAgentId came from
                    // the arguments.
                    if (mAgentId==null||mSelectSearchAgent==null){
                        ToastUtils.showLong(getActivity(),"跟进人姓名不正确，无法筛选！");
                        return;
                    }
                }
                doScreen();
            }
        });
        // The adapter keeps a reference to mDataList, which is why that list is only ever mutated
        // in place.
        mAdapter = new FollowListAdapter(getActivity(), mDataList, mFollowTag, "store", mGenjinType);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The footer holds a loading row and an end-of-list row; both stay hidden until the first
        // result decides which one shows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) view.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) view.findViewById(R.id.rly_empty);
        TextView tvHint = (TextView) view.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        tvHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_house_gray2));
        tvHint.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(view);
        // Runs after the name text is set above, so that setText does not trigger the agent lookup
        // watcher.
        setListener();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter exists only from here on; no code path in initView calls it.
        mPresenter = new UserClientFollowPresenter(this, mFollowTag, "store",mType);
        // Builds yesterday's date. Only the date part is used later, through the formatter, so the
        // 00:00:01 time does not matter.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(System.currentTimeMillis());
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 1);
        startCalendar.set(Calendar.MILLISECOND, 0);
        // Calendar is lenient by default, so day 0 on the first of a month rolls back to the last
        // day of the previous month.
        startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH) - 1);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Log.e("sss", "onCreate: "+simpleDateFormat.format(startCalendar.getTimeInMillis()) );

        if (mFollowTag.equals("clientFollow")) {
            mCbToday.setVisibility(View.VISIBLE);
            //搜索条件缓存一天内有效，过期则清除并默认显示前一天
            long hasExpire=TimeUtils.getNowMills()-UserInfoUtils.getCacheClientFollowSearchTime(requireContext());
            long days = hasExpire / (1000 * 60 * 60 * 24);
            if (days<1){
                //检测缓存中是否含有目标搜索条件
                if (UserInfoUtils.getCacheClientFollowSearch(requireContext()) != null) {
                    ClientFollowSearchCacheBean searchBean = UserInfoUtils.getCacheClientFollowSearch(requireContext());
                    if (searchBean != null) {
                        // The saved name is set only as a hint, not as text, so the lookup watcher
                        // does not fire; the hint is cleared when the field gains focus.
                        if (!StringUtils.isEmpty(searchBean.getSearchName())&&mType.equals("follow_all")){
                            mEtClientName.setHint(searchBean.getSearchName());
                        }
                        if (!StringUtils.isEmpty(searchBean.getSearchContent())) {
                            mEtFollowContent.setText(searchBean.getSearchContent());
                        }
                        // A zero time means none was stored, and the field keeps its default of 0.
                        if (searchBean.getSearchStartTime() != 0) {
                            mEtStartTime.setText(TimeUtils.millis2String(searchBean.getSearchStartTime(), "yyyy-MM-dd"));
                            mStartTime = searchBean.getSearchStartTime();
                        }
                        if (searchBean.getSearchEndTime() != 0) {
                            mEtEndTime.setText(TimeUtils.millis2String(searchBean.getSearchEndTime(), "yyyy-MM-dd"));
                            mEndTime = searchBean.getSearchEndTime();
                        }
                        int page = searchBean.getSearchPage();
                        // Requests the saved page using the argument-supplied agent and site, not
                        // the saved name. mIsRefresh is not set here, but the list is still empty
                        // at this point.
                        mPresenter.getCacheFilterClientFollowList(mAgentId,mCitySite,mStartTime/1000,mEndTime/1000, mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(requireContext()), page);
                    }
                } else {
                    // No cache: default to the whole of yesterday and send no request until the
                    // user searches or pulls to refresh.
                    mTvSelectSearchTips.setVisibility(View.VISIBLE);
                    mStartTime=TimeUtils.string2Millis(simpleDateFormat.format(startCalendar.getTimeInMillis()),"yyyy-MM-dd");
                    mEtStartTime.setText(simpleDateFormat.format(startCalendar.getTimeInMillis()));
                    // The end is the start plus 86,400,000 - 1 ms, which is 23:59:59.999 of the
                    // same day.
                    mEndTime=TimeUtils.string2Millis(simpleDateFormat.format(startCalendar.getTimeInMillis()),"yyyy-MM-dd")+24*60*60*1000-1;
                    mEtEndTime.setText(TimeUtils.millis2String(mEndTime,"yyyy-MM-dd"));
                }
            }else {
                // The cache is older than a day: clear it and use the same default range of
                // yesterday.
                UserInfoUtils.clearCacheClientFollowSearchFilter(requireContext());
                mTvSelectSearchTips.setVisibility(View.VISIBLE);
                mStartTime=TimeUtils.string2Millis(simpleDateFormat.format(startCalendar.getTimeInMillis()),"yyyy-MM-dd");
                mEtStartTime.setText(simpleDateFormat.format(startCalendar.getTimeInMillis()));
                mEndTime=TimeUtils.string2Millis(simpleDateFormat.format(startCalendar.getTimeInMillis()),"yyyy-MM-dd")+24*60*60*1000-1;
                mEtEndTime.setText(TimeUtils.millis2String(mEndTime,"yyyy-MM-dd"));
                LogUtils.e("startTime="+mStartTime+",endTime="+mEndTime);
            }
        } else if (mFollowTag.equals("shopFollow")) {
            // Shop follow-ups run from yesterday's midnight up to now and load at once, with the
            // refresh spinner shown.
            mEndTime = TimeUtils.getNowMills();
            mEtEndTime.setText(TimeUtils.getNowString("yyyy-MM-dd"));
            mStartTime=TimeUtils.string2Millis(simpleDateFormat.format(startCalendar.getTimeInMillis()),"yyyy-MM-dd");
            mEtStartTime.setText(simpleDateFormat.format(startCalendar.getTimeInMillis()));
            mSwipeRefreshLayout.setRefreshing(true);
            mIsRefresh = true;
            mPresenter.getClientFollowList(mAgentId,mCitySite,mStartTime/1000,mEndTime/1000, mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(requireContext()), mGenjinType);
        }
        mCbToday.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEndTime = System.currentTimeMillis();
                // (now + raw offset) % 86,400,000 gives the milliseconds since local midnight,
                // ignoring daylight saving time. For UTC+8 at 10:00 local time that is 36,000,000,
                // so the start becomes local midnight. The text fields are cleared because
                // doScreen skips its checks while this box is checked.
                mStartTime = mEndTime - (mEndTime + TimeZone.getDefault().getRawOffset()) % (1000 * 60 * 60 * 24);
                mEtStartTime.setText("");
                mEtEndTime.setText("");
            } else {
                // Unchecking leaves both fields empty, so doScreen will ask for dates before
                // searching.
                mStartTime = 0;
                mEndTime = 0;
            }
        });
    }

    @OnClick({R.id.etEndTime, R.id.etStartTime, R.id.llStartTime})
    void onClick(View v) {
        // Tapping either date field while Today is checked unchecks it and zeroes the range. The
        // picker always reopens on the current date.
        switch (v.getId()) {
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
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mTvSelectSearchTips.setVisibility(View.GONE);
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getClientFollowList(mAgentId,mCitySite,mStartTime/1000,mEndTime/1000, mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(requireContext()), mGenjinType);
    }

    /**
     * With Today unchecked, both fields must hold dates and the range must pass the 30-day limit.
     * The request then replaces the list.
     */
    private void doScreen() {
        mTvSelectSearchTips.setVisibility(View.GONE);
        if (!mCbToday.isChecked()) {
            if (StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                ToastUtils.showShort(getActivity(), "请填写开始时间");
                return;
            }
            if (StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                ToastUtils.showShort(getActivity(), "请填写结束时间");
                return;
            }
            // Uses the span saved by the last picker confirmation; it is not recomputed from the
            // field text.
            long days = timeDiff;

            if (days < -30) {
                ToastUtils.showShort(getActivity(), "时间差不能超过30天");
                return;
            }
        }
        // The button stays disabled until a result or a network error re-enables it.
        mTvSelect.setClickable(false);
        mTvSelect.setBackgroundResource(R.drawable.mine_setting_btn_shape_unable);
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getClientFollowList(mAgentId,mCitySite,mStartTime/1000,mEndTime/1000,mEtFollowContent.getText().toString(), UserInfoUtils.getUserToken(requireContext()), mGenjinType);
    }

    private void setListener() {
        mEtClientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clears the restored-search hint as soon as the user starts editing.
                    if (mEtClientName.getHint() != null) {
                        mEtClientName.setHint("");
                    }
                }
            }
        });
        mEtClientName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                //用于识别搜索框中跟进人是否一致
                if (mType.equals("follow_all")) {
                    // A lookup runs only when the text no longer matches the picked agent's name
                    // and has at least 2 characters. Shorter text drops the selection and closes
                    // the popup.
                    if (mSelectSearchAgent==null||!mSelectSearchAgent.getName().equals(s.toString())) {
                        if (s.toString() != null && s.toString().length()>=2) {
                            mPresenter.getAgentIds(s.toString());
                        }else {
                            mSelectSearchAgent =null;
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //只有 LinearLayoutManager 才有查找第一个可见 view 位置的方法
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    // 获取当前可见 view 的数量
                    int childCount = layoutManager.getChildCount();
                    // 获取当前 RecyclerView 的 item 总数
                    int itemCount = layoutManager.getItemCount();
                    // 获取第一个可见 view 的位置
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();
                    //当滑到底部的时候
                    if (mHasMore && !mIsLoading && (childCount + firstVisibleItemPosition >= itemCount)) {
                        // mIsLoading stops repeated loadMore calls while scrolling. It is reset
                        // when a result or a network error is handled.
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The Handler is created inside the scroll callback, which runs on the
                        // main thread, so loadMore runs there 300 ms later. The footer's loading
                        // row is already visible by then.
                        Handler handler = new Handler();
                        handler.postDelayed(()->{
                            mPresenter.loadMore();
                        }, 300);
                    }
                }
            }
        });
    }

    /**
     * The adapter and the popup are created on the first call and reused; later calls only swap
     * the data.
     */
    private PopUpIdsAdapter mIdsAdapter;
    /**
     * Shows the agent matches in a popup under the name field and records the user's pick.
     */
    private void showPopDialog(List<AgentSearchBean> beans) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_agent_view, null);
        RecyclerView rcvPop = contentView.findViewById(R.id.rcy_pop);
        rcvPop.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mIdsAdapter==null){
            mIdsAdapter = new PopUpIdsAdapter(beans);
            rcvPop.setAdapter(mIdsAdapter);
        }else {
            mIdsAdapter.setData(beans);
        }

        mIdsAdapter.setOnItemClickListener(new PopUpIdsAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(AgentSearchBean bean) {
                //记录所选跟进人及其所在城市
                mSelectSearchAgent = bean;
                mAgentId = String.valueOf(bean.getId());
                // Client follow-ups filter by the agent's site id, and other tags use the agent's
                // city.
                if (mFollowTag.equals("clientFollow")){
                    mCitySite = String.valueOf(bean.getSite_id());
                }else {
                    mCitySite = String.valueOf(bean.getCity());
                }
                if (!StringUtils.isEmpty(bean.getName())){
                    mEtClientName.setText(bean.getName());
                }

                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });
        if (popupWindow==null){
            // The popup is 300 dp wide and keeps a transparent background. It opens 5 dp left of
            // the name field.
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(getActivity(),300),ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(),android.R.color.transparent)));
        }
        popupWindow.setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED lets the soft keyboard stay up while the popup is showing, so typing
        // can continue.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAsDropDown(mEtClientName,-DisplayUtil.dip2px(getActivity(),5),0);
    }

    private PopupWindow popupWindow;
    private AgentSearchBean mSelectSearchAgent;
    /**
     * Builds the shared year-month-day picker. Month arguments are zero-based, so 0 is January and
     * 11 is December.
     */
    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(getActivity(), (date, v) -> {
            // Unless the follow-up type flag is set, client follow-ups cannot pick today.
            if (!mGenjinType){
                if (mFollowTag.equals("clientFollow") && TimeUtils.isToday(date)) {
                    ToastUtils.showShort(getActivity(), "不能选择今天");
                    return;
                }
            }
            if (isStartTime) {
                if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                    String endTime = mEtEndTime.getText().toString();
                    // Day span from the picked start to the current end. A start after the end is
                    // rejected; the same day gives 0 and is allowed.
                    long start = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(endTime, "yyyy-MM-dd"), 86400000);
                    timeDiff = start;
                    if (start > 0) {
                        ToastUtils.showShort(getActivity(), "开始时间不能大于结束时间");
                        return;
                    }
                    // Client follow-up ranges must stay within one calendar year.
                    if (mFollowTag.equals("clientFollow") && TimeUtils.getYear(endTime) != TimeUtils.getYear(TimeUtils.date2String(date, "yyyy-MM-dd"))) {
                        ToastUtils.showShort(getActivity(), "请不要跨年搜索");
                        return;
                    }
                }
                mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                // The field text is set first; the time is then moved to 00:00:00 so the start
                // covers the whole day.
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);
                mStartTime = TimeUtils.date2Millis(date);
            } else {
                if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                    String startTime = mEtStartTime.getText().toString();
                    // The picked date goes through a string and back to drop its time of day, so
                    // the span compares whole dates.
                    long start = TimeUtils.getTimeSpan1(TimeUtils.string2Date(startTime, "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 86400000);
                    timeDiff = start;
                    if (start > 0) {
                        ToastUtils.showShort(getActivity(), "开始时间不能大于结束时间");
                        return;
                    }
                    if (mFollowTag.equals("clientFollow") && TimeUtils.getYear(startTime) != TimeUtils.getYear(TimeUtils.date2String(date, "yyyy-MM-dd"))) {
                        ToastUtils.showShort(getActivity(), "请不要跨年搜索");
                        return;
                    }
                }
                mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                // The end is moved to 23:59:59 so that records from the picked day are included.
                date.setHours(23);
                date.setMinutes(59);
                date.setSeconds(59);
                mEndTime = TimeUtils.date2Millis(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.font_house_black))
                .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.home_orange))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.home_orange))
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.bg_house2))
                .setBgColor(ContextCompat.getColor(requireContext(), R.color.font_house_white))
                .setTextColorCenter(ContextCompat.getColor(requireContext(), R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(requireContext(), R.color.font_house_gray))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    @Override
    public void showGetAgentsResult(BaseResponse baseResponse) {
        // Results are used only for code "200"; any other code is ignored without a message. An
        // empty list arrives as data whose text is "[]".
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData().toString().equals("[]")) {
                //没有匹配的跟进人时清空所选跟进人
                mSelectSearchAgent =null;
                mAgentId =null;
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }else {
                // The untyped data is turned into JSON and back into a typed AgentSearchBean list.
                String result = GsonUtils.toJson(baseResponse.getData(),true);
                List<AgentSearchBean> agentSearchBeans = GsonUtils.fromJson(result, new TypeToken<List<AgentSearchBean>>() {});
                showPopDialog(agentSearchBeans);
            }
        }
    }

    private void hideRefreshLoading() {
        // Null-checked so the call does nothing when the binding is null.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showClientFollowResultView(BaseResponse body, int page) {
        // Re-enables the Select button that doScreen disabled, whatever the response code.
        mTvSelect.setClickable(true);
        mTvSelect.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        hideRefreshLoading();
        if (body.getCode().equals("200")) {
            if (body.getData() != null && !body.getData().toString().equals("[]")) {
                Gson gson = new Gson();
                // The untyped data goes through a JSON round trip to become a
                // UserAndShopFollowBean.
                UserAndShopFollowBean userAndShopFollowBean = gson.fromJson(gson.toJson(body.getData()), UserAndShopFollowBean.class);
                mAdapter.setImgPath(userAndShopFollowBean.getImg_path());
                mAdapter.setSearchKeyWord(mEtFollowContent.getText().toString());
                // Fewer than 10 items ends paging; for example, a page of 7 sets mHasMore to false
                // and shows the end tip.
                mHasMore = userAndShopFollowBean.getResult().size() >= 10;
                if (mIsRefresh) {
                    // On refresh the old list is emptied before the new page is appended. The
                    // previous page was copied into mDataList with addAll, so clearing mData's own
                    // list does not touch the shown list.
                    if (mData.getResult() != null) {
                        mData.getResult().clear();
                    }
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    mIsRefresh= false;
                }
                mData = userAndShopFollowBean;
            } else {
                // An empty page clears mData, so nothing is appended. The shown list is emptied
                // only on refresh, so an empty loadMore keeps the earlier pages.
                if (mData.getResult() != null) {
                    mData.getResult().clear();
                }
                if (mIsRefresh) {
                    mDataList.clear();
                }
                mHasMore= false;
            }

            if (mData.getResult() != null && mData.getResult().size() > 0) {
                mDataList.addAll(mData.getResult());
                if (mFollowTag.equals("clientFollow")) {
                    if (!mCbToday.isChecked()){
                        // Only non-empty client follow-up results are cached, and only when the
                        // range came from the date fields rather than Today.
                        cacheSearchFilter( page);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may exist, and otherwise the
            // end-of-list tip.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // On a non-200 code the list is left as it is and the server's message is shown.
            mIsRefresh = false;
            ToastUtils.showShort(getActivity(), body.getMsg());
        }
        // Cleared on every path so that scrolling can trigger the next loadMore.
        mIsLoading = false;
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse body) {

    }

    @Override
    public void showNetErrorView(String errMsg) {
        hideRefreshLoading();
        mIsLoading = false;
        mIsRefresh = false;
        if (mTvSelect != null) {
            mTvSelect.setClickable(true);
            mTvSelect.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        }
        super.showNetErrorView(errMsg);
    }

    /**
     * 存储搜索条件与页数
     */
    private void cacheSearchFilter(int page) {
        ClientFollowSearchCacheBean bean=new ClientFollowSearchCacheBean();
        bean.setSearchName(mEtClientName.getText().toString());
        bean.setSearchContent(mEtFollowContent.getText().toString());
        bean.setSearchStartTime(mStartTime);
        bean.setSearchEndTime(mEndTime);
        bean.setSearchPage(page);

        String searchCache=GsonUtils.toJson(bean,true);
        SharedPreferences cache = requireActivity().getSharedPreferences("cacheClientFollow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=cache.edit();
        editor.putString("search_filter",searchCache);
        editor.putLong("cache_search_time", TimeUtils.getNowMills());
        editor.apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner so it does not keep animating once the view is gone.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    @Override
    protected Subscription subscribeEvents() {

        // Events are handled on the main thread because they change views and start requests.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> {
                    if (event instanceof RefreshClientGenjinListEvent) {
                        RefreshClientGenjinListEvent refreshEvent = (RefreshClientGenjinListEvent) event;
                        if (refreshEvent.isRefresh()) {
                            // Switches the follow-up type; the Today box is hidden for it, and the
                            // list reloads with the current filters.
                            mGenjinType = refreshEvent.isClientGenjin();
                            mAdapter.setIsBrandGenjin(mGenjinType);
                            if (mGenjinType) {
                                mCbToday.setVisibility(View.GONE);
                            } else {
                                mCbToday.setVisibility(View.VISIBLE);
                            }
                            onRefresh();
                        }
                    }else if (event instanceof CheckOpenCityRefreshListEvent) {
                        //城市切换后刷新列表
                       if (mType.equals("follow_mine")){
                           CheckOpenCityRefreshListEvent refreshEvent = (CheckOpenCityRefreshListEvent) event;
                           if (refreshEvent.getIsRefresh()){
                               //获取当前城市
                               mCitySite =refreshEvent.getCity();
                               mAgentId = refreshEvent.getAgentId();
                               onRefresh();
                           }
                       }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
