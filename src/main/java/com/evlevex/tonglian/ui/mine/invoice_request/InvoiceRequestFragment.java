/*
 * Lists the invoice requests of one review status, with pull-to-refresh and further pages loaded
 * on scroll, and opens a request's details on tap. The status comes from the "parent_state"
 * argument set by newInstance and is sent with every refresh request. onResume triggers a refresh,
 * so the list reloads each time the page resumes. showGetListResultView clears the list on a
 * refresh, appends the received page and uses the page size to decide whether more pages may
 * exist. Three flags coordinate these paths: a refresh sets isRefresh, scrolling sets isLoading,
 * each result clears isLoading and a successful one clears isRefresh.
 */
package com.evlevex.tonglian.ui.mine.invoice_request;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.InvoiceRequestListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ApplyInvoiceListBean;
import com.evlevex.tonglian.presenter.mine.InvoiceApplyListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.invoice_request.invoice_details.InvoiceRequestDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InvoiceRequestFragment extends BaseFragment implements InvoiceRequestListContract.View, SwipeRefreshLayout.OnRefreshListener, InvoiceRequestListAdapter.ItemClickListener {
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private View mFooterView;


    /**
     * hasMore means the last page was full; isRefresh means the next result replaces the list;
     * isLoading means a load-more is pending, so scrolling does not queue another.
     */
    private boolean hasMore;
    private boolean isRefresh;
    private boolean isLoading;

    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private InvoiceRequestListAdapter mAdapter;
    private InvoiceRequestListContract.Presenter mPresenter;
    /**
     * The adapter receives this same instance and redraws it through setData.
     */
    private List<ApplyInvoiceListBean> mDatas;

    /**
     * Keeps "0" when the arguments carry no status.
     */
    private String mParentState="0";

    public static InvoiceRequestFragment newInstance(String param1) {
        InvoiceRequestFragment fragment = new InvoiceRequestFragment();
        Bundle args = new Bundle();
        // This key must match the one read in initView.
        args.putString("parent_state", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts in refresh mode, so the first result replaces the empty list.
     */
    public InvoiceRequestFragment() {
        hasMore = false;
        isRefresh = true;
        isLoading = false;
        mDatas = new ArrayList<>();
    }

    @Override
    public void initView(View view) {

        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        if (getArguments().containsKey("parent_state")) {
            mParentState = getArguments().getString("parent_state");
        }

        mAdapter = new InvoiceRequestListAdapter(getActivity(), mDatas);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once; showGetListResultView and showNetErrorView turn it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The footer holds a loading row and an end-of-list tip; both stay hidden until the first
        // result chooses one of them.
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
    public int getResLayoutId() {
        return R.layout.fragment_invoice_request;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new InvoiceApplyListPresenter(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Paging is only checked on downward scrolls with a LinearLayoutManager.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Example: 8 children visible from position 12 with 20 items gives 8 + 12 = 20
                    // ≥ 20, so the end of the list is on screen and the next page is requested.
                    if (hasMore && !isLoading && ((childCount) + firstItem) >= itemCount) {
                        // The flag is set before the delay, so scroll events during the 300 ms
                        // wait do not post duplicate requests.
                        isLoading = true;
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The Handler was created on the thread that delivers scroll
                                // callbacks, so this runs there after the delay.
                                mPresenter.loadMore();
                            }
                        }, 300L);
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks the next result as a replacement for the whole list.
        isRefresh = true;
        mPresenter.getInvoiceApplyList(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()), mParentState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list therefore reloads whenever the fragment resumes, for example after returning
        // from another screen.
        onRefresh();
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        // Clearing isLoading lets a later scroll retry paging; isRefresh is left as it is, so
        // after a failed refresh the next successful result still replaces the list.
        isLoading = false;
        if (null != mCustomSwipeRefreshLayout && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showGetListResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {

            List<ApplyInvoiceListBean> list;
            // A null data value, or one whose toString is "[]", counts as an empty page.
            if (null != response.getData() && !response.getData().toString().equals("[]")) {
                list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ApplyInvoiceListBean>>() {
                });
                // The list is cleared only once a result arrives, so the old rows stay visible
                // while a refresh is in progress.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(list);
                // Ten or more rows mean another page may exist; for example, 10 rows set hasMore
                // and 7 rows clear it.
                if (null != list && list.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // An empty result after a refresh leaves the list empty.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.setData(mDatas);
            // The loading row shows while more pages are expected; otherwise the end tip shows,
            // including when the list is empty.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            // Every response, and a network error, clears isLoading.
            isLoading = false;
        } else {
            // On an error code the list and footer stay unchanged, and isRefresh keeps its value.
            isLoading = false;
            ToastUtils.showShort(getActivity(), response.getMsg() + "");
        }

    }

    @Override
    public void clickToItemDetail(int position) {
        //开票申请单的详情
        InvoiceRequestDetailActivity.start(getActivity(),mDatas.get(position).getId());
    }
}
