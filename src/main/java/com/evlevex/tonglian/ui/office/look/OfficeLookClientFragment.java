/*
 * Shows one tab of the accompanied-viewing client list, filtered by mType, with pull-to-refresh
 * and paging. initView reads the arguments and builds the adapter with a footer, and initData
 * creates the presenter and asks for the first page through updateSearchStatus. The presenter
 * answers through showLookClientListView, which merges rows into mClients and switches the footer
 * between a loading row and an end tip. Scrolling near the end calls loadMoreClientList, while a
 * swipe or a matching CitySiteCheckEvent calls onRefresh, which sets mIsRefresh and repeats the
 * first query. The flags mHasMore, mIsLoading, mIsRefresh and isFirstIn tie these paths together,
 * and the callback updates mAdapter and the footer views that initView builds.
 */
package com.evlevex.tonglian.ui.office.look;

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
import com.evlevex.tonglian.contract.office.OfficeLookClientContract;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientBean;
import com.evlevex.tonglian.presenter.office.OfficeLookClientPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientListAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的业务：我的带看
 */

public class OfficeLookClientFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, LookClientListAdapter.ClientListClickListener, OfficeLookClientContract.View {
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private View mFooterView;
    private LookClientListAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;

    /**
     * Becomes true only after a page of 10 or more rows. It gates the scroll loader and decides
     * whether the next non-refresh page is appended.
     */
    private boolean mHasMore = false;
    /**
     * Set when a load-more request is scheduled and cleared in every branch of
     * showLookClientListView, so scrolling cannot schedule another page until a response arrives.
     */
    private boolean mIsLoading = false;    // 是否正在加载中
    private OfficeLookClientContract.Presenter mPresenter;

    /**
     * Handed to the adapter at construction and afterwards only cleared or added to, never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<LookClientBean> mClients = new ArrayList<>();
    /**
     * Set by onRefresh so the next successful response replaces mClients instead of appending to
     * it, and reset once that response has been used.
     */
    private boolean mIsRefresh;
    private String mType;//1  全部   2 进场   3  收款   4 成交报告
    private int mSiteAgentId;

    private static final String LOOK_FRAGMENT_TYPE = "fragment_type";
    /**
     * Stays true until the first successful response that has rows; that response is always
     * appended, whatever mIsRefresh or mHasMore hold.
     */
    private boolean isFirstIn = true;
    private String mParentState;

