/*
 * Shows a pull-to-refresh list of transfer warnings for the current agent, and loads more rows
 * when the user scrolls to the end. Requests go through the presenter, which calls back into
 * showListResultView or showNetErrorView. The flags isRefresh, hasMore and isLoading carry state
 * between those calls and decide whether a response replaces mDatas or extends it. The list
 * reloads on every resume, on a swipe and on a bus event tagged from this screen. mParentState,
 * read from the arguments, sets the presenter's mode and picks which detail screen a row opens.
 */
package com.evlevex.tonglian.ui.mine.transfer_warning;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.TransferWarningContract;
import com.evlevex.tonglian.event.RefreshTranscationWarningListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.TransferWarningBean;
import com.evlevex.tonglian.presenter.mine.TransferWarningPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ShouKuanDetailWebActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TransferWarningFragment extends BaseFragment implements TransferWarningContract.View, SwipeRefreshLayout.OnRefreshListener,
        TransferWarningListAdapter.ItemClickListener {
    private TransferWarningContract.Presenter mPresenter;
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Set by each successful response: true only when the page held 10 or more items, which is
     * what allows a scroll to start a load-more.
     */
    private boolean hasMore = false;
    /**
     * Starts true so the first response replaces the list. When true, the next successful response
     * clears mDatas before adding and then resets the flag; otherwise items are appended.
     */
    private boolean isRefresh = true;
    /**
     * Blocks a second load-more until a list response or a network error clears it.
     */
    private boolean isLoading = false;
    private TransferWarningListAdapter mAdapter;
    /**
     * Shared with the adapter as the same list object; click callbacks use adapter positions as
     * indexes into it.
     */
    private List<TransferWarningBean> mDatas = new ArrayList<>();
    private View mFooterView;
    /**
     * Defaults to "store"; any other value sends detail clicks to the office screen and turns the
     * collection detail into a toast.
     */
    private String mParentState = "store";

    /**
     * Stores the mode under the "parent_state" key that initView reads back.
     */
    public static TransferWarningFragment newInstance(String mParentState) {
        TransferWarningFragment transactionWarningFragment = new TransferWarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parent_state", mParentState);
        transactionWarningFragment.setArguments(bundle);
        return transactionWarningFragment;
    }

    @Override
    public void initView(View rootView) {
        // Keeps the default when the key is absent; getArguments() must not be null, which holds
        // when the fragment is built through newInstance.
        if (getArguments().containsKey("parent_state"))
            mParentState = getArguments().getString("parent_state");
        mAdapter = new TransferWarningListAdapter(getActivity(), mDatas);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once so the first load, started from onResume, appears in progress;
        // either response callback turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Inflated without a parent and handed to the adapter as its last row; both footer states
        // start hidden until the first response picks one.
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
        // Created after initView has read mParentState, so the presenter receives the mode taken
        // from the arguments.
        mPresenter = new TransferWarningPresenter(this, mParentState);
        //滑动到底部时加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (dy > 0) {
                        //当前可见的子View数目
                        int visibleItemCount = layoutManager.getChildCount();
                        //总Item数目
                        int totalItemCount = layoutManager.getItemCount();
                        //第一个可见view的位置
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Example: 10 rows plus the footer give 11 items; with the first visible
                        // item at 5 and 6 children visible, 5 + 6 >= 11 starts one load. isLoading
                        // then blocks further starts until a response arrives.
                        if (hasMore && !isLoading) {
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                isLoading = true;
                                //延迟加载，使Loading View可以显示
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //加载更多 数据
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
    public void onRefresh() {
        isRefresh = true;
        mPresenter.getTransferWarningList(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing isLoading lets the next scroll retry the page load.
        isLoading = false;
        if (null != mCustomSwipeRefreshLayout && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showDelayDateResultView(BaseResponse baseResponse, int type) {

    }

    @Override
    public void showListResultView(BaseResponse baseResponse) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (baseResponse.getCode().equals("200")) {
            // An empty JSON array is recognised by its string form and handled the same as null
            // data.
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {
                String json = GsonUtils.toJson(baseResponse.getData(), true);
                List<TransferWarningBean> itmes = GsonUtils.fromJson(json, new TypeToken<List<TransferWarningBean>>() {
                });
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(itmes);
                // A full page of 10 is taken to mean more may follow: 10 items keep load-more on,
                // while 7 items end it and show the end tip.
                if (itmes != null && itmes.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            // Rebinds every row, including the footer row.
            mAdapter.setData(mDatas);
            // The footer shows the loading row while more pages are expected, and the end-of-list
            // tip otherwise, which includes an empty list.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // Cleared here for code 200; any other code also clears it and shows a toast.
            isLoading = false;
        } else {
            isLoading = false;
            ToastUtils.showShort(getActivity(), baseResponse.getMsg() + "");
        }
    }

    @Override
    public void clickDealWith(int position) {
        // The position is the one captured when the row was bound, used directly as an index into
        // mDatas.
        TransferWarningDealActivity.start(getActivity(), mDatas.get(position).getLast_transfer_time(), mDatas.get(position).getId(), mDatas.get(position).getOrder_id(), mParentState);
    }

    @Override
    public void clickToLookDetail(int position) {
        // Store mode opens the client detail screen; any other mode opens the office variant,
        // which takes the activity as its last argument.
        if (mParentState.equals("store")) {
            LookClientDetailActivity.start(getActivity(), mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id());
        } else {
            OfficeLookClientDetailActivity.start(null, mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id(), getActivity());
        }

    }

    @Override
    public void clickToBargainDetail(int position) {
        if (mParentState.equals("store")) {
            ShouKuanDetailWebActivity.start(getActivity(), mDatas.get(position).getId());
        } else {
            ToastUtils.showShort(getActivity(), "暂未开放");
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof RefreshTranscationWarningListEvent) {
                            RefreshTranscationWarningListEvent event = (RefreshTranscationWarningListEvent) object;
                            //首先判断是不是从当前指定的页面跳转的
                            if (event.getFrom().equals("transfer_warning")) {
                                //判断是否需要刷新
                                if (event.getIsRefresh()) {
                                    onRefresh();
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_transcation_warning;
    }
}
