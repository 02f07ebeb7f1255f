/*
 * Shows a pull-to-refresh, paged list of account detail records that the presenter delivers
 * through showAccountDetailsView, which appends each delivered page to the list held by the
 * adapter. A scroll listener asks the presenter for the next page when the last item comes into
 * view while hasMore is set. A pull-down sets isRefresh so that the next delivered result replaces
 * the rows instead of extending them. A footer toggles between its loading row and its rly_empty
 * row according to hasMore. The presenter is created and subscribed in initData and unsubscribed
 * in onDestroy.
 */
package com.evlevex.tonglian.ui.mine.account;

import android.os.Bundle;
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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.contract.mine.AccountDetailsContract;
import com.evlevex.tonglian.model.entity.microbean.AccountDetails;
import com.evlevex.tonglian.presenter.mine.AccountDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.adapter.WithdrawListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsActivity extends BaseActivity implements AccountDetailsContract.View,SwipeRefreshLayout.OnRefreshListener {
    private AccountDetailsContract.Presenter mPresenter;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_list)
    RecyclerView mWithdrawListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    private WithdrawListAdapter mAdapter;
    /**
     * Passed to the adapter at construction and only changed in place, never reassigned, so every
     * update is a clear or addAll followed by notifyDataSetChanged.
     */
    private List<AccountDetails> mWithdrawList;
    /**
     * Set by onRefresh and cleared by the next showAccountDetailsView, which first empties the
     * list so that only the fresh result remains.
     */
    private boolean isRefresh = false;
    /**
     * Last value reported by the presenter; it is false until the first page arrives, so scrolling
     * before then shows the rly_empty row.
     */
    private boolean hasMore;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_withdraw_details_list;
    }

    @Override
    public void initView() {
        mTitleTv.setText("明细");
        mWithdrawList = new ArrayList<>();
        mAdapter = new WithdrawListAdapter(mWithdrawList,this);
        mWithdrawListView.setHasFixedSize(true);
        mWithdrawListView.setLayoutManager(new LinearLayoutManager(this));
        mWithdrawListView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        // Inflated with no parent; both footer rows start hidden until a result or a scroll
        // decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view,null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new AccountDetailsPresenter(this);
        mPresenter.subscribe();
        mWithdrawListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls count, so scrolling back up never triggers a load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if(hasMore){
                        // Example: with 10 items and 5 visible starting at position 5, 5 + 5 >=
                        // 10, so the last item is on screen and the next page is requested.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreAccountDetailsList();
                        }
                    }else{
                        mLoadingView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        if (view.getId() == R.id.rly_back){
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // subscribe is called again as at start-up, and the flag makes its result replace the
        // current rows.
        isRefresh = true;
        mPresenter.subscribe();
    }

    @Override
    public void showAccountDetailsView(List<AccountDetails> list, boolean hasMore) {
        // Any delivered result, including an empty one, stops the pull-down spinner.
        if (mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);
        this.hasMore = hasMore;
        if (isRefresh){
            mWithdrawList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        // A null or empty page adds nothing, but the adapter is still notified so that a list just
        // cleared by a refresh is redrawn.
        if (list != null && list.size()>0){
            mWithdrawList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter.notifyDataSetChanged();
        }

        // The footer keeps its loading row while more pages exist and switches to the rly_empty
        // row once the presenter reports the end.
        if (hasMore){
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        }else{
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // The spinner and footer are reset only for a non-empty message; a null or empty message
        // leaves them as they are.
        if (!StringUtils.isEmpty(msg)){
            if (mCustomSwipeRefreshLayout.isRefreshing())
                mCustomSwipeRefreshLayout.setRefreshing(false);

            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with subscribe in initData, which is also where mPresenter is assigned.
        mPresenter.unSubscribe();
    }

}
