/*
 * Lists request records for one house, filtered by the "status" argument, with pull-to-refresh and
 * paging as the user scrolls to the end. onRefresh and the scroll listener's loadMore go through
 * DujiaRequestPresenter, which reports back in showGetDujiaRequestResultView or showNetErrorView.
 * The flags isRefresh, isLoading and hasMore are shared by these callbacks and the scroll
 * listener. Together they decide whether a response replaces or extends mDatas and whether another
 * page may be requested. A footer row under the list shows a loading indicator while more pages
 * are expected and an end tip otherwise.
 */
package com.evlevex.tonglian.ui.project.dujia;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.DujiaRequestContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.DujiaRequesBean;
import com.evlevex.tonglian.presenter.project.DujiaRequestPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 度假申请记录列表
 */
public class DujiaRequestRecordListFragment extends BaseFragment implements DujiaRequestContract.View, SwipeRefreshLayout.OnRefreshListener, DujiaRequestAdapter.ItemClickListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set true only when the last page held 10 or more records; the scroll listener requests a
     * page only while it is true.
     */
    private boolean hasMore = false;

    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;

    private DujiaRequestContract.Presenter mPresenter;


    /**
     * A status other than 0 or 1 leaves mAgentId null, and that null is then sent with every
     * request.
     */
    private int mParentStatus;
    private String mAgentId;
    private int mHouseId;

    /**
     * Starts true so the first response replaces the list instead of adding to it.
     */
    private boolean isRefresh = true;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private DujiaRequestAdapter mAdapter;
    private List<DujiaRequesBean> mDatas = new ArrayList<>();
    /**
     * Keeps repeated scroll events from queuing several loadMore calls; any result or network
     * error clears it.
     */
    private boolean isLoading = false;  //是否正在加载

    @Override
    public void initView(View viewRoot) {
        // Expects arguments to be set, as the activity does; a fragment without arguments would
        // fail here.
        if (getArguments().containsKey("status")) {
            mParentStatus = getArguments().getInt("status", 0);
            if (mParentStatus == 0) {
                mAgentId = "0";
            } else if (mParentStatus == 1) {
                mAgentId = UserInfoUtils.getAgentId(requireActivity());
            }
        }
        mHouseId = getArguments().getInt("house_id", 0);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.home_orange));

        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerView.setHasFixedSize(true);//可以确保RecyclerView的宽高不受adapter更新数据的影响，使RecyclerView内部避免调用requestlayout
        // The spinner is shown before the first request; the result and the error callbacks both
        // turn it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);


        // The adapter is handed mDatas itself, so later clear and addAll calls followed by
        // notifyDataSetChanged update the visible rows.
        mAdapter = new DujiaRequestAdapter(mParentStatus,mDatas, requireActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // Both footer rows start hidden and stay hidden until the first successful result picks
        // one of them.
        mFooterView = LayoutInflater.from(requireActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new DujiaRequestPresenter(this);
        // 加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManger = recyclerView.getLayoutManager();
                if (layoutManger instanceof LinearLayoutManager) {
                    if (dy > 0) {// 大于0表示往下滑动
                        int visibleItemCount = layoutManger.getChildCount();
                        int totalItemCount = layoutManger.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManger).findFirstVisibleItemPosition();
                        //判断是否滑到最底部、更新并不在加载中即进行下一步操作
                        if (hasMore && !isLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // Set before the 300 ms delay so that scroll events during the wait do
                            // not schedule more loads.
                            isLoading = true;
                            new Handler().postDelayed(new Runnable() {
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


    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面时重新加载数据
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the next response as a replacement of the list rather than an addition to it.
        isRefresh = true;
        mPresenter.getDujiaRequest(mAgentId,mHouseId,UserInfoUtils.getUserToken(requireActivity()));
    }

    @Override
    public void showGetDujiaRequestResultView(BaseResponse baseResponse) {
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);

        // The code is compared as a string, so the response must carry "200" exactly.
        if (baseResponse.getCode().equals("200")) {
            List<DujiaRequesBean> list;
            // An empty list is detected by its string form "[]"; otherwise the data is turned back
            // into JSON and parsed into a list of DujiaRequesBean.
            if (baseResponse.getData()!=null && !baseResponse.getData().toString().equals("[]")) {
                list = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true),
                        new TypeToken<List<DujiaRequesBean>>() {});
                // Clears the list only on the first response after a refresh, then resets the flag
                // so later loadMore pages are added to the end.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(list);
                // Example: a page of 10 records keeps paging on; a page of 7 stops it and shows
                // the end tip.
                if (list!=null && list.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // On a refresh, an empty result still clears the old rows; on a load-more it only
                // stops paging.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.notifyDataSetChanged();

            // The footer shows exactly one of the two rows: loading while more pages are expected,
            // the end tip otherwise.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // A code other than "200" keeps the current list and shows the message.
            ToastUtils.showShort(requireActivity(), "" + baseResponse.getMsg());
            isLoading = false;
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing isLoading lets scrolling request the page again; isRefresh is left alone, so
        // after a failed refresh the next success still replaces the list.
        isLoading = false;
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_dujia_request_record_list;
    }

    @Override
    public void onEditClick(int pos) {
        // Sends only the record id and the house id, without the site measurement extras that the
        // activity's add button passes on.
        Intent intent = new Intent(getActivity(), AddDujiaActivity.class);
        intent.putExtra("id",mDatas.get(pos).getId());
        intent.putExtra("house_id",mHouseId);
        getActivity().startActivity(intent);
    }

    @Override
    public void clickItem(int position) {
        // Records whose dish type is 3 do nothing when tapped; all others open
        // DujiaDetailActivity.
        if (mDatas.get(position).getDish_type() != 3) {
            Intent intent = new Intent(requireActivity(), DujiaDetailActivity.class);
            intent.putExtra("id",mDatas.get(position).getId());
            intent.putExtra("house_id",mHouseId);
            requireActivity().startActivity(intent);
        }
    }
}
