/*
 * Shows the user's collected office buildings in a pull-to-refresh list that loads further pages
 * as the user scrolls, and lets the user switch the city site the list is requested for. initView
 * builds the adapter and the footer and marks the first load as a refresh. initData asks the
 * presenter for the first page with the stored agent id, and the presenter answers through
 * showCollectionShopListResultView or showNetErrorView. The flags isRefresh, isLoading and
 * mHasMore are shared by the scroll listener, onRefresh and those callbacks: a refresh replaces
 * the list when its result arrives, and a load-more request is made only while more pages exist
 * and none is in flight. Picking a city in the popup replaces mCityAgentId and reloads the list.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.OfficeCollectionListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.presenter.mine.OfficeCollectionPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.office.OfficeListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OfficeCollectActivity extends BaseActivity implements OfficeCollectionListContract.View, SwipeRefreshLayout.OnRefreshListener, OfficeListAdapter.OnItemClickListener {
    /**
     * Agent id passed to each getOfficeList request. It starts as the user's agent id and is
     * replaced by the id of the city picked in the popup; being static, it is shared by every
     * instance of this activity.
     */
    public static String mCityAgentId;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_shop_visit)
    RecyclerView mListView;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Copied from the last result's hasMore flag; the scroll listener requests another page only
     * while it is true.
     */
    private boolean mHasMore = false;
    /**
     * Blocks a second loadMoreList call until showCollectionShopListResultView or showNetErrorView
     * clears it.
     */
    private boolean isLoading = false;
    /**
     * When true, the next list result replaces mProjectList instead of being appended. initView
     * and onRefresh set it, and showCollectionShopListResultView clears it.
     */
    private boolean isRefresh = false;
    private OfficeListAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<OfficeBuildingListBean> mProjectList = new ArrayList<>();
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private TextView mEmptyTipTv;
    /**
     * City sites for the popup. It stays empty until showGetAgentGroupSite fills it, and while it
     * is empty a tap on the city label fetches the sites instead of opening the popup.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Created on the first showPopDialog call and kept for later calls.
     */
    private android.widget.PopupWindow popupWindow;

    OfficeCollectionListContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_collect_office));
        mTvSiteCity.setVisibility(View.VISIBLE);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter holds mProjectList itself, so later additions and clears show up after
        // notifyDataSetChanged.
        mAdapter = new OfficeListAdapter(mProjectList, this,this);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);

        //底部加载状态设置
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer shows either the loading row or the end-of-list row. Both start hidden, and
        // each list result or error switches them.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The first page is handled as a refresh, so its result starts from an empty list, and the
        // spinner stays on until that result or an error arrives.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCitySites = new ArrayList<>();

        // The label changes only when a stored location city exists; otherwise it keeps the
        // layout's text.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }

        mCityAgentId = UserInfoUtils.getAgentId(this);

        mPresenter = new OfficeCollectionPresenter(this);
        mPresenter.getOfficeList(UserInfoUtils.getUserToken(this), mCityAgentId);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only a downward scroll can reach the end of the list, so upward and purely
                // horizontal moves are ignored.
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (mHasMore && !isLoading) {
                        // The end is reached when the first visible position plus the visible
                        // count reaches the item count. For example, first visible 7 with 4
                        // children and 11 items gives 11 >= 11, so the next page is requested.
                        // isLoading is set before the call so further scroll events don't ask for
                        // the same page again.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreList();
                        }
                    }
                }
            }
        });

    }

    @OnClick({R.id.rly_back, R.id.tvSiteCity})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvSiteCity:
                // Sites are fetched only when none are held yet. The presenter's reply goes to
                // showGetAgentGroupSite, which opens the popup itself.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists the given sites in a drop-down under the city label. Picking one sets the label and
     * mCityAgentId, reloads the list and closes the popup.
     */
    private void showPopDialog(List<CityBean> citySites) {
        View discView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = discView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean data, int position) {
                mTvSiteCity.setText(data.getCity());
                mCityAgentId = String.valueOf(data.getId());

                // onRefresh sets isRefresh, so the new city's result replaces the old items
                // instead of being appended to them.
                onRefresh();


                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));
        discView.setFocusable(true);
        discView.setFocusableInTouchMode(true);

        // The popup is 90 dp wide with a transparent background; the background together with
        // outside-touchable lets a tap outside dismiss it.
        if (popupWindow == null) {
            popupWindow = new android.widget.PopupWindow(discView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);// 创建PopupWindow实例
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Placed directly below the label and moved 5 dp to the left of its left edge.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getOfficeList(UserInfoUtils.getUserToken(this),mCityAgentId);
    }
    @Override
    public void showCollectionShopListResultView(List<OfficeBuildingListBean> data, boolean hasMore) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);

        }
        // A refresh result clears the old items before the new page is added; a load-more result
        // is appended to what is already shown.
        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        mHasMore = hasMore;
        // An empty or null page still updates mHasMore and the footer, so a refresh that returns
        // nothing leaves an empty list with the end row shown.
        if (data == null || data.size() <= 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mProjectList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        //是否还有数据判断
        if (hasMore) {
            // While more pages exist, the loading row stays at the bottom of the list; otherwise
            // the end-of-list tip replaces it.
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so the scroll listener can ask for the next page only after this result is
        // applied.
        isLoading = false;
    }


    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (!response.getData().toString().equals("[]")) {
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
                });
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

    /**
     * Leaves the list and mHasMore unchanged. isRefresh is not cleared, so after a failed refresh
     * the next result still replaces the list. Appending "" makes a null msg show as the text
     * "null".
     */
    @Override
    public void showNetErrorView(String msg) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // Lets the scroll listener request the next page again after a failed load.
        isLoading = false;
        mLoadingView.setVisibility(View.GONE);

        ToastUtils.showShort(this, msg + "");
    }

    @Override
    public void onReportBtnClick(OfficeBuildingListBean data) {
        ShopListBean bean = new ShopListBean();
        bean.setId(data.getId());
        bean.setTitle(data.getTitle());

        ReportActivity.start(this,bean,"office");
    }

    @Override
    public void onProjectItemClick(OfficeBuildingListBean data, int position) {
        OfficeDetailsActivity.startForHomeItem(this, data.getId(),data.getTitle());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_collect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    /**
     * Starts the screen with no extras; initData reads the city and agent id from UserInfoUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OfficeCollectActivity.class);
        context.startActivity(intent);
    }
}
