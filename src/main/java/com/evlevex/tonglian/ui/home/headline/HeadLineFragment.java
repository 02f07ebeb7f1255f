/*
 * Shows a pull-to-refresh list of headlines, with a top-news header above the rows and a footer
 * that shows either a loading row or an empty row. initView sets up the presenter, the adapter,
 * the header and the footer, then calls subscribe. The View callbacks below receive list, top-news
 * and error results. Pull-to-refresh and the retry button set isRefresh and call subscribe again,
 * so the next list result replaces the rows instead of adding to them. Scrolling down near the end
 * calls loadMoreHeadLineList, and its results are appended. The hasMore, isLoading and isRefresh
 * flags carry state between the scroll listener and these callbacks.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.home.HeadLineContract;
import com.evlevex.tonglian.model.entity.HeadLine;
import com.evlevex.tonglian.model.entity.HeadLineTopNewsResponse;
import com.evlevex.tonglian.presenter.home.HeadLinePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 头条Fragment
 */

public class HeadLineFragment extends BaseFragment implements HeadLineContract.View, HeadLineListAdapter.HeadLineClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_load_fail)                 //加载失败布局
            LinearLayout mLoadFailLayout;
    @BindView(R.id.btn_retry)           //重试按钮
            Button mRetryBtn;
    @BindView(R.id.ll_loading)          //加载数据布局
            LinearLayout mLoadingLayout;
    @BindView(R.id.image_loading)       //加载数据图片
            GifImageView mLoadingImage;
    @BindView(R.id.rcy_headline_list)   //头条列表
            RecyclerView mHeadLineListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    /**
     * Shown by mLoadingImage while the first load runs; showHeadLineListView pauses it once rows
     * arrive.
     */
    private GifDrawable mGifDrawable;                       //加载图片
    private HeadLineContract.Presenter mPresenter;          //头条列表Presenter
    private HeadLineListAdapter mAdapter;                   //头条列表适配器
    /**
     * The same list instance is passed to the adapter in initView, so clearing or adding to it
     * here changes what the adapter shows after notifyDataSetChanged.
     */
    private List<HeadLine> mDataList;                       //头条列表数据
    /**
     * Set by showTopHeadLineView; the header click opens details only when this is non-null and
     * has a non-empty id.
     */
    private HeadLine mTopNews;                              //头条

    private View mHeaderView;                               //RecyclerView头部布局
    private RelativeLayout mHeadLayoutRoot;                 //头条Header根布局
    private RelativeLayout mHeadLayout;                     //头条Header
    private TextView mTitle;                                //头条Header Title
    private ImageView mNewsPic;                             //头条Header Pic

    private View mFooterView;                               //RecyclerView底部布局
    private RelativeLayout mLoadingView;                    //加载布局
    private RelativeLayout mEmptyView;                      //空布局

    /**
     * Copied from both showHeadLineListView and showHeadLineErrorView; the scroll listener asks
     * for another page only while this is true.
     */
    private boolean hasMore = false;                        //是否有更多数据
    /**
     * Set true just before loadMoreHeadLineList and reset by the list, list-error and
     * network-error callbacks; while it is true, further scrolling starts no new load-more
     * request.
     */
    private boolean isLoading = false;                      //是否加载头条数据
    /**
     * Set by pull-to-refresh and retry; the next showHeadLineListView clears mDataList and resets
     * this flag, so a refresh replaces the rows instead of appending to them.
     */
    private boolean isRefresh = false;                      //是否刷新头条数据


    /**
     * 创建 HeadLineFragment
     *
     * @return HeadLineFragment
     */
    public static HeadLineFragment newInstance() {
        return new HeadLineFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_headline_main;
    }

    @Override
    public void initView(View rootView) {
        //初始化布局
        mHeadLineListView.setVisibility(View.GONE);           //头条列表
        mLoadFailLayout.setVisibility(View.GONE);             //加载失败布局
        // The list stays hidden and the animated loading layout stays visible until a list or
        // error callback switches them.
        mLoadingLayout.setVisibility(View.VISIBLE);           //加载数据布局

        //初始化Presenter
        mPresenter = new HeadLinePresenter(this);

        //初始化列表
        mDataList = new ArrayList<>();

        //初始化加载Gif图片
        try {
            // If the GIF resource cannot be read, the exception is only printed and mGifDrawable
            // stays null.
            mGifDrawable = new GifDrawable(getResources(), R.drawable.loading);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mLoadingImage.setImageDrawable(mGifDrawable);

        //初始化列表控件
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        // A pull-down gesture calls onRefresh on this fragment.
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        //初始化适配器
        mAdapter = new HeadLineListAdapter(mDataList, getActivity(), this);
        // The adapter keeps mDataList by reference, which is why later callbacks change the list
        // directly and then notify.
        mHeadLineListView.setAdapter(mAdapter);
        mHeadLineListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        /**
         * 头部
         */
        //实例化
        mHeaderView = new HeadlineHeaderView(getActivity());
        //初始化
        mTitle = mHeaderView.findViewById(R.id.tv_headline_title);
        // HeadlineHeaderView inflates listitem_headline_top_news into itself in its constructor,
        // so these ids can be found right away.
        mNewsPic = mHeaderView.findViewById(R.id.img_headline_image);
        mHeadLayout = mHeaderView.findViewById(R.id.rly_top_news);
        mHeadLayoutRoot = mHeaderView.findViewById(R.id.rly_top_news_root);

        /**
         * 尾部
         */
        //实例化
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        //初始化
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        // The footer holds two states. Loading is shown while hasMore is true and empty is shown
        // otherwise, as switched in showHeadLineListView.
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        /**
         * 为adapter设置头部和尾部
         */
        mAdapter.setHeaderView(mHeaderView);
        // With both views set, the adapter counts one extra item at each end. For example, 3
        // headlines give 5 items: the header at 0, rows at 1 to 3 and the footer at 4. The
        // subscribe that follows starts the first load only after this layout is ready.
        mAdapter.setFooterView(mFooterView);

        //订阅 presenter
        mPresenter.subscribe();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         * 头部点击监听
         */
        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header can be tapped before any top news has arrived, or after one with no
                // id, so both cases are ignored.
                if (mTopNews != null && !StringUtils.isEmpty(mTopNews.getId())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HeadLineDetailsActivity.class);
                    // Uses the same extra keys as onItemClick, except that no image URL is passed
                    // from the header.
                    intent.putExtra("headline_id", mTopNews.getId());
                    intent.putExtra("headline_name", mTopNews.getTitle());
                    startActivity(intent);
                }
            }
        });

        /**
         * 重试按钮，点击重新加载
         */
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    // The failure layout is swapped back to the loading layout only when the
                    // network is up and the loading layout is hidden. isRefresh and subscribe
                    // still run either way.
                    if (mLoadingLayout.getVisibility() == View.GONE) {
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        mLoadFailLayout.setVisibility(View.GONE);

                    }
                }
                // Marks the next list result as a replacement, so rows loaded before the failure
                // are cleared.
                isRefresh = true;
                mPresenter.subscribe();
            }
        });
        /**
         * RecyclerView 滑动监听
         */
        mHeadLineListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only downward scrolls are checked, so scrolling up or a scroll event with dy 0
                // never triggers load more.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {

                    //获取可见 item 数量和 item 总数
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    //获取第一个可见 item 的位置
                    int visibleItemCount = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Load more fires once the first visible position plus the visible child count
                    // reaches the item count, which includes the header and footer. For example,
                    // 10 rows plus header and footer make 12 items, so first visible 7 with 5
                    // children gives 12 >= 12. isLoading then blocks repeat requests until a
                    // result or an error resets it.
                    if (hasMore && !isLoading && childCount + visibleItemCount >= itemCount) {
                        //还有更多，没有正在加载，滑动到最底部
                        isLoading = true;
                        //加载更多数据
                        mPresenter.loadMoreHeadLineList();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        //滑动 下拉刷新
        isRefresh = true;
        // Does the same as retry, but the swipe layout shows its own spinner, so no layouts are
        // swapped here.
        mPresenter.subscribe();
    }

    /**
     * 显示头条列表，刷新和加载更多共用
     *
     * @param list    头条列表数据
     * @param hasMore 是否有更多
     */
    @Override
    public void showHeadLineListView(List<HeadLine> list, boolean hasMore) {
        mHeadLineListView.setVisibility(View.VISIBLE);        //设置头条列表可见
        mLoadingLayout.setVisibility(View.GONE);              //设置加载数据布局不可见
        mLoadFailLayout.setVisibility(View.GONE);             //设置加载失败布局不可见

        // The GIF is paused because its layout was just hidden above.
        if (mGifDrawable.isPlaying()) {                       //判断是否在播放
            mGifDrawable.pause();                             //停止播放
        }
        /**
         * 滑动刷新效果停止
         */
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        /**
         * 清空数据
         */
        if (isRefresh) {
            // Clears the rows before adding the new ones so a refresh replaces them; without this,
            // a refreshed first page would be appended after the old rows. isRefresh is then
            // reset, so later load-more results append.
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        /**
         * 设置是否有更多数据
         */
        this.hasMore = hasMore;

        // A null or empty list adds nothing. After a refresh this leaves only the header and the
        // footer in the adapter.
        if (list != null && list.size() > 0) {
            /**
             * 更新数据
             */
            mDataList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        /**
         * 还有更多数据，显示loading布局；没有更多数据，显示empty布局
         */
        if (hasMore) {
            // The footer shows the loading row while more pages exist and the empty row after the
            // last page.
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }

        // Reset last so the scroll listener may request the next page.
        isLoading = false;
    }

    /**
     * 头条列表获取失败
     *
     * @param errMsg  失败消息
     * @param hasMore 是否有更多
     */
    @Override
    public void showHeadLineErrorView(String errMsg, boolean hasMore) {
        // Unlike showNetErrorView, this hides the list even when rows are already loaded. It
        // leaves isRefresh as it was, so after a refresh fails the next successful result still
        // clears the old rows.
        ToastUtils.showShort(getActivity(), errMsg);
        mHeadLineListView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.VISIBLE);
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        this.hasMore = hasMore;
        isLoading = false;
    }

    @Override
    public void showGetTopHeadLineErrorView(String message) {

    }

    /**
     * 显示头条
     *
     * @param topNewsResponse 头条数据
     */
    @Override
    public void showTopHeadLineView(HeadLineTopNewsResponse topNewsResponse) {
        // Status 0 is taken as success; any other status hides the header.
        if (topNewsResponse.getStatus() == 0) {
            mTopNews = topNewsResponse.getData();
            // An empty id hides the header view and its root. The header still takes adapter
            // position 0, so row numbering is unchanged.
            if (TextUtils.isEmpty(mTopNews.getId())) {
                mHeaderView.setVisibility(View.GONE);
                mHeadLayoutRoot.setVisibility(View.GONE);
                if (mCustomSwipeRefreshLayout.isRefreshing()) {
                    mCustomSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                mHeaderView.setVisibility(View.VISIBLE);
                mHeadLayoutRoot.setVisibility(View.VISIBLE);
                /**
                 * 滑动刷新效果停止
                 */
                if (mCustomSwipeRefreshLayout.isRefreshing()) {
                    mCustomSwipeRefreshLayout.setRefreshing(false);
                }
                /**
                 * 设置控件
                 */
                if (!StringUtils.isEmpty(mTopNews.getTitle())) {
                    // The title and image are set only when non-empty, so an empty value leaves
                    // what the earlier top news showed.
                    mTitle.setText(mTopNews.getTitle());
                }
                if (!StringUtils.isEmpty(mTopNews.getNewsimgurl())) {
                    ImageManager imageManager = new ImageManager(getActivity());
                    imageManager.loadUrlImage(mTopNews.getNewsimgurl(), mNewsPic);
                }
            }
        } else {
            mHeaderView.setVisibility(View.GONE);
            mHeadLayoutRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求出错
     *
     * @param errMsg 网络请求出错消息
     */
    @Override
    public void showNetErrorView(String errMsg) {
        // The base handler runs first. When errMsg is empty, only isLoading is reset here.
        super.showNetErrorView(errMsg);
        isLoading = false;
        if (!StringUtils.isEmpty(errMsg)) {
            /**
             * 滑动刷新效果停止
             */
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            // Rows that were already loaded stay visible with both footer states hidden. Only an
            // empty list falls back to the failure layout with its retry button.
            if (mDataList.size() > 0) {
                mLoadFailLayout.setVisibility(View.GONE);
                mHeadLineListView.setVisibility(View.VISIBLE);
            } else {
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mHeadLineListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(HeadLine headLine, int position) {
        // position is the data index the adapter passes (adapter position minus one) and is not
        // used here.
        Intent intent = new Intent();
        intent.setClass(getActivity(), HeadLineDetailsActivity.class);
        intent.putExtra("headline_id", headLine.getId());
        intent.putExtra("headline_name", headLine.getTitle());
        intent.putExtra("headline_image", headLine.getNewsimgurl());
        startActivity(intent);
    }
}
