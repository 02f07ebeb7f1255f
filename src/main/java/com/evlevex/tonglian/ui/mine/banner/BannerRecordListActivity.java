/*
 * Screen listing banner submissions with pull-to-refresh and paging driven by scrolling. It
 * creates the adapter over mDates, adds a footer that shows either a loading row or an end tip,
 * and asks the presenter for page one on start. The presenter replies through showBannerList or
 * showNetErrorView. The isRefresh flag set before a request decides whether that reply replaces or
 * extends the list, and isLoading blocks a second load-more while one is pending. Tapping a
 * thumbnail opens ImageScanActivity with all of that record's images and the tapped index.
 */
package com.evlevex.tonglian.ui.mine.banner;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BannerBean;
import com.evlevex.tonglian.model.newentity.mine.BannerImgBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.ImageScanActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 锦旗提交记录
 */
public class BannerRecordListActivity extends BaseActivity implements BannerRecordContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rly_back)
    RelativeLayout mButtonBack;
    @BindView(R.id.tv_title)
    TextView mTitle;

    private BannerRecordContract.Presenter mPresenter;

    /**
     * Set from each page's size in showBannerList; gates the scroll-triggered load.
     */
    private boolean mHasMore = false;
    /**
     * True from the scroll trigger until a list response or error arrives.
     */
    private boolean isLoading = false;
    /**
     * True for a request started by startRefresh; showBannerList reads it to replace rather than
     * append.
     */
    private boolean isRefresh = false;

    /**
     * The same list the adapter holds; after a refresh both point to the new list.
     */
    private List<BannerBean> mDates = new ArrayList<>();
    private BannerRecordAdapter mAdapter;

    /**
     * Footer children: the end tip and the loading row; after each list response exactly one is
     * visible.
     */
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_banner_record_list;
    }

    @Override
    public void initView() {
        mButtonBack.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        mTitle.setText("锦旗提交记录");

        mRefreshLayout.setOnRefreshListener(this::startRefresh);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) are checked, so pulling to refresh at the top
                // does not trigger paging.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // 向下滑动，到达底部
                    if (mHasMore && !isLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        // Example: 11 rows including the footer, 5 visible starting at position 6:
                        // 5 + 6 = 11 >= 11, so the next page is requested. The footer counts in
                        // totalItemCount, so this fires once the footer comes into view.
                        isLoading = true;
                        // 展示Footer
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The request goes out 300 ms later through a Handler made on the main
                        // thread; isLoading is already true, so scroll events in between start no
                        // more requests.
                        new Handler().postDelayed(() -> mPresenter.loadMoreBannerList(), 300);
                    }
                }
            }
        });

        // Looks up the record by the clicked position in mDates and builds one MediaFileImp per
        // image, with the same URL scheme as the adapter, so the viewer can page through all of
        // them starting at imageIndex.
        mAdapter = new BannerRecordAdapter(mDates, (position, imageIndex) -> {
            List<BannerImgBean> images = mDates.get(position).getImage();
            String imagePath = mDates.get(position).getImage_path();
            ArrayList<MediaFileImp> mediaFiles = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                BannerImgBean imageBean = images.get(i);
                MediaFileImp fileImp = new MediaFileImp(String.format(Locale.CHINESE,"%s%s%s",
                        ApiHostManager.getInstance().getBaseImageUrl(), imagePath, imageBean.getFile_name()));
                mediaFiles.add(fileImp);
            }

            // A record without images opens nothing.
            if (!mediaFiles.isEmpty()) {
                Intent intent = new Intent(this, ImageScanActivity.class);
                intent.putExtra("images", mediaFiles);
                intent.putExtra("current_position", imageIndex);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));

        // Inflated with no parent; RecyclerView supplies layout params when it attaches the view.
        View footView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = footView.findViewById(R.id.rly_loading);
        mEmptyView = footView.findViewById(R.id.rly_empty);
        TextView emptyTip = footView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(footView);
        // Both footer rows start hidden; the first response decides which one appears.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The spinner shows at once; startRefresh checks isRefreshing, so it does not set it
        // again.
        mRefreshLayout.setRefreshing(true);
        emptyTip.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        emptyTip.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built after initView; the presenter reads the agent id and token when it is constructed.
        mPresenter = new BannerRecordPresenterImp(this, this);
        startRefresh();
    }

    /**
     * Also bound to the swipe gesture, where the layout is already refreshing; page one is
     * requested and the reply replaces the list.
     */
    private void startRefresh() {
        isRefresh = true;
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        mPresenter.refreshBannerList();
    }

    private void finishRefresh() {
        if (!mRefreshLayout.isRefreshing()) return;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the subscriptions drops any pending request, so no callback reaches this
        // destroyed screen.
        mPresenter.unSubscribe();
    }

    @Override
    public void showNetErrorView(String errMsg) {
        super.showNetErrorView(errMsg);
        finishRefresh();
        isLoading = false;
        isRefresh = false;
    }

    @Override
    public void showBannerList(BaseResponse result) {
        finishRefresh();
        // Only code "200" changes the data; for other codes the footer is updated from the
        // previous mHasMore.
        if ("200".equals(result.getCode())) {
            List<BannerBean> banners = new ArrayList<>();
            // An empty page is detected by the data's string form being "[]"; any other data is
            // written back to JSON and parsed as a BannerBean list.
            if (!result.getData().toString().equals("[]")) {
                banners = GsonUtils.fromJson(GsonUtils.toJson(result.getData(), true),
                        new TypeToken<List<BannerBean>>(){});
                // 10 matches the presenter's page size: a full page means another may follow, and
                // fewer means the end. Example: 25 records arrive as 10, 10 and 5, and the third
                // page sets mHasMore false.
                mHasMore = banners.size() >= 10;
            } else {
                mHasMore = false;
            }

            if (isRefresh) {
                // Both mDates and the adapter now hold the new list, so the click handler's
                // lookups match the displayed rows.
                mDates = banners;
                mAdapter.refreshAdapter(banners);
            } else {
                // mDates is the adapter's own list, so appending through the adapter is enough
                mAdapter.appendAdapter(banners);
            }
        }

        // The footer shows the loading row while more pages may exist, otherwise the end tip.
        if (mHasMore) {
            // 加载更多
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            // 没有更多
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Cleared after every reply, successful or not, so the next scroll or swipe can start a
        // request.
        isLoading = false;
        isRefresh = false;
    }
}
