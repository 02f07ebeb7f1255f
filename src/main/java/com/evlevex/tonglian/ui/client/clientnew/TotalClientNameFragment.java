/*
 * Drives a client search result list: search requests arrive as bus events or pull-to-refresh, go
 * to the presenter, and come back through the View callbacks that fill the adapter and switch the
 * footer between a loading row and an end tip. Keyword, type, source and fragment type are kept in
 * fields so that a refresh can repeat the last search from offset 0, while scrolling near the end
 * asks the presenter for the next page. mIsLoading and mHasMore gate that paging. The source
 * string read from the arguments decides whether tapping a row opens client details or returns the
 * client to the calling activity.
 */
package com.evlevex.tonglian.ui.client.clientnew;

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

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.client.clientnew.TotalClientNameContract;
import com.evlevex.tonglian.event.RefreshTotalNameEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.presenter.client.clientnew.TotalClientNamePresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.dialog.ClientAddDialog;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：通联全局搜索页面
 */
public class TotalClientNameFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TotalClientAdapter.OnItemClickListener, TotalClientNameContract.View {

    /**
     * Both views are assigned by this fragment's binder class, so they can be used from initView
     * onward.
     */
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mListView;

    /**
     * Set when a next-page request is scheduled and cleared only when a result list arrives, which
     * stops repeated scroll events from queuing more loads.
     */
    private boolean mIsLoading = false;
    /**
     * Copied from each result; paging on scroll is only attempted while it is true.
     */
    private boolean mHasMore;
    /**
     * Passed to the presenter as the refresh flag; set true before each first-page request.
     */
    private boolean mIsRefresh;

    private View mFooterView;
    private TotalClientAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private TotalClientNameContract.Presenter mPresenter;
    private int mIsCanLook;
    /**
     * Read from the "type_tag" argument and forwarded with every search request.
     */
    private String mFragmentType;
    private String mSearchType;
    /**
     * Last keyword from a bus event; if it is empty, a pull-to-refresh does nothing but stop the
     * spinner.
     */
    private String mSearchKeyword;
    /**
     * Read from "where_from"; it decides the action in onItemClick and is also handed to the
     * adapter.
     */
    private String mSearchFrom;

    public static TotalClientNameFragment newInstance() {
        return new TotalClientNameFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_client_search;
    }

