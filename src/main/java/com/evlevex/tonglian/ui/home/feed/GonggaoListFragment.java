/*
 * Shows the same paged feed list as GonggaoListActivity inside a fragment, without tabs or search.
 * The type and filter come from the "type" and "gonggao" arguments. initData creates the presenter
 * and requests the first page, and a scroll listener requests later pages. Results come back
 * through the FeedListContract.View callbacks, which share the isRefresh, isLoading and hasMore
 * flags to decide whether rows are replaced or appended and which footer state is shown.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.FeedListContract;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.home.FeedListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class GonggaoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FeedListAdapter.OnItemClickListener,FeedListContract.View {

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mFeedListView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    private View mFooterView;
    private FeedListAdapter mAdapter;
    private FeedListContract.Presenter mPresenter;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView, mEmptyView;
    /**
     * Taken from the "gonggao" argument and sent as the filter string with every list request. It
     * stays null when that argument is absent.
     */
    private String mParentStatus;
    private boolean hasMore = false; //是否有更多数据
    private boolean isLoading = false; //是否下拉加载更多中
    private boolean isRefresh = false;
    /**
     * Taken from the "type" argument, and 0 when that argument is absent.
     */
    private int mType;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @Override
    public void initView(View view) {
        // The fragment must be created with an arguments bundle, because getArguments() is used
        // without a null check.
        if (getArguments().containsKey("gonggao")) {
            mParentStatus = getArguments().getString("gonggao");
        }
        if (getArguments().containsKey("type")) {
            mType= getArguments().getInt("type");
        }
        // The adapter is built after the arguments are read so that it receives the type.
        mAdapter = new FeedListAdapter(new ArrayList<>(), this, getActivity(), mType);
        mFeedListView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mFeedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedListView.setHasFixedSize(true);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter=new FeedListPresenter(this);
        // The first request is made directly instead of through onRefresh, so isRefresh stays
        // false. The first page is then appended through loadMoreAdapter to the empty list.
        mPresenter.getGonggaoList(mType, mParentStatus, UserInfoUtils.getUserToken(getActivity()));

        mFeedListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager instanceof LinearLayoutManager) {
                    //当前可见的子view数量
                    int childCount = layoutManager.getChildCount();
                    //列表item总数
                    int itemCount = layoutManager.getItemCount();

                    int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (dy > 0) {
                        // Same trigger as in the activity: only while scrolling down, when
                        // childCount plus the first visible position reaches itemCount and no load
                        // is running.
                        if (hasMore && !isLoading && (childCount + firstPosition) >= itemCount) {
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreGonggao();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getGonggaoList(mType, mParentStatus, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Only the spinner is reset here. The loading footer and the flags keep their values.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFeedListGetResultView(BaseResponse<List<Feed>> result) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (result.getCode().equals("200")) {
            if (result.getData() != null) {
                if (isRefresh) {
                    mAdapter.refreshAdapter(result.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(result.getData());
                }
                // A page of 15 or more rows sets hasMore, and 14 or fewer rows clears it and shows
                // the end tip.
                if (result.getData().size() >= 15) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
            isLoading = false;
        } else {
            // Any response other than 200 empties the list and stops paging, whether it answered a
            // refresh or a load-more.
            mAdapter.emptyAdapter();
            hasMore = false;
            ToastUtils.showShort(getActivity(), "" + result.getMsg());
        }
    }

    /**
     * Left empty because this fragment never asks for tabs. The contract still requires the
     * callback.
     */
    @Override
    public void showGetTabListResultView(BaseResponse result) {

    }

    @Override
    public void onItemClick(Feed feedInfo) {
        startActivity(WebViewActivity.launchFeedIntent(getActivity(), "公告", feedInfo, "feed_gonggao"));
    }

}
