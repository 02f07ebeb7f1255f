/*
 * Shows daily video records in a list with pull-to-refresh and load-more on scroll, driven by
 * DailyVideoRecordPresenterImp. The isRefresh flag decides whether a response replaces the list or
 * is added to it. isLoading stops a second load-more while one is pending, and mHasMore, set from
 * the size of each page, gates further loads. The footer row shows either a loading view or an
 * end-of-list view, depending on mHasMore.
 */
package com.evlevex.tonglian.ui.mine.daily_video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.DailyVideoBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DailyVideoRecordListActivity extends BaseActivity implements DailyVideoRecordContract.DailyVideoRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private RelativeLayout mLoadingView, mEmptyView;

    /**
     * Starts false so scrolling cannot ask for a second page before the first response arrives.
     */
    private boolean mHasMore = false;

    private boolean isLoading = false;

    private boolean isRefresh = false;

    private List<DailyVideoBean> mDates = new ArrayList<>();

    private DailyVideoRecordContract.DailyVideoRecordPresenter mPresenter;

    private DailyVideoRecordAdapter mVideoAdapter;

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        mRefreshLayout.setOnRefreshListener(this::startRefresh);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls count, and the load starts once the last row, the
                    // footer included, is visible. For example, with 11 rows, the first visible at
                    // 5 and 6 visible, 5 + 6 >= 11 triggers it.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (mHasMore && !isLoading && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // isLoading is already set before the 300 ms delay, so scroll events
                            // during the delay do not queue more requests.
                            new Handler().postDelayed(() -> mPresenter.loadMoreVideoList(), 300);
                        }
                    }
                }
            }
        });

        mVideoAdapter = new DailyVideoRecordAdapter(mDates, position -> {

        });

        mRecyclerView.setAdapter(mVideoAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        View footerView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = footerView.findViewById(R.id.rly_loading);
        mEmptyView = footerView.findViewById(R.id.rly_empty);
        TextView emptyTitle = footerView.findViewById(R.id.rv_with_footer_empty_title);

        // Adding the footer makes it the last adapter row, which the scroll check counts in
        // totalItemCount.
        mVideoAdapter.setFooterView(footerView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Turns the spinner on before initData starts the first request, so startRefresh does not
        // set it again.
        mRefreshLayout.setRefreshing(true);

        emptyTitle.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        emptyTitle.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before startRefresh, which calls into the presenter.
        mPresenter = new DailyVideoRecordPresenterImp(this, this);
        startRefresh();
    }

    private void startRefresh() {
        isRefresh = true;
        // A swipe already turns the spinner on, so it is switched on here only when the refresh
        // was started from code.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        mPresenter.refreshVideoList();
    }

    private void finishRefresh() {
        if (!mRefreshLayout.isRefreshing()) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the subscriptions keeps pending responses from reaching this destroyed
        // activity.
        mPresenter.unSubscribe();
    }

    public int getResLayoutId() {
        return R.layout.activity_daily_video_record_list;
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // Resetting both flags lets a later swipe or scroll start a new request after a failure;
        // mHasMore and the footer stay as they were.
        finishRefresh();
        isRefresh = false;
        isLoading = false;
    }

    @Override
    public void showVideoList(BaseResponse response) {
        finishRefresh();
        // Only a code of "200" changes the list; any other code leaves the records untouched but
        // still updates the footer below.
        if("200".equals(response.getCode())){
            List<DailyVideoBean> list = new ArrayList<>();
            // A data value whose string form is "[]" is taken as an empty page and not parsed.
            // Otherwise the data is turned back into JSON and read as a list of DailyVideoBean.
            if (!response.getData().toString().equals("[]")) {
                list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<DailyVideoBean>>() {
                        });
                // A full page of 10, the presenter's page size, means more may follow; a page of
                // 7, for example, ends the list.
                mHasMore = list.size() >= 10;
            } else {
                mHasMore = false;
            }

            if (isRefresh) {
                mDates = list;
                mVideoAdapter.refreshAdapter(list);
            } else {
                // mDates is the adapter's own list, so appending through the adapter adds to both.
                mVideoAdapter.appendAdapter(list);
            }
        }
        // Any answer, a refused one too, ends the refresh, so a later page is added to the list.
        isRefresh = false;

        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        isLoading = false;
    }
}
