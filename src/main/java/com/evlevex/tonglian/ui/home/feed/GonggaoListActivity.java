/*
 * Shows a paged list of feed items for the type passed in the launching intent, filtered by a tab
 * chosen from a grid that the presenter fills. initView builds the tab adapter, the list adapter
 * and the list footer, and initData then creates the presenter, asks it for the tabs and the first
 * page, and adds a scroll listener that asks for further pages. Results come back through the
 * FeedListContract.View callbacks. These share the isRefresh, isLoading and hasMore flags to
 * decide whether rows are replaced or appended and which footer state is shown. The search button
 * opens GonggaoSearchActivity with the current tab and type.
 */
package com.evlevex.tonglian.ui.home.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evlevex.tonglian.contract.home.FeedListContract;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.GonggaoTabBean;
import com.evlevex.tonglian.presenter.home.FeedListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.WebViewActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GonggaoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FeedListAdapter.OnItemClickListener,FeedListContract.View ,GonggaoTabAdapter.ItemClickCallback {


    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mFeedListView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    @BindView(R.id.rly_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.rc_tab)
    RecyclerView mRecyclerViewTab;

    private View mFooterView;
    private FeedListAdapter mAdapter;
    private GonggaoTabAdapter mGonggaoTabAdapter;
    private FeedListContract.Presenter mPresenter;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView, mEmptyView;
    /**
     * Read from the "type" intent extra, with 0 when it is absent. It is passed to the list
     * adapter, to every list request and to search.
     */
    private int mType;
    /**
     * Holds the position of the last clicked tab as a string, and is "0" until a tab is clicked.
     * It is sent with every refresh request.
     */
    private String mSelectTab="0";
    private boolean hasMore = false; //是否有更多数据
    private boolean isLoading = false; //是否下拉加载更多中
    /**
     * Set by onRefresh so that the next successful page replaces the rows instead of appending
     * them. It is cleared only when a 200 response with non-null data arrives.
     */
    private boolean isRefresh = false;
    /**
     * Starts empty and is replaced by a new list when the tab response arrives, so the tab adapter
     * shows nothing until then.
     */
    private List<GonggaoTabBean> mTypeList= new ArrayList<>();

    /**
     * The type goes into the "type" extra, which initView reads back.
     */
    public static void start(Context context,int type) {
        Intent in = new Intent(context, GonggaoListActivity.class);
        in.putExtra("type", type);
        context.startActivity(in);
    }
    @Override
    public int getResLayoutId() {
        return R.layout.activity_gonggao;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        mTitle.setText(getString(R.string.home_gonggao));
        mLayoutSearch.setVisibility(View.VISIBLE);
        mType=getIntent().getIntExtra("type",0);


        // The tab adapter is created with the still-empty list. The activity is passed to the
        // constructor and is also registered afterwards as the item click callback.
        mGonggaoTabAdapter=new GonggaoTabAdapter(mTypeList,this);
        mRecyclerViewTab.setAdapter(mGonggaoTabAdapter);
        // Five columns, so more than five tabs wrap onto further rows.
        mRecyclerViewTab.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerViewTab.setHasFixedSize(true);
        mGonggaoTabAdapter.setOnItemClickCallback(this);

        mAdapter = new FeedListAdapter(new ArrayList<>(), this, this,mType);
        mFeedListView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(GonggaoListActivity.this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown at once because initData starts the first request. Either
        // showFeedListGetResultView or showNetErrorView turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mFeedListView.setLayoutManager(new LinearLayoutManager(this));
        mFeedListView.setHasFixedSize(true);
        // The footer holds both a loading view and an end tip. Both are hidden until the first
        // result decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The presenter must exist before onRefresh and the scroll listener use it, which is why
        // it is created here and not in initView.
        mPresenter=new FeedListPresenter(this);
        mPresenter.getTabList();
        // Going through onRefresh sets isRefresh, so the first page replaces the adapter's empty
        // list.
        onRefresh();

        mFeedListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //判断是当前layoutManager是否为LinearLayoutManager
                // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                if (layoutManager instanceof LinearLayoutManager) {
                    //当前可见的子view数量
                    int childCount = layoutManager.getChildCount();
                    //列表item总数
                    int itemCount = layoutManager.getItemCount();

                    int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (dy > 0) {
                        // Loading starts only while scrolling down, when the last visible row
                        // reaches the end. Example: with 8 children visible, the first at position
                        // 12 and 20 items in total, 8 + 12 >= 20 triggers a load if hasMore is
                        // set.
                        if (hasMore && !isLoading && (childCount + firstPosition) >= itemCount) {
                            // This is set before the request so later scroll events cannot start a
                            // second load. Any result or a network error clears it.
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // Unlike getGonggaoList, no type, tab or token is passed here.
                            mPresenter.loadMoreGonggao();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back,R.id.rly_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                // Search receives the tab string currently selected and the type.
                GonggaoSearchActivity.start(this,mSelectTab,mType);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position becomes the tab filter, and the refresh starts before the check
        // marks are updated. The loop checks list index position - 1. Clicking position 3 checks
        // mTypeList index 2, and clicking position 0 leaves every tab unchecked.
        mSelectTab=String.valueOf(position);
        onRefresh();
        for (int i = 0; i<mTypeList.size(); i++){
            if (position-1==i){
                mTypeList.get(i).setChecked(true);
            }else {
                mTypeList.get(i).setChecked(false);
            }
        }
        mGonggaoTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The user token is read again on each refresh, not cached.
        mPresenter.getGonggaoList(mType, mSelectTab, UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Clearing isLoading lets the next downward scroll retry loading more.
        isLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showFeedListGetResultView(BaseResponse<List<Feed>> result) {
        // The pull spinner is turned off for any result, whether it succeeded or failed.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // A failed refresh clears the list and stops paging. Any code other than "200" toasts the
        // server message.
        if (result.getCode().equals("200")) {
            // A 200 response with null data leaves the rows, hasMore and the footer as they were.
            if (result.getData() != null) {
                if (isRefresh) {
                    mAdapter.refreshAdapter(result.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(result.getData());
                }
                // A page with 15 or more rows is taken to mean another page exists. For example,
                // 15 rows set hasMore and 14 rows clear it.
                if (result.getData().size() >= 15) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // The footer shows the loading view while more pages are expected and the end tip
                // once they are not.
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }
            isLoading = false;
        } else {
            // A failed load-more keeps the pages already shown.
            if (isRefresh) {
                mAdapter.emptyAdapter();
                hasMore = false;
            }
            isLoading = false;
            mLoadingView.setVisibility(View.GONE);
            // The empty-string concatenation makes a null message show as the text "null".
            ToastUtils.showShort(this, "" + result.getMsg());
        }
    }

    @Override
    public void showGetTabListResultView(BaseResponse result) {

        // An empty list is detected by its toString being "[]", and in that case the existing tabs
        // stay. The raw response data is serialized again with GsonUtils and parsed into
        // GonggaoTabBean objects through the TypeToken.
        if (result.getCode().equals("200") && result.getData() != null && !result.getData().toString().equals("[]")) {
            mTypeList=(List<GonggaoTabBean>) GsonUtils.fromJson(GsonUtils.toJson(result.getData(),true),
                    new TypeToken<List<GonggaoTabBean>>(){});

            // Index 0 starts checked whenever a new tab list arrives.
            for (int i = 0; i<mTypeList.size(); i++){
                if (i==0){
                    mTypeList.get(i).setChecked(true);
                }else {
                    mTypeList.get(i).setChecked(false);
                }
            }
            mGonggaoTabAdapter.setData(mTypeList);
        }
    }

    @Override
    public void onItemClick(Feed feedInfo) {
        // Opens the web view activity for the clicked feed with a fixed title and the
        // "feed_gonggao" tag.
        startActivity(WebViewActivity.launchFeedIntent(this, "公告", feedInfo, "feed_gonggao"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
