/*
 * Shows a paged list of invited friends in a RecyclerView, with pull-to-refresh and
 * scroll-to-load-more. initView builds the list, adapter and footer, and initData creates the
 * presenter, starts it with subscribe and attaches the scroll listener that asks for further
 * pages. The presenter delivers each page to showInviteFriendListView, which appends it, or
 * replaces the rows after a pull. It then switches the footer between its loading and end states
 * from hasMore. The isRefresh flag links onRefresh to the next result or error callback, and
 * onDestroy pairs the presenter's subscribe with unSubscribe.
 */
package com.evlevex.tonglian.ui.home.invitefrand;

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
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.contract.home.InviteFriendContract;
import com.evlevex.tonglian.model.entity.microbean.InviteFriend;
import com.evlevex.tonglian.presenter.home.InviteFriendListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.adapter.InviteFriendListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function 邀约好友列表
 */
public class InviteFriendListActivity extends BaseActivity implements InviteFriendContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rly_friend_list)
    RecyclerView mFriendListView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    /**
     * Footer inflated in initView and handed to the adapter; its two children form the end-of-list
     * indicator, mLoadingView while more pages exist and mEmptyView once the last page has
     * arrived.
     */
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    private InviteFriendListAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so pages are added here and
     * notifyDataSetChanged makes the adapter redraw them.
     */
    private List<InviteFriend> mFriendList;

    /**
     * Latest value reported by the presenter; the scroll listener reads it to decide whether
     * reaching the bottom should request another page.
     */
    private boolean hasMore;
    /**
     * Set by onRefresh and cleared by the next page or error callback, so the first result after a
     * pull replaces the rows instead of being appended.
     */
    private boolean isRefresh = false;

    private InviteFriendContract.Presenter mPresenter;

    @Override
    public void initView() {

        mTitleTv.setText(getString(R.string.add_friend_friend_list_title));

        mFriendList = new ArrayList<>();
        // The cast holds because the field was assigned an ArrayList on the line above.
        mAdapter = new InviteFriendListAdapter((ArrayList<InviteFriend>) mFriendList, this);

        mFriendListView.setHasFixedSize(true);
        mFriendListView.setLayoutManager(new LinearLayoutManager(this));
        mFriendListView.setAdapter(mAdapter);

        // 设置下拉刷新颜色
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);

        // Both footer states start hidden until the first page reports whether more exist.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new InviteFriendListPresenter(this);
        // onRefresh calls subscribe again, and onDestroy ends it with unSubscribe.
        mPresenter.subscribe();

        mFriendListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only downward scrolls are checked, so upward scrolls and scroll events with no
                // vertical movement never request a page.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    if (hasMore) {
                        // The bottom is reached when the first visible position plus the visible
                        // child count covers the item count; for example, first visible 15 with 6
                        // children and 21 items gives 21 >= 21, which triggers a load.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount){
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreFriendList();
                        }
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_friend_list;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void showInviteFriendListView(List<InviteFriend> friendList, boolean hasMore) {

        // Stops the spinner whether the page came from a pull or from a load-more.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        this.hasMore = hasMore;

        // Clearing happens here rather than in onRefresh, so the old rows stay visible until fresh
        // data arrives.
        if (isRefresh) {
            mFriendList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        // A null or empty page adds nothing but still notifies, so a refresh that returns no rows
        // leaves an empty list on screen.
        if (null != friendList && friendList.size() > 0) {
            mFriendList.addAll(friendList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetErrorView(String error) {
        // The base handling runs first; resetting isRefresh means a later page is appended rather
        // than treated as a refresh. With a null or empty message, the spinner and footer are left
        // as they were.
        super.showNetErrorView(error);
        isRefresh = false;

        if (!StringUtils.isEmpty(error)) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }

            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the presenter's work started in initData and onRefresh.
        mPresenter.unSubscribe();
    }
}
