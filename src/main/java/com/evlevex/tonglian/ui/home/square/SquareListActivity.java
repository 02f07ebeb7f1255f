/*
 * Shows a pull-to-refresh list of square posts, with a department grid as the list header and a
 * loading/end footer, filtered by city site and department. initView builds the post adapter and
 * attaches the header and footer. initData restores the cached city and asks the presenter for the
 * first page and the department list; the presenter answers through the show…ResultView callbacks.
 * The flags isRefresh, hasMore and isLoading are shared by onRefresh, the scroll listener and
 * showSquareListResultView: a result that arrives while isRefresh is set replaces the list, any
 * other result is appended, and hasMore decides whether scrolling to the end asks for another
 * page. mIsHot chooses between the hot-list and normal-list requests.
 */
package com.evlevex.tonglian.ui.home.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.uielements.DividerGridItemDecoration;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.SquareListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.DepartmentBean;
import com.evlevex.tonglian.model.newentity.home.SquareListBean;
import com.evlevex.tonglian.presenter.home.SquareListPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the click listener for both the department grid and the post
 * list.
 */
public class SquareListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SquareListContract.View, DepartementAdapter.OnItemClickListener, SquareListAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.tvCity)
    TextView mTvSiteCity;
    @BindView(R.id.rc_square)
    RecyclerView mRcSquare;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * Department grid inside the inflated header view, so it is found by hand in initHeaderView
     * rather than bound by ButterKnife.
     */
    RecyclerView mRcDepartement;
    private View mHeaderView;
    private View mFooterView;
    private SquareListAdapter mSquareAdapter;
    private DepartementAdapter mDepartmentAdapter;
    private List<DepartmentBean> mDatasDepartment = new ArrayList<>();//部门
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Same list instance the post adapter was given, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<SquareListBean.DataBean> mSquares = new ArrayList<>();//贴子
    private LinearLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private SquareListContract.Presenter mPresenter;
    /**
     * hasMore means the last page had more than 15 posts. isRefresh means the next list result
     * replaces the list. isLoading means a load-more is pending, which blocks further requests
     * from the scroll listener.
     */
    private boolean hasMore = false;
    private boolean isRefresh = false;
    private boolean isLoading = false;

    private PopupWindow popupWindow;
    /**
     * Filters sent with every list request. mDistrictId stays 0 until a department is tapped.
     */
    private int mSiteId;
    private int mDistrictId;
    /**
     * Selects the hot-list request and starts true, so the first load is the hot list.
     */
    private boolean mIsHot = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_square_list;
    }

    /**
     * The adapter must exist before initHeaderView and initFooterView run, because both register
     * their views on it.
     */
    @Override
    public void initView() {
        mTitleTv.setText(R.string.home_square);
        mLayoutSearch.setVisibility(View.VISIBLE);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        //贴子列表
        mSquareAdapter = new SquareListAdapter(this, mSquares);
        mRcSquare.setLayoutManager(new LinearLayoutManager(this));
        mRcSquare.setAdapter(mSquareAdapter);
        mSquareAdapter.setOnItemClickListener(this);
        //头部
        initHeaderView();
        //底部footer
        initFooterView();

        mRcSquare.addOnScrollListener(mOnScrollListener);

    }

    /**
     * The presenter is created first, because onRefresh uses it immediately.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SquareListPresenter(this);
        mCitySites = new ArrayList<>();

        if (!StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getCacheCity(this));
        }
        mSiteId = UserInfoUtils.getSiteId(this);
        onRefresh();
        mPresenter.getDepartment(UserInfoUtils.getUserToken(this));

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        if (mIsHot) {
            mPresenter.getHotSquareList(UserInfoUtils.getUserToken(this), mSiteId, mDistrictId);
        } else {
            mPresenter.getSquareList(UserInfoUtils.getUserToken(this), mSiteId, mDistrictId);
        }
    }

    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tvCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back://返回
                finish();
                break;
            case R.id.rly_search://搜索
                SquareSearchListActivity.start(this, mSiteId);
                break;
            case R.id.tvCity:
                // Cities are fetched only once. After the first fetch, showGetCitySiteResult opens
                // the popup, and later taps reuse the cached list.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getCitySite();
                }
                break;
        }
    }

    @Override
    public void departmentItemClick(int position) {
        mDistrictId = mDatasDepartment.get(position).getId();
        if (position == 0) {
            mIsHot = true;
            isRefresh = true;
            mPresenter.getHotSquareList(UserInfoUtils.getUserToken(this), mSiteId, mDistrictId);
        } else {
            mIsHot = false;
            onRefresh();
        }

    }

    //item点击
    @Override
    public void squareItemClick(int position) {
        // The position is used directly as an index into mSquares.
        SquareDetailActivity.start(this, mSquares.get(position).getId());
    }

    //城市弹框
    private void showPopDialog(List<CityBean> cities) {
        // A new content view and adapter are built on every call.
        View discView = LayoutInflater.from(this)
                .inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = discView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));

        rcyPop.setAdapter(new PopUpCitySiteAdapter(cities, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int position) {
                // Choosing a city updates the label and the site filter, then reloads from the
                // first page.
                mTvSiteCity.setText(cityBean.getCity());
                mSiteId = cityBean.getId();
                onRefresh();
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        }));

        discView.setFocusable(true);
        discView.setFocusableInTouchMode(true);

        // The PopupWindow is created only on the first call, 90 dp wide with a transparent
        // background.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(discView, DisplayUtil.dip2px(this, 90), RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        //允许点击外部消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //获得位置
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);

    }

    /**
     * 贴子列表
     */
    @Override
    public void showSquareListResultView(BaseResponse result) {
        // Stops the pull-to-refresh spinner whenever a list result arrives.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Starts as an empty bean and is replaced only when the response carries posts.
        SquareListBean squareListBean = new SquareListBean();
        // The old posts are cleared for every refresh result, empty or not.
        if (isRefresh) {
            mSquares.clear();
            mSquareAdapter.notifyDataSetChanged();
        }
        // A null payload, or one whose string form is "[]", counts as no posts.
        if (result.getData() != null && !result.getData().toString().equals("[]")) {
            // The untyped payload is turned back into JSON and parsed again as SquareListBean.
            String json = GsonUtils.toJson(result.getData(), true);
            squareListBean = GsonUtils.fromJson(json, new TypeToken<SquareListBean>() {
            });

            if (squareListBean.getData() != null && squareListBean.getData().size() > 0) {
                // A page of more than 15 posts is taken to mean another page exists; 15 or fewer
                // ends paging.
                if (squareListBean.getData().size() > 15) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                mSquares.addAll(squareListBean.getData());
                // Tells the adapter whether the posts it now shows came from the hot list.
                if (mIsHot) {
                    mSquareAdapter.setHot(true);
                } else {
                    mSquareAdapter.setHot(false);
                }
                mSquareAdapter.notifyDataSetChanged();
            } else {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }

        // The footer shows its loading row while more pages may exist and its end row otherwise.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Clears the pending flag so the scroll listener can request the next page.
        isLoading = false;

        // isRefresh is true here for the first result after a refresh, and is cleared once handled.
        if (isRefresh){
            // An empty first page shows the no-data text and hides the footer's end row.
            if (mSquares.isEmpty()) {
                mTvNoData.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.GONE);
            }
            isRefresh = false;
        }
    }

    /**
     * 部门
     */
    @Override
    public void showDepartmentResultView(BaseResponse result) {
        // Only a "200" code with non-empty data is used. The first department is marked checked
        // before the list goes to the grid adapter.
        if (result.getCode().equals("200") && !result.getData().toString().equals("[]")) {
            String json = GsonUtils.toJson(result.getData(), true);
            // departmentItemClick indexes this list, and the adapter receives the same list, so
            // both stay aligned.
            mDatasDepartment = GsonUtils.fromJson(json, new TypeToken<List<DepartmentBean>>() {
            });

            if (mDatasDepartment.size() > 0) {
                mDatasDepartment.get(0).setCheck(true);
                mDepartmentAdapter.setData(mDatasDepartment);
            }
        }
    }


    @Override
    public void showGetCitySiteResult(BaseResponse result) {
        // Opens the popup as soon as a non-empty city list has arrived, and keeps the list for
        // later taps.
        if (result.getCode().equals("200") && !result.getData().toString().equals("[]")) {
            String json = GsonUtils.toJson(result.getData(), true);
            mCitySites = GsonUtils.fromJson(json, new TypeToken<List<CityBean>>() {
            });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        // Stops the spinner so a failed request does not leave it running.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    //滑动监听
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();//可见条目数
                    int totalItemCount = layoutManager.getItemCount();//总条目数
                    // 判断Item显示逻辑
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (hasMore) {//有数据
                        if (!isLoading) {  //没有加载数据
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                //可见条目加完成条目数大于总数
                                isLoading = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMore(mIsHot);
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the five-column department grid inside an inflated header and hands the header to the
     * post adapter, which places it at position 0.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_aquare_department_header, null);
        mRcDepartement = mHeaderView.findViewById(R.id.rc_department);
        mDepartmentAdapter = new DepartementAdapter(this, mDatasDepartment);
        GridLayoutManager mLayoutManager = new GridLayoutManager(
                this, 5);
        mRcDepartement.setLayoutManager(mLayoutManager);
        mRcDepartement.addItemDecoration(new DividerGridItemDecoration(this));
        mRcDepartement.setAdapter(mDepartmentAdapter);

        mSquareAdapter.setHeaderView(mHeaderView);

        mDepartmentAdapter.setOnItemClickListener(this);
    }

    /**
     * Keeps the footer's loading and end rows so showSquareListResultView can switch between them.
     */
    private void initFooterView() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.fragment_house_new_footer, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.ll_empty_bottom);

        mSquareAdapter.setFooterView(mFooterView);
    }

    @Override
    public void onDestroy() {
        // Stops the refresh indicator and clears its drawing cache and animation as the activity
        // is torn down.
        super.onDestroy();
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SquareListActivity.class));
    }
}
