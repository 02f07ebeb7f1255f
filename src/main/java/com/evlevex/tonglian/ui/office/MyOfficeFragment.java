/*
 * Shows the signed-in user's office listings for one status in a pull-to-refresh list backed by
 * OfficeListAdapter, with a footer for loading and end-of-list rows. The status comes from the
 * "myoffice" argument, and the city comes from the cache or from location. initView starts the
 * spinner and flags a refresh; initData then creates the presenter and requests the first page
 * with the user token and status. Results come back through showGetOfficeListResultView, which
 * clears the list on a refresh and appends otherwise. A downward scroll to the last item asks the
 * presenter for more when mHasMore is set and no load is running.
 */
package com.evlevex.tonglian.ui.office;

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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.MyOfficeListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.presenter.office.MyOfficeListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MyOfficeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OfficeListAdapter.OnItemClickListener, MyOfficeListContract.View {

    @BindView(R.id.rcy_shop_visit)
    RecyclerView mListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    private OfficeListAdapter mAdapter;
    /**
     * mHasMore gates paging from the scroll listener, isLoading blocks a second page request until
     * a result arrives, and isRefresh tells the next result to replace the list instead of
     * appending to it.
     */
    private boolean mHasMore = false;
    private boolean isLoading = false;
    private boolean isRefresh = false;
    /**
     * This list is shared with the adapter, so it is cleared and filled in place, never
     * reassigned.
     */
    private List<OfficeBuildingListBean> mProjectList = new ArrayList<>();
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Listing status read from the arguments; MyOfficeListActivity sets it to "1" or "2". It is
     * sent with every list request.
     */
    private String mStates;
    private String mCity;
    private MyOfficeListContract.Presenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.layout_fragment_mystore;
    }

    @Override
    public void initView(View view) {
        if (getArguments().containsKey("myoffice")) {
            mStates = getArguments().getString("myoffice");
        }

        // A non-empty cached city wins; otherwise the located city is used for the filter request.
        if (UserInfoUtils.getCacheCity(getActivity()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(getActivity()))) {
            mCity = UserInfoUtils.getCacheCity(getActivity());
        } else {
            mCity = UserInfoUtils.getLocationCity(getActivity());
        }
        //下拉刷新样式设置
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new OfficeListAdapter(mProjectList, getActivity(), this);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // The footer holds a loading row and an end-of-list row. Both start hidden, and
        // showGetOfficeListResultView later shows one of them.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The first request counts as a refresh, so its result clears the list and stops this
        // spinner.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle bundle) {
        // mPresenter is assigned only here, so onRefresh, paging and onDestroy all rely on
        // initData having run.
        mPresenter = new MyOfficeListPresenter(this);
        // Filter options are requested only when none are cached.
        if (StringUtils.isEmpty(UserInfoUtils.getOfficeFilter(getActivity()))) {
            mPresenter.loadFilter(mCity);
        }
        mPresenter.getMyOfficeListView(UserInfoUtils.getUserToken(getActivity()), mStates);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int moveDirection = dy;
                    // Only downward scrolls (dy > 0) can trigger paging.
                    if (moveDirection > 0) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                        if (mHasMore && !isLoading) {
                            // Fires once the last item is visible. For example, with 5 children,
                            // the first visible at 16 and 21 items in total, 5 + 16 = 21 >= 21, so
                            // the next page is requested.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                isLoading = true;
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mPresenter.loadMore();
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-requests the first page, and the flag makes the result replace the
        // list.
        isRefresh = true;
        mPresenter.getMyOfficeListView(UserInfoUtils.getUserToken(getActivity()), mStates);
    }

    @Override
    public void showGetOfficeListResultView(BaseResponse responseBean) {
        // Stops the spinner for both refresh results and paging results.
        if (mCustomSwipeRefreshLayout.isRefreshing())
            mCustomSwipeRefreshLayout.setRefreshing(false);

        List<OfficeBuildingListBean> mProjectLists = new ArrayList<>();
        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        // A null or "[]" payload ends paging. Otherwise the data is written back to JSON, parsed
        // into typed beans and appended.
        if (responseBean.getData() != null && !responseBean.getData().toString().equals("[]")) {
            String jsonCityList = GsonUtils.toJson(responseBean.getData(), true);
            mProjectLists = GsonUtils.fromJson(jsonCityList, new TypeToken<List<OfficeBuildingListBean>>() {
            });
            mProjectList.addAll(mProjectLists);
            mAdapter.notifyDataSetChanged();
        } else {
            mHasMore = false;
        }
        // The footer shows the loading row while more pages are expected, and the end tip
        // otherwise.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so the scroll listener can request again only after this page is shown.
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        super.showNetErrorView(errorMsg);
        // Only a non-empty message stops the spinner and hides both footer rows.
        if (!StringUtils.isEmpty(errorMsg)) {
            if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing())
                mCustomSwipeRefreshLayout.setRefreshing(false);
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to drop its subscriptions when the fragment is destroyed.
        mPresenter.unSubscribe();
    }

    @Override
    public void onReportBtnClick(OfficeBuildingListBean officeInfoBean) {
        // Reporting applies only to status "1". The office's id and title are copied into a
        // ShopListBean and passed to ReportActivity with the "office" type.
        if (mStates.equals("1")) {
            ShopListBean storeBean = new ShopListBean();
            storeBean.setId(officeInfoBean.getId());
            storeBean.setTitle(officeInfoBean.getTitle());
            ReportActivity.start(getActivity(), storeBean, "office");
        }
    }

    @Override
    public void onProjectItemClick(OfficeBuildingListBean result, int position) {
        // Opens the office details screen with the tapped item's id and title.
        OfficeDetailsActivity.startForHomeItem(getActivity(), result.getId(), result.getTitle());
    }
}
