/*
 * Shows a monthly ranking list of agents, stores or departments, where the kind of list comes from
 * an intent extra. initView maps that type string to a title, a numeric type code and a default
 * city site. initData creates the presenter and starts the first load. onRefresh asks for the list
 * using the current type, site and the yyyy-MM month shown in the right button. The presenter
 * answers through showGetRankListResultView, which replaces or appends rows depending on
 * mIsRefresh. The month picker and the city-site popup each change one query value and call
 * onRefresh, while scrolling to the end calls loadMoreList.
 */
package com.evlevex.tonglian.ui.mine.month_date;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MonthDataContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.MonthDataRankListBean;
import com.evlevex.tonglian.presenter.mine.MonthDataPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the swipe-refresh listener, the row-click listener for the adapter and the view side of
 * the month-data contract, so the presenter calls back into the show methods below.
 */
public class MonthDataRankListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MonthDataRankListAdapter.OnItemClickListener, MonthDataContract.View {

    /**
     * Read in initView and written by start; the value must be one of the type strings initView
     * recognises.
     */
    public static final String EXTRA_KEY_RANK_LIST_TYPE = "extra_rank_list_type";

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRightBtn;
    @BindView(R.id.rcy_rank)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    /**
     * Set to true when the last response held at least 10 rows; the scroll listener only asks for
     * another page while this is true.
     */
    private boolean mHasMore = false;
    /**
     * Stops a second load-more request while one is pending; it is set before the delayed call and
     * cleared at the end of showGetRankListResultView.
     */
    private boolean mIsLoading = false;
    /**
     * Makes the next result replace the list instead of appending to it; set by onRefresh and
     * cleared when a response arrives, whether it succeeded or failed.
     */
    private boolean mIsRefresh = false;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private String mType;//排行列表类型
    /**
     * Also passed to the adapter and used by clickItem to choose which web page to open.
     */
    private String mTypeInteger;//1、2、3

