/*
 * Shows a brand's follow-up records as a pull-to-refresh list that loads more rows when the user
 * scrolls to the end. A refresh, including the first load, calls the presenter with the brand id,
 * site id and user token, and the presenter answers through showBrandDetailFollowListResultView or
 * showNetErrorView. The rows live in mDataList, which the adapter holds by reference, so clearing
 * or appending here changes the adapter's rows, and setData then redraws them. One footer view
 * shows either a loading row while more pages may exist or an end-of-list tip. mIsRefresh decides
 * whether an answer replaces or appends rows, and mIsLoading and mHasMore decide whether scrolling
 * may ask for another page.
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
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.presenter.mine.BrandDetailFollowListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌红帖详情-跟进情况
 */

public class BrandDetailFollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BrandDetailFollowListContract.View {

    /**
     * Argument keys; only EXTRA_BRAND_ID is read back, in initData.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_BRAND_ID = "brand_id";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //RecyclerView处理
    private View mFooterView;
    private BrandDetailFollowListAdapter mAdapter;
    private BrandDetailFollowListContract.Presenter mPresenter;

    /**
     * The row list shared with mAdapter; it is created once and only cleared or extended, so the
     * adapter's reference stays the same list.
     */
    private List<ClientDetaiLGenjinFollow> mDataList = new ArrayList<>();
    /**
     * Set by onRefresh and cleared by the next response or network error, so a 200 answer to the
     * refresh replaces the rows instead of appending to them.
     */
    private boolean mIsRefresh;
    /**
     * True from the moment a page request is posted until a response or network error arrives;
     * blocks a second loadMore meanwhile.
     */
    private boolean mIsLoading = false;
    /**
     * Set only by a 200 answer: true when that page held 15 or more rows, false when it was
     * shorter or empty. Error paths leave it unchanged. It gates the scroll listener.
     */
    private boolean mHasMore;
    /**
     * recyclerView相关
     */
    private RelativeLayout mEmptyView, mLoadingView;
    private TextView mEmptyTipTv;
    /**
     * Read from the arguments in initData; stays 0 if the key is absent.
     */
    private int mBrandId;
    private int mClientType;

    /**
     * Puts the page type and brand id into the fragment's arguments, which Android keeps when the
     * fragment is recreated.
     */
    public static BrandDetailFollowFragment newInstance(String fragmentType, int brandId) {
        BrandDetailFollowFragment mHomeFragment = new BrandDetailFollowFragment();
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
        // The adapter gets the same list object as mDataList, so later clear and addAll calls here
        // act on its rows directly.
        mAdapter = new BrandDetailFollowListAdapter(getActivity(), mDataList);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // A single footer view holds both the loading row and the end tip; both start hidden until
        // the first answer picks one.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Setting the footer adds one item after the rows, which getItemCount counts and the
        // scroll check includes.
        mAdapter.setFooterView(mFooterView);

        setListener();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the key, mBrandId keeps 0 and that value is still sent.
        if (getArguments().containsKey(EXTRA_BRAND_ID)){
            mBrandId=getArguments().getInt(EXTRA_BRAND_ID);
        }
        mPresenter = new BrandDetailFollowListPresenter(BrandDetailFollowFragment.this);
        // The first load runs here because onRefresh needs mPresenter, which is assigned just
        // above.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the next 200 answer as replacing the rows. The spinner is switched on here so the
        // first load, which is not a pull, shows it too.
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getBrandFollowList(mBrandId,UserInfoUtils.getSiteId(getActivity()),UserInfoUtils.getUserToken(getActivity()));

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
                    // Only downward scrolls can reach the end, so upward ones are ignored.
                    if (dy > 0) {
                        int mVisibleItemCount = layoutManager.getChildCount();//可视范围内
                        int mTotalItemCount = layoutManager.getItemCount();//所有条目
                        int mFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//从上面下划，第一个可见条目的索引
                        // Example: 15 rows plus the footer give 16 items. With 6 children visible
                        // from position 10, 6 + 10 >= 16, so a page is requested.
                        if (mHasMore && !mIsLoading) {
                            //当前可见的条目已经滑到底部
                            if (mVisibleItemCount + mFirstVisibleItemPosition >= mTotalItemCount) {
                                // The flag is set before the 300 ms delay, so scroll events during
                                // the delay and the request cannot post a second loadMore.
                                mIsLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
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
            }
        });
    }

    @Override
    public void showBrandDetailFollowListResultView(BaseResponse response) {
        // The pull spinner stops whatever the answer is.
        hideRefreshLoading();
        if (response.getCode().equals("200")) {
            // Null data, or data whose string form is "[]", counts as an empty page: a refresh
            // then clears all rows, and in both cases paging stops.
            if (response.getData() == null || response.getData().toString().equals("[]")) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            } else {
                // The untyped data is turned back into JSON and parsed as a typed list of follow
                // records.
                List<ClientDetaiLGenjinFollow> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                });
                // A page of 15 or more rows means another page may exist. For example, 15 rows
                // keep paging on, while 9 rows end it.
                if (list.size() >= 15) {
                    mHasMore = true;
                } else {
                    //如果一页返回的数据不到15条，说明已加载全部完毕
                    mHasMore = false;
                }

                // Only an answer to a refresh replaces the rows; a page requested by scrolling is
                // appended after them.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                if (list != null && list.size() > 0) {
                    mDataList.addAll(list);
                }
            }
            // Hands the same list back and redraws all rows and the footer.
            mAdapter.setData(mDataList);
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
            // On a non-200 code the rows and mHasMore stay as they were. Only the flags are reset
            // so a later pull or scroll can retry, and the server message is shown as a toast.
            mIsRefresh = false;
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String content) {
        // Resets the same flags as a failed answer, then lets the base class show the error.
        hideRefreshLoading();
        mIsRefresh = false;
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
        super.showNetErrorView(content);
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
        // Stops the spinner and drops its drawing cache and animation as the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    /**
     * Stores the type and reloads from the first page through onRefresh.
     */
    public void setClientType(int mClientType) {
        this.mClientType=mClientType;
        onRefresh();

    }
}
