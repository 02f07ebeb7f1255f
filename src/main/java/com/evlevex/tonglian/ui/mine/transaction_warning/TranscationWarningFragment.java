/*
 * Shows a paged list of transaction warnings fetched through a presenter, with pull-to-refresh,
 * scroll-triggered loading of further pages, and navigation to detail screens from each row's
 * buttons. A refresh, whether from resume, a swipe or a matching bus event, sets isRefresh so the
 * next successful response replaces the list; load-more responses append to it instead. The
 * fragment owns mDatas and hands that same list to the adapter, whose footer shows either a
 * loading row or an end-of-list tip depending on hasMore. isLoading blocks overlapping load-more
 * requests and is cleared by both the success and the error callbacks. mParentState, read from the
 * arguments, is sent with every list request and decides which detail screen opens.
 */
package com.evlevex.tonglian.ui.mine.transaction_warning;

import android.content.Intent;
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
import com.evlevex.tonglian.contract.mine.TranscationWarningContract;
import com.evlevex.tonglian.event.RefreshTranscationWarningListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.TranscationWarningBean;
import com.evlevex.tonglian.presenter.mine.TranscationWarningPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.deal.BargainDetailActivity;
import com.evlevex.tonglian.ui.office.look.OfficeLookClientDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TranscationWarningFragment extends BaseFragment implements TranscationWarningContract.View, SwipeRefreshLayout.OnRefreshListener, TranscationWarningListAdapter.ItemClickListener {
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    /**
     * Becomes true only when the last non-empty "200" page held at least 10 items; it gates
     * scroll-triggered loading and picks the footer state.
     */
    private boolean hasMore = false;
    /**
     * Starts true so the first response replaces the list rather than appending; a "200" response
     * resets it to false once applied.
     */
    private boolean isRefresh = true;
    private View mFooterView;
    private TranscationWarningListAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private boolean isLoading = false;

    private TranscationWarningContract.Presenter mPresenter;
    private List<TranscationWarningBean> mDatas = new ArrayList<>();

    /**
     * Defaults to "store"; any other value sends look-detail clicks to the office detail screen.
     */
    private String mParentState = "store";

    public TranscationWarningFragment() {
    }

    /**
     * Stores the state under "parent_state", the key initView reads back.
     */
    public static TranscationWarningFragment newInstance(String state) {
        TranscationWarningFragment fragment = new TranscationWarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parent_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_transcation_warning;
    }

    @Override
    public void initView(View view) {
        // Keeps the default "store" when the key is absent.
        if (getArguments().containsKey("parent_state"))
            mParentState = getArguments().getString("parent_state");

        mAdapter = new TranscationWarningListAdapter(getActivity(), mDatas);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once and is turned off by showListResultView or showNetErrorView
        // after the first refresh returns.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer is attached once, and both its rows start hidden until the first response
        // decides which to show.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // onRefresh and loadMore both call mPresenter, so it must exist before the first onResume
        // triggers a refresh.
        mPresenter = new TranscationWarningPresenter(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        int visibleItem = layoutManager.getChildCount();
                        // The item count includes the footer. For example, with 5 child views,
                        // first visible position 8 and 13 items (12 rows plus the footer), 5 + 8
                        // >= 13, so the next page is requested.
                        int totalItems = layoutManager.getItemCount();
                        int pastItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading && (visibleItem + pastItems) >= totalItems) {
                            // Set before the delayed post, so further scroll events in the 300 ms
                            // gap cannot queue a second loadMore. It is cleared when the response
                            // or a network error arrives.
                            isLoading = true;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mPresenter.loadMore();//加载更多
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
        isRefresh = true;
        // The user token is read again on every refresh rather than cached.
        mPresenter.getTranscationWarningList(mParentState, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, such as returning from a detail screen, and
        // drops any pages loaded so far.
        onRefresh();
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;
        // The null check covers a network error arriving when no swipe layout is bound.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListResultView(BaseResponse baseResponse) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (baseResponse.getCode().equals("200")) {
            List<TranscationWarningBean> datas;
            // An empty page is detected by the data's string form being "[]". That branch still
            // clears the list on a refresh, so an empty first page empties the screen.
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {
                // The untyped data is serialized back to JSON and parsed with a TypeToken to get a
                // typed list of beans.
                datas = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<TranscationWarningBean>>() {
                });
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(datas);
                // A page of 10 or more items is taken to mean more may follow. For example, a page
                // of 7 sets hasMore false and shows the end tip.
                if (datas != null && datas.size() >= 10){
                    hasMore = true;
                }else  {
                    hasMore = false;
                }
            } else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            // Passes the same list reference back and redraws every row.
            mAdapter.setData(mDatas);
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // On a non-"200" code the list and hasMore are left as they were.
            isLoading = false;
            ToastUtils.showShort(getActivity(), baseResponse.getMsg() + "");
        }
    }

    @Override
    public void showCancleCheckResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showVertifyPayLogResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showDelayDateResultView(BaseResponse baseResponse) {

    }

    @Override
    public void showDelayNumberResultView(BaseResponse baseResponse) {

    }

    @Override
    public void clickDealWith(int position) {
        // Adapter positions match indexes in mDatas because the footer is always the last
        // position.
        WarningDealActivity.start(getActivity(), mDatas.get(position), mParentState);
    }

    @Override
    public void clickToLookDetail(int position) {
        // Only the exact string "store" picks the client detail screen.
        if (mParentState.equals("store")) {
            LookClientDetailActivity.start(getActivity(), mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id());
        } else {
            OfficeLookClientDetailActivity.start(null, mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id(), getActivity());
        }
    }

    @Override
    public void clickToBargainDetail(int position) {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        Intent intent = new Intent(requireActivity(), BargainDetailActivity.class);
        intent.putExtra("bargain_id", mDatas.get(position).getId());
        intent.putExtra("order_no", mDatas.get(position).getOrder_no());
        intent.putExtra("report_id", mDatas.get(position).getReport_id());
        intent.putExtra("from", mParentState);
        requireActivity().startActivity(intent);
    }

    /*===================================== 事件处理 ====================================================*/
    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread, and the Subscription is returned to the base
        // class.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof RefreshTranscationWarningListEvent) {
                            RefreshTranscationWarningListEvent event = (RefreshTranscationWarningListEvent) object;
                            // Only refresh events tagged "transcation_warning" with the refresh
                            // flag set reload the list.
                            if (event.getFrom().equals("transcation_warning") && event.getIsRefresh()) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
