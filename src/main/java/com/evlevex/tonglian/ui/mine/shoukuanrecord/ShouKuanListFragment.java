/*
 * Shows a paged list of ShoukuanRecordBean records for one mType, filtered by a date range and
 * four dropdown filters. Pull-to-refresh, the tvSelect button and a matching RxBus event each send
 * the full query through mPresenter with mIsRefresh set. Reaching the bottom of the list calls
 * mPresenter.loadMore(). Answers arrive in showGetRecordResultView, which replaces or extends
 * mDataList and switches the footer between its loading and end views. The flags mIsRefresh,
 * mHasMore, mIsLoading and isFirstIn are shared by these paths and decide how each answer is
 * merged. mPresenter and the dropdown adapter are only created in initData, so initData must run
 * before any request or dropdown.
 */
package com.evlevex.tonglian.ui.mine.shoukuanrecord;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShoukuanRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ShoukuanRecordBean;
import com.evlevex.tonglian.presenter.mine.ShoukuanRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShouKuanListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,ShoukuanRecordContract.View{
    /**
     * Argument key under which newInstance stores the list type that initView reads back.
     */
    private final static String FRAGMENT_TYPE = "fragment_type";
    /**
     * Values of mPopType. Each names one of the four dropdown filters and chooses both the string
     * array shown and the field that receives the pick.
     */
    private final static String POPWINDOW_TYPE_TYPE = "account_type";
    private final static String POPWINDOW_TYPE_FROM = "account_from";
    private final static String POPWINDOW_TYPE_OPEN = "open";
    private final static String POPWINDOW_TYPE_ISPAY = "is_pay";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.etAccountType)
    EditText mEtAccountType;
    @BindView(R.id.etAccountFrom)
    EditText mEtAccountFrom;
    @BindView(R.id.etOpen)
    EditText mEtOpen;
    @BindView(R.id.etIsPay)
    EditText mEtIsPay;

    /**
     * Query range in epoch milliseconds. Every request divides both by 1000, so the presenter
     * receives seconds. By default start is yesterday at midnight and end is the moment initData
     * ran.
     */
    private long mStartTime,mEndTime;
    private TimePickerView pvTimeView;
    private ShoukuanListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView,mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Tells the single shared date picker callback whether to write the start or the end field.
     * onClick sets it right before the picker is shown.
     */
    private boolean isStartTime = true;
    private long timeDiff;

    private PopupWindow popupWindow;
    private ApplyOpenTypeAdapter mTypeSlelectAdapter;
    /**
     * mPopType names the dropdown currently open. The other four hold the code (typeBh) of the
     * chosen entry for each filter and stay null until the user picks one, so requests made before
     * that send null.
     */
    private String mPopType,mAccountType,mAccountFrom,mOpen,mIsPay;

    private ShoukuanRecordContract.Presenter mPresenter;
    private List<ShoukuanRecordBean> mDataList = new ArrayList<>();
    /**
     * True while the next successful answer should replace mDataList rather than extend it. Every
     * full query sets it, and merging an answer clears it.
     */
    private boolean mIsRefresh = true;
    /**
     * Whether the last non-empty page held at least 10 records. It gates load-more on scroll.
     */
    private boolean mHasMore;
    /**
     * Set when a load-more is scheduled and cleared by any answer or network error, so one bottom
     * scroll yields one request.
     */
    private boolean mIsLoading = false;
    private int mType;
    /**
     * True until the first non-empty page has been merged. While it is true, a page is always
     * appended, even when mIsRefresh and mHasMore are both false.
     */
    private boolean isFirstIn = true;

    /**
     * The type is passed as the last argument of every list request this fragment makes.
     */
    public static ShouKuanListFragment newInstance(int type){
        ShouKuanListFragment fragmentType = new ShouKuanListFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        fragmentType.setArguments(args);
        return fragmentType;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_shoukuan_record_list;
    }

    @Override
    public void initView(View view) {
        // mType keeps its default 0 when the argument is missing.
        if(getArguments().containsKey(FRAGMENT_TYPE)){
            mType = getArguments().getInt(FRAGMENT_TYPE);
        }
        // The picker must exist before any date field is tapped. The list adapter wraps mDataList
        // itself, so rows change through clear/addAll on that list followed by
        // notifyDataSetChanged.
        initDateSelect();
        mAdapter = new ShoukuanListAdapter(getActivity(), mDataList);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The footer holds a loading view and an end-of-list tip. Both start hidden, and after
        // each successful answer showGetRecordResultView shows exactly one of them.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view,null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Builds yesterday's date. Setting DAY_OF_MONTH to the current day minus one relies on
        // Calendar's lenient rollover, so on March 1 the value 0 becomes the last day of February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-1);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        mPresenter = new ShoukuanRecordPresenter(this);

        // The default end is the current instant rather than the end of today, unlike a picked end
        // date, which is moved to 23:59:59.
        mEndTime = TimeUtils.getNowMills();
        mEtEndTime.setText(TimeUtils.getNowString("yyyy-MM-dd"));
        // Formatting yesterday's date and parsing it back drops the time of day, so mStartTime is
        // yesterday at 00:00 local time while the field shows the same day.
        mStartTime = TimeUtils.string2Millis(sdf.format(calendar.getTimeInMillis()), "yyyy-MM-dd");
        mEtStartTime.setText(sdf.format(calendar.getTimeInMillis()));

        // One adapter serves all four dropdowns. A click is routed by mPopType, set just before
        // showPopDialog, to the matching text field and code field. popupWindow is non-null here
        // because items only appear after showPopDialog has created it.
        mTypeSlelectAdapter = new ApplyOpenTypeAdapter(new ApplyOpenTypeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String text, String typeBh) {
                if(mPopType.equals(POPWINDOW_TYPE_TYPE)){
                    mEtAccountType.setText(text);
                    mAccountType = typeBh;
                }else if(mPopType.equals(POPWINDOW_TYPE_FROM)){
                    mEtAccountFrom.setText(text);
                    mAccountFrom = typeBh;
                }else if(mPopType.equals(POPWINDOW_TYPE_OPEN)){
                    mEtOpen.setText(text);
                    mOpen = typeBh;
                }else if(mPopType.equals(POPWINDOW_TYPE_ISPAY)){
                    mEtIsPay.setText(text);
                    mIsPay = typeBh;
                }
                popupWindow.dismiss();
            }
        },"account_record");
    }

    @Override
    public void onRefresh() {
        // Marks the answer as a replacement of the list. RxBus events also reach this method.
        // Times are converted from milliseconds to seconds, e.g. 1,700,000,000,000 ms becomes
        // 1,700,000,000.
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getRecordList(ShoukuanListActivity.getSiteId(), UserInfoUtils.getUserToken(getActivity()), mStartTime/1000, mEndTime/1000,
                mAccountType,mAccountFrom,mOpen,mIsPay,mType);
    }


    @OnClick({R.id.etAccountFrom, R.id.etAccountType, R.id.etIsPay, R.id.etOpen, R.id.etStartTime, R.id.etEndTime, R.id.tvSelect})
    void onClick(View view){
        switch (view.getId()){
            // Both date fields reset the picker to today on every open rather than to the field's
            // current value. isStartTime then routes the picked date in the callback.
            case R.id.etStartTime:
                isStartTime = true;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etEndTime:
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etAccountType:
                mPopType = POPWINDOW_TYPE_TYPE;
                showPopDialog();
                break;
            case R.id.etAccountFrom:
                mPopType = POPWINDOW_TYPE_FROM;
                showPopDialog();
                break;
            case R.id.etOpen:
                mPopType = POPWINDOW_TYPE_OPEN;
                showPopDialog();
                break;
            case R.id.etIsPay:
                mPopType = POPWINDOW_TYPE_ISPAY;
                showPopDialog();
                break;
            // Only checks that both date texts are present. The start-after-end check happens in
            // the picker callback instead.
            case R.id.tvSelect:
                if(StringUtils.isEmpty(mEtStartTime.getText().toString())){
                    ToastUtils.showShort(getActivity(),"请填写开始时间");
                    return;
                }
                if(StringUtils.isEmpty(mEtEndTime.getText().toString())){
                    ToastUtils.showShort(getActivity(),"请填写结束时间");
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefresh = true;
                mPresenter.getRecordList(ShoukuanListActivity.getSiteId(), UserInfoUtils.getUserToken(getActivity()),mStartTime/1000, mEndTime/1000,
                        mAccountType,mAccountFrom,mOpen,mIsPay,mType);
                break;
        }
    }

    private void showPopDialog(){

        // The first call inflates the content view. Later calls reuse the popup's view, so one
        // PopupWindow and one adapter are shared by all four dropdowns.
        View layoutView = null != popupWindow ? popupWindow.getContentView() : LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_select_view,null);
        RecyclerView rcy = (RecyclerView) layoutView.findViewById(R.id.rcy_pop);
        rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcy.setAdapter(mTypeSlelectAdapter);

        // An mPopType that matches none of the four keeps this empty list, so the popup would list
        // no entries.
        ArrayList<String> list = new ArrayList<>();
        if(mPopType.equals(POPWINDOW_TYPE_TYPE)){
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.shoukuan_account_type)));
        }else if(mPopType.equals(POPWINDOW_TYPE_FROM)){
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.shoukuan_account_from)));
        }else if(mPopType.equals(POPWINDOW_TYPE_OPEN)){
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.shoukuan_open)));
        }else if(mPopType.equals(POPWINDOW_TYPE_ISPAY)){
            list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.shoukuan_is_pay)));
        }
        mTypeSlelectAdapter.setData(list);

        layoutView.setFocusable(true);
        layoutView.setFocusableInTouchMode(true);
        // Created once, 120dp wide. The transparent background, together with the focusable and
        // outside-touchable settings, lets a tap outside close the popup.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(layoutView, DisplayUtil.dip2px(getActivity(),120), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(),android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Anchors the popup under the field that was tapped, shifted 5dp to the left. With no
        // matching mPopType the popup is not shown.
        if(mPopType.equals(POPWINDOW_TYPE_TYPE)){
            popupWindow.showAsDropDown(mEtAccountType, -DisplayUtil.dip2px(getActivity(),5), 0);
        }else if(mPopType.equals(POPWINDOW_TYPE_FROM)){
            popupWindow.showAsDropDown(mEtAccountFrom, -DisplayUtil.dip2px(getActivity(),5), 0);
        }else if(mPopType.equals(POPWINDOW_TYPE_OPEN)){
            popupWindow.showAsDropDown(mEtOpen, -DisplayUtil.dip2px(getActivity(),5), 0);
        }else if(mPopType.equals(POPWINDOW_TYPE_ISPAY)){
            popupWindow.showAsDropDown(mEtIsPay, -DisplayUtil.dip2px(getActivity(),5), 0);
        }
    }

    private void setListener(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load-more only fires on downward scrolls once the last visible row reaches the
                // item count. With 4 rows on screen, the first at position 7, and 11 items in
                // total, 4 + 7 = 11 meets the threshold.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Together these keep requests to one per full page and stop them after a
                        // short page.
                        if (mHasMore && !mIsLoading) {
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // The flag is set before the 300 ms delayed load so that scroll
                                // events in the meantime queue no extra requests. It is cleared
                                // when a response or a network error arrives.
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // new Handler() is created on the main thread here, so loadMore
                                // runs there after 300 ms. The request leaves mIsRefresh alone,
                                // which a merged answer has already cleared, so the page is
                                // appended.
                                new Handler().postDelayed(new Runnable() {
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
    }

    /**
     * Builds the single date-only picker with year, month and day columns, limited to 2000-01-01
     * through 2030-12-31. Calendar months are zero-based, so 0 is January and 11 is December.
     */
    private void initDateSelect(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        endDate.set(2030, 11, 31);
        pvTimeView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String startTime,endTime;

                // A start date is refused with a toast when getTimeSpan1 against the current end
                // text gives a positive span. The field and mStartTime then stay unchanged. With
                // no end text there is nothing to compare.
                if(isStartTime){
                    if(!StringUtils.isEmpty(mEtEndTime.getText().toString())){
                        endTime = mEtEndTime.getText().toString();
                        timeDiff = TimeUtils.getTimeSpan1(date,TimeUtils.string2Date(endTime,"yyyy-MM-dd"), 86400000);
                        if(timeDiff > 0){
                            ToastUtils.showShort(getActivity(),"开始时间不能大于结束时间");
                            return;
                        }
                    }
                    // The text is written before the date object is changed in place. The
                    // deprecated Date setters then move it to 00:00:00 local time, so mStartTime
                    // covers the whole start day.
                    mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    mStartTime = TimeUtils.date2Millis(date);
                }else {
                    if(!StringUtils.isEmpty(mEtStartTime.getText().toString())){
                        startTime = mEtStartTime.getText().toString();
                        // Same check from the end side. The stored start text is parsed at
                        // midnight and compared with the picked day, also at midnight.
                        timeDiff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(startTime,"yyyy-MM-dd"),TimeUtils.string2Date(TimeUtils.date2String(date,"yyyy-MM-dd"),"yyyy-MM-dd"), 86400000);
                        if(timeDiff > 0){
                            ToastUtils.showShort(getActivity(),"开始时间不能大于结束时间");
                            return;
                        }
                    }
                    mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                    // The end moves to 23:59:59 of the picked day so that records from that whole
                    // day fall inside the range. Picking the 5th, for example, yields 23:59:59 on
                    // the 5th.
                    date.setHours(23);
                    date.setMinutes(59);
                    date.setSeconds(59);
                    mEndTime = TimeUtils.date2Millis(date);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消")
                .setSubmitText("确定").setContentSize(18).setTitleSize(20)
                .setTitleText("").setOutSideCancelable(true)
                .isCyclic(true).setTitleColor(ContextCompat.getColor(getActivity(), R.color.font_house_black))
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.home_orange))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.home_orange))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.bg_house2))
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.font_house_white))
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.font_house_gray))
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(false).build();
    }

    @Override
    public void showGetRecordResultView(BaseResponse response) {
        // Any answer ends the pull-to-refresh spinner, whether it came from a refresh or a
        // load-more.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Codes are compared as strings. Any code other than "200" goes to the error branch.
        if(response.getCode().equals("200")){
            // An empty page is either null data or data whose string form is "[]". It empties the
            // list only when a refresh asked for it, and it always ends paging. isFirstIn is left
            // unchanged here.
            if(response.getData() == null || response.getData().toString().equals("[]")){
                if(mIsRefresh){
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }else{
                // The data is turned back into JSON and parsed into beans, because getData()
                // carries no element type.
                List<ShoukuanRecordBean> list =  GsonUtils.fromJson(GsonUtils.toJson(response.getData(),true),new TypeToken<List<ShoukuanRecordBean>>(){});
                // After the first non-empty page, a refresh replaces the list and a load-more
                // appends only while mHasMore is still true. A page matching neither case is
                // dropped.
                if(!isFirstIn){
                    if(mIsRefresh){
                        mDataList.clear();
                        mDataList.addAll(list);
                        mIsRefresh = false;
                    }else if(mHasMore){
                        mDataList.addAll(list);
                    }
                }else{
                    if(mIsRefresh){
                        mDataList.clear();
                        mIsRefresh = false;
                    }
                    mDataList.addAll(list);
                }
                // 10 is the page size assumed here. A page of 10 or more keeps load-more enabled,
                // while a page of, say, 7 records means the last page was reached.
                if(list == null || list.size() < 10){
                    mHasMore = false;
                }else {
                    mHasMore = true;
                }
                isFirstIn = false;
            }

            mAdapter.notifyDataSetChanged();

            // While more pages exist the footer keeps its loading view visible; otherwise it shows
            // the end tip.
            if(mHasMore){
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            }else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // Cleared after the footer update, so the next bottom scroll can schedule another
            // page.
            mIsLoading = false;

        }else{
            mIsLoading = false;
            // Messages containing this text produce no toast; every other failure message is shown
            // as a toast. mIsRefresh is not reset in this branch.
            if(response.getMsg().contains("权限")){

            }else{
                ToastUtils.showShort(getActivity(), "" + response.getMsg());
            }
        }
    }

    /**
     * This callback and showCityResultView below are empty, so those answers change nothing on
     * this screen.
     */
    @Override
    public void showCheckTypeView(BaseResponse response) {

    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    @Override
    public void showNetErrorView(String error) {
        // Clears the load-more flag so that scrolling can retry. The footer is not changed here.
        mIsLoading = false;
        hideRefreshLoading();
    }

    /**
     * 隐藏下拉刷新
     */
    private void hideRefreshLoading() {
        // Null-checked, unlike the other uses of the spinner in this class.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because onRefresh touches views. Only a
        // CheckOpenCityRefreshListEvent with isRefresh true and refresh type "shoukuan_check_city"
        // triggers a full reload; every other event is ignored. The subscription is returned to
        // the caller.
        Subscription subscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o instanceof CheckOpenCityRefreshListEvent){
                            CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                            if(event.getIsRefresh() && event.getRefreshType().equals("shoukuan_check_city")){
                                onRefresh();
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());

        return subscription;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner and its animation when the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }
}
