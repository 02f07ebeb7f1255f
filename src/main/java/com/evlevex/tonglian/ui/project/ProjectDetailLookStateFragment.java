/*
 * Shows a project's visit records in a pull-to-refresh list that also loads more pages on scroll.
 * initData reads the project id and asks ProjectDetailLookPresenter for the first page. A
 * pull-down repeats that request, and scrolling to the end asks the presenter for the next page
 * after a short delay. Every server reply comes back through showLookStateListView, which replaces
 * or appends the data and switches the footer between a loading row and an end-of-list tip.
 * mIsRefresh and mIsLoading carry state between these request and reply paths.
 */
package com.evlevex.tonglian.ui.project;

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
import com.evlevex.tonglian.contract.project.ProjectDetailLookContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetailLookFollowBean;
import com.evlevex.tonglian.presenter.project.ProjectDetailLookPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailLookStateListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 来访列表 fragment (看了没有状态 fragment)
 *
 */
public class ProjectDetailLookStateFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ProjectDetailLookContract.View
{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * initData reads this argument key. When the key is absent, mHouseId stays 0 and that 0 is
     * sent to the presenter.
     */
    private static final String EXTRA_KEY_PROJECT_ID = "project_id";

    /**
     * This list backs the adapter: the same instance goes to the adapter's constructor and to
     * update. showLookStateListView clears it and appends to it in place.
     */
    private List<ClientDetailLookFollowBean> mDataList = new ArrayList<>();
    private ClientDetailLookStateListAdapter mAdapter;
    private ProjectDetailLookContract.Presenter mPresenter;
    private int mHouseId;
    /**
     * While this is true, the next successful response replaces the list instead of appending to
     * it. It is set before each full fetch and reset once a 200 response has been applied.
     */
    private boolean mIsRefresh;
    private boolean mIsLoading = false;//判断是否正在加载更多
    /**
     * The scroll listener starts a load-more only while this is true, and showLookStateListView
     * uses it to choose which footer row to show.
     */
    private boolean mHasMore;

    private RelativeLayout mLoadingView; //加载中...
    private RelativeLayout mEmptyView; //提示语（已到底部...）
    private View mFooterView;
    private TextView mEmptyTipTv;

    @Override
    public int getResLayoutId()
    {
        return R.layout.fragment_client_detail_follow;
    }

    @Override
    public void initView(View rootView)
    {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new ClientDetailLookStateListAdapter(mDataList, getActivity(), "project_filter");
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated with no parent, so its root gets no layout params from a parent.
        // Both footer rows start hidden and are switched later by the scroll listener and
        // showLookStateListView.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        if (getArguments().containsKey(EXTRA_KEY_PROJECT_ID))
        {
            mHouseId = getArguments().getInt(EXTRA_KEY_PROJECT_ID);
        }

        mIsRefresh = true;
        mPresenter = new ProjectDetailLookPresenter(this);
        // This is the first page request. Its reply arrives in showLookStateListView, and
        // mIsRefresh set just above makes it replace the list.
        mPresenter.getLookFollowState(mHouseId, UserInfoUtils.getUserToken(getActivity()));
    }

    private void setListener()
    {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                //仅在向下滚动时判断是否加载更多
                if (manager instanceof LinearLayoutManager && dy > 0)
                {
                    //可见项
                    int visibleCount = manager.getChildCount();
                    //列表总数
                    int totalCount = manager.getItemCount();
                    //第一个可见项
                    int lastPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

                    // The load starts when the last item is on screen. With 5 children, first
                    // visible position 15 and 20 items, 5 + 15 >= 20 triggers it. With first
                    // visible position 10, 15 < 20 does not.
                    if (mHasMore && !mIsLoading && visibleCount + lastPosition >= totalCount)
                    {
                        // The flag is set before the delay so that scroll events during the 300 ms
                        // wait do not post a second request.
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);

                        // The Handler is created on the thread running the scroll callback. The
                        // presenter call runs 300 ms later, and the loading footer stays visible
                        // until then.
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mPresenter.loadLookStateMore();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh()
    {
        // This sends the same request as initData. The spinner is stopped by hideRefreshLoading
        // when either a response or a network error arrives.
        mIsRefresh = true;
        mPresenter.getLookFollowState(mHouseId, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showLookStateListView(BaseResponse response)
    {
        //隐藏加载View
        hideRefreshLoading();

        // A code other than "200" shows the server message and returns before the list, the footer
        // or mIsLoading are touched.
        if (!response.getCode().equals("200"))
        {
            ToastUtils.showShort(getActivity(), response.getMsg());
            return;
        }

        // An empty payload is detected by its string form being "[]". In that case the list is
        // cleared on refresh and otherwise left as it is.
        if (response.getData() != null && !response.getData().toString().equals("[]"))
        {
            // The payload is serialized back to JSON and then parsed as a list of
            // ClientDetailLookFollowBean through a TypeToken, so the generic element type is kept.
            String data = GsonUtils.toJson(response.getData(), true);
            List<ClientDetailLookFollowBean> temp = GsonUtils.fromJson(data, new TypeToken<List<ClientDetailLookFollowBean>>(){});

            //下拉刷新
            if (mIsRefresh)
            {
                mDataList.clear();
                mIsRefresh = false;
            }

            if (temp != null && temp.size() > 0)
            {
                mDataList.addAll(temp);
            }

            mAdapter.update(mDataList);
            mAdapter.notifyDataSetChanged();
        }
        else if (mIsRefresh)
        {
            mDataList.clear();
            mIsRefresh = false;
            mAdapter.update(mDataList);
            mAdapter.notifyDataSetChanged();
        }

        // After every 200 response exactly one footer row is shown: the loading row while more
        // pages remain, otherwise the end-of-list tip.
        if (mHasMore)
        {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }
        else
        {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // mIsLoading is cleared last, so the scroll listener can trigger the next page again.
        mIsLoading = false;
    }

    @Override
    public void showNetErrorView(String error)
    {
        super.showNetErrorView(error);
        hideRefreshLoading();
    }

    /**
     * Both the success path and the network-error path call this. It stops the spinner only when
     * it is running, and the null check covers a call made while the view is not bound.
     */
    private void hideRefreshLoading()
    {
        //隐藏加载View
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the refresh indicator before the view hierarchy is dropped.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }
}
