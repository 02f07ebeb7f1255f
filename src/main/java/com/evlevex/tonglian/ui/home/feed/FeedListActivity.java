/*
 * Shows a paged, pull-to-refresh list of feed items of one kind, chosen by the "type" intent
 * extra, and opens a web page when an item is tapped. initView sets the title, the adapter and its
 * footer, and initData creates the presenter, asks for the first page and installs a scroll
 * listener that asks for the next page near the end. Results arrive in showFeedListGetResultView,
 * where isRefresh decides between replacing and appending rows. The hasMore and isLoading flags
 * are shared with the scroll listener and gate further load-more requests.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.FeedListContract;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.home.FeedListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FeedListAdapter.OnItemClickListener, FeedListContract.View {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rcy_feed_list)
    RecyclerView mFeedListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * Recomputed after each successful page and true only when that page held 15 or more items.
     */
    private boolean hasMore = false;
    private FeedListContract.Presenter mPresenter;
    private FeedListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    /**
     * True from a load-more request until its result or a network error arrives.
     */
    private boolean isLoading = false;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * List kind from the intent, passed on to the adapter, where it picks the row layout.
     */
    private int mType;
    /**
     * Tells the next successful result to replace the list rather than append to it.
     */
    private boolean isRefresh = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_feed_list_main;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent; only 0 and 2 set a title here, so other values
        // keep the layout's title.
        mType = getIntent().getIntExtra("type",0);
        if (mType == 0) {
            mTitleTv.setText(getString(R.string.home_chengijiao_xibao));
        } else if (mType == 2) {
            mTitleTv.setText(getString(R.string.home_notify));
        }
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new FeedListAdapter(new ArrayList<Feed>(), this, this, mType);
        mFeedListView.setItemAnimator(new DefaultItemAnimator());
        mFeedListView.setLayoutManager(new LinearLayoutManager(this));
        mFeedListView.setAdapter(mAdapter);
        // The footer is inflated without a parent and shown by the adapter as the last row; its
        // loading part and its end-of-list part are toggled to show the paging state.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Marks the first load as a refresh and shows the spinner before initData sends the
        // request.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.load_end));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter has to exist before onRefresh, which calls it.
        mPresenter = new FeedListPresenter(this);
        onRefresh();
        mFeedListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy greater than 0) can trigger paging.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    // Counts attached child views, so this is the number of rows on screen, not a
                    // position.
                    int lastVisibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    //第一个可见Item的下标
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The check below fires when the first visible position plus the on-screen
                    // count reaches the item count, which includes the footer; e.g. 16 feeds plus
                    // the footer make 17, so first position 7 with 10 children on screen reaches
                    // 17 and asks for the next page.
                    if (hasMore && !isLoading) {
                        //滑动到列表底部时加载更多数据
                        if (lastVisibleItemCount + lastVisibleItemPosition >= totalItemCount) {
                            // Blocks further triggers until a result or a network error clears it.
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreFeedList();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Also reached from the swipe gesture, so every pull replaces the list with a fresh first
        // page.
        isRefresh = true;
        mPresenter.getFeedList(mType,UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showFeedListGetResultView(BaseResponse<List<Feed>> response) {
        // Stops the spinner for refresh and load-more results alike.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The response code is compared as the string "200".
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                // isRefresh is cleared only after a successful replace, so later results are
                // appended until the next pull.
                if (isRefresh) {
                    mAdapter.refreshAdapter(response.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(response.getData());
                }
                // 15 acts as the full page size: a page of 15 keeps paging on and shows the
                // loading footer, while a page of 14 shows the end-of-list footer.
                if (response.getData().size() >= 15) {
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
            // Cleared even when the data is null, so the scroll listener can ask again.
            isLoading = false;
        } else {
            // A failed refresh clears the list and stops paging; a failed load-more keeps the
            // pages already shown.
            if (isRefresh) {
                mAdapter.emptyAdapter();
                hasMore = false;
            }
            isLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Cleared before the message check, so paging can resume even when the message is empty;
        // the spinner and footer are reset only for a non-empty message.
        isLoading = false;
        if (!StringUtils.isEmpty(msg)) {
            if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetTabListResultView(BaseResponse response) {

    }

    @Override
    public void onItemClick(Feed feed) {
        // Chooses a title string and a tag from the tapped item's own type rather than from the
        // list type; item types other than 0, 1 and 2 open nothing.
        if (feed.getType() == 0) {
            startActivity(WebViewActivity.launchFeedIntent(this, "成交喜报", feed, "feed_chenjiao"));
        } else if (feed.getType() == 1) {
            startActivity(WebViewActivity.launchFeedIntent(this, "公告", feed, "feed_gonggao"));
        } else if (feed.getType() == 2) {
            startActivity(WebViewActivity.launchFeedIntent(this, "通知", feed, "feed_notify"));
        }
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Entry point; the given type becomes mType in initView and selects both the title and the row
     * layout.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
