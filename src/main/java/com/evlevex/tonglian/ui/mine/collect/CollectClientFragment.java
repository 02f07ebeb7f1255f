/*
 * Shows one category of collected clients as a pull-to-refresh list that loads more pages as the
 * user scrolls. initData maps the tag from newInstance to a client type and requests the first
 * page, using the agent id held by ClientCollectActivity. Results arrive in
 * showCollectionClientListResultView, which replaces the list after a refresh and otherwise
 * appends the page. A scroll near the end calls loadMoreClientList only while the server reports
 * another page. A city change posted on RxBus triggers a new load, and for member clients a tap
 * checks viewing rights before opening the details.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientCollectionListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.ClientCollectionPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.TotalClientAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CollectClientFragment extends BaseFragment implements ClientCollectionListContract.View, SwipeRefreshLayout.OnRefreshListener, TotalClientAdapter.OnItemClickListener {
    @BindView(R.id.rcy_client_visit)
    RecyclerView mListView;

    private TotalClientAdapter mAdapter;

    /**
     * Created in initData and unsubscribed in onDestroy.
     */
    ClientCollectionListContract.Presenter mPresenter;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    //空白底部的view
    private View mFooterView;
    //加载更多
    private RelativeLayout mLoadingView;
    //加载完毕
    private RelativeLayout mEmptyView;
    //底部文字提示
    private TextView mEmptyTipTv;

    //没有更多数据的布局
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.btn_add_client)
    ImageButton mIbAddClient;

    /**
     * Set from isNextPage of the last result; while false, scrolling never asks for more.
     */
    private boolean mHasMore = false;
    /**
     * Blocks duplicate load-more requests. It is reset when a list result or an error arrives.
     */
    private boolean isLoading = false;
    private boolean isRefresh = false; // 是否是下拉刷新(只有下拉刷新才需要删除mDatas所有数据（防止出现多条数据）)
    /**
     * A tag that matches none of the three values leaves the type at 0.
     */
    private int mClientType;//客户类型：0商铺 1办公楼 4会员
    /**
     * Rights value from the last list result, checked when a member client is tapped.
     */
    private int mIsCanLook;

    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<TotalClientBean.UserDateBean> mDatas = new ArrayList<>();

    /**
     * The tag goes into the arguments so it is still there when the fragment is re-created.
     */
    public static CollectClientFragment newInstance(String tag_from) {
        CollectClientFragment fragment = new CollectClientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag_from", tag_from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_collect_client;
    }

    @Override
    public void initView(View view) {
        // The adapter keeps a reference to mDatas, which is why the list is never reassigned.
        mAdapter = new TotalClientAdapter(getActivity(), mDatas, this, false);
        mAdapter.setSearchFrom("fromCollect");
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);
        //加载更多布局初始化
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        // The footer holds two rows, a loading row and an end-of-list row; both stay hidden until
        // the first result arrives.
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        //底部文字颜色
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ClientCollectionPresenter(this);
        // A missing tag also leaves the client type at 0.
        if (getArguments().containsKey("tag_from")) {
            String tagFrom = getArguments().getString("tag_from");
            if (tagFrom.equals("store")) {
                mClientType = 0;
            } else if (tagFrom.equals("office")) {
                mClientType = 1;
            } else if (tagFrom.equals("vip")) {
                mClientType = 4;
            }
        }
        // The first load must come after the presenter is created above.
        onRefresh();

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can start a load.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        // Example: 8 visible children, first visible position 12 and 20 items make
                        // 8 + 12 = 20 >= 20, so the next page is requested.
                        int mFirstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        //可以加载数据
                        if (mHasMore && !isLoading && (visibleItemCount + mFirstVisibleItemPosition) >= totalItemCount) {
                            // The flag is set before the 300 ms delay, so scroll events during the
                            // delay do not queue more requests.
                            isLoading = true;
                            //显示加载更多view
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            //延迟300毫秒后加载更多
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

    @OnClick({R.id.btn_add_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_client:
                AddClientActivity.start(getActivity());
                break;
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only city-change events with the collect type reload this list; all
                        // other bus events are ignored.
                        if (o instanceof CheckOpenCityRefreshListEvent) {
                            if (((CheckOpenCityRefreshListEvent) o).getIsRefresh()
                                    && ((CheckOpenCityRefreshListEvent) o).getRefreshType().equals("my_client_collect_city")) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onRefresh() {
        // Set before the request so that the next result replaces the list instead of adding to
        // it.
        isRefresh = true;
        mPresenter.getClientList(UserInfoUtils.getUserToken(getActivity()),
                ClientCollectActivity.getCitySitedAgentId(), mClientType, null, null, null);
    }

    @Override
    public void showCollectionClientListResultView(List<TotalClientBean.UserDateBean> newDatas, int canLook, boolean isNextPage) {
        // Stops the pull-to-refresh spinner, whether the result came from a refresh or a
        // load-more.
        hideRefreshLoading();
        this.mHasMore = isNextPage;
        this.mIsCanLook = canLook;
        // Example: 10 rows are shown and a refresh returns 10 rows; the list ends with 10 rows,
        // not 20.
        if (isRefresh) {
            mDatas.clear();
            isRefresh = false;
        }
        mDatas.addAll(newDatas);
        mAdapter.notifyDataSetChanged();
        // If more pages exist, the loading row stays visible; otherwise the end-of-list tip is
        // shown.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so the next load-more can start only after this page is shown.
        isLoading = false;
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showGetLableResultView(BaseResponse response) {

    }

    @Override
    public void showGetErrorResultView(String message) {
        // The list already shown is kept; only the spinner, the loading row and the load-more
        // block are reset.
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void showNetErrorView(String msg) {
        // The base class handles the error display; here only the footer and the load-more block
        // are reset.
        super.showNetErrorView(msg);
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
    }

    @Override
    public void onItemClick(TotalClientBean.UserDateBean item) {
        //vip客户：权限0可查看全部，权限1只能查看自己维护的客户，其他不能查看
        if (item.getVip() != 0) {
            // Example: rights 0 allows any member client; rights 1 allows one only when its agent
            // id, as a string, equals the stored agent id; rights 2 blocks every member client.
            // Non-member clients skip the check.
            if (mIsCanLook != 0 && (mIsCanLook != 1
                    || !String.valueOf(item.getAgent_id()).equals(UserInfoUtils.getAgentId(getActivity())))) {
                ToastUtils.showLong(getActivity(), "没有查看权限");
                return;
            }
        }
        // The detail screen gets the currently chosen site's agent id, not the item's own.
        ClientDetailsActivity.start(getActivity(), item.getUser_id(), "from_detail_greet_call",
                ClientCollectActivity.getCitySitedAgentId());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter's pending requests so no result reaches this fragment after it is
        // destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Changes the spinner only when it is showing.
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

    }
}
