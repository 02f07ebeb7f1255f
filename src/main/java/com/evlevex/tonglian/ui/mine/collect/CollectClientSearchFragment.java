/*
 * Shows a list of favourited clients filtered by a keyword, search type and tag, with
 * pull-to-refresh, paging on scroll and an optional panel of selectable labels. Every list request
 * goes through the presenter, either from onRefresh or from loadMoreClientList. Results come back
 * in showCollectionClientListResultView, which replaces or appends to mDatas depending on
 * isRefresh. The search fields are shared state: the label panel and bus events write them, and
 * onRefresh reads them each time it builds a request. mHasMore and isLoading together control
 * paging so that scrolling posts only one page request at a time.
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ClientCollectionListContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.RefreshClientSearchKeyEvent;
import com.evlevex.tonglian.event.RefreshTotalNameEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.mine.ClientCollectionPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.TotalClientAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/*
* desc: 客户收藏筛选列表
* */
public class CollectClientSearchFragment extends BaseFragment
        implements ClientCollectionListContract.View, SwipeRefreshLayout.OnRefreshListener, TotalClientAdapter.OnItemClickListener {

    @BindView(R.id.rcy_client_visit)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.btn_add_client)
    ImageButton mIbAddClient;
    @BindView(R.id.rl_lable)
    RelativeLayout mLayoutLable;
    @BindView(R.id.flow_lable)
    TagFlowLayout mFlowTagCommon;

    /**
     * Created in initData and unsubscribed in onDestroy, so initData must run before any refresh,
     * scroll or event handler uses it.
     */
    ClientCollectionListContract.Presenter mPresenter;
    /**
     * Taken from the last list result; while false, scrolling to the end requests nothing.
     */
    private boolean mHasMore = false;
    private boolean isLoading = false;
    /**
     * Set by onRefresh and consumed by the next list result, which then replaces mDatas instead of
     * appending to it.
     */
    private boolean isRefresh = false;
    private TotalClientAdapter mAdapter;
    private List<TotalClientBean.UserDateBean> mDatas = new ArrayList<>();
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private int mClientType;//类型 0 商铺 1 写字楼 4 VIP
    /**
     * Permission value from the last list result, checked by onItemClick for VIP clients.
     */
    private int mIsCanLook;
    /**
     * Search keyword, type and tag are sent with every onRefresh request. They are overwritten by
     * RefreshTotalNameEvent or by a label selection.
     */
    private String mSearchKeyword;
    private String mSearchType;
    private String mSearchTag;
    /**
     * Comes from the "labe" argument. It decides whether labels are fetched, and it becomes
     * mSearchType when a label is picked.
     */
    private String mSearchLable;
    /**
     * Label strings parsed from the label response; the label panel is shown only while this list
     * is non-empty.
     */
    private List<String> mUseLable = new ArrayList<>();
    private TagAdapter<String> mCommonTagAdapter;

    /**
     * searchTag is stored under "type_tag" and read back into mSearchTag, and searchType is stored
     * under "labe" and read back into mSearchLable. tag picks the client type in initData.
     */
    public static CollectClientSearchFragment newInstance(String tag, String searchTag, String searchType) {
        CollectClientSearchFragment fragment = new CollectClientSearchFragment();
        Bundle args = new Bundle();
        args.putString("tag_from", tag);
        args.putString("type_tag", searchTag);
        args.putString("labe", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_collect_client;
    }

    @Override
    public void initView(View view) {
        mIbAddClient.setVisibility(View.GONE);
        mAdapter = new TotalClientAdapter(getActivity(), mDatas, this, false);
        mAdapter.setSearchFrom("fromCollect");
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);
        // The footer holds both a loading row and an end-of-list row; both stay hidden until the
        // first result decides which one to show.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // The spinner is shown at start only when a keyword is already set.
        if (StringUtils.isEmpty(mSearchKeyword)) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        } else {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ClientCollectionPresenter(this);
        // "store" maps to 0, "office" to 1 and "vip" to 4; any other tag, or a missing one, leaves
        // mClientType at 0.
        if (getArguments().containsKey("tag_from")) {
            String tag = getArguments().getString("tag_from");
            if (tag.equals("store")) {
                mClientType = 0;
            } else if (tag.equals("office")) {
                mClientType = 1;
            } else if (tag.equals("vip")) {
                mClientType = 4;
            }
        }

        mSearchTag = getArguments().getString("type_tag");
        mSearchLable = getArguments().getString("labe");
        // Labels are requested only for the label search type and only if none are loaded yet, so
        // the panel is not fetched twice.
        if (mSearchLable.equals("客户标签") && mUseLable.size() <= 0) {
            mPresenter.getLable(UserInfoUtils.getAgentId(getActivity()), UserInfoUtils.getUserToken(getActivity()));
        }
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Upward scrolls, zero-distance scrolls and non-linear layout managers are
                // ignored.
                if (!(layoutManager instanceof LinearLayoutManager) || dy <= 0) {
                    return;
                }
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // For example, with 5 children visible, first visible position 15 and 20 items in
                // total, 5 + 15 >= 20 triggers a load, provided more pages exist and none is
                // loading.
                if (mHasMore && !isLoading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                    // Set before the request is posted, so later scroll events cannot queue a
                    // second page request. It is cleared when a result or an error arrives.
                    isLoading = true;

                    mLoadingView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    // The loading row stays visible for 300 ms before the next page is requested
                    // from the presenter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.loadMoreClientList();
                        }
                    }, 300);

                }
            }
        });

    }

    @OnClick({R.id.btn_add_client})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_client) {
            AddClientActivity.start(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // The request carries the current search fields and the agent id from
        // ClientCollectActivity, and it does not touch isLoading.
        isRefresh = true;
        mPresenter.getClientList(UserInfoUtils.getUserToken(getActivity()), ClientCollectActivity.getCitySitedAgentId()
                , mClientType, mSearchKeyword, mSearchType, mSearchTag);
    }

    @Override
    public void showCollectionClientListResultView(List<TotalClientBean.UserDateBean> userInfo, int iscanlook, boolean hasMore) {
        // The spinner is hidden whether the result came from a refresh or from a page load.
        hideRefreshLoading();
        mHasMore = hasMore;
        mIsCanLook = iscanlook;
        if (isRefresh) {
            mDatas.clear();
            mDatas.addAll(userInfo);
            isRefresh = false;
        } else {
            mDatas.addAll(userInfo);
        }
        mAdapter.notifyDataSetChanged();
        // If more pages remain, the loading row stays visible as a cue for the next scroll;
        // otherwise the end-of-list tip replaces it.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last so that a new scroll can only request the next page once the list has been
        // updated.
        isLoading = false;
    }

    @Override
    public void showGetErrorResultView(String message) {
        hideRefreshLoading();
        // Clearing the flag on error lets the next scroll retry the page.
        isLoading = false;
        ToastUtils.showShort(getActivity(), message);
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showGetLableResultView(BaseResponse response) {
        // Labels are parsed only for code "200" with non-null data whose equals check against "[]"
        // fails; otherwise mUseLable keeps its earlier contents.
        if (response.getCode().equals("200")) {
            if (response.getData() != null && !response.getData().equals("[]")) {
                // The data is serialized back to JSON and read again as a List of String to get a
                // typed list out of the untyped response.
                mUseLable = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<String>>() {

                });
                mCommonTagAdapter = new TagAdapter<String>(mUseLable) {
                    @Override
                    public View getView(FlowLayout parent, int position, String item) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_type_view, parent, false);
                        TextView tv = (TextView) view.findViewById(R.id.tv_type_name);
                        tv.setText(item);
                        return view;
                    }
                };
                mFlowTagCommon.setAdapter(mCommonTagAdapter);
                // Only one label can be selected at a time, so the loop below sets the keyword at
                // most once.
                mFlowTagCommon.setMaxSelectCount(1);
                mFlowTagCommon.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // If the set is empty (the label was deselected), the previous keyword
                        // stays but a refresh still runs.
                        for (int label : selectPosSet) {
                            mSearchKeyword = mUseLable.get(label);
                        }
                        mSearchType = mSearchLable;
                        RxBus.getInstance().post(new RefreshClientSearchKeyEvent(mSearchKeyword));
                        onRefresh();
                        mLayoutLable.setVisibility(View.GONE);
                    }
                });

            }
        }
        // Visibility follows mUseLable even after a failed response, so labels loaded earlier keep
        // the panel open.
        if (mUseLable.size() > 0) {
            mLayoutLable.setVisibility(View.VISIBLE);
        } else {
            mLayoutLable.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(TotalClientBean.UserDateBean item) {
        // A VIP client opens only when mIsCanLook is 0, or when it is 1 and the client's agent id
        // equals the current agent's. For example, mIsCanLook 1 with a different agent id shows
        // the toast; mIsCanLook 2 always does.
        if (item.getVip() != 0) {
            if (mIsCanLook != 0 &&
                    (mIsCanLook != 1 || !String.valueOf(item.getAgent_id()).equals(UserInfoUtils.getAgentId(getActivity())))) {
                ToastUtils.showLong(getActivity(), "没有查看权限");
                return;
            }
        }

        ClientDetailsActivity.start(getActivity(), item.getUser_id(), "from_detail_greet_call");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent evt = (CheckOpenCityRefreshListEvent) o;
                            if (evt.getIsRefresh()) {
                                // Only the refresh type for collected clients triggers a reload;
                                // other city refresh events are ignored.
                                if (evt.getRefreshType().equals("my_client_collect_city")) {//收藏客户
                                    onRefresh();

                                }
                            }
                        } else if (o instanceof RefreshTotalNameEvent) {
                            RefreshTotalNameEvent refresh = (RefreshTotalNameEvent) o;
                            // The event replaces all three search fields and closes the label
                            // panel before reloading with them.
                            mSearchKeyword = refresh.mSearchKeyword;
                            mSearchType = refresh.mSearchType;
                            mSearchTag = refresh.mSearchCollect;
                            if (mLayoutLable.getVisibility() == View.VISIBLE) {
                                mLayoutLable.setVisibility(View.GONE);
                            }
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());


    }
}
