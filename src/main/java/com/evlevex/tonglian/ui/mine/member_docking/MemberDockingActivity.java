/*
 * Lists member docking records, with pull to refresh, paged loading on scroll and a popup that
 * filters by city site. Each request goes to the presenter with the user token and the selected
 * site id, and the presenter answers through showDockingList, showCityResultView or
 * showNetErrorView. isRefresh decides whether a response replaces the list or is appended to it,
 * and isLoading holds back a new page request until the last one answers. The city list is fetched
 * on the first tap of the label and kept for later taps.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.MemberDockingBean;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MemberDockingActivity extends BaseActivity implements MemberDockingContract.DockingView {

    @BindView(R.id.recyclerView)
    RecyclerView mDockingRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;

    private MemberDockingAdapter mDockingAdapter;
    private MemberDockingContract.DockingPresenter mPresenter;

    /**
     * Both sit inside the adapter's footer: one shows progress while more pages may follow, the
     * other shows the end tip.
     */
    private RelativeLayout mLoadingView, mEmptyView;
    /**
     * mHasMore is true when the last page held at least 10 records; together with isLoading it
     * gates the scroll-triggered request.
     */
    private boolean mHasMore = false;
    private boolean isLoading = false;
    private boolean isRefresh = false;
    private List<MemberDockingBean> mDates = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance and readable from other classes; initData
     * resets it to 0 each time the screen starts.
     */
    public static int mSiteId;
    private PopupWindow popupWindow;
    private List<CityBean> mCitySites = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_member_docking;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        mRefreshLayout.setOnRefreshListener(this::startRefresh);
        mDockingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked. Example: 3 visible children starting at
                // position 8 with 11 items gives 8 + 3 = 11 >= 11, so the next page is requested.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItem = manager.findFirstVisibleItemPosition();
                    // Loading triggers once the last visible row reaches the end, footer included.
                    // isLoading blocks further requests until showDockingList or showNetErrorView
                    // clears it.
                    if (mHasMore && !isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        isLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The request is posted 300 ms later on the thread that built this
                        // Handler, so the progress footer is visible before it starts.
                        new Handler().postDelayed(() ->
                                mPresenter.loadMoreDockingList(UserInfoUtils.getUserToken(MemberDockingActivity.this),
                                        mSiteId), 300);
                    }
                }
            }
        });

        // Click callbacks index mDates, so showDockingList must change mDates and the adapter in
        // step for each position to name the right record.
        mDockingAdapter = new MemberDockingAdapter(mDates, new MemberDockingAdapter.OnItemTypeClickListener() {
            @Override
            public void onPushRecord(int position) {
                int user_id = mDates.get(position).getUser_id();
                MemberPushActivity.start(MemberDockingActivity.this, user_id);
            }

            @Override
            public void onItemClick(int position) {
                // The footer row's position equals mDates.size(), so this check rejects it.
                if (position >= 0 && position < mDates.size()) {
                    ClientDetailsActivity.start(MemberDockingActivity.this, mDates.get(position).getUser_id());
                }
            }
        });

        mDockingRecyclerView.setAdapter(mDockingAdapter);
        mDockingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));

        View view = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view,
                null);
        mLoadingView = view.findViewById(R.id.rly_loading);
        mEmptyView = view.findViewById(R.id.rly_empty);
        TextView emptyTitle = view.findViewById(R.id.rv_with_footer_empty_title);
        // The footer is attached after the adapter is built so it follows the data rows.
        mDockingAdapter.setFooterView(view);

        // Both footer states stay hidden until the first response decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The spinner shows at once, before initData sends the first request.
        mRefreshLayout.setRefreshing(true);

        emptyTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        emptyTitle.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here, and the first refresh is started right after it.
        mPresenter = new MemberDockingPresenterImp(this);
        // Every new screen starts unfiltered, whatever value the static field held before.
        mSiteId = 0;
        startRefresh();

        // An empty cache makes the first tap on the label request the city list.
        mCitySites = new ArrayList<>();
        mTvSiteCity.setText(String.format("%s", "全部"));
    }

    @OnClick({R.id.tvSiteCity})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSiteCity) {
            // With a cached list the popup opens at once; otherwise showCityResultView opens it
            // when the list arrives.
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            } else {
                mPresenter.getCitySiteList(UserInfoUtils.getUserPhone(this),
                        UserInfoUtils.getSiteId(this));
            }
        }
    }

    private void showPopDialog(List<CityBean> mSites) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = contentView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));

        PopUpCitySiteAdapter mDiscAdapter = new PopUpCitySiteAdapter(mSites,
                new PopUpCitySiteAdapter.DiscItemClickListener() {
                    @Override
                    public void onItemClick(CityBean mCitySite, int position) {
                        // Picking a site updates the label and the site id, then reloads the first
                        // page for that site before closing the popup.
                        mTvSiteCity.setText(mCitySite.getCity());
                        mSiteId = mCitySite.getSite_id();
                        startRefresh();
                        popupWindow.dismiss();
                    }
                });

        rcyPop.setAdapter(mDiscAdapter);
        contentView.setFocusable(true); // 设置PopupWindow可获得焦点
        contentView.setFocusableInTouchMode(true);

        // The window is 90 dp wide; its background drawable, together with setOutsideTouchable,
        // lets a touch outside the window dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(MemberDockingActivity.this, android.R.color.transparent)));
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); // 设置popupWindow外部区域是否可触摸

        // The popup drops below the label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    private void startRefresh() {
        // Set before the request so the reply replaces the list instead of being appended.
        isRefresh = true;
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        mPresenter.refreshDockingList(UserInfoUtils.getUserToken(this), mSiteId);
    }

    private void finishRefresh() {
        // Does nothing when no refresh spinner is showing, so load-more replies and error replies
        // can call it freely.
        if (!mRefreshLayout.isRefreshing()) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's subscriptions are released when the screen is destroyed.
        mPresenter.unSubscribe();
    }

    //=====================================Presenter相关=====================================
    @Override
    public void showNetErrorView(String msg) {
        // isLoading is cleared so a later scroll can try again; isRefresh is left as it is, so
        // after a failed refresh the next successful reply still replaces the list.
        super.showNetErrorView(msg);
        finishRefresh();
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void showDockingList(BaseResponse baseResponse) {
        finishRefresh();
        // For any other code the list is left as it was, but the footer below is still set from
        // the previous mHasMore.
        if ("200".equals(baseResponse.getCode())) {
            List<MemberDockingBean> dockingList = new ArrayList<>();
            // An empty array in the data is detected by its string form and treated as a final
            // page with no rows.
            if (!baseResponse.getData().toString().equals("[]")) {
                // The untyped data is written back to JSON and read again as a typed list of
                // beans.
                String listJson = GsonUtils.toJson(baseResponse.getData(), true);
                dockingList = GsonUtils.fromJson(listJson, new TypeToken<List<MemberDockingBean>>() {
                });
                // Ten records per page is the threshold: a reply with 7 rows sets mHasMore to
                // false, so the end tip is shown and scrolling sends no more requests.
                mHasMore = dockingList.size() >= 10;
            } else {
                mHasMore = false;
            }

            if (isRefresh) {
                // On refresh the list is replaced and isRefresh is cleared. Later responses are
                // treated as appended pages. The activity keeps its own copy, as the adapter
                // appends to the list it is given.
                mDates = new ArrayList<>(dockingList);
                mDockingAdapter.refreshAdapter(dockingList);
                isRefresh = false;
            } else {
                mDates.addAll(dockingList);
                mDockingAdapter.appendAdapter(dockingList);
            }
        }

        // The footer shows the progress row while more pages may follow and the end tip otherwise.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {
        // On success with data, an entry labelled "全部" with id 0 is put in front of the cities and
        // the popup opens at once. An empty reply leaves the cache empty, so the next tap asks the
        // presenter again.
        if (baseResponse.getCode().equals("200")) {
            if (!baseResponse.getData().toString().equals("[]")) {
                String listJson = GsonUtils.toJson(baseResponse.getData(), true);
                mCitySites = GsonUtils.fromJson(listJson, new TypeToken<List<CityBean>>() {
                });
                CityBean mAllSite = new CityBean();
                mAllSite.setId(0);
                mAllSite.setCity("全部");
                mCitySites.add(0, mAllSite);
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }
    }

}
