/*
 * Shows a client's follow-up records as a paged list that the user can filter by city site and
 * year. start() packs the client type, client id, site id and city into the Intent, and initData()
 * reads them back and creates the presenter. onRefresh(), reached by a swipe or by the search
 * button, picks a query. The current-year call (getClientGenjinFollowListNew) is used when the
 * year field holds this year, and the year-based getFollowList is used otherwise. Results come
 * back through showGetFollowListResultView, which replaces or appends rows, may chain into the
 * year-based query, and switches the footer. The flags mIsRefresh, mIsLoading, mHasMore and
 * isLoadNewLog are shared state between these callbacks and the scroll listener.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.content.Intent;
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
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailFollowMoreContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailFollowMorePresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClientDetailFollowMoreActivity extends BaseActivity implements ClientDetailFollowMoreContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys: start() writes them and initData() reads them, so both must use the same
     * strings.
     */
    private static final String EXTRA_CLIENT_ID = "client_id";
    private static final String EXTRA_CLIENT_TYPE = "client_type";
    private static final String EXTRA_SITE_ID = "site_id";
    private static final String EXTRA_CITY = "city";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.etCitySelect)
    EditText mEtCity;
    @BindView(R.id.etYearSelect)
    EditText mEtYear;
    @BindView(R.id.etFollowContent)
    EditText mEtSearchKey;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvSearch)
    TextView mButtonSearch;
    private ClientDetailFollowListAdapter mAdapter;
    private List<CityBean> mCitySites = new ArrayList<>();
    private ClientDetailFollowMoreContract.Presenter mPresenter;
    /**
     * Site id sent with every follow-list request. It starts from the EXTRA_SITE_ID extra and is
     * replaced when a city is picked in the popup; picking a city does not trigger a request by
     * itself.
     */
    public int mCitySiteId;
    /**
     * Type 2 makes no list requests at all, and type 4 always uses the year-based query (see
     * onRefresh and the scroll listener).
     */
    private int mClientType;
    private int mClientId;
    private PopupWindow popupWindow;
    private TimePickerView pvTimeView;

    private View mFooterView;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    private final List<ClientDetaiLGenjinFollow> mDataList = new ArrayList<>();
    /**
     * Set true when a response page holds 10 or more items. It drives the footer state and lets
     * the scroll listener ask for the next page.
     */
    private boolean mHasMore;
    /**
     * Stops the scroll listener from firing a second page request while one is pending. It is
     * cleared when a list response or a network error arrives.
     */
    private boolean mIsLoading = false;
    private boolean mIsRefresh;//是刷新或者下拉刷新按钮操作
    /**
     * Also passed to loadMoreFollowList, so paging continues with whichever query filled the list.
     * It is switched to false when the current-year query comes back short or empty.
     */
    private boolean isLoadNewLog = true;//是否是查看本年的，查询之前年的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_detail_follow_more;
    }

    @Override
    public void initView() {
        mTvTitle.setText("更多跟进动态");
        initDateSelect();
        mAdapter = new ClientDetailFollowListAdapter(this, mDataList);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The footer is inflated without a parent, and both of its states stay hidden until the
        // first list response decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // The adapter counts the footer as its last row, so every data row keeps its own index.
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras fall back to 0.
        mClientType = getIntent().getIntExtra(EXTRA_CLIENT_TYPE, 0);
        mClientId = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0);
        mCitySiteId = getIntent().getIntExtra(EXTRA_SITE_ID, 0);
        // The site list starts empty, so the first tap on the city field fetches sites through the
        // presenter.
        mCitySites = new ArrayList<>();
        // The city text is only preset when the extra is non-empty; otherwise the field keeps its
        // layout text.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_CITY)))
            mEtCity.setText(getIntent().getStringExtra(EXTRA_CITY));
        mPresenter = new ClientDetailFollowMorePresenter(this);
    }

    @Override
    public void onRefresh() {
        // Makes the next list response replace the list instead of appending to it.
        mIsRefresh = true;
        isLoadNewLog = true;
        mSwipeRefreshLayout.setRefreshing(true);
        // Decides isLoadNewLog. Example: the year field holds last year's number for a client of
        // type 1, so the default branch sets it false and getFollowList is called with that year.
        switch (mClientType){
            case 2:
                //公海 目前没有公海跟进事件
                break;
            case 4:
                isLoadNewLog = false;
                break;
            default:
                if (mEtYear.getText().toString().equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
                    isLoadNewLog = true;
                } else {
                    isLoadNewLog = false;
                }
                break;
        }
        // No response will arrive for type 2, so the spinner is hidden and the search button
        // re-enabled here directly.
        if  (mClientType == 2){//公海 目前没有公海跟进事件
            hideRefreshLoading();
            mButtonSearch.setClickable(true);
        } else {
            if (isLoadNewLog ){
                mPresenter.getClientGenjinFollowListNew(mClientId, mClientType, UserInfoUtils.getUserToken(this), isLoadNewLog,mCitySiteId);
            } else {
                mPresenter.getFollowList(UserInfoUtils.getUserToken(this), mClientId, mCitySiteId, mClientType, mEtYear.getText().toString(), isLoadNewLog);
            }
        }
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The footer row counts in totalItemCount. Example: 10 records plus the footer
                // give 11 items; with the first visible item at 5 and 6 children on screen, 5 + 6
                // >= 11 starts a load.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // Only a downward scroll can start a page load.
                    if (dy > 0) {
                        if (mHasMore && (!mIsLoading) && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // The flag is set before the delayed post, so scroll events during the
                            // 300 ms gap cannot queue more requests. It is cleared in
                            // showGetFollowListResultView or showNetErrorView.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);

                            new Handler().postDelayed(() -> {
                                //公海不加载更多
                                if (mClientType != 2)
                                    mPresenter.loadMoreFollowList(isLoadNewLog);
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.etCitySelect, R.id.etYearSelect, R.id.tvSearch})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.etYearSelect://选择年份
                // The wheel is reset to today before each show, so an earlier choice is not kept
                // on it.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;
            case R.id.etCitySelect://选择城市
                // Sites are fetched once; later taps reuse the cached list. When the fetch
                // returns, showGetAgentGroupSite opens the popup.
                if (mCitySites.size() > 0)
                    showPopDialog(mCitySites);
                else
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                break;
            case R.id.tvSearch://搜索
                // Disabled until the list response re-enables it after a delay, or until onRefresh
                // re-enables it at once for type 2. This stops repeated searches while a request
                // is pending.
                mButtonSearch.setClickable(false);
                onRefresh();
                break;
        }
    }

    /**
     * 站点选择
     *
     * @param siteBeanList
     */
    private void showPopDialog(List<CityBean> siteBeanList) {
        // A fresh content view and adapter are built on each call.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView view1 = (RecyclerView) view.findViewById(R.id.rcy_pop);
        view1.setLayoutManager(new LinearLayoutManager(this));
        view1.setAdapter(new PopUpCitySiteAdapter(siteBeanList, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean bean, int index) {
                mEtCity.setText(bean.getCity());
                mCitySiteId =  bean.getId();
                if (popupWindow != null) popupWindow.dismiss();
            }
        }));
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The window is created once and kept in the field for later calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored under the city field, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mEtCity, -DisplayUtil.dip2px(this, 5), 0);
    }


    private void initDateSelect() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker range runs from five years before today to the end of the current year; 11 is
        // December, because Calendar months are zero-based.
        startDate.set(TimeUtils.getYear() - 5, TimeUtils.getMonth(), TimeUtils.getDay());
        endDate.set(TimeUtils.getYear(), 11, 31);
        pvTimeView = new TimePickerView.Builder(this, (date, v) -> { //选中事件回调
            // Only the year of the picked date is kept in the field.
            int selectTime = TimeUtils.getYear(TimeUtils.date2String(date, "yyyy-MM-dd"));
            mEtYear.setText(String.valueOf(selectTime));
        }).setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动  true循环
                .setTitleColor(ContextCompat.getColor(this, R.color.font_house_black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.home_orange))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.home_orange))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_house2))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.font_house_white))//滚轮背景颜色
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//设置没有被选中项的颜色
                .setDate(selectedDate)//当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The year field starts at the current year, so a first refresh for a default client type
        // takes the current-year query.
        mEtYear.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Needs code "200" and data whose string form is not "[]". The data is re-serialized to
        // JSON and parsed as a CityBean list, which replaces the cache.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    /**
     * Entry point for callers: it fills the four extras that initData() reads.
     */
    public static void start(Activity context, int client_type, int client_id, int site_id, String city) {
        Intent intent = new Intent(context, ClientDetailFollowMoreActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, client_id);
        intent.putExtra(EXTRA_CLIENT_TYPE, client_type);
        intent.putExtra(EXTRA_SITE_ID, site_id);
        intent.putExtra(EXTRA_CITY, city);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending subscriptions so no callback reaches a destroyed
        // activity.
        mPresenter.unSubscribe();
    }

    @Override
    public void showGetFollowListResultView(BaseResponse response, boolean needLoadOldData ) {//needLoadOldData 是否需要加载以前的数据
        //如果是刷新===则隐藏刷新栏
        hideRefreshLoading();
        new Handler().postDelayed(() -> {//不延迟接口没请求完就执行  按钮还是可以点击  故加延迟在按钮变亮
            // The field can be cleared by the binding's unbind before the delayed run, hence the
            // null check.
            if (mButtonSearch != null)
                mButtonSearch.setClickable(true);
        }, 1000L);
        if (response.getCode().equals("200")) {
            if ((response.getData() != null && !response.getData().toString().equals("[]"))) {
                List<ClientDetaiLGenjinFollow> mDatasNew;
                // The response data is round-tripped through JSON to get typed rows.
                mDatasNew = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                });
                // Example: 10 rows set mHasMore true. With 7 rows and needLoadOldData, the
                // year-based query fires, these 7 rows are still added below, and mHasMore keeps
                // its earlier value.
                if (mDatasNew.size() >= 10) {
                    mHasMore = true;
                } else {
                    if (needLoadOldData){
                        isLoadNewLog = false;
                        mPresenter.getFollowList(UserInfoUtils.getUserToken(this), mClientId, mCitySiteId, mClientType, mEtYear.getText().toString(), isLoadNewLog);
                    } else {
                        mHasMore = false;
                    }
                }

                // The first response after a refresh clears the old rows. Clearing mIsRefresh here
                // makes a chained older-data response append instead of wiping these rows.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                if (mDatasNew != null && mDatasNew.size() > 0) {
                    mDataList.addAll(mDatasNew);
                }
                mAdapter.setData(mDataList);
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty first response leaves mIsRefresh true, so the chained year-based
                // response replaces the list.
                if (needLoadOldData){//当前年没有数据就加载以前的数据
                    isLoadNewLog = false;
                    mPresenter.getFollowList(UserInfoUtils.getUserToken(this), mClientId, mCitySiteId, mClientType, mEtYear.getText().toString(), isLoadNewLog);
                } else {
                    if (mIsRefresh) {
                        mDataList.clear();
                        mIsRefresh = false;
                    }
                    mHasMore = false;
                    mAdapter.notifyDataSetChanged();
                }
            }
            // The footer shows the loading row while more pages are expected, and the end tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Cleared for both success and error codes, so scrolling can request again.
            mIsLoading = false;
        } else {
            ToastUtils.showShort(this, response.getMsg());
            mIsLoading = false;
        }

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Also cleared on a network error, so the next scroll can retry.
        mIsLoading = false;
    }

    private void hideRefreshLoading() {
        // The view field may already have been cleared by unbind, hence the null check.
        if (mSwipeRefreshLayout == null)
            return;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
