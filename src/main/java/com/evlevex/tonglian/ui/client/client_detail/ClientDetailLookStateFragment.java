/*
 * Shows a client's follow-up state entries in a list with pull-to-refresh. initView builds the
 * adapter and footer, and initData reads the client id and creates the presenter. onFirstLoad,
 * swipe gestures and two RxBus events all end in onRefresh, which requests the state with the
 * client id, the fixed value "2" and mClientType. showLookFollowResultView receives the result,
 * clears the shared list when a refresh is pending and adds the parsed entries. A
 * RefreshClientTypeEvent updates mClientType and the adapter's client type before that request is
 * sent.
 */
package com.evlevex.tonglian.ui.client.client_detail;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailFollowContract;
import com.evlevex.tonglian.event.RefreshClientDetailFollowEvent;
import com.evlevex.tonglian.event.RefreshClientTypeEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetailLookFollowBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailFollowPresenter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @describe:客户详情-查看跟进状态
 */

public class ClientDetailLookStateFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, ClientDetailFollowContract.View {
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_CLIENT_ID = "client_id";

    /**
     * mIsRefresh makes the next successful result clear mDataList first. mClientType is sent with
     * each request and stays 0 until a RefreshClientTypeEvent sets it. mHasMore chooses which
     * footer row is shown.
     */
    private boolean mHasMore, mIsRefresh;
    private int mClientId, mClientType;
    /**
     * This one list instance is handed to the adapter and then changed in place with clear and
     * addAll, never replaced.
     */
    private List<ClientDetailLookFollowBean> mDataList = new ArrayList<>();
    private boolean mIsLoading = false;
    private ClientDetailFollowContract.Presenter mPresenter;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    private TextView mEmptyTipTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ClientDetailLookStateListAdapter mAdapter;

    public static ClientDetailLookStateFragment newInstance(String fragmentType, int clientId) {
        ClientDetailLookStateFragment fragment = new ClientDetailLookStateFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, fragmentType);
        args.putInt(EXTRA_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new ClientDetailLookStateListAdapter(mDataList, getActivity(), "client_filter");
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated without a parent and given to the adapter, with both rows hidden
        // until a result arrives.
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
        if (getArguments().containsKey(EXTRA_CLIENT_ID)) {
            mClientId = getArguments().getInt(EXTRA_CLIENT_ID);
        }

        // Set here so the first result clears the list; onRefresh also sets it before each
        // request.
        mIsRefresh = true;
        mPresenter = new ClientDetailFollowPresenter(this);
    }

    @Override
    public void onFirstLoad() {
        onRefresh();
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();    //当前RecyclerView显示出来的条目个数
                        int totalItemCount = layoutManager.getItemCount();       //数据集的条目总数
                        int itemPosition = ll.findFirstVisibleItemPosition();//获取当前第一个可见条目
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // The spinner is turned on in code because the refresh can come from an event as well as
        // from a swipe.
        mSwipeRefreshLayout.setRefreshing(true);
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(requireActivity()))) {
            // mClientType is sent as last set by RefreshClientTypeEvent. Without a user token
            // nothing is requested and the spinner is stopped.
            mPresenter.getLookFollowState(mClientId, "2", mClientType);
        } else {
            hideRefreshLoading();
        }
    }

    @Override
    public void showLookFollowResultView(BaseResponse response) {
        // The spinner stops before the response code is checked, so it ends on errors too.
        hideRefreshLoading();

        if (response.getCode().equals("200")) {
            // Null data or an empty "[]" array goes to the else branch, which on a refresh still
            // clears the old entries so they disappear.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The untyped data is serialized back to JSON and parsed into typed entries; the
                // cache check below covers a null or empty parse.
                List<ClientDetailLookFollowBean> cache = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<ClientDetailLookFollowBean>>() {
                });

                // The clear comes before addAll so a refresh shows only the new entries instead of
                // adding them to the old ones.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }

                if (cache != null && cache.size() > 0) {
                    mDataList.addAll(cache);
                }

                // The adapter is passed the same list it was given, then told to redraw every row.
                mAdapter.update(mDataList);
                mAdapter.notifyDataSetChanged();
            } else {
                // This branch clears only on a refresh and does not call update, so an empty page
                // adds nothing.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }

                mAdapter.notifyDataSetChanged();
            }

            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            mIsLoading = false;
        } else {
            // On a non-200 code the server message is shown and the list, mIsRefresh and the
            // footer are left unchanged.
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    /**
     * The follow contract declares several result callbacks; this fragment requests only the
     * look-follow state, so these bodies are empty.
     */
    @Override
    public void showGetClientRequireResultView(BaseResponse response) {

    }

    @Override
    public void showGenjinFollowListView(BaseResponse response, boolean isNewLog, String source) {

    }

    @Override
    public void showGenjinFollowListViewNew(BaseResponse response, String source) {

    }

    /**
     * Network errors are handled by the LazyFragment implementation, and this class adds nothing
     * to it.
     */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
    }

    @Override
    public void showBrandGenjinFollowResultView(BaseResponse response) {

    }

    private void hideRefreshLoading() {
        if (this.mSwipeRefreshLayout != null && this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Listens on RxBus on the main thread and returns the Subscription to the overridden base
     * method. A follow-refresh event reloads the list only when its mFrom is "from_client_detail".
     * A client-type event with mIsRefresh set stores the new type in the field and the adapter
     * before reloading, so the request carries that type.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // 看房记录，已经跟进过之后刷新
                        if (o instanceof RefreshClientDetailFollowEvent) {
                            RefreshClientDetailFollowEvent event = (RefreshClientDetailFollowEvent) o;
                            if (event.mFrom.equals("from_client_detail")) {
                                onRefresh();
                            }
                        } else if (o instanceof RefreshClientTypeEvent) {
                            RefreshClientTypeEvent event = (RefreshClientTypeEvent) o;
                            if (event.mIsRefresh) {
                                // The type is assigned before onRefresh because the request reads
                                // mClientType when it is built.
                                mClientType = event.mClientType;
                                mAdapter.setClientType(mClientType);
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the spinner and its animation are stopped so nothing keeps
        // drawing on a detached view.
        super.onDestroyView();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_detail_follow;
    }
}
