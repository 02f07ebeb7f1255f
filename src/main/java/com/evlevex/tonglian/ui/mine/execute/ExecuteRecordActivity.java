/*
 * Shows a paged list of execute records with pull-to-refresh, a footer that switches between a
 * loading row and an end tip, and an empty image. Successful results are handled by
 * showExecuteRecordListResultView and failures by showNetErrorView. Three flags tie the parts
 * together. isRefresh decides whether the next result replaces or appends rows, hasMore lets the
 * scroll listener ask for another page, and isLoading blocks repeat requests while one is pending.
 * Tapping a record photo opens it in ImageScanActivity.
 */
package com.evlevex.tonglian.ui.mine.execute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.contract.mine.ExecuteRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.ExcuteRecordBean;
import com.evlevex.tonglian.presenter.mine.ExecuteRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;

import java.util.ArrayList;

public class ExecuteRecordActivity extends BaseActivity implements ExecuteRecordContract.View, SwipeRefreshLayout.OnRefreshListener, ExecuteRecordAdapter.OnClickCallback {

    @BindView(R.id.image_empty)
    ImageView mEmptyImage;
    @BindView(R.id.rcy_shop_visit)
    RecyclerView mExecuteRecordListView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private RelativeLayout mEmptyView, mLoadingView;
    private ExecuteRecordAdapter mAdapter;
    private TextView mEmptyTipTv;
    private ExecuteRecordContract.Presenter mPresenter;
    private View mFooterView;


    /**
     * True after a page of 15 or more records; only then does scrolling to the end load more.
     */
    private boolean hasMore = false;
    private boolean isLoading = false;
    /**
     * Consumed by the next successful response with data: true makes that response replace the
     * list, and then the flag is reset.
     */
    private boolean isRefresh = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_shop_visit_record_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.execute_record_title));
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ExecuteRecordAdapter(new ArrayList<>(), this, this);
        mExecuteRecordListView.setItemAnimator(new DefaultItemAnimator());
        mExecuteRecordListView.setLayoutManager(new LinearLayoutManager(this));
        mExecuteRecordListView.setAdapter(mAdapter);
        // The footer layout holds both the loading row and the end tip; both start hidden, and the
        // result and error callbacks toggle them.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Marks the first load as a refresh and shows the spinner, so the first result replaces
        // the empty list and stops the spinner.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ExecuteRecordPresenter(this);
        // Requests the first page; the presenter created on the line above must exist before
        // onRefresh or the scroll listener can use it.
        mPresenter.getExecuteRecordList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        mExecuteRecordListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls are checked. The end test counts the footer: with 15
                    // records plus the footer the total is 16, so a first visible position of 10
                    // with 6 children gives 16 >= 16 and loads the next page.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                // Set before the request so later scroll events are ignored. It is
                                // cleared when a "200" response or a network error arrives.
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mPresenter.loadMoreExecuteRecordList();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Sends the same request as the first load; the flag makes its result replace rows instead
        // of appending them.
        isRefresh = true;
        mPresenter.getExecuteRecordList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }


    @Override
    public void onImageClick(ExcuteRecordBean.ListBean bean) {
        // Wraps the record's single photo URL in a one-item list and opens the viewer at index 0.
        ArrayList<MediaFileImp> list = new ArrayList<>();
        list.add(new MediaFileImp(bean.getSupervise_img()));
        Intent mIntent = new Intent(this, ImageScanActivity.class);
        mIntent.putExtra("images", list);
        mIntent.putExtra("current_position", 0);
        startActivity(mIntent);
    }

    @Override
    public void showExecuteRecordListResultView(BaseResponse<ExcuteRecordBean> data) {
        // Stops the pull-to-refresh spinner for any response, whether it succeeded or not.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (data.getCode().equals("200")) {
            if (data.getData() != null) {
                mExecuteRecordListView.setVisibility(View.VISIBLE);
                mEmptyImage.setVisibility(View.GONE);
                // A page of 15 or more counts as full: 15 records set hasMore, while 7 records
                // clear it and show the end tip.
                if (data.getData().getList().size() >= 15)
                    hasMore = true;
                else
                    hasMore = false;

                if (isRefresh) {
                    mAdapter.refreshAdapter(data.getData().getList());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(data.getData().getList());
                }
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else {
                // A 200 response with no data shows the empty image instead of the list.
                mExecuteRecordListView.setVisibility(View.GONE);
                mEmptyImage.setVisibility(View.VISIBLE);
            }
            isLoading = false;
        } else {
            // Any other code clears the rows, stops paging, shows the empty image and shows the
            // server message in a toast.
            mAdapter.emptyAdapter();
            hasMore = false;
            mExecuteRecordListView.setVisibility(View.GONE);
            mEmptyImage.setVisibility(View.VISIBLE);
            ToastUtils.showShort(this, "" + data.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // An empty message leaves the spinner and the footer unchanged. Otherwise hasMore is kept,
        // so once isLoading is cleared, another scroll to the end requests the page again.
        if (!StringUtils.isEmpty(msg)) {
            if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is created in initData, so this relies on initData having run.
        mPresenter.unSubscribe();
    }


    /**
     * Starts the screen with no extras; the list needs only the agent id and token that it reads
     * from UserInfoUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExecuteRecordActivity.class);
        context.startActivity(intent);
    }

}
