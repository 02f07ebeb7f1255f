/*
 * Shows the agent's client list as a pull-to-refresh page that loads more rows on scroll, and
 * hands every request to a MyClientPresenter. initData reads the list type and client type from
 * the arguments and asks for the first page. A swipe, or a CheckOpenCityRefreshListEvent tagged
 * "my_client_city" on RxBus, asks again with mIsRefresh set. Reaching the bottom asks the
 * presenter for more, guarded by mIsLoading, and results, errors and network failures come back
 * through the contract View methods. showMyClientListResultView replaces or appends to mClients,
 * sets mHasMore from the page size and switches the footer between its loading and end views.
 */
package com.evlevex.tonglian.ui.mine.myclient;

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
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.MyClientContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.client.clientnew.MyClientPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.MyClientListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as its own refresh listener and item click listener, so the swipe layout and the adapter
 * call straight back into this fragment.
 */
public class MyClientFragment extends BaseFragment implements MyClientContract.View, SwipeRefreshLayout.OnRefreshListener,
        MyClientListAdapter.OnItemClickListener {
    /**
     * These view fields are filled by MyClientFragment_ViewBinding's constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;  //返回按钮视图对象
    @BindView(R.id.rly_search)
    RelativeLayout mSearchLayout;  //搜索按钮视图对象
    @BindView(R.id.tv_title)
    TextView mTitleTv;  //标题文本视图对象
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;  //下拉刷新布局
    @BindView(R.id.rcy_client_list)
    RecyclerView mListView;  //列表视图
    //其他变量
    private static final String FRAGMENT_TYPE = "fragment_type";  //fragment绑定数据的键
    /**
     * Created in initData; onRefresh and the scroll trigger both call it, so they need initData to
     * have run first.
     */
    private MyClientContract.Presenter mPresenter;
    /**
     * Stays 0 when the arguments carry no "client_type".
     */
    private int mClientType;  //我的客户类型
    /**
     * Sent as the first argument of every getMyClientList call.
     */
    private String mType = "0";  //列表类型
    /**
     * Sent unchanged with every list request.
     */
    private int appRequestSourceType = 2; // 來源類別
    /**
     * Only changed in place with clear and addAll and never reassigned, so the list handed to the
     * adapter in initView stays the same object.
     */
    private List<TotalClientBean.UserDateBean> mClients = new ArrayList<>();  //列表数据
    private MyClientListAdapter mAdapter;
    //列表尾部布局和它里面的view
    private View mFooterView;
    /**
     * Footer panels: the loading row shows while more pages are expected, the empty row shows the
     * end-of-list tip.
     */
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * When true, the next applied result replaces the list instead of appending; set by initData
     * and onRefresh, cleared once a result is applied.
     */
    private boolean mIsRefresh;  //是否是刷新操作
    /**
     * True only after a page of at least 20 rows; gates the load-more trigger.
     */
    private boolean mHasMore;  //是否有更多
    /**
     * Set when a load-more starts and cleared by the result callback and both error callbacks.
     */
    private boolean mIsLoading = false;
    //判断是否是第一次进入页面
    private boolean isFirstIn = true;


    /**
     * Stores the list type under FRAGMENT_TYPE and the client type under "client_type", the two
     * keys initData reads back.
     */
    public static MyClientFragment newInstance(String type, int clientType) {
        MyClientFragment fragment = new MyClientFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_TYPE, type);
        bundle.putInt("client_type", clientType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_my_client_main;
    }

    @Override
    public void initView(View view) {
        mBackLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
        mTitleTv.setText(getString(R.string.client_my));

        mAdapter = new MyClientListAdapter(getActivity(), mClients, this, false);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // Inflated without a parent, so any layout params on its root are ignored; both panels
        // start hidden until the first result decides which one shows.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化fragment的参数
        mIsRefresh = true;
        // A missing key and an empty string both leave the type at "0".
        if (getArguments().containsKey(FRAGMENT_TYPE) && !StringUtils.isEmpty(getArguments().getString(FRAGMENT_TYPE))) {
            mType = getArguments().getString(FRAGMENT_TYPE);
        } else {
            mType = "0";
        }
        if (getArguments().containsKey("client_type")) {
            mClientType = getArguments().getInt("client_type");
        }
        mPresenter = new MyClientPresenter(this);
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so this first
        // request is sent once, from the next line.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        // getCitySited is read again on each request, so a city change is picked up by the next
        // refresh.
        mPresenter.getMyClientList(mType, mClientType, UserInfoUtils.getAgentId(getActivity()), appRequestSourceType, MyClientActivity.getCitySited());

        //列表滑到底部继续加载的逻辑
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only scrolling toward the end can reach the last item; upward or zero dy is
                    // ignored.
                    if (dy > 0) {  //向下滚动
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Fires when the last adapter item is on screen, usually the footer. For
                        // example, 20 rows plus the footer is 21 items; if the first visible item
                        // is 12 and 9 children are shown, 9 + 12 >= 21 triggers a load. mIsLoading
                        // blocks repeat requests from later scroll events and is cleared once a
                        // result or an error arrives.
                        if (mHasMore && !mIsLoading && childCount + firstVisibleItemPosition >= itemCount) {
                            mIsLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);

                            // Waits 300 ms before asking for the next page, so the loading footer
                            // shown just above is on screen while the request runs.
                            new Handler().postDelayed(new Runnable() {
                                @Override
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

    /**
     * Only the add button is bound here; it opens AddClientActivity.
     */
    @OnClick({R.id.btn_add_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_client:
                AddClientActivity.start(getActivity());
                break;
        }
    }

    /**
     * Reached from the swipe gesture and from the RxBus city event; sends the same request as
     * initData and marks the next result as a replacement.
     */
    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mPresenter.getMyClientList(mType, mClientType, UserInfoUtils.getAgentId(getActivity()), appRequestSourceType, MyClientActivity.getCitySited());
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse myClientResult) {

    }

    /**
     * Only code "200" changes the list; any other code shows the message as a toast and leaves
     * mClients, mHasMore and mIsRefresh as they were.
     */
    @Override
    public void showMyClientListResultView(BaseResponse myClientResult) {
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);
        if (myClientResult.getCode().equals("200")) {
            // Null data, or data whose toString is "[]", counts as no rows: the list is emptied
            // only on a refresh, and mHasMore becomes false so the footer shows the end tip.
            if (myClientResult.getData() != null && !myClientResult.getData().toString().equals("[]")) {
                // Round-trips the untyped data through JSON to turn it into a TotalClientBean.
                TotalClientBean bean = GsonUtils.fromJson(GsonUtils.toJson(myClientResult.getData(), true), new TypeToken<TotalClientBean>() {
                });
                // A null or empty user_date list leaves both mClients and mHasMore unchanged.
                if (bean.getUser_date() != null && bean.getUser_date().size() > 0) {

                    // mIsRefresh is cleared once the list is replaced, so later pages append.
                    if (!isFirstIn) {
                        if (mIsRefresh) {
                            mClients.clear();
                            mIsRefresh = false;
                        }
                        mClients.addAll(bean.getUser_date());
                    } else {
                        if (mIsRefresh) {
                            mClients.clear();
                            mIsRefresh = false;
                        }
                        mClients.addAll(bean.getUser_date());
                    }
                    // 20 rows count as a full page: a page of 20 sets mHasMore so scrolling asks
                    // for more, while a page of 13 clears it and ends paging.
                    if (bean.getUser_date().size() >= 20) {
                        mHasMore = true;
                    } else {
                        mHasMore = false;
                    }
                }
            } else {
                mHasMore = false;
                if (mIsRefresh) {
                    mClients.clear();
                    mIsRefresh = false;
                }
            }
            // Stays false for the rest of the fragment's life once any "200" result arrives.
            isFirstIn = false;
            mAdapter.notifyDataSetChanged();

            // The loading row stays visible as the cue at the bottom while more pages are
            // expected; otherwise the end tip replaces it.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            mIsLoading = false;
        } else {
            ToastUtils.showShort(getActivity(), myClientResult.getMsg());
            mIsLoading = false;
        }
    }


    /**
     * Clears mIsLoading so the next scroll to the bottom can try again; mIsRefresh is left set, so
     * a later successful result still replaces the list.
     */
    @Override
    public void showGetMyClientErrorView(String errorMsg) {
        ToastUtils.showShort(getActivity(), errorMsg);
        mIsLoading = false;
        // The null check covers a callback that arrives after the bindings were cleared.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs the base handling first, then resets the same loading and spinner state as
     * showGetMyClientErrorView.
     */
    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        mIsLoading = false;
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opens the detail page for the tapped client by its user id.
     */
    @Override
    public void onItemClick(TotalClientBean.UserDateBean userDateBean) {
        ClientDetailsActivity.start(getActivity(), userDateBean.getUser_id());
    }


    /**
     * 监听开城市刷新列表操作
     *
     * @return Subscription
     */
    @Override
    protected Subscription subscribeEvents() {
        // Events are delivered on the main thread so onRefresh runs there. Only a
        // CheckOpenCityRefreshListEvent whose isRefresh is true and whose refresh type is
        // "my_client_city" triggers a refresh; every other bus event passes through unused.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                            if (event.getIsRefresh() && event.getRefreshType().equals("my_client_city")) {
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
        // Stops the spinner and clears its animation so no refresh indicator keeps running once
        // the view is gone.
        mCustomSwipeRefreshLayout.setRefreshing(false);
        mCustomSwipeRefreshLayout.destroyDrawingCache();
        mCustomSwipeRefreshLayout.clearAnimation();
    }
}
