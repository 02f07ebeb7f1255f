/*
 * Shows client follow-up search results in a pull-to-refresh list with paging. A
 * RefreshTotalNameEvent from RxBus carries a keyword; the fragment stores it and asks the
 * presenter for the first page. Pulling to refresh repeats that search, and scrolling to the end
 * asks the presenter for the next page. The presenter answers through
 * showClientGenJinSearchListView or an error callback, where mIsRefresh decides whether results
 * replace or extend the adapter's list and mIsLoading is cleared. A footer row inside the adapter
 * switches between a loading indicator and an end-of-list tip according to mHasMore.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.evlevex.tonglian.contract.client.clientnew.MyClientGenJinContract;
import com.evlevex.tonglian.event.RefreshTotalNameEvent;
import com.evlevex.tonglian.model.entity.client.ClientGenJinBean;
import com.evlevex.tonglian.presenter.client.clientnew.MyClientGenJinPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *  client跟进搜索 Fragment
 */

public class MyClientGenJinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
                            MyClientGenJinAdapter.OnItemClickListener, MyClientGenJinContract.View {

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mListView;
    //添加底部提示视图
    private View mFooterView;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;

    private MyClientGenJinAdapter mAdapter;

    private MyClientGenJinContract.Presenter mPresenter;

    /**
     * Set before each first-page request so the next result replaces the list instead of being
     * appended; cleared once that result arrives.
     */
    private boolean mIsRefresh;
    private boolean mHasMore;
    /**
     * Blocks a second load-more request while one is in flight; the scroll listener sets it, and
     * every result or error callback resets it.
     */
    private boolean mIsLoading = false;
    /**
     * Last keyword received from RxBus; pull-to-refresh searches again with it and does nothing
     * while it is empty.
     */
    private String mSearchKeyword;

    public static MyClientGenJinFragment newInstance() {
        return new MyClientGenJinFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_client_search;
    }

    @Override
    public void initView(View view) {
        mAdapter = new MyClientGenJinAdapter(new ArrayList<ClientGenJinBean.ListBean>(0), getActivity(), this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);
        //设置footerView内容
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        mFooterView = inflater.inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView)mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer starts with both the loading view and the end tip hidden before it is handed
        // to the adapter as its extra last row.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        //设置mRecyclerView相关内容
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new MyClientGenJinPresenter(this);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) under a LinearLayoutManager are checked for
                // load-more.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取可视的子View的数目
                    int visibleItemCount = layoutManager.getChildCount();
                    //获取Item的数目
                    int totalItemCount = layoutManager.getItemCount();
                    //获取第一个可见的view的位置
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (mHasMore && !mIsLoading) {
                        //第一个可见view的位置+可视的子view的数目大于等于item的总数
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            //适当延时加载
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadMoreClientList();
                                }
                            }, 300L);

                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        if (!StringUtils.isEmpty(mSearchKeyword)) {
            mPresenter.getClientSearchList(UserInfoUtils.getAgentId(getActivity()), mSearchKeyword);
        } else {
            // With no keyword there is nothing to search, so the spinner is just dismissed.
            hideRefreshLoading();
        }
    }

    @Override
    public void onItemClick(ClientGenJinBean.ListBean bean) {
        // Opens client details with the record's user_id, not the record id.
        ClientDetailsActivity.start(getActivity(), bean.getUser_id());
    }

    @Override
    public void showClientGenJinSearchListView(List<ClientGenJinBean.ListBean> data, boolean HasMore) {
        hideRefreshLoading();
        mHasMore = HasMore;
        // A refresh result replaces the list even when it is empty, dropping old results; a paged
        // result is appended only when it is non-empty.
        if (mIsRefresh) {
            mAdapter.refreshAdapter(data);
            mIsRefresh = false;
        } else {
            if (data != null && data.size() > 0) {
                mAdapter.appendAdapter(data);
            }
        }
        // While more pages exist the footer keeps the loading indicator in place at the list's
        // end; otherwise it shows the end-of-list tip.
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
    public void showGetClientGenJinSearchErrorView(String errorMessage) {
        hideRefreshLoading();
        // Errors hide the loading footer and clear mIsLoading so scrolling can try again.
        // mIsRefresh is left as is, so after a pending refresh the next successful result still
        // replaces the list.
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
        ToastUtils.showShort(getActivity(), errorMessage);
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        super.showNetErrorView(errorMessage);
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because the handler updates views; other event
        // types are ignored.
        Subscription subscribe = RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof RefreshTotalNameEvent) {
                    RefreshTotalNameEvent event = (RefreshTotalNameEvent) object;
                    mIsRefresh = true;
                    mSearchKeyword = event.mSearchKeyword;
                    showRefreshLoading();
                    mPresenter.getClientSearchList(UserInfoUtils.getAgentId(getActivity()), event.mSearchKeyword);
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
        return subscribe;
    }

    /**
     * Both spinner helpers check isRefreshing first, so repeated calls leave the spinner state
     * unchanged.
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