    private MonthDataRankListAdapter mAdapter;
    private List<MonthDataRankListBean> mDatas = new ArrayList<>();
    private MonthDataContract.Presenter mPresenter;
    private PopupWindow popupWindow;
    /**
     * Filled on the first site fetch, so later taps on the site label open the popup without
     * another request.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Sent with every rank-list request; it stays 0, the int default, when no branch of initView
     * sets it and no site has been picked.
     */
    private int mCitySiteId;
    /**
     * Built once in initDateSelect and reused on every tap of the right button.
     */
    private TimePickerView pvTimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_month_data_rank_list;
    }

    @Override
    public void initView() {
        mCitySites = new ArrayList<>();

        //根据传入的type 显示排行类型
        mType = getIntent().getStringExtra(EXTRA_KEY_RANK_LIST_TYPE);
        // The three agent types map to code "1", the two store types map to "2", and
        // department_rank_list maps to "3".
        if (mType.equals("agent_rank_list") || (mType.equals("department_agent_rank_list")) || (mType.equals("store_agent_rank_list"))){
            mTitle.setText(getResources().getString(R.string.month_data_agent));
            mTypeInteger = "1";

            //默认选择上海站点
            if (mType.equals("agent_rank_list") || (mType.equals("department_agent_rank_list"))){
                mCitySiteId = 10001;
                mTvSiteCity.setText("上海");
            } else {
                if (UserInfoUtils.getUserLevel(this) == 30 || UserInfoUtils.getUserLevel(this) == 40){
                    mCitySiteId = 10001;
                    mTvSiteCity.setText("上海");
                } else {
                    mTvSiteCity.setVisibility(View.GONE);
                }
            }

        } else if (mType.equals("store_rank_list") || (mType.equals("department_store_rank_list"))){
            mTitle.setText(getResources().getString(R.string.month_data_store));
            mTypeInteger = "2";

            mCitySiteId = 10001;
            mTvSiteCity.setText("上海");

        } else if (mType.equals("department_rank_list")){
            mTitle.setText(getResources().getString(R.string.month_data_zongjian));
            mTypeInteger = "3";
            // The department list shows the selector but never sets mCitySiteId, and it labels the
            // selector 全部 only when a location city is stored.
            mTvSiteCity.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))){
                mTvSiteCity.setText("全部");
            }
        }

        // The button text doubles as the query month, because onRefresh reads it back, so the
        // yyyy-MM format here is what the request sends.
        mTvRightBtn.setText(TimeUtils.getNowString("yyyy-MM"));
        mAdapter = new MonthDataRankListAdapter(this, mDatas, mTypeInteger ,this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);

        // The footer switches between a loading row and an end-of-list tip; both stay hidden until
        // the first result arrives.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // The picker has to exist before the rly_right click handler calls it.
        initDateSelect();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new MonthDataPresenter(this, this);

        // The first load needs mPresenter, so it must come after the presenter is created.
        onRefresh();

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The check runs only on downward scrolls. For example, with 5 children visible,
                // first visible position 16 and 21 items in total, 5 + 16 >= 21 triggers a load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (mHasMore) {
                        if (!mIsLoading) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // mIsLoading is already true, so scroll events during the 300 ms
                                // delay cannot queue more requests.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMoreList();
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.rly_right, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.rly_right:
                // The picker is reset to the current month each time it opens, not to the last
                // month chosen.
                pvTimeView.setDate(Calendar.getInstance());
                pvTimeView.show();
                break;

            case R.id.tvSiteCity:
                // The site list is fetched lazily; showGetAgentGroupSite opens the popup once the
                // sites arrive.
                if (mCitySites.size() > 0){
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
        }
    }

    //------------------ 时间选择器 -----------------

    private void initDateSelect() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 2000 to 31 December
        // 2030.
        startDate.set(2000,0,1);
        endDate.set(2030, 11, 31);

        pvTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen month is written into the button first, because onRefresh reads the
                // query month from that text.
                mTvRightBtn.setText(TimeUtils.date2String(date, "yyyy-MM"));
                onRefresh();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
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
                .setTextColorCenter(ContextCompat.getColor(this, R.color.font_house_black))//中间文字颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.font_house_gray))//两边文字颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so the answer replaces the list. The arguments are
        // the token, type string, numeric code, store, district, site id and month text.
        mIsRefresh = true;
        mPresenter.getRankList(UserInfoUtils.getUserToken(this), mType, mTypeInteger, UserInfoUtils.getStoreId(this), UserInfoUtils.getDistrictId(this), mCitySiteId,  mTvRightBtn.getText().toString());
    }

    @Override
    public void showGetAuthorityResultView(BaseResponse response) {

    }

    @Override
    public void showGetRankListResultView(BaseResponse response) {

        // The pull-to-refresh spinner is stopped first, whatever the outcome.
        hideRefreshLoading();

        // The response is parsed only when the code is the string "200". Empty data is detected by
        // its text being "[]", and any other data is turned back into JSON and parsed into beans.
        if (response.getCode().equals("200")) {
            List<MonthDataRankListBean> results = new ArrayList<>();
            if (!response.getData().toString().equals("[]")) {
                results = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<MonthDataRankListBean>>() {
                });
                // A full page is taken as a sign that more may exist: 10 rows set mHasMore to
                // true, while 7 rows set it to false.
                if (results.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }

            if (mIsRefresh) {
                // mDatas must stay in step with the adapter, because clickItem indexes it by
                // adapter position. It is a copy, as the adapter appends to the list it is given.
                mDatas = new ArrayList<>(results);
                mAdapter.refreshAdapter(results);
                mIsRefresh = false;
            } else {
                mDatas.addAll(results);
                mAdapter.appendAdapter(results);
            }
        } else {
            // On failure the list is left as it was, and mHasMore keeps its previous value, but
            // the flag is cleared so a later load-more result appends.
            mIsRefresh = false;
        }

        // The footer shows the loading row while more pages are expected and the end tip
        // otherwise.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Cleared after every response so that scrolling can ask for the next page.
        mIsLoading = false;
    }

    @Override
    public void clickItem(int position) {
        Intent intent = new Intent();
        intent.setClass(this, MineWebActivity.class);
        // The web page key follows the numeric type; any other code leaves it unset.
        if (mTypeInteger.equals("1")){//经纪人排行列表
            intent.putExtra("web_which", "month_data_user");
        } else if (mTypeInteger.equals("2")){//门店排行列表
            intent.putExtra("web_which", "month_data_store");
        } else if (mTypeInteger.equals("3")){//总监排行列表
            intent.putExtra("web_which", "month_data_department");
        }
        // The ids are read from mDatas at the adapter position, so mDatas must hold the same rows
        // in the same order as the adapter.
        intent.putExtra("agent_id", mDatas.get(position).getAgent_id());
        intent.putExtra("store_id", mDatas.get(position).getStore_id());
        intent.putExtra("disctrict_id", mDatas.get(position).getDistrict_id());

        intent.putExtra("extra_key_name", mDatas.get(position).getName());

        // The auth level is forwarded from the intent built by start, with 0 when it is absent.
        intent.putExtra("extra_key_auth_level", getIntent().getIntExtra("extra_key_auth_level",0));
        startActivity(intent);
    }

    private void hideRefreshLoading() {
        // The null check matters because unbinding sets the field to null.
        if (mCustomSwipeRefreshLayout != null) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 获取站点
     * @param response
     */
    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // Any non-empty site list replaces the cached one, and the popup opens only if it holds at
        // least one site.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {});
            if (mCitySites.size() > 0){
                showPopDialog(mCitySites);
            }
        }
    }

    //下拉弹窗-站点选择
    private void showPopDialog(List<CityBean> sites) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);

        RecyclerView rcy_pop = (RecyclerView) inflate.findViewById(R.id.rcy_pop);
        rcy_pop.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter popUpAdapter = new PopUpCitySiteAdapter(sites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int postion) {
                mTvSiteCity.setText(cityBean.getCity());
                mCitySiteId = cityBean.getId();

                onRefresh();
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        rcy_pop.setAdapter(popUpAdapter);

        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        // The window is created only on the first call, with a width of 90 dp and a transparent
        // background, and is reused after that.
        if (popupWindow == null) {//如果PopupWindow没有初始化时
            popupWindow = new PopupWindow(inflate, DisplayUtil.dip2px(this, 90), WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);// 点击空白处时，隐藏掉pop窗口
        // The popup drops below the site label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    /**
     * Packs the list type and the auth level into the intent that initView and clickItem read.
     */
    public static void start(Activity sourceActivity, String type, int auLevel) {
        Intent intent = new Intent(sourceActivity, MonthDataRankListActivity.class);
        intent.putExtra(EXTRA_KEY_RANK_LIST_TYPE, type);
        intent.putExtra("extra_key_auth_level", auLevel);
        sourceActivity.startActivity(intent);
    }
}
