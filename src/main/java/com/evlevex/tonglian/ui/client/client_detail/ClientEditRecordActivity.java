/*
 * Shows one client's edit history as a paged list with pull-to-refresh. initData reads the client
 * id from the launching intent, creates the presenter and runs a refresh. The presenter answers
 * through showResultView or showNetErrorView, which merge records into the shared mRecords list
 * the adapter draws from. Scrolling to the end asks the presenter for the next page while mHasMore
 * is set and no load is running, and a footer switches between a loading row and an end-of-list
 * tip.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientRelateRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.RelateRecordBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientRelateRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户编辑记录列表
 *
 */

public class ClientEditRecordActivity extends BaseActivity implements ClientRelateRecordContract.View,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Intent extra key for the client id; start() writes it and initData reads it back.
     */
    public static final String EXTRA_KEY_CLIENT_ID = "client_id";

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Footer inflated in initView; mLoadingView and mEmptyView inside it are shown one at a time
     * to signal more pages or the end of the list.
     */
    private View mFooterView;

    private ClientRelateRecordAdapter mAdapter;

    private int mClientId;

    private ClientRelateRecordContract.Presenter mPresenter;
    /**
     * mIsLoading blocks duplicate page requests from repeated scroll callbacks, mHasMore says
     * whether the last page was full, and mIsRefresh tells the next successful result to replace
     * the list instead of appending.
     */
    private boolean mIsLoading = false;
    private boolean mHasMore;
    private boolean mIsRefresh;


    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<RelateRecordBean> mRecords = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_edit_record;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.client_edit_record));
        mAdapter = new ClientRelateRecordAdapter(mRecords);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Both footer states start hidden; the first result decides which one becomes visible.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this,R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getIntExtra returns 0 when the extra is absent, so a launch that does not go through
        // start() asks for records of id 0.
        mClientId = getIntent().getIntExtra(EXTRA_KEY_CLIENT_ID, 0);
        mPresenter = new ClientRelateRecordPresenter(this);
        // The presenter must exist before this call because onRefresh uses it at once; the first
        // load goes through the refresh path, so its result replaces the list.
        onRefresh();
    }

    @OnClick({R.id.rly_back})
    public void onClick(View v) {
        if (v.getId() == R.id.rly_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        Map<String, Object> map = new HashMap<>();
        map.put("AuthToken", UserInfoUtils.getUserToken(AppApplication.getInstance()));
        map.put("user_id", mClientId);
        // The client id travels as user_id, and log_type selects edit records rather than other
        // record kinds.
        map.put("log_type", "user_edit");
        mPresenter.loadRelateRecords(map);
    }

    @Override
    public void showResultView(BaseResponse result) {
        hideRefreshLoading();
        if (result.getCode().equals("200")) {
            // An empty array from the server, whose string form is [], skips parsing; that branch
            // only clears the list on refresh and ends paging.
            if (!result.getData().toString().equals("[]")) {
                List<RelateRecordBean> mDatas = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true),
                        new TypeToken<List<RelateRecordBean>>() {
                        });
                if (mIsRefresh) {
                    mRecords.clear();
                    mIsRefresh = false;
                }
                if (mDatas != null && mDatas.size() > 0) {
                    mRecords.addAll(mDatas);
                    // A page of 15 or more records means another page may exist: 15 rows set
                    // mHasMore, 9 rows clear it, so a last page of exactly 15 is followed by one
                    // more request that returns nothing.
                    if (mDatas.size() >= 15) {
                        mHasMore = true;
                    } else {
                        mHasMore = false;
                    }
                } else {
                    mHasMore = false;
                }
            } else {
                if (mIsRefresh) {
                    mRecords.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }
            mAdapter.notifyDataSetChanged();

            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Reset after every result, which lets the scroll listener ask for the next page.
            mIsLoading = false;
        } else {
            // On a non-200 code the list stays as it is and mIsRefresh is not reset, so a pending
            // refresh still replaces the list on the next successful result.
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, result.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // The base class shows its own error state first; clearing mIsLoading then lets a later
        // scroll ask for the page again.
        super.showNetErrorView(errorMsg);
        hideRefreshLoading();
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.showShort(this, errorMsg);
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                if (manager instanceof LinearLayoutManager) {
                    // Only downward scrolls can request a page. With 5 children visible, the first
                    // at position 10 and 15 items in total, 5 + 10 reaches 15 and a load starts if
                    // more pages exist and none is running.
                    if (dy > 0) {
                        int visibleItemCount = manager.getChildCount();
                        int totalItemCount = manager.getItemCount();
                        int pastVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                        if (mHasMore && !mIsLoading && (visibleItemCount + pastVisibleItem) >= totalItemCount) {
                            // The flag is set before the delayed call so scroll events during the
                            // 300 ms wait cannot queue a second request; the Handler posts to the
                            // looper of the thread delivering the scroll.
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
        });
    }

    private void hideRefreshLoading() {
        // Called from both result paths so a pull-to-refresh spinner is switched off whatever the
        // reply was.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void start(Activity activity, int clientId) {
        Intent intent = new Intent(activity, ClientEditRecordActivity.class);
        intent.putExtra(EXTRA_KEY_CLIENT_ID, clientId);
        activity.startActivity(intent);
    }
}
