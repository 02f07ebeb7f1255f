/*
 * Shows a filterable, paged list of records, sending the text of the filter fields to a presenter
 * and drawing its replies into a RecyclerView. A query starts from the search button, a swipe
 * refresh or a matching site event on the RxBus; each sets mIsRefresh so the reply replaces the
 * list. Scrolling to the end calls loadMore, and that reply is appended instead. The flags
 * mIsRefresh, mIsLoading and mHasMore are shared by these triggers and the reply handlers, which
 * reset them in showResultView or showNetErrorView. A shared date picker fills the start and end
 * fields. It refuses dates more than 180 days back and a start later than the end.
 */
package com.evlevex.tonglian.ui.home.taxes_fee;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.TaxesfeeContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.TaxesFeeListBean;
import com.evlevex.tonglian.presenter.home.TaxesFeePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TaxesFeeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        TaxesfeeContract.View {
    private static final String FRAGMENT_TYPE = "fragment_type";

    /**
     * Stores the type in the arguments under FRAGMENT_TYPE; initView reads it back into mType,
     * which is sent with every query.
     */
    public static TaxesFeeFragment newInstance(int type) {
        TaxesFeeFragment fragment = new TaxesFeeFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String EXTRA_FOLLOW_TAG = "follow_tag";


    @BindView(R.id.etShopId)
    EditText mEtShopId;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.etBargainId)
    EditText mEtBargainId;
    @BindView(R.id.etBargainName)
    EditText mEtBargainName;
    @BindView(R.id.tvSelectSearch)
    TextView mTvSelectSearchTips;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built over mDataList, the same list that showResultView clears and appends to.
     */
    private TaxesFeeListAdapter mAdapter;

    private TextView mEmptyTipTv;

    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    /**
     * Footer inflated in initView that holds a loading row and an end tip; after each good reply
     * showResultView shows exactly one of them, chosen by mHasMore.
     */
    private View mFooterView;
    private TimePickerView pvTimeView;
    /**
     * Tells the shared picker callback which field to fill; onClick sets it before showing the
     * picker.
     */
    private boolean isStartTime = true;
    /**
     * Day span between the chosen start and end; the picker callback treats a positive value as a
     * start later than the end and refuses the date.
     */
    private long timeDiff;

    /**
     * Last parsed page; set to null by reset and by an empty reply, so nothing is appended from
     * it.
     */
    private TaxesFeeListBean mData = new TaxesFeeListBean();
    private List<TaxesFeeListBean.ListDTO> mDataList = new ArrayList<>();

    /**
     * Set only from a good reply: true when the last page held at least 10 items.
     */
    private boolean mHasMore;              //是否还有分页
    private boolean mIsRefresh;            //是否是刷新加载
    /**
     * Keeps the scroll listener from queueing more loadMore calls while one is pending. It is
     * cleared when a response or a network error arrives.
     */
    private boolean mIsLoading = false;
    private int mType;                      //列表类型
    private TaxesfeeContract.Presenter mPresenter;
    private int mSiteId;
    private long mSelectRequestTime = 0L;                      //发送请求时间戳


    @Override
    public void initView(View view) {
        // mType keeps its default of 0 when the key is absent.
        if (getArguments().containsKey(FRAGMENT_TYPE)) {
            mType = getArguments().getInt(FRAGMENT_TYPE);
        }
        // The picker must exist before onClick can show it from either date field.
        initDateSelect();

        mAdapter = new TaxesFeeListAdapter(requireActivity(), mDataList);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with no parent; setFooterView below attaches it through the adapter, and both
        // rows start hidden so nothing shows before the first reply.
        mFooterView = LayoutInflater.from(requireActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds 00:00:01 of the previous day, then only logs it as yyyy-MM-dd; with a lenient
        // Calendar, a day of 0 on the 1st rolls back to the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String dateString = formatter.format(calendar.getTimeInMillis());
        Log.e("sss", "onCreate: " + dateString);


        // Initial site; a matching CitySiteCheckEvent can replace it before a refresh.
        mSiteId = UserInfoUtils.getSiteId(requireContext());
        mPresenter = new TaxesFeePresenter(this);

    }

    /**
     * Reloads with the current field text. Unlike the search button, it applies no paired-date
     * check and no 1000 ms guard.
     */
    @Override
    public void onRefresh() {
        mTvSelectSearchTips.setVisibility(View.GONE);
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getTaxesFeeLists(mEtStartTime.getText().toString(), mEtEndTime.getText().toString(), mEtShopId.getText().toString(),
                mEtBargainName.getText().toString(), mEtBargainId.getText().toString(), UserInfoUtils.getUserToken(requireActivity()), mType, mSiteId);

    }

    @OnClick({R.id.etStartTime, R.id.etEndTime, R.id.tvSelect, R.id.tvReset})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartTime: //开始时间
                isStartTime = true;
                // The picker opens on today's date each time, not on the date already in the
                // field.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etEndTime: //结束时间
                isStartTime = false;
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.tvSelect: //查询

                mTvSelectSearchTips.setVisibility(View.GONE);
                // Exactly one date filled is refused; both empty passes and sends two empty
                // strings.
                if (!StringUtils.isEmpty(mEtEndTime.getText().toString()) && StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                    ToastUtils.showShort(requireActivity(), "请填写开始时间");
                    return;
                }

                if (!StringUtils.isEmpty(mEtStartTime.getText().toString()) && StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                    ToastUtils.showShort(requireActivity(), "请填写结束时间");
                    return;
                }
                // Drops a tap within 1000 ms of the last query, e.g. taps at t and t+600 ms send
                // one request. Also drops a tap while mIsRefresh is still set, which lasts until a
                // response or a network error arrives.
                if (System.currentTimeMillis() - mSelectRequestTime < 1000 || mIsRefresh) {
                    return;
                }

                mSelectRequestTime = System.currentTimeMillis();


                mIsRefresh = true;
                mSwipeRefreshLayout.setRefreshing(true);
                mPresenter.getTaxesFeeLists(mEtStartTime.getText().toString(), mEtEndTime.getText().toString(), mEtShopId.getText().toString(),
                        mEtBargainName.getText().toString(), mEtBargainId.getText().toString(), UserInfoUtils.getUserToken(requireActivity()), mType, mSiteId);

                break;
            case R.id.tvReset:  //重置
                mEtStartTime.setText("");
                mEtEndTime.setText("");
                mEtShopId.setText("");
                mEtBargainName.setText("");
                mEtBargainId.setText("");
                // Reset empties the filters and the list and hides the loading row, but it sends
                // no query.
                mData = null;
                mDataList.clear();
                mAdapter.setData(mDataList);
                mLoadingView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Adds the scroll listener that drives paging.
     */
    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                //手指向上滑动的时候进行分页加载，dy表示Y轴位移
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int itemCount = manager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

                    //当前item总数小于10的时候,会出现分页滑动,但是这时没有更多可用数据
                    if (mHasMore && !mIsLoading && (visibleItemCount + firstVisibleItem >= itemCount)) {
                        mIsLoading = true;
                        //显示加载更多数据Loading页面
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        //延迟300毫秒后加载更多数据
                        Handler handler = new Handler();
                        // The Handler binds to the looper of the thread running onScrolled, the
                        // main thread, so loadMore runs there 300 ms later with only the site id.
                        handler.postDelayed(() -> mPresenter.loadMore(mSiteId), 300);
                    }
                }
            }
        });
    }

    /**
     * Builds the one picker used for both date fields; isStartTime picks which field its callback
     * fills.
     */
    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();   //系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Sets the selectable range to 2000-01-01 through 2030-12-31.
        startDate.set(2000, 0, 1);  //注意：月份下标从0开始，所以12月是11
        endDate.set(2030, 11, 31);
        //时间选择器

        pvTimeView = new TimePickerView.Builder(requireActivity(), (date, v) -> {


            //距今的天数
            long days = (TimeUtils.getNowMills() - TimeUtils.date2Millis(date)) / (24 * 3600 * 1000L);
            // days comes from integer division, so a date 180.9 days back gives 180 and is kept,
            // while 181 days is refused. A future date gives a negative count and passes.
            if (days >180L){
                ToastUtils.showShort(requireActivity(), "只能搜索最近180天内的数据");
                return;
            }

            if (isStartTime) {
                if (!StringUtils.isEmpty(mEtEndTime.getText().toString())) {
                    // The start date keeps its picked time of day, but the end date is parsed from
                    // its yyyy-MM-dd text.
                    timeDiff = TimeUtils.getTimeSpan1(date, TimeUtils.string2Date(mEtEndTime.getText().toString(), "yyyy-MM-dd"), 24 * 3600 * 1000);
                    if (timeDiff > 0) {
                        ToastUtils.showShort(requireActivity(), "开始时间不能大于结束时间");
                        return;
                    }
                }
                mEtStartTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
            } else {
                if (!StringUtils.isEmpty(mEtStartTime.getText().toString())) {
                    // The picked end date goes to a yyyy-MM-dd string and back, which drops its
                    // time of day, so both sides are compared from their date strings.
                    timeDiff = TimeUtils.getTimeSpan1(TimeUtils.string2Date(mEtStartTime.getText().toString(), "yyyy-MM-dd"), TimeUtils.string2Date(TimeUtils.date2String(date, "yyyy-MM-dd"), "yyyy-MM-dd"), 24 * 3600 * 1000);
                    if (timeDiff > 0) {
                        ToastUtils.showShort(requireActivity(), "开始时间不能大于结束时间");
                        return;
                    }
                }
                mEtEndTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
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
                .setTitleColor(ContextCompat.getColor(requireActivity(), R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(requireActivity(), R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(requireActivity(), R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(requireActivity(), R.color.font_house_black))
                .setTextColorOut(ContextCompat.getColor(requireActivity(), R.color.font_house_gray))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

    }

    /**
     * Handles both refresh and load-more replies; mIsRefresh decides whether the list is replaced
     * or appended to.
     */
    @Override
    public void showResultView(BaseResponse response) {
        hideRefreshLoading();
        // The code is compared as the string "200". Any other code shows its message, clears the
        // refresh and loading flags, and leaves the list as it is.
        if (response.getCode().equals("200")) {
            // Empty data ends paging. On a refresh it also empties the list, so a search with no
            // matches shows the end tip over an empty list.
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mData = null;
                mHasMore = false;
            } else {
                // Turns response.getData() into a TaxesFeeListBean by writing it to JSON and
                // parsing that with a TypeToken.
                TaxesFeeListBean bean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<TaxesFeeListBean>() {
                        });
                // Assumes pages of 10: a page of 10 rows sets mHasMore to true, while a page of 7
                // sets it to false and stops scroll paging.
                mHasMore = bean.getList().size() >= 10;
                if (mIsRefresh) {
                    mDataList.clear();
                    // Tells the adapter about the clear at once, before the rows of the new page
                    // are added below.
                    mAdapter.notifyDataSetChanged();
                    mIsRefresh = false;
                }
                mData = bean;
            }

            if (mData != null && mData.getList() != null && mData.getList().size() > 0) {
                mDataList.addAll(mData.getList());
            }
            mAdapter.setData(mDataList);
            // More pages show the loading row under the list; otherwise the end tip shows.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mIsRefresh = false;
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
        // Cleared on every reply, good or not, so scrolling can ask for the next page again.
        mIsLoading = false;
    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    /**
     * Clears both flags so a new search or page load can start after a network error.
     */
    @Override
    public void showNetErrorView(String error) {

        hideRefreshLoading();
        mIsRefresh = false;
        mIsLoading = false;
        super.showNetErrorView(error);
    }

    private void hideRefreshLoading() {
        // The null check covers a call after the view fields have been cleared.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stops the refresh spinner and its animation when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final SwipeRefreshLayout refreshLayout = mSwipeRefreshLayout;
        refreshLayout.setRefreshing(false);
        refreshLayout.destroyDrawingCache();
        refreshLayout.clearAnimation();
    }

    /**
     * Delivers bus events on the main thread. Only a checked CitySiteCheckEvent whose origin is
     * "from_taxes_fee" replaces the site id and starts a refresh, which keeps the current filters.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof CitySiteCheckEvent) {
                        CitySiteCheckEvent ev = (CitySiteCheckEvent) o;
                        if (ev.isChecked()) {
                            //刷新数据
                            if (ev.getmFrom().equals("from_taxes_fee")) {
                                mSiteId = ev.getSiteId();
                                onRefresh();
                            }
                        }
                    }

                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Layout that holds every view the binding class looks up by id.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_taxes_fee;
    }
}
