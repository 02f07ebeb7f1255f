/*
 * Shows one list page of network, request or usage-record entries, chosen by the "network_type"
 * argument and filtered by the "status" argument. Pull-to-refresh and every onResume reload from
 * the start through NetworkPresenter. Scrolling down to the end schedules a delayed loadMore.
 * Results arrive in showNetworkListResultView, which replaces or appends the list and sets hasMore
 * to choose between the footer's loading row and its end tip. The isRefresh, isLoading and hasMore
 * flags are shared across these paths. Adapter callbacks open the transfer or renewal screens.
 */
package com.evlevex.tonglian.ui.mine.network;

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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.NetworkContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.NetworkListBean;
import com.evlevex.tonglian.presenter.mine.NetworkPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NetworkChildFragment extends BaseFragment implements NetworkContract.View,
        SwipeRefreshLayout.OnRefreshListener, NetworkListAdapter.ItemClickListener {

    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    /**
     * True only after a page of ten or more items. While false, the scroll listener never requests
     * another page.
     */
    private boolean hasMore = false;

    /**
     * When true, the next non-empty result replaces the list instead of appending to it. onRefresh
     * sets it, and the first non-empty page clears it.
     */
    private boolean isRefresh = true;

    /**
     * Set when a loadMore is scheduled and cleared on any result or error. This stops scroll
     * events during the 300 ms delay or the request from scheduling another.
     */
    private boolean isLoading = false;

    /**
     * A refresh swaps in the response's own list object, so later pages are appended to that
     * object, which is then pushed to the adapter.
     */
    private List<NetworkListBean.ListBean> mNetworkList = new ArrayList<>();
    private NetworkListAdapter mAdapter;

    private NetworkContract.Presenter mPresenter;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private String mParentStatus;
    private String mActivityType;


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_child_network;
    }

    @Override
    public void initView(View view) {
        // NetworkFragment puts both "status" and "network_type" on every child it creates.
        // onRefresh relies on mActivityType being set.
        if (getArguments().containsKey("status")) {
            mParentStatus = getArguments().getString("status");
        }

        if (getArguments().containsKey("network_type")) {
            mActivityType = getArguments().getString("network_type");
        }

        // The adapter gets this fragment as its click listener. Later data reaches it through
        // setData.
        mAdapter = new NetworkListAdapter(getActivity(), mNetworkList, mParentStatus, mActivityType, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows before any request. The result or error handler turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The footer is inflated without a parent and attached through the adapter. Its loading
        // row and end tip both start hidden until a result decides which one to show.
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
        isRefresh = true;
        mPresenter = new NetworkPresenter(this);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                int lastVisibleItem;
                int visibleItemCount;
                int totalItemCount;
                if (layoutManager instanceof LinearLayoutManager) {
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    // lastVisibleItem holds the first visible position. Adding the visible child
                    // count gives one past the last shown item. For example, with total 10, first
                    // visible 6 and 4 children, 6 + 4 = 10 >= 10, so paging triggers.
                    lastVisibleItem = manager.findFirstVisibleItemPosition();
                } else {
                    return;
                }

                // Only downward scrolls page. The listener fires on every scroll event, so
                // isLoading is what prevents repeats.
                if (dy > 0) {
                    if (hasMore && !isLoading && (visibleItemCount + lastVisibleItem) >= totalItemCount) {
                        isLoading = true;

                        // The Handler is created on the scroll callback's thread, so loadMore runs
                        // there 300 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Only the type is passed to loadMore, not the status filter.
                                mPresenter.loadMore(mActivityType);
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    /**
     * The result handler replaces the list because isRefresh is set. The store type passes page
     * "1" and the status, the request type passes the status, and the usage-record type passes the
     * store id with no status. Any other type sends no request.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        if (mActivityType.equals(NetworkFragment.TYPE_STORE))
            mPresenter.getNetworkList("1", mParentStatus, UserInfoUtils.getUserToken(getActivity()));
        else if (mActivityType.equals(NetworkFragment.TYPE_MINE_REQUEST))
            mPresenter.getRequestList(mParentStatus, UserInfoUtils.getUserToken(getActivity()));
        else if (mActivityType.equals(NetworkFragment.TYPE_USE_RECORD))
            mPresenter.getRecordList(UserInfoUtils.getStoreId(getActivity()), UserInfoUtils.getUserToken(getActivity()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also performs the first load, because initData issues no
        // request. It also shows fresh data after returning from the transfer or renewal screens.
        onRefresh();
    }

    @Override
    public void toTransferClick(NetworkListBean.ListBean listBean) {
        TransferToActivity.start(getActivity(), listBean);
    }

    @Override
    public void toRenewalClick(NetworkListBean.ListBean listBean) {
        RenewalRequestActivity.start(getActivity(), listBean);
    }

    /**
     * Clearing isLoading lets a later scroll retry paging. The null check covers an error arriving
     * after the bound field was cleared.
     */
    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        isLoading = false;
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout
                .isRefreshing()) mCustomSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetworkListResultView(BaseResponse baseResponse) {
        // The spinner stops for every outcome, including a non-200 code.
        if (mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null) {
                // The data object is serialised to JSON and parsed back to turn the untyped
                // response data into a NetworkListBean.
                NetworkListBean networkList = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData()
                        , true), new TypeToken<NetworkListBean>() {
                });

                if (networkList.getList() != null && networkList.getList().size() > 0) {
                    List<NetworkListBean.ListBean> networkDetails = networkList.getList();
                    // For example, a refresh returning 10 items replaces the list and sets
                    // hasMore. A following page of 4 makes 14 entries and ends paging.
                    if (isRefresh) {
                        isRefresh = false;
                        mNetworkList = networkDetails;
                    } else {
                        mNetworkList.addAll(networkDetails);
                    }
                    // a full page of 10 means more may follow
                    if (networkDetails.size() >= 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                } else {
                    // An empty page ends paging. On a refresh the old entries are cleared. After
                    // paging, the rows already shown stay.
                    hasMore = false;
                    if (isRefresh) {
                        mNetworkList.clear();
                    }
                }
            } else {
                hasMore = false;
                if (isRefresh) {
                    mNetworkList.clear();
                }
            }
            // setData runs for every 200 response, so a cleared list also reaches the adapter. The
            // footer then shows the loading row while more pages are expected and the end tip
            // otherwise.
            mAdapter.setData(mNetworkList);
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // On a non-200 code the list and hasMore stay unchanged. Concatenating with "" turns a
            // null message into the text "null" before it is toasted.
            isLoading = false;
            ToastUtils.showShort(getActivity(), "" + baseResponse.getMsg());
        }
    }

    @Override
    public void showTransferResultView(BaseResponse baseResponse) {
        // A successful transfer reloads the list from the first page.
        if (baseResponse.getCode().equals("200")) {
            onRefresh();
        } else {
            ToastUtils.showShort(getActivity(), baseResponse.getMsg());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field may already be null once the view is torn down.
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }
}
