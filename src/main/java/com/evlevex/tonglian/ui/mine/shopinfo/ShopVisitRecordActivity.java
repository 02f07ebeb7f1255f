/*
 * Shows a paged list of shop visit records, with pull-to-refresh and more pages loaded as the user
 * scrolls. initView builds the adapter with a footer row and marks the first request as a refresh.
 * initData creates the presenter, requests page "0" with the user's token and agent id, and
 * installs the scroll listener. Every page comes back through showVisitRecordListGetResultView,
 * which uses isRefresh to choose between replacing and appending and sets hasMore from the page
 * size. The flags hasMore, isLoading and isRefresh are shared by the scroll listener, the refresh
 * callback and the result callbacks.
 */
package com.evlevex.tonglian.ui.mine.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.evlevex.tonglian.contract.mine.ShopVisitRecordContract;
import com.evlevex.tonglian.model.entity.microbean.ShopRecord;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.ShopVisitRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;

import java.util.ArrayList;

/**
 * <p>Description:拜访记录页面，支持下拉刷新与上拉加载更多</p>
 */
public class ShopVisitRecordActivity extends BaseActivity implements ShopVisitRecordContract.View,
        ShopVisitRecordAdapter.OnClickCallback, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.image_empty)
    ImageView mEmptyImage;
    @BindView(R.id.rcy_shop_visit)
    RecyclerView mVisitRecordListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private View mFooterView;

    private ShopVisitRecordAdapter mAdapter;
    private ShopVisitRecordContract.Presenter mPresenter;

    /**
     * True only while the last page returned at least 15 records; the scroll listener asks for
     * more only then.
     */
    private boolean hasMore = false;
    /**
     * Stops a second load-more from being sent while one is pending. The scroll listener sets it,
     * and a result or a network error clears it.
     */
    private boolean isLoading = false;
    /**
     * Tells the next result to replace the list instead of appending to it.
     */
    private boolean isRefresh = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_shop_visit_record_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.shop_visit_record));

        //初始化下拉刷新组件的属性
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter fills and clears this list in place.
        mAdapter = new ShopVisitRecordAdapter(new ArrayList<>(), this,this);
        mVisitRecordListView.setItemAnimator(new DefaultItemAnimator());
        mVisitRecordListView.setLayoutManager(new LinearLayoutManager(this));
        mVisitRecordListView.setAdapter(mAdapter);

        //footerView初始化
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view,null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The first request is sent from initData, so marking it here as a refresh makes its
        // result replace the empty list, and the spinner shows until it arrives.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this,R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip));
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new ShopVisitRecordPresenter(this);
        mPresenter.getShopVisitRecordList(UserInfoUtils.getUserToken(this),UserInfoUtils.getAgentId(this),"0");

        mVisitRecordListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向下滚动
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked, so scrolling up never starts a load.
                if (layoutManager instanceof LinearLayoutManager && dy>0){
                    int totalCount = layoutManager.getChildCount();
                    int totalItems = layoutManager.getItemCount();
                    int firstVisible = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                    // Fires when the visible rows reach the end, and the item count includes the
                    // footer. Example: 15 records plus the footer make 16 items; with 8 rows
                    // visible from position 8, 8 + 8 >= 16 starts the next page.
                    if(hasMore && !isLoading && totalCount + firstVisible >= totalItems){
                        isLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // No token or page is passed here; the result comes back through the same
                        // callback with isRefresh false, so it is appended.
                        mPresenter.loadMoreShopVisitRecordList();
                    }
                }
            }
        });
    }

    //触发下拉刷新时重新请求第一页数据
    @Override
    public void onRefresh() {
        // Asks for page "0" again; hasMore keeps its old value until the reply sets it.
        isRefresh = true;
        mPresenter.getShopVisitRecordList(UserInfoUtils.getUserToken(this),UserInfoUtils.getAgentId(this),"0");
    }

    @Override
    public void showVisitRecordListGetResultView(BaseResponse<ShopRecord> baseResponse) {
        // Stops the pull-to-refresh spinner whatever the response code.
        if(mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if(baseResponse.getCode().equals("200")){
            if(baseResponse.getData()!=null) {
                mVisitRecordListView.setVisibility(View.VISIBLE);
                mEmptyImage.setVisibility(View.GONE);
                // A page of 15 or more is taken to mean further pages may exist. Example: 15
                // records set hasMore and show the footer's loading view; 9 records clear it and
                // show the end tip.
                if (baseResponse.getData().getList().size() >= 15) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // isRefresh is cleared after use so that later load-more replies are appended.
                if (isRefresh) {
                    mAdapter.refreshAdapter(baseResponse.getData().getList());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(baseResponse.getData().getList());
                }
                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            }else {
                // A success with no data hides the list and shows the empty image, and the adapter
                // keeps its rows.
                mVisitRecordListView.setVisibility(View.GONE);
                mEmptyImage.setVisibility(View.VISIBLE);
            }
            // Cleared in both success cases, so scrolling can request again.
            isLoading = false;
        }else {
            // Any code other than "200" empties the list, stops further paging and shows the
            // server's message.
            mAdapter.emptyAdapter();//清空列表页面的数据
            hasMore = false;
            mVisitRecordListView.setVisibility(View.GONE);
            mEmptyImage.setVisibility(View.VISIBLE);
            ToastUtils.showShort(this,""+baseResponse.getMsg());
        }

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A pending load-more ends here, so scrolling can request the page again.
        isLoading = false;
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        // With an empty msg the spinner is left as it is.
        if(!StringUtils.isEmpty(msg)){
            if(mCustomSwipeRefreshLayout.isRefreshing()){
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onImageClick(ShopRecord.ListBean listBean) {
        // The viewer gets a one-item list holding the record's scene photo and opens at index 0.
        ArrayList<MediaFileImp> list = new ArrayList<>();
        MediaFileImp mediaFileImp = new MediaFileImp(listBean.getScene_photo());
        list.add(mediaFileImp);
        Intent intent = new Intent(this, ImageScanActivity.class);
        intent.putExtra("images",list);
        intent.putExtra("current_position",0);
        startActivity(intent);
    }

    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        // Only the back view is bound to this handler, so other ids do nothing.
        if(view.getId() == R.id.rly_back){
            finish();
        }
    }

    /**
     * Needs no extras because the page reads the user's token and agent id through UserInfoUtils.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ShopVisitRecordActivity.class);
        context.startActivity(intent);
    }

}
