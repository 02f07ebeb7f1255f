/*
 * Shows a client's follow-up history as one paged RecyclerView list with pull-to-refresh. A
 * refresh first fetches the client's requirement record, then requests a follow-up list chosen by
 * mClientType; for most types the newer list is paged first, and once it runs out the older list
 * is requested and appended. Each response handler turns the data into ClientDetaiLGenjinFollow
 * rows of view type 2, keeps one requirement header row of type 1 at the top and one type 3 row at
 * the end, and hands mDataList to the adapter. Two flag pairs, mHasMoreNew/mIsLoadingNew and
 * mHasMore/mIsLoading, drive scroll-triggered paging for the two sources, and RxBus events both
 * start refreshes and carry one-time prompts out.
 */
package com.evlevex.tonglian.ui.client.client_detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailFollowContract;
import com.evlevex.tonglian.event.RefreshClientDetailFollowEvent;
import com.evlevex.tonglian.event.RefreshClientTypeEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.model.newentity.client.ClientRequireBean;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailFollowPresenter;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 客户-跟进中-跟进列表
 */
public class ClientDetailFollowFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, ClientDetailFollowContract.View {

    /**
     * Bundle keys written by newInstance; initData reads EXTRA_CLIENT_ID back.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String EXTRA_CLIENT_ID = "client_id";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ClientDetailFollowListAdapterNew mAdapter;
    private Activity mActivity;
    private ClientDetailFollowContract.Presenter mPresenter;

    //id
    private int mClientId;
    //type
    private int mClientType;
    /**
     * Requirement record from the last successful getClientRequire; onRefresh does not clear it,
     * and each list handler uses it to build the type 1 header row.
     */
    private ClientRequireBean clientRequireBean;
    /**
     * Backing list for every row type; cleared on each refresh and passed whole to the adapter
     * after each response.
     */
    private List<ClientDetaiLGenjinFollow> mDataList = new ArrayList<>();
    /**
     * Paging guard for the older and brand lists, the counterpart of mIsLoadingNew.
     */
    private boolean mIsLoading = false;
    //加载更多
    private boolean mHasMore;
    //是否提醒
    private boolean mIsRemind;
    //是否已经弹出行业类型
    private boolean mIsShowIndustryDialog;

    //新跟进列表是否还有更多
    private boolean mHasMoreNew;
    /**
     * Paging guard for the newer list, true from the scroll trigger until a response or a network
     * error.
     */
    private boolean mIsLoadingNew = false;

