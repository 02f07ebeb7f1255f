/*
 * Shows follow-up search results in a paged list with pull-to-refresh and a footer that shows
 * either loading or an end tip. A RefreshTotalNameEvent from RxBus stores its keyword and asks the
 * presenter for the first page. Pull-to-refresh repeats that search, and scrolling to the end asks
 * for the next page. The presenter answers through showTotalGenJinSearchListView or the error
 * methods, where mIsRefresh decides between replacing and appending rows, and mIsLoading is
 * cleared. Tapping a row checks view permission before opening the client details screen.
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
import com.evlevex.tonglian.contract.client.clientnew.TotalClientGenJinContract;
import com.evlevex.tonglian.event.RefreshTotalNameEvent;
import com.evlevex.tonglian.model.entity.client.TotalGenJinBean;
import com.evlevex.tonglian.presenter.client.clientnew.TotalClientGenJinPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TotalClientGenJinFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        TotalClientGenJinAdapter.OnItemClickListener,
        TotalClientGenJinContract.View {

    /**
     * Filled from the swipeRefreshLayout id by TotalClientGenJinFragment_ViewBinding; mListView
     * below is filled the same way.
     */
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rcy_client_list)
    RecyclerView mListView;

    private TotalClientGenJinAdapter mAdapter;
    /**
     * Set before a first-page request so the next result replaces the list instead of being
     * appended; cleared once that result is used.
     */
    private boolean mIsRefresh;
    /**
     * Stops another page from being requested while one is pending; every result and error
     * callback resets it.
     */
    private boolean mIsLoading = false;
    /**
     * Taken from the last result; only when it is true does scrolling request more.
     */
    private boolean mHasMore;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private TextView mEmptyTipTv;
    /**
     * Permission level from the last result, read by onItemClick: 0 allows any row, 1 allows only
     * the current agent's VIP rows, and any other value blocks VIP rows.
     */
    private int mIsCanLook;

    /**
     * Keyword of the last event; while it is empty or null, pull-to-refresh has nothing to repeat.
     */
    private String mSearchKeyword;

    private TotalClientGenJinContract.Presenter mPresenter;

    public static TotalClientGenJinFragment newInstance() {
        return new TotalClientGenJinFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_client_search;
    }

    @Override
    public void initView(View view) {
        // Starts with an empty list; rows arrive only through the presenter callbacks.
        mAdapter = new TotalClientGenJinAdapter(new ArrayList<TotalGenJinBean.UserDateBean>(0),getActivity(),this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // 初始化Footer
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer states start hidden, so nothing shows in the footer before the first result
        // arrives.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Adding the footer makes the item count one more than the row count, which the scroll
        // check below relies on.
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new TotalClientGenJinPresenter(this, getActivity());
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls count; e.g. 10 rows plus the footer is 11 items, and
                    // with the first visible at 6 and 5 on screen, 11 >= 11 triggers a load.
                    if (dy > 0) {
                        int visibleItemCount = mLayoutManager.getChildCount();
                        int totalItemCount = mLayoutManager.getItemCount();
                        int pastVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                        if (mHasMore && !mIsLoading) {
                            if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                                // The flag is set before the 300 ms delayed call, so scroll events
                                // during the wait do not queue more loads.
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                //延迟300毫秒加载更多
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //加载更多数据
                                        mPresenter.loadMoreClientList();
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
    public void onRefresh() {
        // Marks the next result as a replacement. With no keyword yet there is nothing to search,
        // so only the spinner is stopped.
        mIsRefresh = true;
        if (!StringUtils.isEmpty(mSearchKeyword)) {
            mPresenter.getTotalSearchList("2", mSearchKeyword);
        } else {
            hideRefreshLoading();
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread, and only RefreshTotalNameEvent acts. Its keyword
        // is stored so that pull-to-refresh can repeat the same search.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshTotalNameEvent) {
                            RefreshTotalNameEvent event = (RefreshTotalNameEvent) o;
                            mIsRefresh = true;
                            mSearchKeyword = event.mSearchKeyword;
                            showRefreshLoading();
                            mPresenter.getTotalSearchList("2", event.mSearchKeyword);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void showTotalGenJinSearchListView(List<TotalGenJinBean.UserDateBean> dataBeanList, int isCanLook, boolean hasMore) {
        hideRefreshLoading();
        mHasMore = hasMore;
        mIsCanLook = isCanLook;

        // A refresh replaces the rows even when the result is empty, which clears the list; a
        // later page is appended only when it has rows.
        if (mIsRefresh) {
            mAdapter.refreshAdapter(dataBeanList);
            mIsRefresh = false;
        } else {
            if (dataBeanList != null && dataBeanList.size() > 0) {
                mAdapter.appendAdapter(dataBeanList);
            }
        }

        // While more pages exist, the loading row stays visible as the scroll target; otherwise
        // the end tip shows.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        mIsLoading = false;
    }

    @Override
    public void showGetTotalGenJinSearchErrorView(String msg) {
        hideRefreshLoading();
        // Only the loading row is hidden and the end tip is left as it was; clearing mIsLoading
        // lets the next scroll retry.
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
        ToastUtils.showShort(getActivity(),msg);
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    @Override
    public void onItemClick(TotalGenJinBean.UserDateBean bean) {
        // Non-VIP rows always open. For VIP rows, e.g. with mIsCanLook 1 and bean agent 7, the row
        // opens only if the stored agent id is "7"; with mIsCanLook 2 every VIP row is blocked.
        if (bean.getVip() != 0) {
            if (mIsCanLook != 0 && (mIsCanLook != 1 || !String.valueOf(bean.getAgent_id()).equals(UserInfoUtils.getAgentId(getActivity())))) {
                ToastUtils.showLong(getActivity(), "没有查看权限");
                return;
            }
        }
        // Details are opened by the bean's user id, not by the row id that the adapter caches.
        ClientDetailsActivity.start(getActivity(), bean.getUser_id());
    }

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
        // Releases the presenter's subscriptions once the fragment is destroyed.
        mPresenter.unSubscribe();
    }
}
