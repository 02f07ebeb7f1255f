/*
 * Shows a paged, pull-to-refresh list of brokerage agreements for the status passed in the
 * fragment arguments. First pages are requested through the presenter at start, in every onResume,
 * on pull-to-refresh and on a matching RxBus event. Scrolling to the end asks the presenter for
 * the next page. The presenter answers through showGetListResultView or showNetErrorView, which
 * update mDataLists in place (the adapter holds this same list) and switch the footer between a
 * loading row and an end tip. The flags described below link these callbacks to the requests that
 * caused them.
 */
package com.evlevex.tonglian.ui.mine.brokerage_agreement;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrokerageAgreementListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.BrokerageAgreementListBean;
import com.evlevex.tonglian.presenter.mine.BrokerageAgreementListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.reimbursement.ReimCheckDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BrokerageAgreementListFragment  extends BaseFragment implements BrokerageAgreementListContract.View,
        SwipeRefreshLayout.OnRefreshListener,BrokerageAgreementListAdapter.ItemClickListener, ReimCheckDialog.OnDialogCallback {

    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvBrokerageAgreement)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    private BrokerageAgreementListAdapter mAdapter;
    private BrokerageAgreementListContract.Presenter mPresenter;
    /**
     * hasMore comes from the last response and gates scroll paging. isRefresh chooses replace over
     * append. isLoading stops duplicate loadMore calls. isFirstIn makes the first answer append;
     * any answer, with rows or not, clears it.
     */
    private boolean hasMore = false;
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private int mId;
    /**
     * The adapter holds this same object, so rows change by editing it in place and calling
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<BrokerageAgreementListBean> mDataLists = new ArrayList<>();
    private boolean isFirstIn = true;
    private View mFooterView;
    private TextView mEmptyTipTv;
    private RelativeLayout mLoadingView, mEmptyView;

    private static final int REQUEST_CODE_SELECT = 18;
    private int mParentStatus;

    @Override
    public void initView(View view) {
        // Without the "status" key, mParentStatus stays 0. getArguments() must not be null here.
        if (getArguments().containsKey("status")) {
            mParentStatus = getArguments().getInt("status", 0);
        }

        mAdapter = new BrokerageAgreementListAdapter(getActivity(), mDataLists, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load. The result and error callbacks turn it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // Both footer sections are hidden until the first answer decides which one to show.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Set before any data arrives, so the item count starts at 1 and the footer is the only
        // item.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new BrokerageAgreementListPresenter(this);
        // First-page request. The result arrives later through showGetListResultView.
        mPresenter.getDatas(mParentStatus,  UserInfoUtils.getUserToken(getActivity()), BrokerageAgreementActivity.getSiteId());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动到最底部自动加载下一页数据
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                        // Only downward scrolls can trigger paging.
                        if (dy > 0) {

                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // E.g. 20 rows plus the footer give a total of 21; with the first
                            // visible item at 15 and 6 children visible, 15 + 6 >= 21 triggers a
                            // load. isLoading is set before the delay, so scroll events during the
                            // wait and the request start no second load. The result or error
                            // callback clears it.
                            if (hasMore && !isLoading && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                                isLoading = true;
                                // The no-argument Handler uses the current thread's looper, which
                                // is the UI thread here because onScrolled runs there. The next
                                // page is requested 300 ms later.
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

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_brokerage_agreement_list;
    }


    @Override
    public void onRefresh() {
        // Makes the next answer replace the rows instead of appending to them.
        isRefresh = true;
        mPresenter.getDatas(mParentStatus,  UserInfoUtils.getUserToken(getActivity()), BrokerageAgreementActivity.getSiteId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, e.g. after returning from the
        // detail screen.
        onRefresh();
    }

    @Override
    public void toDetailClick(int position) {
        // Row positions equal list indices because the footer comes after every row.
        BroerageAgreementDetailActivity.start(getActivity(), mDataLists.get(position).getId());
    }

    @Override
    public void onCommitClick(int position, String status, String remark, TextView tvCommit) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showNetErrorView(String errString) {
        super.showNetErrorView(errString);
        // Rows stay as they are. With isRefresh cleared, a later successful answer appends unless
        // a refresh sets the flag again.
        isRefresh = false;
        isLoading = false;
        isFirstIn = false;
        mLoadingView.setVisibility(View.GONE);
        // Null-checked because an error can arrive after the bound views have been released.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showGetListResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The response code is compared as a string.
        if (response.getCode().equals("200")) {
            // A null result and a result whose text is "[]", as an empty collection prints, are
            // both treated as no rows.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The untyped data is converted to JSON and read back to get a typed list of
                // beans.
                List<BrokerageAgreementListBean> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<BrokerageAgreementListBean>>() {
                        });
                // Ten rows are taken as a full page. E.g. 10 rows set hasMore and 7 rows clear it.
                // A last page of exactly 10 rows leads to one more request, which comes back
                // empty.
                if (list != null && list.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // The first answer appends to the still-empty list and leaves isRefresh set for
                // the first-page request onResume sent after initData's. After that, isRefresh
                // decides between clearing and appending.
                if (!isFirstIn) {
                    if (isRefresh) {
                        mDataLists.clear();
                        mDataLists.addAll(list);
                        isRefresh = false;
                    } else {
                        mDataLists.addAll(list);
                    }
                } else {
                    mDataLists.addAll(list);
                }
            } else {
                // An empty answer on refresh removes the stale rows. An empty load-more answer
                // keeps the rows already shown.
                hasMore = false;
                if (isRefresh) {
                    mDataLists.clear();
                    isRefresh = false;
                }
            }
            mAdapter.notifyDataSetChanged();

            // The footer shows the loading row while more pages are expected and the end tip
            // otherwise, including when there are no rows at all.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null.
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
            isRefresh = false;
            isLoading = false;
            mLoadingView.setVisibility(View.GONE);
        }
        // Cleared after every answer, whatever its code, so only the first answer skips the
        // refresh and append check.
        isFirstIn = false;
    }

    @Override
    public void showCityResultView(BaseResponse response) {


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work when the fragment is destroyed.
        mPresenter.unSubscribe();
    }

    //rx注册事件
    @Override
    protected Subscription subscribeEvents() {
        // Listens on the app-wide bus, moves delivery to the main thread, and reloads only for a
        // CheckOpenCityRefreshListEvent whose flag is set and whose type is "reim_check_city".
        Subscription rxSubscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {//跳到主线程操作
                    @Override
                    public void call(Object event) {
                        if (event instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent e = (CheckOpenCityRefreshListEvent) event;
                            if (e.getIsRefresh() && e.getRefreshType().equals("reim_check_city")) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
        return rxSubscription;
    }
}
