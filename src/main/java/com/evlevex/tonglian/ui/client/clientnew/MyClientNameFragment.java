/*
 * Shows client search results in a pull-to-refresh list and loads further pages as the user
 * scrolls down. A RefreshTotalNameEvent from RxBus stores the keyword and type and asks the
 * presenter for a fresh list; the presenter answers through showClientNameSearchListView or one of
 * the error views. The flags mIsRefresh, mIsLoading and mHasMore are shared by the scroll
 * listener, the refresh handler and those callbacks, and they decide whether results replace or
 * extend the list and whether another page may be requested. The adapter's footer switches between
 * a loading row and an end-of-list row, and clicking a row opens the client's details after a VIP
 * permission check based on mIsCanLook.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.os.Bundle;
import android.os.Handler;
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
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.MyClientNameContract;
import com.evlevex.tonglian.event.RefreshTotalNameEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.presenter.client.clientnew.MyClientNamePresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyClientNameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,MyClientListAdapter.OnItemClickListener, MyClientNameContract.View {

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mListView;
    private View mFooterView;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;
    private MyClientListAdapter mAdapter;
    private MyClientNameContract.Presenter mPresenter;

    /**
     * Set from each result, and it decides whether scrolling may call loadMoreClientList.
     */
    private boolean mHasMore;
    private boolean mIsRefresh;
    /**
     * Blocks a second load-more while one is pending; the result and both error callbacks clear
     * it.
     */
    private boolean mIsLoading = false;
    /**
     * Status from the last result, which onItemClick reads to decide access to VIP clients.
     */
    private int mIsCanLook;
    /**
     * Last search taken from RefreshTotalNameEvent; pull-to-refresh reuses it, and an empty
     * keyword makes refresh fetch nothing.
     */
    private String mSearchKeyword;
    private String mSearchType;

    public static MyClientNameFragment newInstance() {
        return new MyClientNameFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_client_search;
    }

    @Override
    public void initView(View rootView) {
        // A mutable ArrayList is passed because the adapter appends to it and clears it in place.
        mAdapter =new MyClientListAdapter(getActivity(), new ArrayList<TotalClientBean.UserDateBean>(0), this, true);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // Inflated with no parent; the adapter shows it as its last row.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer states stay hidden until the first result arrives.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The scroll, refresh and event handlers all call mPresenter, so it must exist before any
        // of them fire.
        mPresenter = new MyClientNamePresenter(this);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager;
                int lastItem;
                int firstItem;
                int totalItemCount;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) manager;
                    // getChildCount counts attached rows, so adding the first visible position
                    // gives roughly one past the last visible row; for example, first visible 12
                    // with 8 children gives 20, and with 20 items in total the load starts.
                    lastItem = layoutManager.getChildCount();//可以显示的item的个数
                    totalItemCount = layoutManager.getItemCount();//全部的item
                    firstItem = layoutManager.findFirstVisibleItemPosition();//最上面显示的Item编号
                } else {
                    return;
                }

                // Only a downward scroll (positive dy) can start a load.
                if (dy > 0) {//是否上滑动
                    if (mHasMore) {
                        if (!mIsLoading && lastItem + firstItem >= totalItemCount) {
                            // Set before the delayed call so that scroll events during the 300 ms
                            // wait queue no more requests.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);

                            // The Handler is created on the main thread, so loadMoreClientList
                            // runs there after 300 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadMoreClientList();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks the next result as a replacement rather than an append.
        mIsRefresh = true;

        if (!StringUtils.isEmpty(mSearchKeyword)) {
            mPresenter.getClientSearchList(UserInfoUtils.getAgentId(getActivity()), mSearchKeyword, mSearchType, 0, mIsRefresh);
        } else {
            // With no keyword nothing is fetched, so the spinner is stopped at once.
            hideRefreshLoading();
        }
    }

    @Override
    public void showClientNameSearchListView(List<TotalClientBean.UserDateBean> dataList, int status, boolean hasmore, boolean isRefresh) {
        hideRefreshLoading();
        mHasMore = hasmore;
        mIsCanLook = status;

        // A refresh swaps in dataList as the adapter's list; otherwise the page is appended to the
        // current list.
        if (isRefresh) {
            mAdapter.refreshAdapter(dataList);
            mIsRefresh = false;
        } else {
            mAdapter.apppendAdapter(dataList);
        }

        // While more pages exist the loading row stays at the bottom; on the last page the end tip
        // set in initView shows.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so a new load-more can start only after the list has been updated.
        mIsLoading = false;
    }

    @Override
    public void showGetClientNameSearchErrorView(String message) {
        hideRefreshLoading();
        // An error stops the pending load and hides the loading row but keeps the current list.
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        hideRefreshLoading();
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(TotalClientBean.UserDateBean clientBean) {
        // Non-VIP clients always open. For a VIP client, status 0 allows access, status 1 allows
        // it only if the client's agent id equals UserInfoUtils.getAgentId, and any other status
        // denies it. For example, status 1 with agent 5 opening agent 9's client shows the
        // "没有查看权限" toast.
        if (clientBean.getVip() != 0) {
            if (mIsCanLook != 0 && (mIsCanLook != 1
                    || !String.valueOf(clientBean.getAgent_id()).equals(UserInfoUtils.getAgentId(getActivity())))) {
                ToastUtils.showLong(getActivity(), "没有查看权限");
                return;
            }
        }
        ClientDetailsActivity.start(getActivity(), clientBean.getUser_id());
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because the handler touches views; every event
        // that is not a RefreshTotalNameEvent is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshTotalNameEvent) {
                            RefreshTotalNameEvent event = (RefreshTotalNameEvent) o;
                            mIsRefresh = true;
                            mSearchKeyword = event.mSearchKeyword;
                            mSearchType = event.mSearchType;
                            // Shows the spinner because this refresh does not come from a pull
                            // gesture.
                            showRefreshLoading();
                            mPresenter.getClientSearchList(UserInfoUtils.getAgentId(getActivity()), event.mSearchKeyword, event.mSearchType, 0, mIsRefresh);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * The isRefreshing checks avoid setting the state it already has.
     */
    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