    /**
     * Passed to getClientGenjinFollowList when the newer list runs out; onRefresh sets it to true.
     */
    private boolean isLoadNewLog = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, colors and toasts; the cast throws ClassCastException if the host
        // context is not an Activity.
        mActivity = (Activity) context;
    }

    /**
     * Values go through setArguments so the framework can restore them when it re-creates the
     * fragment; initData reads the client id back.
     */
    public static ClientDetailFollowFragment newInstance(String fragmentType, int client_id) {
        ClientDetailFollowFragment fragment = new ClientDetailFollowFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, fragmentType);
        args.putInt(EXTRA_CLIENT_ID, client_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_client_detail_follow;
    }

    @Override
    public void initView(View view) {
        // The adapter receives mDataList here and the same list again in every setData call.
        mAdapter = new ClientDetailFollowListAdapterNew(mActivity, mDataList);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
        // Without the key mClientId stays 0 and every request is made for id 0.
        if (getArguments().containsKey(EXTRA_CLIENT_ID)) {
            mClientId = getArguments().getInt(EXTRA_CLIENT_ID);
        }
        // The presenter is created here, so onRefresh must not run before initData.
        mPresenter = new ClientDetailFollowPresenter(this);
    }

    @Override
    public void onFirstLoad() {
        // Fetches nothing itself; loading starts through onRefresh, which runs on a swipe, on
        // setClientType and on the RxBus events handled in subscribeEvents.
        LogUtils.e("onFirstLoad");
    }

    @Override
    public void onRefresh() {
        LogUtils.e("onRefresh");
        // The list is emptied first so the header and the first page are rebuilt from scratch;
        // with no token no request is made and the list stays empty.
        mDataList.clear();
        mAdapter.emptyView();
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(requireActivity()))) {
            // Sets the flag handed on when the older list is requested after the newer one.
            isLoadNewLog = true;
            mSwipeRefreshLayout.setRefreshing(true);
            // Starts the chain: the requirement record comes first, and its handler then requests
            // a follow-up list.
            mPresenter.getClientRequire(mClientId, UserInfoUtils.getUserToken(mActivity));
        }
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Only downward scrolls load more; the newer list is paged while mHasMoreNew
                    // holds, and the older or brand list only after that.
                    if (dy > 0) {
                        if (mHasMoreNew && !mIsLoadingNew) {
                            // Fires once the last item is on screen, for example 5 children on
                            // screen from first visible position 15 with 20 items gives 5 + 15 >=
                            // 20.
                            if ((childCount + pastVisiblesItems) >= itemCount) {
                                // This is set before posting, so scroll events during the 300 ms
                                // delay and the request queue no second load. It is cleared in
                                // showGenjinFollowListViewNew when the response arrives, or in
                                // showNetErrorView.
                                mIsLoadingNew = true;
                                mAdapter.setFooterRefresh(mIsLoadingNew);
                                // A Handler created without a Looper binds to the current thread's
                                // one, here the main thread that delivers scroll events.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Inside the delayed task the token is read through the
                                        // application instance, and the request is only made when
                                        // a token exists.
                                        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(AppApplication.getInstance()))) {
                                            mPresenter.loadGenjinListMore(true);
                                        }
                                    }
                                }, 300);
                            }
                        } else if (mHasMore && !mIsLoading) {
                            if ((childCount + pastVisiblesItems) >= itemCount) {
                                // This is the same guard for the older or brand list. It is reset
                                // when a response arrives in showGenjinFollowListView or
                                // showBrandGenjinFollowResultView, or in showNetErrorView.
                                mIsLoading = true;
                                mAdapter.setFooterRefresh(mIsLoading);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(AppApplication.getInstance()))) {
                                            // Type 2 pages the brand list, every other type pages
                                            // the older list with false as the flag.
                                            if (mClientType == 2) {
                                                mPresenter.loadBrandGenjinMore();
                                            } else {
                                                mPresenter.loadGenjinListMore(false);
                                            }
                                        }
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
    public void showGetClientRequireResultView(BaseResponse response) {
        // Only code "200" counts as success; the follow-up list is requested below whatever the
        // outcome, since the type switch runs after this if.
        boolean isSuccess = response.getCode().equals("200");
        if (isSuccess) {
            // Data is compared with its string form "[]" so an empty array counts as no data.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The data is serialized back to JSON and parsed into the typed bean through a
                // TypeToken.
                clientRequireBean = GsonUtils.fromJson(
                        GsonUtils.toJson(response.getData(), true),
                        new TypeToken<ClientRequireBean>() {
                        }
                );
                String createDate = clientRequireBean.getCreate_time();
                long createLong = TimeUtils.string2Millis(createDate);
                long nowLong = TimeUtils.getNowMills();
                // span in days
                long time = TimeUtils.getTimeSpan(createLong, nowLong, 86400000);
                // More than 60 whole days since creation posts one reminder per fragment instance,
                // as mIsRemind is never reset; a client created 61 days ago gives 61 here and the
                // event is sent.
                if (time > 60) {
                    if (!mIsRemind) {
                        RxBus.getInstance().post(new RefreshClientDetailFollowEvent(true, "from_client_detail_follow_status"));
                        mIsRemind = true;

                    }

                }
            }
        }


        // Type 2 starts on the brand list, type 4 goes straight to the older list with false, and
        // all other types start on the newer list with true.
        if (mClientType == 2) {
            mPresenter.getBrandGenjinFollowList(
                    mClientId,
                    mClientType,
                    UserInfoUtils.getUserToken(mActivity),
                    ClientDetailsActivity.mCityAgentId);
        } else if (mClientType == 4) {
            mPresenter.getClientGenjinFollowList(
                    mClientId,
                    mClientType,
                    UserInfoUtils.getUserToken(mActivity),
                    false,
                    ClientDetailsActivity.mCityAgentId
            );
        } else {
            mPresenter.getClientGenjinFollowListNew(
                    mClientId,
                    mClientType,
                    UserInfoUtils.getUserToken(mActivity),
                    true,
                    ClientDetailsActivity.mCityAgentId);
        }

    }

    @Override
    public void showGenjinFollowListViewNew(BaseResponse response, String from) {
        hideRefreshLoading();
        boolean isSuccess = response.getCode().equals("200");
        if (isSuccess) {
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                List<ClientDetaiLGenjinFollow> genjinFollows = GsonUtils.fromJson(
                        GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                        }
                );
                // A page of 10 or more rows means another page may exist; a page of 7 sets
                // mHasMoreNew false, which also triggers the older list request below.
                if (genjinFollows.size() >= 10) {
                    mHasMoreNew = true;
                } else {
                    mHasMoreNew = false;
                }
                if (genjinFollows != null && genjinFollows.size() > 0) {
                    for (int i = 0; i < genjinFollows.size(); i++) {
                        // Follow-up rows are marked type 2 to set them apart from the type 1
                        // header and the type 3 end row.
                        genjinFollows.get(i).setViewType(2);
                    }
                    mDataList.addAll(genjinFollows);
                }

                // Any non-empty newer list suppresses the latest_follow prompt for the rest of
                // this fragment's life, as the flag is only ever set to true.
                mIsShowIndustryDialog = true;
            } else {
                mHasMoreNew = false;
                // For type 0 with no newer follow-ups the latest_follow event is posted at most
                // once.
                if (mClientType == 0 && !mIsShowIndustryDialog) {
                    LogUtils.e("today_no_follow");
                    RxBus.getInstance().post(new RefreshClientDetailFollowEvent(true, "latest_follow"));
                    mIsShowIndustryDialog = true;
                }

            }
            mAdapter.setFooterRefresh(mHasMoreNew);
            mIsLoadingNew = false;
        } else {
            ToastUtils.showShort(mActivity, response.getMsg());
            // On failure mHasMoreNew keeps its previous value, so the older list is still
            // requested below when it was false.
            mIsLoadingNew = false;
        }


        // Once the newer list is exhausted the older list is requested and its handler appends to
        // the same mDataList; type 4 skips this because it started on the older list.
        if(!mHasMoreNew && mClientType != 4) {
            if(!StringUtils.isEmpty(UserInfoUtils.getUserToken(requireActivity()))) {
                mPresenter.getClientGenjinFollowList(
                        mClientId,
                        mClientType,
                        UserInfoUtils.getUserToken(mActivity),
                        isLoadNewLog,
                        ClientDetailsActivity.mCityAgentId
                );
            }
        }


        // Adds the requirement header at index 0 only when no row carries one yet, so later pages
        // do not insert it again.
        if (clientRequireBean != null) {
            boolean hasRequireBean = false;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getClientRequireBean() != null) {
                    hasRequireBean = true;
                    break;
                }
            }
            if (!hasRequireBean) {
                ClientDetaiLGenjinFollow bean = new ClientDetaiLGenjinFollow();
                bean.setViewType(1);
                bean.setClientRequireBean(clientRequireBean);
                mDataList.add(0, bean);
            }
        }

        // Moves the type 3 row to the end: [header, a, b, end] plus a page c, d becomes [header,
        // a, b, end, c, d], then [header, a, b, c, d, end].
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getViewType() == 3) {
                mDataList.remove(i);
                break;
            }
        }

        ClientDetaiLGenjinFollow bean = new ClientDetaiLGenjinFollow();
        bean.setViewType(3);
        mDataList.add(bean);


        mAdapter.setData(mDataList);
    }

    @Override
    public void showLookFollowResultView(BaseResponse response) {

    }

    @Override
    public void showGenjinFollowListView(BaseResponse response, boolean isNewLog, String source) {
        hideRefreshLoading();
        boolean isSuccess = response.getCode().equals("200");
        if (isSuccess) {
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                List<ClientDetaiLGenjinFollow> genjinFollows = GsonUtils.fromJson(
                        GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                        }
                );


                // For types 0 and 1 the latest_follow prompt is posted when the first entry of the
                // older list was not created today, at most once per fragment instance.
                if (mClientType == 0 || mClientType == 1) {
                    if (!mIsShowIndustryDialog && !TimeUtils.isSameDay(genjinFollows.get(0).getCreate_time())) {
                        LogUtils.e("not same time follow");
                        RxBus.getInstance().post(new RefreshClientDetailFollowEvent(true, "latest_follow"));
                        mIsShowIndustryDialog = true;
                    }

                }

                // Same 10-row page rule as the newer list, kept in mHasMore for scroll paging.
                if (genjinFollows.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                if (genjinFollows != null && genjinFollows.size() > 0) {
                    for (int i = 0; i < genjinFollows.size(); i++) {
                        genjinFollows.get(i).setViewType(2);
                    }
                    mDataList.addAll(genjinFollows);
                }
            } else {
                // An empty older list posts the same prompt for types 0 and 1, again only once.
                if (mClientType == 0 || mClientType == 1) {
                    if (!mIsShowIndustryDialog) {
                        LogUtils.e("no_follow");
                        RxBus.getInstance().post(new RefreshClientDetailFollowEvent(true, "latest_follow"));
                        mIsShowIndustryDialog = true;
                    }

                }
                mHasMore = false;
            }
            mAdapter.setFooterRefresh(mHasMore);
            mIsLoading = false;
        } else {
            ToastUtils.showShort(mActivity, response.getMsg());
            mIsLoading = false;
        }


        // Header and end row handling matches showGenjinFollowListViewNew.
        if (clientRequireBean != null) {
            boolean hasRequireBean = false;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getClientRequireBean() != null) {
                    hasRequireBean = true;
                    break;
                }
            }
            if (!hasRequireBean) {
                ClientDetaiLGenjinFollow bean = new ClientDetaiLGenjinFollow();
                bean.setViewType(1);
                bean.setClientRequireBean(clientRequireBean);
                mDataList.add(0, bean);
            }
        }

        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getViewType() == 3) {
                mDataList.remove(i);
                break;
            }
        }
        ClientDetaiLGenjinFollow bean = new ClientDetaiLGenjinFollow();
        bean.setViewType(3);
        mDataList.add(bean);

        mAdapter.setData(mDataList);
    }

    @Override
    public void showBrandGenjinFollowResultView(BaseResponse response) {
        // Same paging, header and end row handling as the older list, without the latest_follow
        // prompt.
        hideRefreshLoading();
        boolean isSuccess = response.getCode().equals("200");
        if (isSuccess) {
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                List<ClientDetaiLGenjinFollow> genjinFollows = GsonUtils.fromJson(
                        GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                        }
                );
                if (genjinFollows.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                if (genjinFollows != null && genjinFollows.size() > 0) {
                    for (int i = 0; i < genjinFollows.size(); i++) {
                        genjinFollows.get(i).setViewType(2);
                    }
                    mDataList.addAll(genjinFollows);
                }
            } else {
                mHasMore = false;
            }
            mAdapter.setFooterRefresh(mHasMore);
            mIsLoading = false;
        } else {
            ToastUtils.showShort(mActivity, response.getMsg());
            mIsLoading = false;
        }


        if (clientRequireBean != null) {
            boolean hasRequireBean = false;
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getClientRequireBean() != null) {
                    hasRequireBean = true;
                    break;
                }
            }
            if (!hasRequireBean) {
                ClientDetaiLGenjinFollow bean = new ClientDetaiLGenjinFollow();
                bean.setViewType(1);
                bean.setClientRequireBean(clientRequireBean);
                mDataList.add(0, bean);
            }
        }

        // Here an existing type 3 entry is removed and a fresh one is appended, so exactly one
        // stays at the end.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getViewType() == 3) {
                mDataList.remove(i);
                break;
            }
        }

        ClientDetaiLGenjinFollow bean = new ClientDetaiLGenjinFollow();
        bean.setViewType(3);
        mDataList.add(bean);


        mAdapter.setData(mDataList);
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // Clearing both guards lets the next downward scroll retry a page load that failed.
        mIsLoadingNew = false;
        mIsLoading = false;
    }

    private void hideRefreshLoading() {
        // The field is null when the view was already unbound before a late response arrives.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because the handlers touch views and start
        // requests.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof RefreshClientDetailFollowEvent) {
                    // Only refresh requests marked from the detail screen match; the events this
                    // fragment posts itself use other mFrom values, so they never loop back into a
                    // refresh.
                    if (((RefreshClientDetailFollowEvent) o).mFrom.equals("from_client_detail")) {
                        onRefresh();
                    }
                } else if (o instanceof RefreshClientTypeEvent) {
                    RefreshClientTypeEvent refreshClienttypeEvent = (RefreshClientTypeEvent) o;
                    // A type change replaces mClientType before refreshing, so the request branch
                    // after the requirement fetch uses the new type.
                    if (refreshClienttypeEvent.mIsRefresh) {
                        mClientType = refreshClienttypeEvent.mClientType;
                        onRefresh();
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the refresh spinner and clears its cache and animation as the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    /**
     * Public entry for the host with the same effect as a RefreshClientTypeEvent whose mIsRefresh
     * is true: set the type, then reload.
     */
    public void setClientType(int clientType) {
        mClientType = clientType;
        onRefresh();
    }
}
