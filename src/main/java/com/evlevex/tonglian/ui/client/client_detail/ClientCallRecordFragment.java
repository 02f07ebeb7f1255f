/*
 * Shows a client's call records in a pull-to-refresh list that loads more pages as the user
 * scrolls to the end. A refresh, triggered by a pull, by the first time the fragment is shown, or
 * by a bus event, sets mIsRefresh and asks the presenter for records dated today with the current
 * client type. Scrolling near the end asks the presenter for the next page instead. Both results
 * come back through showDetailCallListView, which replaces the list after a refresh, appends
 * otherwise, decides mHasMore from page size and switches the footer between a spinner and an
 * end-of-list tip. mIsLoading stops scroll events from queuing extra page requests until a
 * response or a network error clears it.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailCallContract;
import com.evlevex.tonglian.event.RefreshClientDetailFollowEvent;
import com.evlevex.tonglian.event.RefreshClientTypeEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetailCallRecord;
import com.evlevex.tonglian.presenter.client.clientnew.ClientCallRecordPresenter;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 客户详情-通话记录页面
 */
public class ClientCallRecordFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        ClientDetailCallContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Keys for the arguments bundle written by newInstance.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_CLIENT_ID = "client_id";

    /**
     * The same list instance is handed to the adapter and later to setData, so clear and addAll
     * here change what the adapter shows.
     */
    private List<ClientDetailCallRecord.ListBean> mDataList = new ArrayList<>();
    private ClientCallRecordListAdapter mAdapter;

    /**
     * True while the next successful response should replace the list rather than append to it.
     * Each handled success resets it to false.
     */
    private boolean mIsRefresh;
    private boolean mIsLoading = false;
    /**
     * Set from the last page's size and read by the scroll listener before it requests more.
     */
    private boolean mHasMore;

    private View mFooterView;
    private RelativeLayout mLoadingView; // 底部转圈
    private RelativeLayout mEmptyView;  // 底部无更多
    private TextView mEmptyTipTv;  // 底部无更多

    private ClientDetailCallContract.Presenter mPresenter;

    /**
     * mClientId stays 0 if the arguments lack the key. mClientType starts at 0 and changes only
     * through RefreshClientTypeEvent.
     */
    private int mClientId;
    private int mClientType;

    public static ClientCallRecordFragment newInstance(String fragType, int clientId) {
        ClientCallRecordFragment fragment = new ClientCallRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, fragType);
        bundle.putInt(EXTRA_CLIENT_ID, clientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_detail_follow;
    }

    @Override
    public void initView(View rootView) {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // recyclerview
        mAdapter = new ClientCallRecordListAdapter(getActivity(), mDataList);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // footer view
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // Adding the footer makes the adapter report one extra row after the data.
        mAdapter.setFooterView(mFooterView);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // extra
        if (getArguments().containsKey(EXTRA_CLIENT_ID)) {
            mClientId = getArguments().getInt(EXTRA_CLIENT_ID);
        }
        mIsRefresh = true;  // 首次初始化
        // onRefresh calls through mPresenter, so the presenter has to exist before any refresh
        // runs.
        mPresenter = new ClientCallRecordPresenter(this);
    }

    // fragment首次可见时加载
    @Override
    public void onFirstLoad() {
        onRefresh();
    }

    // 事件
    private void setListener() {
        // recyclerview滚动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls are checked. Example: 10 records plus the footer give
                    // 11 items; with the first visible at 4 and 7 children on screen, 4 + 7 = 11
                    // reaches the total and starts a load.
                    if (dy > 0) {
                        // 当前屏幕所看到的子项个数
                        int visibleItemCount = layoutManager.getChildCount();
                        // 当前RecyclerView的所有子项个数
                        int totalItemCount = layoutManager.getItemCount();
                        // 第一个可见子项的位置
                        int mFirstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // 判断条件
                        if (mHasMore && (!mIsLoading) && (visibleItemCount + mFirstVisibleItem) >= totalItemCount) {
                            // 满足加载更多条件
                            mIsLoading = true;
                            // mIsLoading blocks further triggers. It goes back to false when a
                            // response or a network error arrives.
                            mLoadingView.setVisibility(View.VISIBLE);
                            // The footer shows the spinner while the page is fetched.
                            mEmptyView.setVisibility(View.GONE);
                            // 延时请求，减少上拉加载的频率
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // mIsRefresh is false at this point, so this page's response
                                    // is appended to the list.
                                    mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    // SwipeRefreshLayout刷新
    @Override
    public void onRefresh() {
        // Setting this first makes the coming response replace the list rather than append to it.
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        String token = UserInfoUtils.getUserToken(requireActivity());
        // Without a stored user token, no request is made.
        if (StringUtils.isEmpty(token)) {
            // no token
        } else {
            // The date argument is today formatted as yyyy-MM-dd.
            mPresenter.getClientCallList(mClientId, TimeUtils.getNowString("yyyy-MM-dd"), mClientType);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDetailCallListView(BaseResponse response) {
        // The refresh spinner is hidden first, whatever the response holds.
        hideRefreshLoading();
        // Only code "200" counts as success. Other codes show the message and end the pending
        // load, leaving the list and paging as they were.
        if (response.getCode().equals("200")) {
            // Null data, or data whose string form is [] (an empty array), means no records. A
            // refresh then empties the list, and a load-more keeps what is shown. Either way
            // paging stops.
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
                mAdapter.notifyDataSetChanged();
            } else {
                // normal list
                String data = GsonUtils.toJson(response.getData(), true);
                ClientDetailCallRecord bean = GsonUtils.fromJson(data, new TypeToken<ClientDetailCallRecord>() {
                });

                // A page of 10 or more records is taken to mean another page may follow, and 7
                // means the end. If a full page of 10 was the last, the next load gets empty data
                // and stops through the branch above.
                if (bean.getList().size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }

                // The clear comes before the add, so a refresh shows only the new page.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                if (bean != null && bean.getList().size() > 0) {
                    mDataList.addAll(bean.getList());
                }
                // The list instance is the same one the adapter already holds, so setData only
                // triggers a redraw here.
                mAdapter.setData(mDataList);
                mAdapter.notifyDataSetChanged();
            }
            // The footer shows the spinner while more pages may follow and the end tip once they
            // are done.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // finish loading
            mIsLoading = false;
        } else {
            // The server message is shown as a toast, and the spinner is hidden so the next scroll
            // can retry.
            ToastUtils.showShort(getActivity(), response.getMsg());
            mLoadingView.setVisibility(View.GONE);
            mIsLoading = false;
        }
    }

    @Override
    public void showNetErrorView(String message) {
        // Besides the base handling, the pending load is ended so paging can be triggered again.
        super.showNetErrorView(message);
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    private void hideRefreshLoading() {
        // The null check covers calls that arrive when the bound view is gone.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus events are observed on the main thread because the handler touches views. The
        // subscription returned is the one the base class manages.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshClientDetailFollowEvent) {
                            // 来自客户详情的刷新事件
                            if (((RefreshClientDetailFollowEvent) event).mFrom.equals("from_client_detail")) {
                                onRefresh();
                            }
                        } else if (event instanceof RefreshClientTypeEvent) {
                            // The type is stored before the refresh so the request uses the new
                            // value.
                            mClientType = ((RefreshClientTypeEvent) event).mClientType;
                            onRefresh();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any refresh animation left running when the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }
}
