/*
 * Shows one page of videos filtered by the "status" argument, loading it through
 * VideoCheckPresenter and showing it with VideoCheckAdapter, with pull-to-refresh and loading more
 * on scroll. The first load starts in initData, and pull-to-refresh sets isRefresh so that the
 * next result replaces the list instead of being added to it. Scrolling to the end sets isLoading
 * and asks the presenter for more; showListResultView or showNetErrorView clears the flags again.
 * Row clicks open project details, play the video, or send a check or delete request, and a
 * successful check or delete reloads this list and posts an event for the hosting activity.
 */
package com.evlevex.tonglian.ui.mine.videocheck;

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
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.VideoCheckContract;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CheckVideoListBean;
import com.evlevex.tonglian.presenter.mine.VideoCheckPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.video.PlayVideoActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements VideoCheckContract.View, SwipeRefreshLayout.OnRefreshListener, VideoCheckAdapter.ItemClickListener {
    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private VideoCheckContract.Presenter mPresenter;
    private VideoCheckAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * True only when the last result held at least 10 items, and a scroll can trigger loadMore
     * only while it is true.
     */
    private boolean hasMore = false;
    /**
     * Set by onRefresh so that the next list result clears mVideoList before adding to it.
     */
    private boolean isRefresh = false;
    /**
     * Blocks further loadMore requests while one is waiting for its result.
     */
    private boolean isLoading = false;

    /**
     * The adapter holds this same list object, and setData(mVideoList) refreshes the display after
     * each change.
     */
    private List<CheckVideoListBean> mVideoList = new ArrayList<>();
    private String mParentStatus;

    @Override
    public void initView(View view) {
        // CheckVideoActivity always sets this key to "1" or "2".
        if (getArguments().containsKey("status")) {
            mParentStatus = getArguments().getString("status");
        }
        mAdapter = new VideoCheckAdapter(getActivity(), mVideoList, mParentStatus, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first request in initData, and either showListResultView
        // or showNetErrorView turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // One footer view with a loading area and an end-of-list area; showListResultView shows
        // exactly one of them.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // 设置尾部
        mAdapter.setFooterView(mFooterView);
        // Both areas stay hidden until the first result decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new VideoCheckPresenter(this);
        // Same query as onRefresh but without setting isRefresh, so the result is added to the
        // list, which is still empty at this point.
        mPresenter.getVideoList(UserInfoUtils.getDistrictId(getActivity()) + "", UserInfoUtils.getStoreId(getActivity()), UserInfoUtils.getAgentId(getActivity()), mParentStatus, UserInfoUtils.getUserToken(getActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        //获取得到所有的item总数
                        int totalItemCount = layoutManager.getItemCount();
                        //通过LayoutManager找到当前显示的第一个item的position
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // 因为设置了footerview，所以getItemCount会比正常的item数量多出一个
                        if (hasMore && !isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // The flag is set before the delayed call, so further scroll events
                            // queue nothing until a result or an error clears it. For example, 6
                            // visible rows starting at 5 with 11 rows in total gives 11 >= 11,
                            // which triggers.
                            isLoading = true;
                            // new Handler() uses the looper of the current thread, which here is
                            // the main thread running onScrolled, so loadMore runs there 300 ms
                            // later.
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

    @Override
    public void onRefresh() {
        // Set before the request so that showListResultView replaces the list instead of adding to
        // it; CheckVideoActivity and showCheckResult also call this method.
        isRefresh = true;
        mPresenter.getVideoList(UserInfoUtils.getDistrictId(getActivity()) + "", UserInfoUtils.getStoreId(getActivity()), UserInfoUtils.getAgentId(getActivity()), mParentStatus, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void toDetailClick(int position) {
        // The size check skips the lookup when the list is empty.
        if (mVideoList.size() > 0) {
            ProjectDetailsActivity.startForBannerItem(getActivity(), mVideoList.get(position).getHouse_id(), "");
        }
    }

    @Override
    public void deleteClick(int position) {
        // Sends the row's id with type "delete"; showCheckResult branches on this same type
        // string.
        mPresenter.checkVideo(mVideoList.get(position).getId(), "delete", UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void check(int position) {
        mPresenter.checkVideo(mVideoList.get(position).getId(), "check", UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void toPlayVideo(int position) {
        Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
        // The video and cover URLs share the base image URL and path and differ only in the file
        // name.
        intent.putExtra("video_uri", ApiHostManager.getInstance().getBaseImageUrl() + mVideoList.get(position).getPath() + mVideoList.get(position).getVideo_name());
        intent.putExtra("video_screenshot", ApiHostManager.getInstance().getBaseImageUrl() + mVideoList.get(position).getPath() + mVideoList.get(position).getVideo_image());
        intent.putExtra("from", "video_check-log");
        startActivity(intent);
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        super.showNetErrorView(errorMessage);
        // Clearing both flags lets a later pull or scroll try again.
        isRefresh = false;
        isLoading = false;
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListResultView(BaseResponse data) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh result replaces the list, and a loadMore or first result adds to it.
        if (isRefresh) {
            mVideoList.clear();
            isRefresh = false;
        }
        // An empty array is detected by its string form "[]"; any other data is turned back into
        // JSON and parsed as a list of beans.
        if (!data.getData().toString().equals("[]")) {
            List<CheckVideoListBean> retList = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<List<CheckVideoListBean>>() {
            });
            mVideoList.addAll(retList);
            // Fewer than 10 items ends paging: a result of 10 items sets hasMore, and a result of
            // 7 clears it.
            if (retList.size() >= 10) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        } else {
            hasMore = false;
        }
        mAdapter.setData(mVideoList);
        // The footer shows the loading area while more items may exist, and the end-of-list
        // message otherwise.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared only after the list and footer are updated, which lets the next scroll to the
        // end page again.
        isLoading = false;
    }

    @Override
    public void showCheckResult(BaseResponse data, String type) {
        // A code of "200" counts as success; any other code only shows the server's message.
        if (data.getCode().equals("200")) {
            if (type.equals("delete")) {
                ToastUtils.showShort(getActivity(), "删除成功");
            } else if (type.equals("check")) {
                ToastUtils.showShort(getActivity(), data.getMsg());
            }
            // Reloads this page and then posts the event; in CheckVideoActivity that refreshes the
            // status "2" page, so a check made on the status "1" page updates both pages.
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_video"));
        } else {
            ToastUtils.showShort(getActivity(), data.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    @Override
    public int getResLayoutId() {
        // The layout must contain srl, rvLookRecord and tvNoData, because the binding class
        // requires all three.
        return R.layout.fragment_my_deal;
    }
}
