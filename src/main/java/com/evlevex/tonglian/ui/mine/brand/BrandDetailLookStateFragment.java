/*
 * Lists ClientDetailLookFollowBean records for a brand, with pull-to-refresh and paging when the
 * user scrolls to the end. It uses the same contract and presenter as the follow fragment. A
 * refresh calls getLookFollowState with the brand id and token, scrolling to the end calls
 * loadLookStateMore, and answers arrive in showBrandDetailFollowListResultView or
 * showNetErrorView. Pages build up in mDataList, which is given to the adapter at creation and
 * again through update after each non-empty page, followed by a full redraw. mIsRefresh,
 * mIsLoading and mHasMore decide whether an answer replaces or appends rows and whether scrolling
 * may ask for more. setClientType passes a type to the adapter and reloads.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandDetailFollowListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetailLookFollowBean;
import com.evlevex.tonglian.presenter.mine.BrandDetailFollowListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailLookStateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BrandDetailFollowListContract.View {
    /**
     * Argument keys; initData reads back only the brand id.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_BRAND_ID = "brand_id";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //RecyclerView处理
    private View mFooterView;
    private BrandDetailLookStateListAdapter mAdapter;
    private BrandDetailFollowListContract.Presenter mPresenter;

    /**
     * Rows gathered across pages: cleared on a refresh answer and extended by later pages.
     */
    private List<ClientDetailLookFollowBean> mDataList = new ArrayList<>();
    /**
     * mIsRefresh makes a 200 answer to the refresh replace the rows; any other answer or a
     * network error clears it. mIsLoading blocks repeat page requests. mHasMore is true only
     * after a full page of 15.
     */
    private boolean mIsRefresh;
    private boolean mIsLoading = false;
    private boolean mHasMore;
    /**
     * recyclerView相关
     */
    private RelativeLayout mEmptyView, mLoadingView;
    private TextView mEmptyTipTv;
    private int mBrandId;
    /**
     * Kept here and forwarded to the adapter by setClientType.
     */
    private int mClientType;

    /**
     * Puts the type and brand id into the arguments; initData reads the brand id back.
     */
    public static BrandDetailLookStateFragment newInstance(String fragmentType, int brandId) {
        BrandDetailLookStateFragment mHomeFragment = new BrandDetailLookStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, fragmentType);
        bundle.putInt(EXTRA_BRAND_ID, brandId);
        mHomeFragment.setArguments(bundle);
        return mHomeFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_brand_detail_follow;
    }


    @Override
    public void initView(View view) {


        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Built with the shared row list and the client_filter value; setClientType passes the
        // type to this adapter later.
        mAdapter = new BrandDetailLookStateListAdapter(mDataList, getActivity(), "client_filter");
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // A single footer view holds both the loading row and the end tip, and both stay hidden
        // until an answer picks one.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Adds one item after the rows; the scroll check counts it.
        mAdapter.setFooterView(mFooterView);

        setListener();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the key is missing, mBrandId stays 0 and is still sent.
        if (getArguments().containsKey(EXTRA_BRAND_ID)) {
            mBrandId = getArguments().getInt(EXTRA_BRAND_ID);
        }
        mPresenter = new BrandDetailFollowListPresenter(BrandDetailLookStateFragment.this);
        // The first load starts here, once mPresenter exists.
        onRefresh();
    }

    /**
     * 设置滑动事件
     */
    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //判断是否为线性布局管理
                if (layoutManager instanceof LinearLayoutManager) {
                    // Upward scrolls never trigger a page.
                    if (dy > 0) {
                        int mVisibleItemCount = layoutManager.getChildCount();//可视范围内
                        int mTotalItemCount = layoutManager.getItemCount();//所有条目
                        int mFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//从上面下划，第一个可见条目的索引
                        // Example: 15 rows and the footer make 16 items. With 5 visible children
                        // from position 11, 5 + 11 >= 16, so a page is requested.
                        if (mHasMore && !mIsLoading) {
                            //当前可见的条目已经滑到底部
                            if (mVisibleItemCount + mFirstVisibleItemPosition >= mTotalItemCount) {
                                // Set before the 300 ms wait so further scroll events cannot queue
                                // a second request.
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Pages requested by scrolling go to loadLookStateMore,
                                        // while refreshes use getLookFollowState.
                                        mPresenter.loadLookStateMore();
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
        // The spinner is set here so the first automatic load shows it. This request sends only
        // the brand id and token, with no site id.
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getLookFollowState(mBrandId, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showBrandDetailFollowListResultView(BaseResponse response) {
        // The spinner stops on every answer.
        hideRefreshLoading();
        if (response.getCode().equals("200")) {
            // A null body, or one whose string form is "[]", is an empty page: a refresh empties
            // the rows, paging stops, and the list is redrawn.
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
                mAdapter.notifyDataSetChanged();
            } else {
                // The untyped data is written to JSON and read back as a typed list.
                List<ClientDetailLookFollowBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ClientDetailLookFollowBean>>() {
                });
                // 15 or more rows keep paging on; fewer, for example 7, mark the last page.
                if (list.size() >= 15) {
                    mHasMore = true;
                } else {
                    //如果一页返回的数据不到15条，说明已加载全部完毕
                    mHasMore = false;
                }

                // Only an answer to a refresh replaces the rows; a page requested by scrolling is
                // added after them.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                if (list != null && list.size() > 0) {
                    mDataList.addAll(list);
                }
                // The list goes to the adapter through update, and then all rows are redrawn.
                mAdapter.update(mDataList);
                mAdapter.notifyDataSetChanged();

            }
            // The footer shows the loading row while more may come, and the end tip otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Paging is released after every response.
            mIsLoading = false;
        } else {
            // On a non-200 code the rows and mHasMore are kept. The flags are reset so a pull or
            // scroll can retry, and the server message is shown as a toast.
            mIsRefresh = false;
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String content) {
        // The base class shows the error first; then the spinner and flags are reset as for a
        // failed answer.
        super.showNetErrorView(content);
        hideRefreshLoading();
        mIsRefresh = false;
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 隐藏下拉刷新视图
     */
    private void hideRefreshLoading() {
        // Acts only when the layout exists and is still spinning.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner and clears its drawing cache and animation along with the view.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    /**
     * Passes the type to the adapter, then reloads from the first page through onRefresh.
     */
    public void setClientType(int mClientType) {
        this.mClientType = mClientType;
        mAdapter.setClientType(mClientType);
        onRefresh();

    }
}
