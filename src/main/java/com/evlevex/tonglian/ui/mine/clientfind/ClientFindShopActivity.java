/*
 * Shows a paged list of EntrustFindShopBean entries for the current agent, loaded through
 * ClientFindShopPresenter with the agent id and token from UserInfoUtils. initView builds the
 * adapter over the shared mProjectList and attaches a footer whose loading and empty views show
 * paging state. initData creates the presenter, makes the first request and installs a scroll
 * listener that requests further pages. Both refresh and load-more results arrive in
 * showListResultView, which uses isRefresh to choose between replacing and appending, and uses the
 * page size to set mHasMore. Failures arrive in showNetErrorView. Taps on a row or its phone text
 * open ClientDetailsActivity for the entry's user id.
 */
package com.evlevex.tonglian.ui.mine.clientfind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientFindShopContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.EntrustFindShopBean;
import com.evlevex.tonglian.presenter.mine.ClientFindShopPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人端 委托 找店
 */

public class ClientFindShopActivity extends BaseActivity implements
        ClientFindShopContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        ClientFindShopAdapter.OnItemClickListener {


    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rcy_shop_find)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;//下拉刷新控件

    /**
     * Created in initData. onRefresh, the scroll listener and onDestroy all call it, so none of
     * them may run before initData.
     */
    ClientFindShopContract.Presenter mPresenter;

    private ClientFindShopAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter. It is cleared and appended in place, so the
     * adapter sees each change once notifyDataSetChanged is called.
     */
    private List<EntrustFindShopBean> mProjectList = new ArrayList<>();

    /**
     * Becomes true when the last page had at least 10 items, which lets the scroll listener ask
     * for another page.
     */
    private boolean mHasMore = false;
    /**
     * Blocks further loadMore calls while one is pending. A result or an error clears it.
     */
    private boolean isLoading = false;
    /**
     * Set before a first-page request so that the next result replaces mProjectList instead of
     * appending to it. A result or an error clears it.
     */
    private boolean isRefresh = false;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    private RelativeLayout mEmptyView;

    /**
     * Opens the screen with no extras. What it loads depends only on the stored agent id and
     * token.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClientFindShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_find_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.mine_client_find_shop));

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new ClientFindShopAdapter(mProjectList, this, this);

        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);

        // Inflated without a parent and given to the adapter, which shows it as the final row.
        // mLoadingView and mEmptyView inside it are toggled to show paging state.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);//设置脚布局

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Marks the first load from initData as a refresh and shows the spinner.
        // showListResultView or showNetErrorView stops the spinner.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ClientFindShopPresenter(this);
        // Requests the first page. The result is handled as a refresh because initView set
        // isRefresh.
        mPresenter.getFinbShopList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));

        //设置 RecyclerView 滚动监听
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //Scrolling towards the end of the list
                if (dy > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (mHasMore && !isLoading) {
                            // Fires once the last adapter position, which is the footer, comes
                            // into view. For example, 4 visible children starting at position 7,
                            // with 11 items (10 entries plus the footer), gives 7 + 4 = 11 >= 11.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Set before loadMore so that later scroll events do nothing until
                                // showListResultView or showNetErrorView clears it.
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                // The next page arrives in showListResultView with isRefresh
                                // false, so it is appended to the list.
                                mPresenter.loadMore();
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back})
    void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Only the flag changes here, because a pull gesture already shows the layout's own
        // spinner. The result then replaces the list.
        isRefresh = true;
        mPresenter.getFinbShopList(UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showListResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // An empty JSON array is detected through its string form. On null or empty data paging
        // stops, and a pending refresh also clears the list.
        if (response.getData() == null || response.getData().toString().equals("[]")) {
            mHasMore = false;
            if (isRefresh) {
                mProjectList.clear();
                isRefresh = false;
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // The data is serialized back to JSON and parsed with a TypeToken, so Gson builds a
            // List of EntrustFindShopBean.
            List<EntrustFindShopBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<EntrustFindShopBean>>() {
                    });
            if (isRefresh) {
                mProjectList.clear();
                isRefresh = false;
            }
            if (list != null && list.size() > 0) {
                // A page of 10 or more items is taken to mean more may exist. For example, 10
                // items set mHasMore to true and 7 set it to false.
                if (list.size() >= 10) {
                    mHasMore = true;
                }else {
                    mHasMore = false;
                }
                mProjectList.addAll(list);
            } else {
                mHasMore = false;
            }
            mAdapter.notifyDataSetChanged();
        }
        // The footer shows the loading view while more pages may exist and the empty view once
        // paging has ended.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so a new load-more can start only after the list and footer are updated.
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String error) {
        // On error the spinner stops, a toast shows, and pending refresh and load-more states are
        // cleared. The list and mHasMore keep their values.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        isRefresh = false;
        if (isLoading) {
            isLoading = false;
            mLoadingView.setVisibility(View.GONE);
        }
        // Prefixing with an empty string shows "null" for a null message instead of throwing.
        ToastUtils.showShort(this, "" + error);
    }

    @Override
    public void onProjectItemClick(EntrustFindShopBean bean) {
        ClientDetailsActivity.start(this,bean.getUser_id());
    }

    /**
     * The adapter sends phone-text taps here, and they open the same detail screen as a row tap.
     */
    @Override
    public void call(EntrustFindShopBean bean) {
        ClientDetailsActivity.start(this,bean.getUser_id());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