    /**
     * Both values travel in the arguments bundle under "parent_look_state" and "look_type", which
     * initView reads back.
     */
    public static OfficeLookClientFragment newInstance(String mParentState, String type) {
        OfficeLookClientFragment fragment = new OfficeLookClientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parent_look_state", mParentState);
        bundle.putString("look_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View view) {
        // A missing key or a null value leaves mType (and mParentState below) null rather than
        // failing.
        if (getArguments().containsKey("look_type")) {
            if (getArguments().getString("look_type") != null) {
                mType = getArguments().getString("look_type");
            }
        }
        if (getArguments().containsKey("parent_look_state")) {
            if (getArguments().getString("parent_look_state") != null) {
                mParentState = getArguments().getString("parent_look_state");
            }
        }
        mAdapter = new LookClientListAdapter(mClients, this, getActivity(), "0");
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // The footer starts with both rows hidden; showLookClientListView later shows one of them.
        mAdapter.setFooterView(mFooterView);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new OfficeLookClientPresenter(this, getActivity());
        // The agent id is read from OfficeLookClientActivity's static getter at call time, and
        // onRefresh reads it again; loadMoreClientList is later called with no arguments.
        mPresenter.updateSearchStatus(mType, OfficeLookClientActivity.getCitySiteAgentId(), UserInfoUtils.getUserToken(getActivity()), mParentState);
        // The listener only acts once mHasMore is true, so it stays idle until a full page has
        // arrived.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_look_client_main;
    }


    @Override
    public void onRefresh() {
        // Setting the flag before the query makes the answer replace the current list rather than
        // extend it.
        mIsRefresh = true;
        mPresenter.updateSearchStatus(mType, OfficeLookClientActivity.getCitySiteAgentId(), UserInfoUtils.getUserToken(getActivity()), mParentState);
    }


    @Override
    public void showLookClientListView(BaseResponse baseResponse) {
        // The swipe spinner is stopped first, so it ends on success, on a permission message and
        // on other failures alike.
        hideRefreshLoading();

        // With code "200", a null payload or one that prints as "[]" counts as no rows.
        if (baseResponse.getCode().equals("200")) {
            if (baseResponse.getData() != null && !baseResponse.getData().toString().equals("[]")) {

                // The payload is written back to JSON and parsed with a TypeToken, so it arrives
                // as a List<LookClientBean> whatever object form getData() returned.
                List<LookClientBean> list = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData(), true), new TypeToken<List<LookClientBean>>() {
                });
                // mHasMore still holds the previous page's result here, so a non-refresh page is
                // appended only if the page before it had 10 or more rows.
                if (!isFirstIn) {
                    if (mIsRefresh) {
                        mClients.clear();
                        mClients.addAll(list);
                        mIsRefresh = false;
                    } else if (mHasMore) {
                        mClients.addAll(list);
                    }
                } else {
                    mClients.addAll(list);
                    mIsRefresh = false;
                }

                // A page of 10 or more rows is taken to mean more may follow. For example, 10 rows
                // sets mHasMore and shows the loading row, while 7 rows clears it and shows the
                // end tip.
                if (list != null && list.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                // isFirstIn stays true while responses are empty, so the first page with rows is
                // always appended.
                isFirstIn = false;
            } else {
                // With no rows, paging stops and only a refresh empties the list; an empty
                // load-more page leaves the existing rows in place.
                mHasMore = false;
                if (mIsRefresh) {
                    mClients.clear();
                    mIsRefresh = false;
                }
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows exactly one of its two rows: the loading row while more may come,
            // otherwise the end tip.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // Clearing the loading flag lets the scroll listener request the next page.
            mIsLoading = false;

        } else if (baseResponse.getMsg().contains("权限")) {
            // A failure message mentioning permissions is put into the footer's tip text instead
            // of a toast, and the list is left as it was.
            mIsLoading = false;
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTipTv.setText("" + baseResponse.getMsg());
        } else {
            // Any other failure hides the end tip, restores its default text and reports the
            // message in a toast; mClients is not touched.
            mIsLoading = false;
            mEmptyView.setVisibility(View.GONE);
            mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
            ToastUtils.showShort(getActivity(), "" + baseResponse.getMsg());
        }
    }

    @Override
    public void showTagDialog() {

    }

    @Override
    public void showCheckTypeView(BaseResponse checkTypeResponse) {

    }

    @Override
    public void clientClick(LookClientBean bean, int position) {
        // Opens the detail screen with the current agent id as a string plus the row's order and
        // house ids; the position is not used.
        OfficeLookClientDetailActivity.start( String.valueOf(OfficeLookClientActivity.getCitySiteAgentId()), bean.getOrder_id(), bean.getHouse_id(), getActivity());
    }

    @Override
    public void phoneCallClick(LookClientBean bean, int position) {

    }

    /**
     * Only stops the spinner if it is running, so it has no effect after a load-more response that
     * no swipe started.
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Paging is triggered only by downward scrolls under a LinearLayoutManager.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                if (dy > 0) {
                    // 向下滚
                    // 判断条件：
                    // rv设置了上下拉刷新控件CustomSwipeRefreshLayout，当上拉加载刷新时，CustomSwipeRefreshLayout子项只有rv，所以直接拿rv的子项个数
                    // 有更多，不是加载中，并且当此时第一个可见的item + 可见的item个数 >= 全部item个数时加载更多
                    // mHasMore 初始化为false，即只有数据为数量 >= 10 时才加载
                    int visibleCount = layoutManager.getChildCount();
                    int totalCount = layoutManager.getItemCount();
                    int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Loads once the visible range reaches the end. For example, first visible
                    // index 6 plus 5 visible children gives 11, which meets an item count of 11.
                    // mIsLoading is set before the request, so later scroll events are ignored
                    // until a response comes.
                    if (mHasMore && !mIsLoading && (visibleCount + firstVisiblePosition) >= totalCount) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The request runs 300 ms later through a new Handler, after the footer
                        // has already switched to its loading row.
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
    };

    /**
     * Events are observed on the main thread. Only a checked CitySiteCheckEvent whose source is
     * "from_officelookClient" reloads the list, and every tab that has subscribed reloads on that
     * same event.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CitySiteCheckEvent) {
                            CitySiteCheckEvent event = (CitySiteCheckEvent) o;
                            if (event.isChecked() && event.getmFrom().equals("from_officelookClient")) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void showCityResultView(BaseResponse baseResponse) {

    }
}
