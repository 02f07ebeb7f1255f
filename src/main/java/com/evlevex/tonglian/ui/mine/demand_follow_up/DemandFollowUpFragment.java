/*
 * Shows a paged list of follow-up demand entries in a RecyclerView with pull-to-refresh and
 * scroll-triggered load-more. The list scope (personal or store) and intention filter come from
 * the fragment arguments and are handed to the presenter created in initData. Refresh and
 * load-more both call into that presenter, which answers through showDemandList or
 * showNetErrorView. The flags isRefresh, isLoading and mHasMore are shared by these callbacks and
 * the scroll listener. They decide whether a response replaces or extends mDates, and whether
 * another page may be requested. startRefresh and the scroll listener both use mPresenter, so
 * initData must have run before either fires.
 */
package com.evlevex.tonglian.ui.mine.demand_follow_up;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.DemandBean;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.deal.DealSearchActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * description:   跟进客户
 */
public class DemandFollowUpFragment extends BaseFragment implements DemandFollowUpContract.DemandView {
    /**
     * Filled in by DemandFollowUpFragment_ViewBinding from the inflated layout, and set back to
     * null when it unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mDemandRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private DemandFollowUpAdapter mDemandAdapter;
    private DemandFollowUpContract.DemandPresenter mPresenter;
    /**
     * Set by showDemandList when the last page held at least 10 items, the presenter's page size;
     * the scroll listener asks for another page only while this is true.
     */
    private boolean mHasMore = false;
    private boolean isLoading = false;
    /**
     * Set by startRefresh so the next successful response replaces mDates instead of appending to
     * it; showDemandList clears it after use.
     */
    private boolean isRefresh = false;
    /**
     * Both rows live in the adapter's footer view and are found in initView; after each response
     * only one of the two is visible.
     */
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * Used to post delayed load-more requests; onDestroy removes anything still pending.
     */
    private final Handler mHandler = new Handler();
    /**
     * The same list is read by the click handlers and given to the adapter, so a refresh that
     * swaps the reference must be followed by setData.
     */
    private List<DemandBean> mDates = new ArrayList<>();
    public static final String ARG_DEMAND_TYPE = "ARG_DEMAND_TYPE";
    public static final String ARG_DEMAND_INTENTION = "ARG_DEMAND_intentionn"; //  意向全部0

    private int mDemandIntention = 0;
    private int mDemandType = 0; // 0 按个人  1 按门店
    @Override
    public void initView(View view) {
        // Without arguments both values stay 0, which the presenter treats as the default scope
        // and the all-intentions request.
        if (getArguments() != null) {
            mDemandType = getArguments().getInt(ARG_DEMAND_TYPE, 0);
        }
        if (getArguments() != null) {
            mDemandIntention = getArguments().getInt(ARG_DEMAND_INTENTION, 0);
        }
        mRefreshLayout.setOnRefreshListener(this::startRefresh);
        mDemandRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls are checked, so scrolling back up never starts a load.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (mHasMore && !isLoading) {
                            // The last item is on screen when first position plus visible children
                            // reaches the item count, e.g. first visible 6 with 5 children and 11
                            // items gives 6 + 5 = 11 >= 11.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                // isLoading is set before the delayed post, so scroll events in
                                // the 300 ms window cannot queue a second request. It is cleared
                                // in showDemandList and showNetErrorView.
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // The user token is read when the delayed task runs, not when the
                                // scroll event happened.
                                mHandler.postDelayed(() -> {
                                    //准备接口数据
                                    mPresenter.loadMoreDemandList(UserInfoUtils.getUserToken(requireContext()));
                                }, 300);
                            }
                        }
                    }
                }
            }
        });
        mDemandAdapter = new DemandFollowUpAdapter(mDates, new DemandFollowUpAdapter.OnItemTypeClickListener() {
            @Override
            public void onDealQuery(int pos) {
                String agentId = UserInfoUtils.getAgentId(requireContext());
                // The deal search opens only when an agent id is stored and the position falls
                // inside mDates; the agent id string is parsed to an int for the call.
                boolean isAgent = agentId != null && !agentId.isEmpty();
                boolean isValidPos = pos >= 0 && pos < mDates.size();
                if (isAgent && isValidPos) {
                    int agentIdInt = Integer.parseInt(agentId);
                    int userId = mDates.get(pos).getUser_id(); // 还是用user_id，不能用id哦
                    DealSearchActivity.start(requireContext(), agentIdInt, "store", userId);
                }
            }
            @Override
            public void onItemClick(int pos) {
                // Positions outside mDates are ignored, so a click past the data rows opens
                // nothing.
                if (pos>=0&&pos < mDates.size()){
                    ClientDetailsActivity.start(requireContext(), mDates.get(pos).getUser_id());
                }
            }
        });
        mDemandRecyclerView.setAdapter(mDemandAdapter);
        mDemandRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.home_orange));
        // The footer is inflated without a parent and handed to the adapter, which places it below
        // the data rows.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = inflate.findViewById(R.id.rly_loading);
        mEmptyView = inflate.findViewById(R.id.rly_empty);
        TextView tvTip = inflate.findViewById(R.id.rv_with_footer_empty_title);
        mDemandAdapter.setFooterView(inflate);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The spinner is shown ahead of the first refresh; startRefresh sees it is already on and
        // does not set it again.
        mRefreshLayout.setRefreshing(true);
        tvTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_house_gray2));
        tvTip.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new DemandPresenterImp(this, mDemandType, mDemandIntention);
        startRefresh();
    }
    @Override
    public void showDemandList(BaseResponse response) {
        finishRefresh();
        List<DemandBean> list = new ArrayList<>();
        // A code other than "200" leaves mDates, mHasMore and isRefresh unchanged, but the footer
        // below is still updated and isLoading cleared.
        if ("200".equals(response.getCode())) {
            // An empty JSON array means no rows at all, so no more pages are expected.
            if (!response.getData().toString().equals("[]")) {
                TypeToken<List<DemandBean>> type = new TypeToken<List<DemandBean>>() {
                };
                // Data arrives untyped, so it is written back to JSON and parsed again as a list
                // of DemandBean.
                list = GsonUtils.fromJson(GsonUtils.toJson((response.getData()), true), type);
                // A full page of 10 suggests more may follow; if the last page holds exactly 10,
                // one extra request comes back empty and then sets this to false.
                if (list.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            // A refresh swaps in the new page as the list, e.g. a first page of 10 rows replaces
            // whatever was shown; a load-more appends the rows to the existing list.
            if (isRefresh) {
                mDates = list;
                isRefresh = false;
            } else {
                mDates.addAll(list);
            }
            mDemandAdapter.setData(mDates);
        }
        // The footer shows its loading row while more pages may come, and the end tip otherwise.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last so the scroll listener can request the next page.
        isLoading = false;
    }
    private void startRefresh() {
        isRefresh = true;
        // A swipe has already turned the spinner on, so it is set only for refreshes started in
        // code.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        mPresenter.refreshDemandList(UserInfoUtils.getUserToken(requireContext()));
    }
    private void finishRefresh() {
        // Load-more responses arrive with no spinner showing, so this returns early for them.
        if (!mRefreshLayout.isRefreshing()) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending load-more tasks are dropped before the presenter cancels its requests, so
        // neither can call back after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.unSubscribe();
    }
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_demand_follow_up;
    }
    @Override
    public void showNetErrorView(String errorMessage) {
        // A network error stops the spinner and ends any pending load-more. The list is left as it was.
        super.showNetErrorView(errorMessage);
        finishRefresh();
        isLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }
}
