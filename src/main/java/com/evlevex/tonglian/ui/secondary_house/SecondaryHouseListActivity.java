/*
 * Shows a paged list of second-hand houses with pull-to-refresh and loads more pages as the user
 * scrolls. onResume calls onRefresh, which sets isRefresh and asks the presenter for the list
 * using the user token. Scrolling to the last row posts a delayed loadMore call. The presenter
 * answers through showSecondaryHouseListView or showNetErrorView. These fill mHouseList, which is
 * the same list object the adapter renders, set hasMore from the page size, and switch the footer
 * between its loading and end views. The isRefresh flag makes the next successful response replace
 * the list instead of appending to it.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseListBean;
import com.evlevex.tonglian.presenter.secondary_house.SecondaryHouseListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.secondary_house.add.AddSecondaryHouseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SecondaryHouseListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, SecondaryHouseListContract.View, SecondaryHouseListAdapter.OnItemClickListener {

    /**
     * Filled by SecondaryHouseListActivity_ViewBinding; the search layout is also one of the three
     * views whose clicks reach onClick.
     */
    @BindView(R.id.rly_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView mRecyclerView;

    /**
     * Footer children are found inside mFooterView in initView, not bound, because the footer is
     * inflated by hand.
     */
    private RelativeLayout mEmptyView, mLoadingView;
    private TextView mEmptyTipTv;

    private View mFooterView;// 加载更多底部View

    private SecondaryHouseListAdapter mAdapter;

    /**
     * The adapter keeps this exact instance, so it must be changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<SecondaryHouseListBean> mHouseList = new ArrayList<>();

    private SecondaryHouseListContract.Presenter mPresenter;

    /**
     * Set to true only when the last successful page held 10 or more houses; the scroll listener
     * requests nothing while it is false.
     */
    private boolean hasMore = false;
    /**
     * Set by onRefresh so the next successful response clears the list before adding; cleared once
     * that happens or on any failure.
     */
    private boolean isRefresh = false;
    /**
     * Guards against queueing several loadMore calls while one is pending.
     */
    private boolean isLoading = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecondaryHouseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_secondart_house_list;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.secondary_house));

        mAdapter = new SecondaryHouseListAdapter(mHouseList, this, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first response; hideRefreshLoading stops it on any response
        // and showNetErrorView stops it on a network error.
        mCustomSwipeRefreshLayout.setRefreshing(true);//第一次进入则显示刷新图标

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // 添加页尾
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer states stay hidden until the first successful response picks one.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before onResume, because onResume calls onRefresh, which uses
        // it.
        mPresenter = new SecondaryHouseListPresenter(this);

        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the activity comes to the foreground, including when
        // returning from the search, add and detail screens it opens.
        onRefresh();
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger loading more.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();//可见的条目数
                        int totalItemCount = layoutManager.getItemCount();//总的条目数
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//第一个可见的条目位置
                        // Fires when the last row, footer included, is visible. For example, 10
                        // houses plus the footer give 11 items; with the first visible at 5 and 6
                        // children on screen, 5 + 6 >= 11. isLoading is set before posting, so
                        // later scroll events do not queue more loadMore calls. It is reset when
                        // a response or a network error is handled.
                        if (hasMore && !isLoading
                                && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            isLoading = true;
                            // The Handler is created on the thread of the scroll callback, so
                            // loadMore runs there after 300 ms.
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
        });
    }

    /**
     * One handler for the back, search and add views, which the binding class wires through
     * debounced listeners.
     */
    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back: // 返回
                finish();
                break;
            case R.id.rly_search: // 搜索
                SecondaryHouseSearchActivity.start(SecondaryHouseListActivity.this);
                break;
            case R.id.tv_add: // 添加二手房
                AddSecondaryHouseActivity.start(SecondaryHouseListActivity.this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The flag must be set before the request so the response handler knows to replace the
        // list rather than append to it.
        isRefresh = true;
        mPresenter.loadHouseList(UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Both flags are cleared so a later scroll to the bottom can request again; the list and
        // footer are left as they were.
        isLoading = false;
        isRefresh = false;
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSecondaryHouseListView(BaseResponse response) {
        // The spinner is stopped whatever the response code is.
        hideRefreshLoading();
        // The code is compared as a string. Any other code shows the message and clears the
        // loading and refresh flags; the list and footer stay as they are.
        if (response.getCode().equals("200")) {
            // An empty page is detected by comparing the data's string form with "[]"; otherwise
            // the data is turned back into JSON and parsed as a list of beans.
            if (!(response.getData().toString().equals("[]"))) {
                List<SecondaryHouseListBean> tempList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<SecondaryHouseListBean>>() {
                });
                // For example, a refresh returning 10 houses replaces the list with those 10 and
                // sets hasMore; a following load of 4 appends them for 14 in total and sets
                // hasMore to false.
                if (isRefresh) {
                    mHouseList.clear();
                    isRefresh = false;
                }
                mHouseList.addAll(tempList);
                // 一页10条，不足一页说明没有更多
                if (tempList.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // An empty page on refresh empties the list. An empty page after loading more
                // keeps what is already shown. In both cases there is nothing more to load.
                if (isRefresh) {
                    mHouseList.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            // Notifies for the whole list, because a refresh may have removed rows as well as
            // added them.
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages are expected, and the end tip
            // otherwise.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            isLoading = false;
        } else {
            isLoading = false;
            isRefresh = false;
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    /**
     * 点击item
     * @param bean
     * @param position
     */
    @Override
    public void onProjectItemClick(SecondaryHouseListBean bean, int position) {
        // Opens the detail screen with the house id and its area title.
        SecondaryHouseDetailActivity.startForListItem(this, bean.getId(), bean.getArea_title());
    }

    /**
     * 隐藏刷新状态
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
