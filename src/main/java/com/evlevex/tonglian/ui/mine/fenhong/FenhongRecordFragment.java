/*
 * Shows a paged, pull-to-refresh list of FenhongRecordBean rows for one parent status and status,
 * using the site agent id that FenhongRecordActivity supplies. initData creates the presenter and
 * requests the first page. onRefresh requests again from the top, and the scroll listener asks the
 * presenter's loadMore for the next page near the end of the list. Results come back through
 * showListResultView or showNetErrorView. Those callbacks share the isRefresh, hasMore, isLoading
 * and isFirstIn flags, which decide whether a page replaces or extends mDatas. An RxBus event from
 * elsewhere can also trigger a refresh.
 */
package com.evlevex.tonglian.ui.mine.fenhong;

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
import com.evlevex.tonglian.contract.mine.FenhongRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.FenhongRecordBean;
import com.evlevex.tonglian.presenter.mine.FenhongRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FenhongRecordFragment extends BaseFragment implements FenhongRecordContract.View
        ,SwipeRefreshLayout.OnRefreshListener, FenhongRecordAdapter.ItemClickListener {
    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private FenhongRecordAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private FenhongRecordContract.Presenter mPresenter;
    /**
     * True only after a non-empty page of at least 10 rows; while false, scrolling never calls
     * loadMore.
     */
    private boolean hasMore = false;
    /**
     * Set by each request from the top, so showListResultView clears mDatas before adding the new
     * page; reset once that page is handled.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    /**
     * Rows shown by the adapter; itemClick reads rows from it by adapter position, so it must stay
     * in the adapter's order.
     */
    private List<FenhongRecordBean> mDatas = new ArrayList<>();
    /**
     * Defaults of "1" stay in effect when newInstance was not given the matching argument.
     */
    private String mParentStatus = "1";
    private String mStatus = "1";
    private String mSiteAgentId;
    /**
     * Stays true until the first non-empty page arrives, which is appended without the refresh and
     * hasMore checks.
     */
    private boolean isFirstIn = true;

    public FenhongRecordFragment() {
    }

    /**
     * The keys written here are the ones initView reads back; parentStatus is stored under
     * "daily_operation_fine".
     */
    public static FenhongRecordFragment newInstance(String parentStatus, String status, String agentId) {
        FenhongRecordFragment fragment = new FenhongRecordFragment();
        Bundle args = new Bundle();
        args.putString("daily_operation_fine", parentStatus);
        args.putString("status", status);
        args.putString("agent_id", agentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_fenhong_record;
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because onRefresh leads to list and view updates.
        // Only a CheckOpenCityRefreshListEvent with isRefresh set and type "my_fenhong_city"
        // reloads this list; other bus traffic is ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                            if (event.getIsRefresh() && event.getRefreshType().equals("my_fenhong_city")) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void initView(View view) {
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // through newInstance or otherwise be given a Bundle.
        if (getArguments().containsKey("daily_operation_fine")) {
            mParentStatus = getArguments().getString("daily_operation_fine");
        }

        if (getArguments().containsKey("status")) {
            mStatus = getArguments().getString("status");
        }

        if (getArguments().containsKey("agent_id")) {
            mSiteAgentId = getArguments().getString("agent_id");
        }

        mAdapter = new FenhongRecordAdapter(getActivity(), mDatas, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on because initData fires a request at once; showListResultView or
        // showNetErrorView turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // One footer holds two rows, the loading row and the end-of-list tip, and at most one of
        // them is shown; both start hidden until the first answer decides.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isRefresh = true;
        mPresenter = new FenhongRecordPresenter(this);
        // The request uses the stored statuses and the current user's token.
        mPresenter.getFenhongRecordList(FenhongRecordActivity.getSiteAgentId(), mParentStatus, mStatus, UserInfoUtils.getUserToken(getActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItem;
                // Only downward scrolling (dy > 0) can trigger paging, so scrolling back up never
                // requests a page.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // Despite its name, this is the first visible position. For example, with 6
                    // children visible from position 15 and 21 items in total, 6 + 15 = 21 reaches
                    // the total, so the next page is requested.
                    lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (hasMore && !isLoading) {
                        if ((visibleItemCount + lastVisibleItem) >= totalItemCount) {
                            // The flag is set before the 300 ms delay, so scroll events during the
                            // delay cannot queue a second loadMore. It is cleared by every answer
                            // in showListResultView and by showNetErrorView.
                            isLoading = true;
                            // A delay of 300 ms before loadMore; the Handler is bound to the main
                            // thread's looper.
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
    public void itemClick(int position) {
        // Opens the detail web page for the tapped row, passing that row's bargain id and partial
        // commission id.
        Intent intent = new Intent(getActivity(), MineWebActivity.class);
        intent.putExtra("web_which", "fenhong_detail");
        intent.putExtra("bargain_id", mDatas.get(position).getBargain_id());
        intent.putExtra("commission_id", mDatas.get(position).getPartial_commission_id());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Unlike the first load, this does not show the spinner itself; a pull gesture shows it,
        // but a refresh from an RxBus event has none to hide.
        mPresenter.getFenhongRecordList(FenhongRecordActivity.getSiteAgentId(), mParentStatus, mStatus, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showNetErrorView(String errMessage) {
        super.showNetErrorView(errMessage);
        // The null check covers an error arriving after the bound views were cleared.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
    }

    @Override
    public void showListResultView(BaseResponse response, String tag) {
        // The spinner is hidden for every answer, successful or not.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            List<FenhongRecordBean> tempList = new ArrayList<>();
            // Null data, or data whose text form is "[]", counts as an empty page. The Gson round
            // trip turns the untyped data into a typed list.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                tempList = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<FenhongRecordBean>>() {
                });
                // The first non-empty response is appended as is. After that, isRefresh clears the
                // list and fills it with this page. Otherwise hasMore, still holding the previous
                // page's value, appends this page.
                if (!isFirstIn) {
                    if (isRefresh) {
                        mDatas.clear();
                        mDatas.addAll(tempList);
                        isRefresh = false;
                    } else if (hasMore) {
                        mDatas.addAll(tempList);
                    }
                } else {
                    mDatas.addAll(tempList);
                    isRefresh = false;
                }

                // A full page of 10 or more rows means more may follow. For example, a page of 10
                // sets hasMore, while a page of 7 clears it and stops paging.
                if (tempList != null && tempList.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                isFirstIn = false;
            } else {
                // An empty answer to a refresh empties the list. An empty answer to loadMore keeps
                // the rows and only ends paging.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }

            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may come, and the end-of-list tip
            // once paging is over.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // A non-"200" code leaves the list unchanged and only ends the pending load. A null
            // message is shown as "null" because of the string concatenation.
            isLoading = false;
            ToastUtils.showShort(getActivity(), response.getMsg() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's pending work when the fragment is destroyed.
        mPresenter.unSubscribe();
    }

    @Override
    public void showCityResultView(BaseResponse data) {

    }
}
