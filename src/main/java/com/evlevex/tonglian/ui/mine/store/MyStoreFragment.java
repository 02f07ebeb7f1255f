/*
 * Shows one tab of the user's shop list, chosen by the "myStore" argument, with pull-to-refresh
 * and load-more on scroll. The first request goes out from initData; later pages come from the
 * scroll listener, and a new first page comes from onRefresh, refresh(int) or a "my_store_city"
 * RxBus event. Results arrive in showGetStoreListResultView. The isRefresh, isLoading and mHasMore
 * flags decide whether results replace or extend the list and whether another page may be
 * requested. The city always comes from MyStoreListActivity's static field, so that activity sets
 * the scope for every tab.
 */
package com.evlevex.tonglian.ui.mine.store;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.MyStoreListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.mine.MyStoreListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyStoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyStoreListAdapter.OnItemClickListener, MyStoreListContract.View {

    @BindView(R.id.rcy_shop_visit)
    RecyclerView mListView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    private MyStoreListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Set from each successful response; while false, scrolling never asks for another page.
     */
    private boolean mHasMore = false;
    /**
     * Stops a second load-more request while one is pending. Result, error and net-error callbacks
     * all clear it.
     */
    private boolean isLoading = false;
    /**
     * Chooses whether the next non-null result replaces the list (true) or is appended (false).
     * Only a non-null result, a net error or a new refresh changes it.
     */
    private boolean isRefresh = false;

    private MyStoreListContract.Presenter mPresenter;

    /**
     * Shop state passed in by the host activity, "1" or "2". It is also handed to the adapter and
     * gates onReportBtnClick.
     */
    private String mStates;

    private int mSearchType;

    @Override
    public void initView(View view) {

        // getArguments() must not be null here, so this fragment has to be created with a Bundle,
        // as MyStoreListActivity does.
        if (getArguments().containsKey("myStore")) {
            mStates = getArguments().getString("myStore");
        }

        if (getArguments().containsKey("search_type")) {
            mSearchType = getArguments().getInt("search_type");
        }

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);


        // The adapter starts empty; the first response fills it through refreshAdapter because
        // isRefresh is set below.
        mAdapter = new MyStoreListAdapter(new ArrayList<>(), getActivity(), this, mStates);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // The footer holds both the loading row and the end-of-list tip. It is inflated without a
        // parent, and both parts stay hidden until the first response decides which one shows.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Marks the request made in initData as a refresh, so its result replaces the empty list,
        // and starts the spinner for it.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new MyStoreListPresenter(this);

        // The city is read from the activity's static field and is still null if no location city
        // was stored and none was picked.
        mPresenter.getMyStoreListView(UserInfoUtils.getUserToken(getActivity()), MyStoreListActivity.getCity(), mStates, mSearchType);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                //当recyclerView已经滚动到最下面的时候 dy > 0 表示向下滑动
                if (lm instanceof LinearLayoutManager && dy > 0) {

                    int visibleItemCount = lm.getChildCount();
                    int totalItemCount = lm.getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    // Fires near the bottom. For example, 5 visible children with the first at
                    // position 15 out of 20 items gives 5 + 15 >= 20, which triggers a load.
                    if (mHasMore && !isLoading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {

                        // Set before the request, because further scroll events arrive at once and
                        // would otherwise issue duplicate requests.
                        isLoading = true;

                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);

                        mPresenter.loadMoreStoreList();

                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {

        isRefresh = true;
        // Repeats the first-page request with the current token, city, state and search type;
        // isRefresh makes its result replace the list.
        mPresenter.getMyStoreListView(UserInfoUtils.getUserToken(getActivity()), MyStoreListActivity.getCity(), mStates, mSearchType);

    }

    /**
     * Called by the host activity when the radio group changes; the new type is kept for later
     * refreshes and load-more requests.
     */
    public void refresh(int searchType) {

        mSearchType = searchType;
        onRefresh();

    }

    @Override
    public void showGetStoreListResultView(List<ShopListBean> storeListBeanList, boolean hasMore) {

        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // A null list only hides the RecyclerView. mHasMore and isRefresh keep their old values in
        // that case.
        if (storeListBeanList != null) {

            mListView.setVisibility(View.VISIBLE);
            mHasMore = hasMore;

            if (isRefresh) {

                mAdapter.refreshAdapter(storeListBeanList);
                isRefresh = false;

            } else {

                mAdapter.loadMoreAdapter(storeListBeanList);

            }

            // While more pages exist, the footer shows the loading row. Otherwise it shows the end
            // tip set in initView.
            if (hasMore) {

                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);

            } else {

                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);

            }

        } else {

            mListView.setVisibility(View.GONE);

        }

        isLoading = false;

    }

    @Override
    public void showGetErrorResultView(String errorTitle) {

        // Any error empties the adapter and stops paging until the next successful response sets
        // mHasMore again.
        mAdapter.emptyAdapter();
        mHasMore = false;
        mListView.setVisibility(View.GONE);

        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;

        // Concatenating with "" makes a null title show as the text "null" instead of failing.
        ToastUtils.showShort(getActivity(), "" + errorTitle);

    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);

        isLoading = false;
        // Cleared so that a later result after this failure is appended unless a new refresh sets
        // the flag again.
        isRefresh = false;

        // Only a non-empty message stops the spinner and hides both footer parts.
        if (!StringUtils.isEmpty(msg)) {

            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }

            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);

        }

    }

    @Override
    public void showGetAgentGroupSite(BaseResponse baseResponse) {

    }

    @Override
    public void onReportBtnClick(ShopListBean storeListBean) {

        // Reporting applies only to shops with a non-zero id on the state "1" tab.
        if (storeListBean.getId() != 0 && mStates.equals("1")) {

            ReportActivity.start(getActivity(), storeListBean, "store");

        }


    }

    @Override
    public void onProjectItemClick(ShopListBean storeListBean) {

        if (storeListBean.getId() != 0) {
            LogUtils.e("project_type", storeListBean.getShop_type() + "");
            ProjectDetailsActivity.startForHomeItem(getActivity(), storeListBean.getShop_type(), storeListBean.getId(), storeListBean.getTitle());

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the presenter's subscriptions; mPresenter is created in initData, so that must
        // have run first.
        mPresenter.unSubscribe();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because onRefresh touches views. Both tabs listen,
        // so one city pick refreshes each of them.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> {

                    if (event instanceof CheckOpenCityRefreshListEvent) {

                        CheckOpenCityRefreshListEvent checkOpenCityRefreshListEvent = ((CheckOpenCityRefreshListEvent) event);

                        if (checkOpenCityRefreshListEvent.getIsRefresh() && checkOpenCityRefreshListEvent.getRefreshType().equals("my_store_city")) {
                            onRefresh();
                        }

                    }

                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_fragment_mystore;
    }
}
