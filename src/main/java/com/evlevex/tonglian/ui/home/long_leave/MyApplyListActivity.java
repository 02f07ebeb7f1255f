/*
 * Shows the current user's submitted long-leave and departure applications as a paged list with
 * pull-to-refresh. initData creates the presenter and starts a refresh, and the presenter answers
 * through showGetMyApplyListView or showNetErrorView. The scroll listener asks for the next page
 * through loadMore when the list is scrolled to its end. mIsRefresh, mHasMore and mIsLoading, all
 * shared between the scroll path and the response path, decide whether a response replaces or
 * extends the list and whether another page may be requested. The adapter shares mDataList by
 * reference, so changes made in place become visible after notifyDataSetChanged.
 */
package com.evlevex.tonglian.ui.home.long_leave;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.contract.home.DepartureListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.DepartureBean;
import com.evlevex.tonglian.presenter.home.DepartureListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyApplyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DepartureListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<DepartureBean> mDataList = new ArrayList<>();

    /**
     * True means the next successful response replaces the list rather than appending to it; it is
     * reset once that response has been handled.
     */
    private boolean mIsRefresh = true;

    /**
     * Set only by a successful response; it is true when the last page held at least 10 items.
     */
    private boolean mHasMore = false;

    /**
     * Blocks a second loadMore while one is pending. It is cleared when any response or a network
     * error arrives.
     */
    private boolean mIsLoading = false;

    private DepartureListContract.Presenter mPresenter;
    private MyApplyListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_apply_long_leave_and_departure;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.my_long_leave_and_departure));

        // The adapter gets this same list instance, and responses change it in place instead of
        // calling setData, so mDataList must not be reassigned.
        mAdapter = new MyApplyListAdapter(this, mDataList);
        // 设置下拉刷新时旋转颜色
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated with no parent, and both of its children start hidden, so the
        // footer row stays blank until the first response arrives.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);

        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);

        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // From here on, the adapter always counts one extra row at the end for the footer.
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before onRefresh runs, because onRefresh calls it straight
        // away.
        mPresenter = new DepartureListPresenter(this);
        onRefresh();
    }

    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        // Only rly_back is bound to this method, so any other id does nothing.
        if (view.getId() == R.id.rly_back) {
            onBackPressed();
        }
    }

    /**
     * Also runs on the swipe gesture; setting mIsRefresh makes the next successful response clear
     * the old rows first.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getMyApplyList();
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolling (dy > 0) can trigger paging.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleCount = layoutManager.getChildCount();
                    int totalCount = layoutManager.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (mHasMore) {
                        if (!mIsLoading) {
                            // The footer counts toward totalCount, so paging starts only once the
                            // footer row is reached; for example, 5 children with the first
                            // visible at 16 and 21 rows in total (20 data rows plus the footer)
                            // gives 5 + 16 = 21, which triggers it.
                            if ((visibleCount + firstVisibleItem) >= totalCount) {
                                // 开始加载更多
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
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

    @Override
    public void showGetMyApplyListView(BaseResponse response) {
        // The spinner stops and mIsLoading is cleared for any response code, but the list and the
        // other flags change only for "200".
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (response.getCode().equals("200")) {

            // Data counts as empty when it is null or its string form is "[]"; an empty page
            // clears the list only on a refresh and ends the paging.
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            } else {
                // The untyped data is written back to JSON and read again, to turn it into a typed
                // list of DepartureBean.
                String json = GsonUtils.toJson(response.getData(), true);
                List<DepartureBean> list = GsonUtils.fromJson(json, new TypeToken<List<DepartureBean>>() {
                });

                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mDataList.addAll(list);
                // A page of 10 or more means more may follow; for example, 7 items set mHasMore to
                // false, while a last page of exactly 10 leads to one more request, which comes
                // back empty and then sets it to false.
                if (list != null && list.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            }

            mAdapter.notifyDataSetChanged();

            // The footer shows the loading view while more pages are expected, and otherwise the
            // end tip, which also shows when the list is empty.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        }
        mIsLoading = false;
    }

    /**
     * Stops the spinner and allows the next loadMore. The list and the other paging flags keep
     * their values.
     */
    @Override
    public void showNetErrorView(String msg) {
        hideRefreshLoading();
        mIsLoading = false;
    }

    /**
     * Shared by the error path and onDestroy; the null check lets it run even when the layout
     * field is unset.
     */
    private void hideRefreshLoading() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideRefreshLoading();
    }
}
