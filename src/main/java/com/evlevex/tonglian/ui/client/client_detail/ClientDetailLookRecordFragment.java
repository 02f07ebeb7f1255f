/*
 * Shows a client's viewing records as a paged list with pull-to-refresh and loading of further
 * pages on scroll. initView builds the adapter and a footer that shows either a loading row or an
 * end-of-list tip. initData reads the client id, creates the presenter and installs the scroll
 * listener. onFirstLoad and swipe gestures go through onRefresh to request the first page, and
 * scrolling near the end calls loadMore. Both results return through showClientLookRecordView,
 * where isRefresh decides whether to replace or append, and mHasMore and isLoading decide whether
 * another page may be requested.
 */
package com.evlevex.tonglian.ui.client.client_detail;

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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailLookRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.ClientBrowseRecordBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailLookRecordPresenter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:客户详情-查看带看记录
 */

public class ClientDetailLookRecordFragment extends LazyFragment implements ClientDetailLookRecordContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys written by newInstance; initData reads the client id back under the same key.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_CLIENT_ID = "client_id";
    private ClientDetailLookRecordContract.Presenter mPresenter;

    /**
     * mHasMore is set from the size of the last page and gates the scroll-triggered load.
     * isRefresh makes the next successful result replace mDatas instead of appending to it.
     */
    private boolean mHasMore = false;
    private boolean isLoading = false;
    private boolean isRefresh = false;
    /**
     * A page holding at least this many records is taken to mean more may follow: 15 records sets
     * mHasMore, 14 clears it.
     */
    private int pageSize = 15;
    private int mClientId;

    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    private TextView mEmptyTipTv;
    /**
     * Holds every page loaded so far and is handed to the adapter; a refresh swaps in a new list
     * rather than clearing this one.
     */
    private List<ClientBrowseRecordBean> mDatas = new ArrayList<>();

    @BindView(R.id.rcy_client_look_record)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private ClientDetailLookRecordAdapter mAdapter;

    /**
     * Arguments go in a Bundle because the framework restores them when it recreates the fragment,
     * while plain fields would be lost.
     */
    public static ClientDetailLookRecordFragment newInstance(String fragmentType, int clientId) {
        ClientDetailLookRecordFragment fragment = new ClientDetailLookRecordFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, fragmentType);
        args.putInt(EXTRA_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_detail_look_record;
    }

    @Override
    public void initView(View rootView) {
        // The adapter starts with the current mDatas instance; later lists reach it through
        // setData in showClientLookRecordView.
        mAdapter = new ClientDetailLookRecordAdapter(getActivity(), mDatas);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);

        // The footer is attached through the adapter, and both of its rows stay hidden until the
        // first result decides which one to show.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The spinner is started here so it covers the first load; both result callbacks stop it
        // through hideRefreshLoading.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without this key mClientId keeps its default of 0, and that value is what the request
        // sends.
        if (getArguments().containsKey(EXTRA_CLIENT_ID)) {
            mClientId = getArguments().getInt(EXTRA_CLIENT_ID);
        }

        mPresenter = new ClientDetailLookRecordPresenter(this);


        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
                    // Only downward scrolls can trigger loading, so upward scrolls and layout
                    // passes with dy of 0 are ignored.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();    //当前RecyclerView显示出来的条目个数
                        int totalItemCount = layoutManager.getItemCount();       //数据集的条目总数
                        int itemPosition = ll.findFirstVisibleItemPosition();//获取当前第一个可见条目
                        // The end is reached when the first visible position plus the visible
                        // count covers the total: first visible 10, 6 children shown, 16 items
                        // gives 16 >= 16, so the next page is requested.
                        if (mHasMore && !isLoading && (visibleItemCount + itemPosition) >= totalItemCount) {
                            // Set before the delayed post so further scroll events in the next 300
                            // ms cannot queue a second loadMore. It is cleared in
                            // showClientLookRecordView and showNetErrorView.
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The Handler binds to the looper of the thread calling onScrolled,
                            // which is the main thread, so the delayed task runs there.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The token is checked again when the delay ends; loadMore is
                                    // called with no arguments, unlike the first-page request.
                                    if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(requireActivity()))) {
                                        mPresenter.loadMore();
                                    }
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFirstLoad() {
        // The first visible load takes the same path as a swipe, so it also replaces the list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request so the result replaces the list instead of being
        // appended to old pages.
        isRefresh = true;
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(requireActivity()))) {
            mPresenter.getClientLookRecord(UserInfoUtils.getUserToken(getActivity()), mClientId);
        }
    }

    @Override
    public void showClientLookRecordView(BaseResponse response) {
        // The spinner stops for every response, whatever its code.
        hideRefreshLoading();

        // Only code "200" changes mDatas or mHasMore; any other code redraws the current list and
        // footer from the previous state.
        if (response.getCode().equals("200")) {
            List<ClientBrowseRecordBean> list = new ArrayList<>();
            // An empty JSON array is detected by comparing the data's string form with "[]"; in
            // that case nothing is parsed and mHasMore becomes false.
            if (!response.getData().toString().equals("[]")) {
                // getData is untyped, so it is serialized back to JSON and parsed with a TypeToken
                // to get a typed record list.
                list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ClientBrowseRecordBean>>() {
                });
                if (list.size() >= pageSize) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            // A refresh swaps the reference so earlier pages are dropped, while a later page is
            // appended to the list already shown.
            if (isRefresh) {
                mDatas = list;
                isRefresh = false;
            } else {
                mDatas.addAll(list);
            }
        }

        mAdapter.setData(mDatas);

        // While more pages may exist, the footer shows the loading row, which is where the next
        // scroll trigger lands; otherwise it shows the end-of-list tip.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Releases the guard set by the scroll listener so that the next page can be requested.
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        // On failure the list is kept, the loading row is hidden, and the guard is cleared so a
        // later scroll can retry.
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
        ToastUtils.showShort(getActivity(), msg);
    }

    /**
     * Stops the spinner only when it is running; the null check covers calls made after the view
     * binding has been cleared.
     */
    private void hideRefreshLoading() {
        if (this.mCustomSwipeRefreshLayout != null && this.mCustomSwipeRefreshLayout.isRefreshing()) {
            this.mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCustomSwipeRefreshLayout.setRefreshing(false);
        mCustomSwipeRefreshLayout.destroyDrawingCache();
        mCustomSwipeRefreshLayout.clearAnimation();
    }
}
