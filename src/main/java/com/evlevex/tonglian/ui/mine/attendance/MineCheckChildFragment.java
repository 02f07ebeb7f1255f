/*
 * Shows one paged list of attendance apply records for a given child type and check level. It
 * loads the first page when the fragment resumes, on pull-down and on a bus event. initView reads
 * the arguments and wires the adapter, footer and scroll listener, and initData creates the
 * presenter. onResume and onRefresh ask the presenter for the first page, while the scroll
 * listener asks it for further pages. Results arrive in showGetMineCheckedRecordView, which
 * replaces or extends mDataList (the list shared with the adapter) and switches the footer between
 * its loading row and end tip, with mIsRefresh, mIsLoading and mHasMore carrying the paging state
 * between these calls.
 */
package com.evlevex.tonglian.ui.mine.attendance;

import android.os.Bundle;
import android.os.Handler;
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
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MineCheckedApplyRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MineAttendanceApplyRecordListBean;
import com.evlevex.tonglian.presenter.mine.MineCheckedApplyRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineCheckChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MineCheckedApplyRecordContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Bundle key for the child type; MineCheckedLevelFragment declares the same string for the
     * same purpose.
     */
    private static final String FRAGMENT_CHILD_TYPE = "fragment_type_child";

    private MineCommitAdapter mAdapter;
    private MineCheckedApplyRecordContract.Presenter mPresenter;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, so the adapter
     * keeps seeing this same instance.
     */
    private List<MineAttendanceApplyRecordListBean> mDataList = new ArrayList<>();
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private View mFooterView;
    private TextView mEmptyTipTv;
    private String mFrom;
    private int mSiteId;

    /**
     * True while the next response should replace the list instead of extending it; set by
     * onResume and onRefresh, cleared once a successful response has been applied.
     */
    private boolean mIsRefresh = true;
    /**
     * Blocks another loadMore while one is pending; each response and each network error clears
     * it.
     */
    private boolean mIsLoading = false;
    /**
     * Whether the last page was full (at least 10 rows), so scrolling to the end may fetch another
     * page.
     */
    private boolean mHasMore;
    /**
     * True until the first non-empty successful response has been applied.
     */
    private boolean isFirstIn = true;
    private int mCheckLevel;
    private int mParentType;
    private int mChildType;

    /**
     * Packs the three ints and the source string into the arguments; initView reads them back, and
     * a missing key leaves its field at 0 or null.
     */
    public static MineCheckChildFragment newInstance(int parentType, int childType, int checkLevel, String from) {
        MineCheckChildFragment fragment = new MineCheckChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("record_type_parent", parentType);
        bundle.putInt(FRAGMENT_CHILD_TYPE, childType);
        bundle.putInt("child_level", checkLevel);
        bundle.putString("record_from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments().containsKey("record_type_parent")) {
            mParentType = getArguments().getInt("record_type_parent");
        }
        if (getArguments().containsKey(FRAGMENT_CHILD_TYPE)) {
            mChildType = getArguments().getInt(FRAGMENT_CHILD_TYPE);
        }
        if (getArguments().containsKey("record_from")) {
            mFrom = getArguments().getString("record_from");
        }
        if (getArguments().containsKey("child_level")) {
            mCheckLevel = getArguments().getInt("child_level");
        }

        // The adapter receives mDataList itself, so later changes to that list only need
        // notifyDataSetChanged.
        mAdapter = new MineCommitAdapter(getActivity(), mDataList, mFrom, mParentType, mChildType, mCheckLevel);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // The footer holds both a loading row and an end tip; both start hidden and are toggled by
        // the scroll listener and the response callbacks.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle bundle) {
        // The presenter has to exist before onResume, which requests data through it; the site id
        // stays 0 until a bus event supplies one.
        mPresenter = new MineCheckedApplyRecordPresenter(this, mFrom);
        mSiteId = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page with the spinner showing, so a successful response
        // replaces whatever was loaded before.
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getGetMineCheckedRecordList(UserInfoUtils.getUserToken(getActivity()), mChildType, mCheckLevel, mSiteId);
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getGetMineCheckedRecordList(UserInfoUtils.getUserToken(getActivity()), mChildType, mCheckLevel, mSiteId);
    }


    private void setListener() {
        //上滑加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls are checked, so upward scrolls never trigger a page load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();

                    int totalItemCount = layoutManager.getItemCount();

                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // Fires once the last item is in view. For example, first visible position 6
                    // with 5 children on screen and 11 items gives 6 + 5 >= 11. mHasMore stops
                    // requests after the last page and mIsLoading stops them while one is pending.
                    if (mHasMore && (!mIsLoading) && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        // Set before the delayed call so that scroll events during the next 300 ms
                        // do not queue another load.
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);

                        Handler mHandler = new Handler();
                        Runnable mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                //执行要延迟的函数
                                mPresenter.loadMore();
                            }
                        };
                        // The Handler is bound to the thread running the scroll callback, so
                        // loadMore runs there 300 ms later.
                        mHandler.postDelayed(mRunnable, 300);
                    }
                }
            }
        });
    }

    @Override
    public void showGetMineCheckedRecordView(BaseResponse response) {
        // The pull-down spinner is stopped for every response, successful or not.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            // A payload whose string form is an empty JSON array is handled the same as no data.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                List<MineAttendanceApplyRecordListBean> data;
                // Serialising the untyped payload back to JSON and parsing it with a TypeToken
                // turns it into a typed list of beans.
                data = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<MineAttendanceApplyRecordListBean>>() {
                });
                if (!isFirstIn) {
                    //有两个条件，一个是刷新，一个是上滑加载更多
                    //刷新直接覆盖数据，加载更多，添加数据
                    if (mIsRefresh) {
                        mDataList.clear();
                        mDataList.addAll(data);
                        mIsRefresh = false;
                    } else if (mHasMore) {
                        // Appending relies on mHasMore still holding the previous response's
                        // value, since it is recomputed only below.
                        mDataList.addAll(data);
                    }

                } else {
                    //第一次进入Fragment
                    if (mIsRefresh) {
                        mDataList.clear();
                        mIsRefresh = false;
                    }
                    // On the first load the rows are added whether or not mIsRefresh was set.
                    mDataList.addAll(data);
                }

                // A short page ends paging: 10 rows keeps mHasMore true, while 7 rows sets it
                // false and the footer shows the end tip.
                if (data == null || data.size() < 10) {
                    mHasMore = false;
                }else{
                    mHasMore = true;
                }
                isFirstIn = false;
            } else {
                // With no data, a refresh empties the list, and paging stops in either case.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }
            // One full notify covers clearing, replacing and appending alike.
            mAdapter.notifyDataSetChanged();
            // While more pages may follow, the footer keeps the loading row visible at the list's
            // end.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
                mLoadingView.setVisibility(View.GONE);
            }
            // Clearing the flag here lets the scroll listener request the next page.
            mIsLoading = false;

        }else{
            // A non-200 code shows the server message in the footer in place of the loading row,
            // and clears the loading flag.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTipTv.setText(response.getMsg());
            mLoadingView.setVisibility(View.GONE);
            mIsLoading = false;
        }
    }

    @Override
    public void showNetErrorView(String message) {
        // A network failure only stops the spinners and clears mIsLoading, so the list keeps its
        // rows and a later scroll can try again while mHasMore is set.
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    /**
     * Checks for null because unbinding sets the bound field to null.
     */
    private void hideRefreshLoading() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner and its animation as the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on the shared bus on the main thread. Only a CheckOpenCityRefreshListEvent with
        // isRefresh set and refresh type "check" has an effect: it stores the event's city site id
        // and reloads the first page through onRefresh.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent event = (CheckOpenCityRefreshListEvent) object;
                            if (event.getIsRefresh()) {
                                if (event.getRefreshType().equals("check")) {
                                    mSiteId = event.getCitySiteId();
                                    onRefresh();
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mine_attendance_commit;
    }
}
