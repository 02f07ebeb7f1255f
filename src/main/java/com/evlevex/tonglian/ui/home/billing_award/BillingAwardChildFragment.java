/*
 * Lists billing award applications for one tab, loads them page by page through the presenter, and
 * lets the user pass or revert an entry. initData creates the presenter and calls onRefresh, and
 * results arrive in showListResultView. Scrolling to the footer triggers loadMore, and isRefresh
 * decides whether a result replaces or extends mDatas, the same list the adapter shows. isLoading
 * and hasMore gate further page requests, and the footer switches between a loading row and an end
 * tip. Pass and reback confirmations, as well as an RxBus refresh event, reload the list.
 */
package com.evlevex.tonglian.ui.home.billing_award;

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
import com.evlevex.tonglian.contract.mine.BillingawardContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.BillingAwardBean;
import com.evlevex.tonglian.presenter.mine.BillingAwardPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BillingAwardChildFragment extends BaseFragment implements BillingawardContract.View, SwipeRefreshLayout.OnRefreshListener, BillingAwardAdapter.ItemClickListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private BillingAwardAdapter mAdapter;
    /**
     * Recomputed from the size of each page received.
     */
    private boolean hasMore = false; //是否还有更多数据
    private boolean isRefresh = true; //是否为刷新
    /**
     * True from the scroll trigger until a list result or a network error arrives. While true,
     * further scroll events cannot queue a second loadMore.
     */
    private boolean isLoading = false;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private View mFooterView;
    /**
     * Shared with the adapter, so click positions index directly into this list.
     */
    private List<BillingAwardBean> mDatas = new ArrayList<>();

    private int mParentStatus;// 0.我的申请 1.全部 2.审核
    /**
     * Stays 1 when the argument is missing. It is passed to the adapter as the child status and
     * sent to the server as "status".
     */
    private int mStatus = 1; //审核状态
    private BillingawardContract.Presenter mPresenter;//P层
    private KProgressHUD mProgressHud;//进度框
    private String mSiteAgentId;
    /**
     * 0 means no bargain id was given, and onRefresh then queries by agent instead.
     */
    private int mBargainId;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_billing_award_child;
    }
    //新建实例
    public static BillingAwardChildFragment newInstance(int type, int status, String agentId) {
        BillingAwardChildFragment chindFragment = new BillingAwardChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putString("site_id", agentId);
        chindFragment.setArguments(bundle);
        return chindFragment;
    }
    //新建实例
    public static BillingAwardChildFragment newInstance(int type, int status, int bargainId) {
        BillingAwardChildFragment chindFragment = new BillingAwardChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putInt("bargain_id", bargainId);
        chindFragment.setArguments(bundle);
        return chindFragment;
    }
    @Override
    public void initView(View view) {
        // Expects arguments set through newInstance. Without them getArguments() returns null and
        // this line throws.
        if (getArguments().containsKey("type")) {
            mParentStatus = getArguments().getInt("type");
        }
        if (getArguments().containsKey("status")) {
            mStatus = getArguments().getInt("status");
        }
        if (getArguments().containsKey("site_id")) {
            mSiteAgentId = getArguments().getString("site_id");
        }
        if (getArguments().containsKey("bargain_id")) {
            mBargainId = getArguments().getInt("bargain_id");
        }
        //List显示
        mAdapter = new BillingAwardAdapter(getActivity(),mDatas, mParentStatus, mStatus,this);
        mRecyclerView.setAdapter(mAdapter);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on before the first request and turned off in showListResultView
        // or showNetErrorView.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer is attached while the list is empty, making it position 0. Both of its inner
        // views are hidden until the first result decides which one to show.
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mProgressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must precede onRefresh, which calls mPresenter immediately.
        mPresenter = new BillingAwardPresenter(BillingAwardChildFragment.this);
        onRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls can trigger paging.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleCount = layoutManager.getChildCount();
                    int totalCount = layoutManager.getItemCount();
                    int pastVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Loads when the last visible row reaches the end. For example, 5 visible rows
                    // from position 6 with 11 items (10 beans plus footer) gives 11, which is not
                    // below 11, so it proceeds.
                    if (!hasMore || isLoading || (visibleCount + pastVisible) < totalCount) {
                        return;
                    }
                    isLoading = true;
                    // isLoading is already true, so scroll events during the 300 ms delay return
                    // early.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.loadMore();
                        }
                    }, 300);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Makes the next successful response replace mDatas instead of appending to it.
        isRefresh = true;
        Map<String, Object> options = new HashMap<>();
        options.put("AuthToken", UserInfoUtils.getUserToken(getActivity()));
        if (mBargainId != 0) {
            options.put("bargain_id", mBargainId);
            mPresenter.getBillingAwardList(options);
        } else {
            options.put("agent_id", mSiteAgentId);
            // The tab index is sent as is_my.
            options.put("is_my", mParentStatus);
            options.put("status", mStatus);
            mPresenter.getBillingAwardList(options);
        }
    }

    @Override
    public void showNetErrorView(String errMsg){
        super.showNetErrorView(errMsg);
        // Clearing isLoading lets a later scroll retry. isRefresh is left unchanged, so a pending
        // refresh still clears the list on its next success.
        isLoading = false;
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void showCityResultView(BaseResponse data) {

    }
    @Override
    public void showListResultView(BaseResponse data) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (data.getCode().equals("200")) {
            // An empty JSON array is detected by its string form "[]" and treated as no data.
            if (data.getData() != null && !data.getData().toString().equals("[]")) {
                // Round-trips the untyped data through JSON to turn it into a typed bean list.
                List<BillingAwardBean> list = GsonUtils.fromJson(GsonUtils.toJson(data.getData(), true), new TypeToken<List<BillingAwardBean>>() {
                });
                // The list is cleared only when the new page arrives, so old rows stay visible
                // during a refresh.
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(list);
                // A page of 10 or more items assumes more exist. For example, a page of 7 ends
                // paging.
                hasMore = list != null && list.size() >= 10;
            } else {
                if (isRefresh) {
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.setData(mDatas);
            // Shows the loading row while more pages are expected, and otherwise the end tip.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        } else {
            // A non-200 code shows the server message and leaves mDatas untouched.
            ToastUtils.showShort(getActivity(), "" + data.getMsg());
            isLoading = false;
        }
    }

    @Override
    public void showRebackOrPassResultView(BaseResponse data) {
        if (data.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "操作成功");
            // Success reloads from the first page so the changed status is shown.
            onRefresh();
        } else {
            ToastUtils.showShort(getActivity(), "" + data.getMsg());
        }
    }

    @Override
    protected Subscription subscribeEvents() {

            // Observed on the main thread, so the handler can touch fragment state and start a
            // request.
            return RxBus.getInstance().toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Object>() {
                        @Override
                        public void call(Object o) {

                            if (o instanceof CheckOpenCityRefreshListEvent) {
                                CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) o;
                                // Reacts only to refresh events whose type is "billing_award". The
                                // new agent id is used only when mBargainId is 0.
                                if (event.getIsRefresh() && event.getRefreshType().equals("billing_award")) {
                                    mSiteAgentId = event.getAgentId();
                                    onRefresh();
                                }
                            }

                        }
                    })
                    .subscribe(RxBus.defaultSubscriber());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its subscriptions once the fragment is destroyed.
        mPresenter.unSubscribe();
    }

    private void showProgressbar() {
        // Checking isShowing keeps repeated calls from showing or dismissing the HUD twice.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public void pass(int position) {
        // Passing requires the bean's can-check flag to be 1. Otherwise only a toast is shown.
        if (mDatas.get(position).getIs_can_check() == 1) {
            PassDialog passDialog = PassDialog.newInstance();
            passDialog.show(getFragmentManager(), "");
            passDialog.setDialogCallback(new PassDialog.DialogCallback() {
                @Override
                public void onConfirmClick() {
                    // Sends the bean id with action value 2 after the dialog is confirmed.
                    mPresenter.revokeOrPass(mDatas.get(position).getId(), UserInfoUtils.getAgentId(requireActivity()), UserInfoUtils.getUserToken(requireActivity()), 2);
                }
            });
        } else {
            ToastUtils.showShort(requireActivity(), "暂无权限");
        }
    }

    @Override
    public void reback(int position) {
        // The own-applications tab may revert regardless of the can-check flag.
        if (mDatas.get(position).getIs_can_check() == 1 || mParentStatus == 0) {
            RevocationDialog dialog = RevocationDialog.newInstance();
            dialog.show(getFragmentManager(), "");
            dialog.setDialogCallback(new RevocationDialog.DialogCallback() {
                @Override
                public void onConfirmClick() {
                    // Own applications go through revokeMyApply. Others use revokeOrPass with 5,
                    // the status the adapter labels as revoked.
                    if (mParentStatus == 0) {
                        mPresenter.revokeMyApply(mDatas.get(position).getId(), UserInfoUtils.getAgentId(requireActivity()), UserInfoUtils.getUserToken(requireActivity()));
                    } else {
                        mPresenter.revokeOrPass(mDatas.get(position).getId(), UserInfoUtils.getAgentId(requireActivity()), UserInfoUtils.getUserToken(requireActivity()), 5);
                    }

                }
            });
        } else {
            ToastUtils.showShort(requireActivity(), "暂无权限");
        }

    }
}
