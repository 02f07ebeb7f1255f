/*
 * Shows a client's recommend-follow records with pull-to-refresh and load-more on scroll. initView
 * builds the list over mRecommendBeans and adds a footer that shows either a loading row or an end
 * tip. initData reads the ids from the arguments, creates the presenter and starts the first
 * refresh. The presenter answers through showResultView or showNetErrorView, which use the views
 * made in initView. mIsRefresh decides whether an answer replaces or extends the list, while
 * mHasMore and mIsLoading gate the scroll listener's load-more. The adapter holds this same list
 * object, so changes here show after notifyDataSetChanged.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.client.clientnew.RecommendRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RecommendFollowBean;
import com.evlevex.tonglian.presenter.client.clientnew.RecommendRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RecommendRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecommendRecordContract.View {
    /**
     * RecommentRecordActivity passes only client_id, so there the store and agent ids keep their
     * defaults of 0 and null.
     */
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";
    public static final String EXTRA_KEY_STORE_ID = "store_id";
    public static final String EXTRA_KEY_AGENT_ID = "agent_id";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by onRefresh and cleared by the next successful answer, which then empties the list
     * before adding to it.
     */
    private boolean mIsRefresh;
    private RecommendRecordContract.Presenter mPresenter;
    private View mFooterView;
    private RecommendRecordAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * True from the moment a load-more is triggered until an answer or an error arrives, so
     * scrolling meanwhile starts no second load.
     */
    private boolean mIsLoading = false;
    /**
     * True only when the last answer held at least 10 records.
     */
    private boolean mHasMore;
    private int mClientId;
    private int mStoreId;
    private String mAgentId;
    /**
     * The same list object is handed to the adapter, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<RecommendFollowBean> mRecommendBeans = new ArrayList<>();


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_recommend_follow_record;
    }

    @Override
    public void initView(View view) {
        mAdapter = new RecommendRecordAdapter(mRecommendBeans, requireActivity());
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated without a parent, and both of its rows start hidden until the
        // first answer decides which one to show.
        mFooterView = LayoutInflater.from(requireActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout)mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout)mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(requireActivity(),R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);

        setListener();

    }

    @Override
    public void initData(Bundle bundle) {
        // Each id is read only when present; missing ones stay 0, 0 and null and are passed to the
        // presenter as they are.
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_CLIENT_ID)) {
            mClientId = getArguments().getInt(EXTRA_KEY_CLIENT_ID, 0);
        }
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_STORE_ID)) {
            mStoreId = getArguments().getInt(EXTRA_KEY_STORE_ID, 0);
        }
        if (getArguments() != null && getArguments().containsKey(EXTRA_KEY_AGENT_ID)) {
            mAgentId = getArguments().getString(EXTRA_KEY_AGENT_ID);
        }
        mPresenter = new RecommendRecordPresenter(this);
        // The first load goes through onRefresh, so its answer replaces the list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mPresenter.loadRecommendRecords(mClientId, mStoreId, mAgentId);
    }

    @Override
    public void showResultView(BaseResponse response) {
        hideRefreshLoading();
        // The code is compared as a string; any other code hides the loading row and shows the
        // message in a toast, leaving the list as it was.
        if (response.getCode().equals("200")) {
            // A refresh replaces the list, even when its answer is empty.
            if (mIsRefresh) {
                mRecommendBeans.clear();
                mIsRefresh = false;
            }
            // A data value that prints as "[]" means no records; otherwise data is written back to
            // JSON and read as a typed list.
            if (!response.getData().toString().equals("[]")) {
                List<RecommendFollowBean> recommendFollowBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<RecommendFollowBean>>() {
                });
                if (recommendFollowBeans != null && recommendFollowBeans.size() > 0) {
                    mRecommendBeans.addAll(recommendFollowBeans);
                }
                // A page of 10 or more keeps load-more on and shows the loading row; for example 7
                // records end it and show the end tip.
                if (recommendFollowBeans.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            mAdapter.notifyDataSetChanged();
            // This runs after an empty first answer too, so an empty list shows only the end tip.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            mLoadingView.setVisibility(View.GONE);
            mIsLoading = false;
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
        ToastUtils.showShort(requireActivity(), errorMsg);
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 不滚动时不加载
                if (dy <= 0) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {

                    int itemCount = layoutManager.getItemCount(); // item总数
                    // Despite its name, lastVisibleItem holds the first visible position. For
                    // example, with 11 items, first visible 6 and 5 on screen, 6 + 5 >= 11 means
                    // the last item, the footer, is showing.
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition(); // 第一个可见item
                    int visibleCount = layoutManager.getChildCount(); // 可见item数

                    if (mHasMore && !mIsLoading) {
                        if ((visibleCount + lastVisibleItem) >= itemCount) {
                            mIsLoading = true; //防止网络没回来，连续加载
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // mIsLoading is set before the 300 ms delay, so scrolls during that
                            // delay trigger nothing more; the Handler is created on the thread
                            // running this callback.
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
     * Stops the pull-to-refresh spinner only if it is running.
     */
    private void hideRefreshLoading() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Asks the presenter to unsubscribe; mPresenter is created in initData, so this relies on
     * initData having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }


}
