/*
 * Shows a paged feed list in a swipe-refresh RecyclerView, titled by the "type" intent extra, and
 * opens a web page for a tapped item. initData asks the presenter for the first page, the scroll
 * listener asks for later pages, and every result comes back through showFeedListGetResultView.
 * Three flags tie these together: isRefresh tells the result handler to replace the list instead
 * of appending, hasMore records whether the last page was full, and isLoading stops the scroll
 * listener from sending a second request while one is pending. A footer with a loading row and an
 * end row shows the paging state.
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

public class NotifyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FeedListAdapter.OnItemClickListener, FeedListContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rcy_feed_list)
    RecyclerView mFeedListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private FeedListAdapter mAdapter;
    private FeedListContract.Presenter mPresenter;

    private View mFooterView;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Set from the size of the last successful page; the scroll listener only loads more while it
     * is true.
     */
    private boolean hasMore = false;
    /**
     * Raised by the scroll listener before each load-more call and cleared when a 200 response
     * arrives, so one pending request blocks further ones.
     */
    private boolean isLoading = false;
    /**
     * When true, the next successful result replaces the adapter contents; otherwise it is
     * appended.
     */
    private boolean isRefresh = false;

    private int mType;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_notify_list;
    }

    @Override
    public void initView() {
        // A missing extra reads as 0, which picks the home_chengijiao_xibao title; any other value
        // picks home_gonggao. The same value goes to the adapter and to every presenter request.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            mTitleTv.setText(getString(R.string.home_chengijiao_xibao));
        } else {
            mTitleTv.setText(getString(R.string.home_gonggao));
        }
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new FeedListAdapter(new ArrayList<Feed>(), this,this,mType);
        mFeedListView.setItemAnimator(new DefaultItemAnimator());
        mFeedListView.setLayoutManager(new LinearLayoutManager(this));
        mFeedListView.setAdapter(mAdapter);
        // RecyclerView 底部加载视图
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The first request is sent in initData, so the flag and spinner are set here to make that
        // result replace the list and to show progress until it arrives.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this,R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.load_end));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new FeedListPresenter(this);
        mPresenter.getFeedList(mType, UserInfoUtils.getUserToken(this));

        /*
         * RecyclerView.OnScrollListener加载更多 判断是否滑到最后一个item 滑到最后一个item就加载更多
         * */
        mFeedListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // Fires once the last visible position reaches the item count, e.g. 10
                            // children visible from position 40 with 50 items gives 50 >= 50.
                            if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                                // Set before the request so the many onScrolled calls during one
                                // fling do not send duplicates.
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mPresenter.loadMoreFeedList();
                            }
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-down reuses getFeedList with the same type and token; the flag makes its result
        // replace the current items.
        isRefresh = true;
        mPresenter.getFeedList(mType, UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Spinner and footer are cleared only when StringUtils.isEmpty reports the msg as
        // non-empty.
        if (!StringUtils.isEmpty(msg)) {
            if (mCustomSwipeRefreshLayout != null &&
                    mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeedListGetResultView(BaseResponse<List<Feed>> response) {
        // The spinner is stopped for every response, success or not.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        if (response.getCode().equals("200")) {
            // 成功
            // 新的数据
            if (response.getData() != null) {
                // 刷新数据
                if (isRefresh) {
                    mAdapter.refreshAdapter(response.getData());
                    isRefresh = false; // 刷新标记重置
                } else {
                    mAdapter.loadMoreAdapter(response.getData());
                }
                // 有更多数据请求,展示加载更多,没有就隐藏
                if (response.getData().size() >= 15) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // 展示底部状态
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
            // Cleared only here, after a 200 response, with or without data.
            isLoading = false;
        } else {
            // 失败
            mAdapter.emptyAdapter();
            hasMore = false;
            ToastUtils.showShort(this, "" + response.getMsg());
        }
    }

    @Override
    public void showGetTabListResultView(BaseResponse data) {

    }

    @Override
    public void onItemClick(Feed feed) {
        // Each feed's own type, not the screen's mType, chooses the title and tag passed to
        // WebViewActivity.
        if (feed.getType() == 0) {
            startActivity(WebViewActivity.launchFeedIntent(this, "成交喜报", feed, "feed_chenjiao"));
        } else {
            startActivity(WebViewActivity.launchFeedIntent(this, "公告", feed, "feed_gonggao"));
        }
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    /**
     * Puts the type extra that initView reads to choose the title and request type.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
