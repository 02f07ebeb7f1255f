/*
 * Shows one tab of a paged list of LossAgentBean rows, with pull-to-refresh and load-on-scroll,
 * fed by a LossAgentContract presenter. initView reads "type" and "status", sets the column
 * headers, and wires up the adapter and footer. initData then makes the first request and attaches
 * the scroll listener. Every result comes back through showGetLossAgentListResultView, which uses
 * isRefresh to choose between replacing and appending rows and mHasMore to decide whether
 * scrolling may ask for more. A city change posted on RxBus with type "loss_agent" goes down the
 * same path as a pull refresh.
 */
package com.evlevex.tonglian.ui.mine.loss_agent;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.LossAgentContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.LossAgentBean;
import com.evlevex.tonglian.presenter.mine.LossAgentListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LossAgentChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LossAgentContract.View{
    @BindView(R.id.rcy_loss_agent)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_column1)
    TextView mTvColimn1;
    @BindView(R.id.tv_column2)
    TextView mTvColimn2;
    @BindView(R.id.tv_column3)
    TextView mTvColimn3;

    /**
     * This is true only when the last successful page held at least 20 rows. The scroll listener
     * will not call loadMore while it is false.
     */
    private boolean mHasMore = false;
    /**
     * Keeps loadMore calls from overlapping. The scroll listener sets it, and every result or
     * network-error callback clears it.
     */
    private boolean isLoading = false;
    /**
     * Marks that the next successful result replaces the rows instead of appending to them. That
     * result clears the flag.
     */
    private boolean isRefresh = false;
    /**
     * This backing list is shared with mAdapter and is changed in place before
     * notifyDataSetChanged, so it must never be swapped for a new list.
     */
    private List<LossAgentBean> mLossAgentBeans = new ArrayList<>();
    private LossAgentListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private LossAgentContract.Presenter mPresenter;
    private String mType;
    private String mStatus;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_loss_agent_child;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle.containsKey("type")) {
            mType = bundle.getString("type");
        }
        if(bundle.containsKey("status")){
            mStatus = bundle.getString("status");
        }

        // A "type" of "1" selects the store-manager headers with average figures, and any other
        // value selects the agent headers. The arguments must carry "type".
        if(mType.equals("1")){
            mTvColimn1.setText(getString(R.string.store_manager));
            // The header text starts with the previous month, found by shifting the current time
            // back one month and formatting it as "yyyy.MM". The label string follows it.
            mTvColimn2.setText(String.format("%s%s", TimeUtils.millis2String(TimeUtils.getMonthDelta(TimeUtils.getNowMills(), -1), "yyyy.MM"),getString(R.string.last_month_average_yeji)));
            mTvColimn3.setText(String.format("%s%s", TimeUtils.millis2String(TimeUtils.getMonthDelta(TimeUtils.getNowMills(), -1), "yyyy.MM"),getString(R.string.last_month_average_money)));
        }else {
            mTvColimn1.setText(getString(R.string.agent));
            mTvColimn2.setText(String.format("%s%s", TimeUtils.millis2String(TimeUtils.getMonthDelta(TimeUtils.getNowMills(), -1), "yyyy.MM"),getString(R.string.last_month_yeji)));
            mTvColimn3.setText(String.format("%s%s", TimeUtils.millis2String(TimeUtils.getMonthDelta(TimeUtils.getNowMills(), -1), "yyyy.MM"),getString(R.string.last_month_money)));
        }
        //设置刷新时图标的颜色值
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化数据
        mAdapter = new LossAgentListAdapter(mLossAgentBeans,mType,getActivity());
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // The footer holds both a loading row and an end-of-list row. Both start hidden, and each
        // successful load shows exactly one of them.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The first load is marked as a refresh and the spinner is shown, so the result of the
        // initData request clears the rows and stops the spinner.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new LossAgentListPresenter(this);

        // Requests the first page with the city site id that LossAgentListActivity holds
        // statically at this moment.
        mPresenter.getLossAgentList(mType, mStatus,
                LossAgentListActivity.getCitySiteId(), UserInfoUtils.getUserToken(getActivity()));
        //滑动监听，滚动到底部，加载下一页
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Only downward scrolls can trigger paging. Example: with the first visible
                    // position at 12, 10 children on screen and 22 items in total, 12 + 10 = 22
                    // reaches the total. The next page then loads if mHasMore is true and no load
                    // is pending.
                    if (dy > 0) {
                        //大于0表示，正在向下滚动
                        int lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        //屏幕中第一个可见子项的position
                        int visibleItemCount = layoutManager.getChildCount();
                        //当前屏幕所看到的子项个数
                        int totalItemCount = layoutManager.getItemCount();
                        //当前RecyclerView的所有子项个数
                        if (mHasMore && !isLoading && (visibleItemCount + lastVisibleItem) >= totalItemCount) {
                            // Set before the request so later scroll events do not issue a second
                            // loadMore. Each load result clears it again.
                            isLoading = true;
                            // The loading row stays visible while the next page is fetched, and
                            // the result callback decides what shows after that.
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The result of loadMore arrives with isRefresh false, so its rows are
                            // appended to mLossAgentBeans.
                            mPresenter.loadMore();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Setting isRefresh before asking again for the first page makes the answer replace the
        // current rows. The request reads the current city id, so it also picks up a city change.
        isRefresh = true;
        mPresenter.getLossAgentList(mType, mStatus,
                LossAgentListActivity.getCitySiteId(), UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showGetLossAgentListResultView(BaseResponse response) {
        // The spinner is stopped on every response, whether or not the code is "200".
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // Null data, or data whose string form is "[]" (an empty list), goes to the else
            // branch, which ends paging.
            if(response.getData()!=null && !response.getData().toString().equals("[]")) {
                String jsondata = GsonUtils.toJson(response.getData(), true);
                // The data object is written back to JSON and then read again as a typed
                // List<LossAgentBean>.
                List<LossAgentBean> lossPersons = GsonUtils.fromJson(jsondata, new TypeToken<List<LossAgentBean>>() {});

                if (isRefresh) {
                    mLossAgentBeans.clear();
                    isRefresh = false;
                }
                mLossAgentBeans.addAll(lossPersons);
                // For example, a page of 20 rows leaves paging open and a page of 19 ends it.
                if (lossPersons.size() >= 20) {
                    mHasMore = true;
                }else {
                    mHasMore = false;
                }
            }else {
                // An empty answer to a refresh still clears the old rows, so a city with no data
                // shows an empty list with the end row.
                if (isRefresh) {
                    mLossAgentBeans.clear();
                    isRefresh = false;
                }
                mHasMore = false;
            }
            mAdapter.notifyDataSetChanged();
            // Exactly one footer row is shown: the loading row while more pages may exist,
            // otherwise the end-of-list row.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // Other codes show the message and allow another load. The list and footer are left as they were.
            ToastUtils.showShort(getActivity(),""+response.getMsg());
            isLoading = false;
        }
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // isLoading is always cleared here. The spinner and both footer rows are reset only when a
        // non-empty message is given.
        isLoading = false;
        if (!StringUtils.isEmpty(errorMsg)) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is assigned in initData, so this call depends on initData having run.
        mPresenter.unSubscribe();
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof CheckOpenCityRefreshListEvent) {
                        CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                        // Only events flagged for refresh and tagged "loss_agent", as posted by
                        // the city picker in LossAgentListActivity, reload the list. Every
                        // subscribed child page in both tabs reacts to the same event.
                        if (event.getIsRefresh() && event.getRefreshType().equals("loss_agent")) {
                            onRefresh();// 刷新 更改城市的从新加载数据的逻辑
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }
}
