/*
 * Shows the user's submitted attendance applications in a pull-to-refresh list that loads more
 * rows near its end, with a footer showing either a loading row or an end-of-list tip. initView
 * reads the arguments set by newInstance, builds the adapter around mDataList and attaches the
 * footer. initData then creates the presenter and requests the first page; it depends on mFrom and
 * mParentType from initView, so initView must run first. Refresh and scroll-to-end call the
 * presenter, which answers through showGetRecordListRecordView or showNetErrorView. Those
 * callbacks change mDataList in place and drive the flags mIsRefresh, mHasMore and mIsLoading that
 * decide whether a page replaces the list, is appended or is dropped.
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MineCommitApplyRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MineAttendanceApplyRecordListBean;
import com.evlevex.tonglian.presenter.mine.MineCommitApplyRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MineCommitFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, MineCommitApplyRecordContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;


    private MineCommitAdapter mAdapter;
    private MineCommitApplyRecordContract.Presenter mPresenter;

    /**
     * The same list instance the adapter holds; it is only cleared and refilled, never reassigned,
     * so notifyDataSetChanged is enough for the adapter to see changes.
     */
    private List<MineAttendanceApplyRecordListBean> mDataList = new ArrayList<>();
    private int mParentType;
    private String mFrom;

    /**
     * The two argument keys written here are the ones initView reads back.
     */
    public static MineCommitFragment newInstance(int parentType,String from) {
        MineCommitFragment mineCommitFragment = new MineCommitFragment();
        Bundle args = new Bundle();
        args.putInt("record_type_parent", parentType);
        args.putString("record_from", from);
        mineCommitFragment.setArguments(args);
        return mineCommitFragment;
    }

    private View mFooterView;

    @Override
    public void initView(View view) {
        //初始化
        if (getArguments().containsKey("record_type_parent")) {
            mParentType = getArguments().getInt("record_type_parent");
        }
        if (getArguments().containsKey("record_from")) {
            mFrom = getArguments().getString("record_from");
        }
        // Child type -1 and check level 0 are only forwarded by the adapter to the detail screen.
        mAdapter = new MineCommitAdapter(
                getActivity(), mDataList, mFrom, mParentType, -1, 0);

        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        //初始化加载中与无更多数据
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
    public void initData(Bundle savedInstanceState) {
        mPresenter = new MineCommitApplyRecordPresenter(this, mFrom);
        // First page request; the response arrives in showGetRecordListRecordView.
        mPresenter.getGetMineCommitRecordList(UserInfoUtils.getUserToken(getActivity()), mParentType);
    }

    @Override
    public void onRefresh() {
        // Marks the next successful response as a replacement for the whole list, not an append.
        mIsRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getGetMineCommitRecordList(UserInfoUtils.getUserToken(getActivity()),mParentType);
    }

    /**
     * mHasMore is set from the size of the last page, mIsLoading blocks a second loadMore while
     * one is pending, and mIsRefresh makes the next non-empty page replace the list.
     */
    private boolean mHasMore;
    private boolean mIsRefresh = true;
    private boolean mIsLoading = false;

    private void setListener() {
        //滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger loading more.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        if (mHasMore) {
                            if (!mIsLoading) {
                                // True when the last visible row is the last adapter row, which
                                // includes the footer. For example, 10 records plus a footer give
                                // a total of 11, and with the first visible row at 5 and 6 rows
                                // visible, 5 + 6 >= 11 triggers a load.
                                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                    mIsLoading = true;
                                    mLoadingView.setVisibility(View.VISIBLE);
                                    mEmptyView.setVisibility(View.GONE);
                                    // The Handler uses the looper of the thread running
                                    // onScrolled, and loadMore runs 300 ms after the loading row
                                    // is shown.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.loadMore();
                                        }
                                    }, 300);

                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The first non-empty page is always appended, whatever mHasMore holds from before.
     */
    private boolean isFirstIn = true;

    @Override
    public void showGetRecordListRecordView(BaseResponse response) {
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        // Only code "200" updates the list and footer. Any other code only stops the spinner, hides
        // the loading footer and clears the loading flag.
        if (response.getCode().equals("200")) {
            // A null body or one whose string form is "[]" counts as empty: it ends paging and, on
            // a refresh, empties the list. It leaves isFirstIn unchanged.
            if (response.getData() == null || (response.getData().toString().equals("[]"))) {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            } else {
                // The untyped data is serialised back to JSON and parsed into a typed record list.
                List<MineAttendanceApplyRecordListBean> list = GsonUtils.fromJson(
                        GsonUtils.toJson(response.getData(), true),
                        new TypeToken<List<MineAttendanceApplyRecordListBean>>() {
                        });

                // After the first page, a refresh replaces the list, and any other page is
                // appended only if the previous page said more were available.
                if (!isFirstIn) {
                    if (mIsRefresh) {
                        mDataList.clear();
                        mDataList.addAll(list);
                        mIsRefresh = false;
                    } else if (mHasMore) {
                        mDataList.addAll(list);
                    }

                } else {
                    if (mIsRefresh) {
                        mDataList.clear();
                        mIsRefresh = false;
                    }
                    mDataList.addAll(list);
                }

                //返回数据不足10条时，取消加载
                if (list != null && list.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                isFirstIn = false;
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages are expected and the end tip
            // otherwise.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
        // Cleared on every response so that scrolling can request the next page again.
        mIsLoading = false;
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // On a network error the spinner stops, the loading footer is hidden and the loading flag
        // is cleared. The list stays as it was.
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    /**
     * Guards against the layout being already unbound when a late callback arrives.
     */
    private void hideRefreshLoading() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the spinner and its animation when the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mine_attendance_commit;
    }
}
