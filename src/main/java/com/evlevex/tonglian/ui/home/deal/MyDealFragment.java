/*
 * Shows one paged, pull-to-refresh list of deals, scoped by its arguments and by MyDealActivity's
 * chosen agent id. initView reads the arguments and sets up the adapter and footer; initData then
 * creates the presenter and starts the first load. The presenter answers through showResultView,
 * which feeds showMyDealListView. Scrolling to the end triggers loadMore, and a CitySiteCheckEvent
 * from the deal screen triggers a refresh. The shared flags isRefresh, isLoading and hasMore
 * decide whether a page replaces or extends the list and whether another page may be requested.
 */
package com.evlevex.tonglian.ui.home.deal;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MyDealContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.mine.MyDealsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyDealFragment extends BaseFragment implements MyDealContract.View, SwipeRefreshLayout.OnRefreshListener, MyDealsAdapter.ItemClickListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    private MyDealsAdapter mAdapter;
    /**
     * Set by each result: true after a non-empty page, false after an empty or failing one. It
     * gates scroll-triggered paging and chooses which footer row shows.
     */
    private boolean hasMore = false;
    /**
     * Set by onRefresh so the next result replaces the list instead of appending to it; cleared
     * once that result is applied.
     */
    private boolean isRefresh = false;
    /**
     * Blocks overlapping loadMore calls from the scroll listener; reset after each result or
     * network error.
     */
    private boolean isLoading = false;
    private View mFooterView;
    private TextView mEmptyTipTv;
    private RelativeLayout mEmptyView, mLoadingView;
    private MyDealContract.Presenter mPresenter;
    private String mParentStatus;
    private String mTagFrom;
    private String mStatus;
    /**
     * Backing list handed to the adapter, so it is changed in place and every change is followed
     * by notifyDataSetChanged.
     */
    private List<MyDealsBean.ResultBean> mAppoinments = new ArrayList<>();
    /**
     * True until the first result is handled, which takes its own merge branch; cleared after
     * every result.
     */
    private boolean isFirstIn = true;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @Override
    public void initView(View view) {
        // A missing key leaves its field null; deal_key is the parent status sent with each
        // request, and deal_child_key also goes to the adapter.
        if (getArguments().containsKey("deal_key")) {
            mParentStatus = getArguments().getString("deal_key");
        }
        if (getArguments().containsKey("deal_child_key")) {
            mStatus = getArguments().getString("deal_child_key");
        }
        if (getArguments().containsKey("tag_from")) {
            mTagFrom = getArguments().getString("tag_from");
        }
        mAdapter = new MyDealsAdapter(getActivity(), mStatus, mAppoinments, this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner keeps showing until the first result or a network error stops it.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);//防止数据变化的刷新
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer holds both a loading row and an end-of-list row; both start hidden, and
        // showMyDealListView shows one of them after each result.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before onRefresh, which uses it at once to request the first
        // page.
        mPresenter = new MyDealsPresenter(this, mTagFrom);
        onRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (dy > 0) {//屏幕下滑
                        int visibleItemCount = layoutManager.getChildCount(); //可见item个数
                        int totalItemCount = layoutManager.getItemCount();    //总的item数量
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();// 第一个可见item的位置
                        if (hasMore && !isLoading) {
                            //当满足相加大于item总数时，处理业务逻辑
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                isLoading = true;
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // 更新数据
                                        mPresenter.loadMore();
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing isLoading lets scrolling request the page again after a failure.
        isLoading = false;
        if (null != mCustomSwipeRefreshLayout && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // The agent id comes from MyDealActivity's static field, so a city picked there scopes
        // this query; it is 0 when none is set.
        mPresenter.getMyDeal(MyDealActivity.getCitySiteAgentId(), mStatus, UserInfoUtils.getUserToken(getActivity()), mParentStatus);
    }

    @Override
    public void itemClick(MyDealsBean.ResultBean resultBean) {
        // Opens the detail screen with the row's id, order number and report id, plus the tag_from
        // source.
        Intent intent = new Intent(requireActivity(), BargainDetailActivity.class);
        intent.putExtra("bargain_id", resultBean.getId());
        intent.putExtra("order_no", resultBean.getOrder_no());
        intent.putExtra("report_id", resultBean.getReport_id());
        intent.putExtra("from", mTagFrom);
        requireActivity().startActivity(intent);
    }

    @Override
    public void showResultView(BaseResponse response) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // A "[]" payload is handled as an empty page.
            if (!response.getData().toString().equals("[]")) {
                MyDealsBean myDealsBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<MyDealsBean>() {
                });
                showMyDealListView(myDealsBean);
            } else {
                showMyDealListView(null);
            }
        } else {
            showMyDealListView(null);
            // A permission-denied message replaces the end-of-list text in the footer; any other
            // failure is shown as a toast.
            if (response.getMsg().contains("暂无权限")) {
                mEmptyTipTv.setText(response.getMsg());
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShort(getActivity(), "" + response.getMsg());
            }
        }
    }

    @Override
    public void showCheckTypeView(BaseResponse response) {

    }

    @Override
    public void showCityResultView(BaseResponse response) {

    }

    public void showMyDealListView(MyDealsBean myDealsBean) {
        // A null bean, a null result or an empty result ends paging; on a refresh it also empties
        // the list, so an empty reload clears the old rows.
        if (null == myDealsBean || myDealsBean.getResult() == null || myDealsBean.getResult().isEmpty()) {
            hasMore = false;
            if (isRefresh) {
                mAppoinments.clear();
                isRefresh = false;
            }
        } else {
            hasMore = true;
            if (!isFirstIn) {
                ArrayList<String> mStringList;
                if (isRefresh) {
                    mAppoinments.clear();
                    isRefresh = false;
                    mStringList = new ArrayList<>();
                    for (MyDealsBean.ResultBean resultBean : mAppoinments) {//遍历前面已经存在的对象
                        mStringList.add(resultBean.getId() + resultBean.getOrder_id() + resultBean.getOrder_no());
                    }
                    for (MyDealsBean.ResultBean resultBean : myDealsBean.getResult()) {
                        if (mStringList.contains(resultBean.getId() + resultBean.getOrder_id() + resultBean.getOrder_no())) {//如果已经存在就跳过，不在这里面就添加
                            continue;
                        }
                        mAppoinments.add(resultBean);
                    }
                } else {
                    if (this.hasMore) {
                        mStringList = new ArrayList<>();
                        for (MyDealsBean.ResultBean resultBean : mAppoinments) {//遍历前面已经存在的对象
                            mStringList.add(resultBean.getId() + resultBean.getOrder_id() + resultBean.getOrder_no());
                        }
                        for (MyDealsBean.ResultBean resultBean : myDealsBean.getResult()) {
                            if (mStringList.contains(resultBean.getId() + resultBean.getOrder_id() + resultBean.getOrder_no())) {//如果已经存在就跳过，不在这里面就添加
                                continue;
                            }
                            mAppoinments.add(resultBean);
                        }
                    }
                }
            } else {
                if (isRefresh) {
                    mAppoinments.clear();
                    isRefresh = false;
                }
                // Rows are keyed by id, order_id and order_no combined, and an incoming row whose
                // key is already in the list is skipped.
                ArrayList<String> mStringList2 = new ArrayList<>();
                for (MyDealsBean.ResultBean resultBean : mAppoinments) {
                    mStringList2.add(resultBean.getId() + resultBean.getOrder_id() + resultBean.getOrder_no());
                }
                for (MyDealsBean.ResultBean resultBean : myDealsBean.getResult()) {
                    if (mStringList2.contains(resultBean.getId() + resultBean.getOrder_id() + resultBean.getOrder_no())) {//如果已经存在就跳过，不在这里面就添加
                        continue;
                    }
                    mAppoinments.add(resultBean);
                }
            }
        }
        isFirstIn = false;
        mAdapter.notifyDataSetChanged();
        // If the merged list is still under 10 rows after a non-empty page, another page is
        // fetched at once. For example, a first page of 6 rows leaves 6 < 10, so loadMore runs
        // again, repeating until there are 10 rows or a page comes back empty.
        if (mAppoinments.size() < 10 && null != myDealsBean && !(myDealsBean.getResult() == null || myDealsBean.getResult().isEmpty())) {
            mPresenter.loadMore();
        }

        // hasMore shows the loading row; otherwise the end-of-list row shows.
        if (hasMore) {//如果有更多
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
        // Cleared last, so the scroll listener can request the next page only after this result is
        // applied.
        isLoading = false;
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread, so the refresh below can touch views directly.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CitySiteCheckEvent) {// 切换门店后刷新该页面
                            CitySiteCheckEvent event = (CitySiteCheckEvent) o;
                            // Only checked events from the deal screen's city picker reload; the
                            // list is replaced because onRefresh sets isRefresh.
                            if (event.isChecked() && event.getmFrom().equals("from_deal")) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner so it does not keep animating while the view is torn down.
        mCustomSwipeRefreshLayout.setRefreshing(false);
        mCustomSwipeRefreshLayout.destroyDrawingCache();
        mCustomSwipeRefreshLayout.clearAnimation();
    }

}