    @Override
    public void initView(View view) {
        // Starts with an empty list; rows arrive later through refreshAdapter or appendAdapter.
        mAdapter = new TotalClientAdapter(getActivity(), new ArrayList<TotalClientBean.UserDateBean>(0), this, true);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);
        // The footer is inflated without a parent and handed to the adapter. Its loading row and
        // end row start hidden until the first result decides which one shows.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Uses mAdapter, so initView must already have run. The source is only taken when the
        // argument is present and not empty.
        if (getArguments().containsKey("where_from") && !StringUtils.isEmpty(getArguments().getString("where_from"))) {
            mSearchFrom = getArguments().getString("where_from");
            mAdapter.setSearchFrom(mSearchFrom);
        }
        if (getArguments().containsKey("type_tag")) {
            mFragmentType = getArguments().getString("type_tag");
        }
        mPresenter = new TotalClientNamePresenter(this, getActivity());
        // Loads the next page when the user scrolls down and the last visible position reaches the
        // item count. For example, 5 visible children starting at position 15 with 20 items gives
        // 5 + 15 >= 20, so a load starts.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (dy > 0) {//表示向下滑动
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        //判断显示的item是否是最后一个
                        if (mHasMore && !mIsLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // The flag is set before the delayed call, so further scroll events
                            // during the 300 ms gap cannot schedule a second load.
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The Handler is created on the thread running onScrolled, so the
                            // presenter call runs on that same thread after 300 ms.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mPresenter.loadMoreClientList();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {

        mIsRefresh = true;
        // Pull-to-refresh repeats the last bus-driven search from offset 0. An empty search type
        // falls back to "0", and without a keyword the spinner is simply stopped.
        if (!StringUtils.isEmpty(mSearchKeyword)) {
            if (StringUtils.isEmpty(mSearchType)) {
                mSearchType = "0";
            }
            mPresenter.getTotalSearchList(mSearchType, mSearchKeyword, 0, mIsRefresh, mSearchFrom, mFragmentType);
        } else {
            hideRefreshLoading();
        }

    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on the app-wide bus and switches to the main thread. For each
        // RefreshTotalNameEvent it stores the keyword and type, shows the spinner and requests the
        // first page; other event types are ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof RefreshTotalNameEvent) {
                            RefreshTotalNameEvent event = (RefreshTotalNameEvent) obj;
                            mIsRefresh = true;
                            mSearchKeyword = event.mSearchKeyword;
                            mSearchType = event.mSearchType;
                            showRefreshLoading();
                            mPresenter.getTotalSearchList(mSearchType, event.mSearchKeyword, 0, mIsRefresh, mSearchFrom, mFragmentType);
                        }
                    }
                }).subscribe(RxBus.<Object>defaultSubscriber());
    }

    private void showRefreshLoading() {

        // Only starts the spinner if it is not already running.
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showTotalNameSearchListView(List<TotalClientBean.UserDateBean> userDateList, int isCanLook, boolean hasMore, boolean isRefresh) {

        // A refresh result replaces the list, while a non-refresh result is appended as the next
        // page.
        hideRefreshLoading();
        mHasMore = hasMore;
        mIsCanLook = isCanLook;
        if (isRefresh) {
            if (userDateList.size() > 0) {
                mAdapter.refreshAdapter(userDateList);
                mIsRefresh = false;
            } else {
                // An empty first page clears the list. When the search type matches the literal
                // below, a dialog offers to add a client with the keyword as the phone, and both
                // choices close the host activity.
                mAdapter.emptyAdapter();
                if (mSearchType.equals("客户电话")) {
                    //提示新增
                    final ClientAddDialog addDialog = new ClientAddDialog();
                    addDialog.show(getFragmentManager(), null);
                    addDialog.setDialogCallback(new ClientAddDialog.DialogCallback() {
                        @Override
                        public void clickAdd() {
                            AddClientActivity.startAddHasPhone(getActivity(), mSearchKeyword);
                            getActivity().finish();
                        }

                        @Override
                        public void clickNo() {
                            getActivity().finish();
                        }
                    });
                }
            }
        } else {
            mAdapter.appendAdapter(userDateList);
        }
        // The footer shows the loading row while more pages exist and the end tip otherwise.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so the scroll listener may page again.
        mIsLoading = false;
    }

    @Override
    public void showGetTotalNameSearchErrorView(String message) {
        // Stops the spinner and shows the message, but leaves the list and the footer as they
        // were.
        hideRefreshLoading();
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void showNetErrorView(String message) {
        // Runs the base class handling first, then stops the spinner.
        super.showNetErrorView(message);
        hideRefreshLoading();
    }

    @Override
    public void onItemClick(TotalClientBean.UserDateBean userDateBean) {

        // Source "total" opens client details with the "remind_dialog" tag. "from_total_add"
        // returns the client to the caller, and any other source does nothing.
        if (mSearchFrom.equals("total")) {
            ClientDetailsActivity.start(getActivity(), userDateBean.getUser_id(), "remind_dialog");
        } else if (mSearchFrom.equals("from_total_add")) {

            Intent intent = new Intent();
            intent.putExtra("search_client_id", userDateBean.getUser_id());

            // The display text prefers the nickname, then the name, each joined to the phone by
            // "-" after PhoneUtil.xinPhone; with no name only the formatted phone is used. For
            // example, nickname "Ann" with phone p gives "Ann-" + xinPhone(p).
            String textNameAndPhone = "";
            if (!StringUtils.isEmpty(userDateBean.getUser_nick())) {

                if (!StringUtils.isEmpty(userDateBean.getUser_phone())) {
                    textNameAndPhone = userDateBean.getUser_nick() + "-" + PhoneUtil.xinPhone(userDateBean.getUser_phone());
                } else {
                    textNameAndPhone = userDateBean.getUser_nick();
                }
            } else {

                if (!StringUtils.isEmpty(userDateBean.getUser_name())) {

                    if (!StringUtils.isEmpty(userDateBean.getUser_phone())) {
                        textNameAndPhone = userDateBean.getUser_name() + "-" + PhoneUtil.xinPhone(userDateBean.getUser_phone());
                    } else {
                        textNameAndPhone = userDateBean.getUser_name();
                    }
                } else {
                    if (!StringUtils.isEmpty(userDateBean.getUser_phone())) {
                        textNameAndPhone = PhoneUtil.xinPhone(userDateBean.getUser_phone());
                    } else {
                        textNameAndPhone = userDateBean.getUser_phone();
                    }
                }
            }
            intent.putExtra("search_client_info", textNameAndPhone);
            // The caller reads "search_client_id" and "search_client_info" from the intent.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the base teardown.
        mPresenter.unSubscribe();
    }
}
