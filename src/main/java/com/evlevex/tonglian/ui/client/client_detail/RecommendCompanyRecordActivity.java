/*
 * Lists the companies recommended to one client, with swipe-to-refresh and paging when the user
 * scrolls to the bottom. initData reads the client id, creates the presenter and calls onRefresh,
 * which asks the presenter for records by that id. showResultView parses the response into an
 * object whose list is appended to or replaces mRecords, the list the adapter displays. The footer
 * shows a loading row while more pages may exist and an end tip otherwise. The flags mIsRefresh,
 * mHasMore and mIsLoading link the callbacks to the scroll listener.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.client.clientnew.RecommendCompanyRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RecommendCompanyRecord;
import com.evlevex.tonglian.presenter.client.clientnew.RecommendCompanyRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 推荐项目
 */
public class RecommendCompanyRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecommendCompanyRecordContract.View {

    /**
     * Key shared by start and initData for passing the client id.
     */
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcy_recommend_list)
    RecyclerView mRecyclerView;

    /**
     * Built around mRecords, so list changes appear after notifyDataSetChanged.
     */
    private RecommendCompanyRecordAdapter mAdapter;

    private int mClientId;

    /**
     * True from a refresh until a 200 response arrives; selects replace over append.
     */
    private boolean mIsRefresh;
    /**
     * True only after a 200 page held at least 15 rows, which gates load-more in the scroll
     * listener.
     */
    private boolean mHasMore;
    /**
     * Prevents a second load-more while one is pending. Every response path and the network-error
     * path clear it.
     */
    private boolean mIsLoading = false;

    //加载中尾视图控件
    private RelativeLayout mLoadingView;

    //已无记录提示尾视图控件
    private RelativeLayout mEmptyView;
    //底部视图
    private View mFooterView;
    private TextView mEmptyTipTv;

    //推荐记录列表
    private List<RecommendCompanyRecord.ListBean> mRecords = new ArrayList<>();

    private RecommendCompanyRecordContract.Presenter mPresenter;

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.client_recommend_company_record));
        mAdapter = new RecommendCompanyRecordAdapter(mRecords);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
        //Footer View
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer rows stay hidden until the first 200 response picks one.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent.
        mClientId = getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0);

        mPresenter = new RecommendCompanyRecordPresenter(this);

        // The initial load runs without the swipe gesture, so no spinner is showing at that point.
        onRefresh();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_recommend_company_record;
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;

        // Unlike the related-record screen, only the client id is passed here. The presenter
        // builds the request itself.
        mPresenter.getRecommendRecords(mClientId);
    }

    @Override
    public void showResultView(BaseResponse result) {
        hideRefreshLoading();
        if (result.getCode().equals("200")) {
            // A data value that prints as "[]" counts as empty. It clears the list on refresh and
            // ends paging.
            if (!result.getData().toString().equals("[]")) {
                // The data is parsed as a single RecommendCompanyRecord. Its getList holds this
                // page's rows.
                RecommendCompanyRecord beans = GsonUtils.fromJson(
                        GsonUtils.toJson(result.getData(), true),
                        new TypeToken<RecommendCompanyRecord>() {
                        });
                if (mIsRefresh) {
                    mRecords.clear();
                    mIsRefresh = false;
                }

                // A missing or empty list in the response ends paging. On a refresh the list has
                // already been cleared above, so the screen shows no rows.
                if (beans.getList() == null || beans.getList().size() <= 0) {
                    mHasMore = false;
                } else {
                    mRecords.addAll(beans.getList());

                    // 15 rows mark a page that may have more after it. 20 rows also keep paging
                    // on, while 14 rows make this the last page.
                    if (beans.getList().size() >= 15) {
                        mHasMore = true;
                    } else {
                        mHasMore = false;
                    }
                }

            } else {
                if (mIsRefresh) {
                    mRecords.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }
            mAdapter.notifyDataSetChanged();

            // The footer choice follows mHasMore: a loading row while more may come, the end tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // A 200 response updates the footer before this flag is cleared.
            mIsLoading = false;
        } else {
            mIsLoading = false;
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String error) {
        // Base error handling runs first, then the loading flag is cleared so a later scroll can
        // retry.
        super.showNetErrorView(error);
        mIsLoading = false;
        hideRefreshLoading();
        ToastUtils.showShort(this, error);
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Upward scrolls (dy ≤ 0) are ignored.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    if (mHasMore) {
                        // The count includes the footer. For example, with 15 records and a footer
                        // there are 16 items, and first visible 12 plus 4 on screen reaches 16 and
                        // triggers a load.
                        if (!mIsLoading && ((visibleItemCount + firstVisibleItem) >= totalItemCount)) {
                            // Raised immediately so the scroll events that follow during the delay
                            // are ignored.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The new Handler is bound to the UI thread that calls onScrolled.
                            // loadMore runs there after 300 ms.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This page is appended, unless a failed refresh left
                                    // mIsRefresh set: then page 1 comes again and replaces the list.
                                    mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    private void hideRefreshLoading() {
        // Stopping the spinner only when it is running makes this call harmless after a load that
        // the swipe gesture did not start.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens this screen for one client id.
     */
    public static void start(Activity activity, int clientId) {
        Intent intent = new Intent(activity, RecommendCompanyRecordActivity.class);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);

        activity.startActivity(intent);
    }

}
