/*
 * Shows one page of review rows in a swipe-to-refresh RecyclerView; the "type" argument decides
 * whether the page holds pending or reviewed rows. A footer shows either a loading row or an
 * end-of-list tip. The fragment is the view side of DelayCollectCheckContract: refreshes, page
 * loads and approvals go to DelayCollectCheckPresenter, and responses come back through
 * showListResultView, showDelayResultView and showNetErrorView. Three flags are shared by the
 * scroll listener, the refresh entry points and the response handler: isRefresh, isLoading and
 * hasMore. They decide whether a response replaces or extends mDatas, and whether another page may
 * be requested.
 */
package com.evlevex.tonglian.ui.mine.delay_check;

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
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.DelayCollectCheckContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CollectDelayCheckBean;
import com.evlevex.tonglian.model.newentity.mine.MyDealsBean;
import com.evlevex.tonglian.presenter.mine.DelayCollectCheckPresenter;
import com.evlevex.tonglian.ui.client.clientnew.LookClientDetailActivity;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.deal.MyBargainDetailWebViewActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CollectDelayCheckFragment extends BaseFragment implements DelayCollectCheckContract.View,
        SwipeRefreshLayout.OnRefreshListener, CollectDelayCheckListAdapter.ItemClickListener{

    @BindView(R.id.srl)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rvCancleDealCheck)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    /**
     * hasMore is set only in showListResultView. isLoading is raised by the scroll listener and
     * lowered by each list response and network error. isRefresh marks that the next successful
     * list response replaces the list instead of extending it.
     */
    private boolean hasMore = false;
    private boolean isRefresh = true;
    private boolean isLoading = false;

    private CollectDelayCheckListAdapter mAdapter;
    /**
     * The adapter shares this list, and every row callback indexes into it by the position the
     * adapter reports.
     */
    private List<CollectDelayCheckBean> mDatas = new ArrayList<>();

    /**
     * Used when the arguments carry no "type" key.
     */
    private String mCheckType = "0"; //审核类型,0是未审核，1是已审核

    /**
     * Footer parts: mLoadingView shows while more pages are expected, and mEmptyView with
     * mEmptyTipTv shows once the list has ended.
     */
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private DelayCollectCheckContract.Presenter mPresenter;


    public CollectDelayCheckFragment() {
        // Required empty public constructor
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_collect_delay_check;
    }

    /**
     * Guards setUserVisibleHint, which a pager can call before onCreate.
     */
    protected boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public void initView(View view) {
        // getArguments must be non-null here; the activity always sets arguments. The literal key
        // matches CollectDelayCheckActivity.EXTRA_KEY_TYPE.
        if(getArguments().containsKey("type")){
            mCheckType = getArguments().getString("type");
        }

        // mCheckType is read before the adapter is built, so the adapter receives the final type.
        mAdapter = new CollectDelayCheckListAdapter(getActivity(), mDatas, mCheckType, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on, and the first list response or network error turns it off.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer states start hidden until the first list response decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isRefresh = true;

        // The presenter is created here, so onRefresh and loadMore must not run before initData.
        mPresenter = new DelayCollectCheckPresenter(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls count, and only while another page is expected and no
                    // load is in flight.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastItemCount = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // Fires once the last item is in view. For example, first visible
                            // position 6 plus 5 visible children reaches a total of 11.
                            if ((visibleItemCount + pastItemCount) >= totalItemCount) {
                                // Set before the delayed post, so further scroll events during the
                                // 300 ms wait do not queue more loads.
                                isLoading = true;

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
        });
    }


    @Override
    public void onRefresh() {
        // Marks the next successful response as a replacement. If that response fails, the flag
        // stays set, and the following success still replaces the list.
        isRefresh = true;

        // The check type selects this tab's data set, and the token comes from the stored user
        // info.
        mPresenter.getDelayCheckList(mCheckType, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, in addition to the refreshes from swipes and from visibility
        // changes.
        onRefresh();
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        // Clearing isLoading lets the scroll listener try loading more again.
        isLoading = false;

        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListResultView(BaseResponse bean) {
        //刷新成功
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Any code other than "200" leaves the list and the footer unchanged and only shows the
        // message.
        if(bean.getCode().equals("200")){  //成功
            // Null data, or data whose string form is "[]", counts as an empty page. Otherwise the
            // data is serialized back to JSON and parsed as a list of CollectDelayCheckBean.
            if(bean.getData() != null && !bean.getData().toString().equals("[]")){
                List<CollectDelayCheckBean> collectDealBeans = GsonUtils.fromJson(
                        GsonUtils.toJson(bean.getData(), true), new TypeToken<List<CollectDelayCheckBean>>() {});
                if(isRefresh){ //刷新
                    mDatas.clear();
                    isRefresh = false;
                }
                mDatas.addAll(collectDealBeans);

                // A page of 10 or more rows means another page may follow: 10 rows keep loading
                // enabled, while 7 rows end the list.
                if(collectDealBeans.size() >= 10){
                    hasMore = true;
                }else {
                    hasMore = false;
                }
            }else {
                // An empty refresh still clears the old rows, so the tab shows nothing instead of
                // stale entries.
                if(isRefresh){
                    mDatas.clear();
                    isRefresh = false;
                }
                hasMore =false;
            }

            // The adapter receives the same mDatas list after each change.
            mAdapter.setData(mDatas);

            // The footer shows the loading row while hasMore is true, and the end tip otherwise.
            if(hasMore){
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            }else{
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            isLoading = false;
        }else{
            ToastUtils.showShort(getActivity(), "" + bean.getMsg());
            isLoading = false;
        }
    }

    @Override
    public void showDelayResultView(BaseResponse bean) {

        // On success the tab reloads from the first page through onRefresh; on failure the list
        // stays as it is.
        if(bean.getCode().equals("200")){  //成功
            ToastUtils.showLong(getActivity(), "审核通过！");
            onRefresh();
        }else{
            ToastUtils.showLong(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCustomSwipeRefreshLayout != null){
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }
    }

    /**
     *  审核通过
     * @param position
     */
    @Override
    public void checkOk(int position) {
        // Sends the row's id for approval; the outcome is handled in showDelayResultView.
        mPresenter.delay(mDatas.get(position).getId(), UserInfoUtils.getUserToken(getActivity()));
    }

    /**
     * 前往带看详情
     * @param position
     */
    @Override
    public void clickToLookDetail(int position) {
        // Opens the visit detail using the row's order id and house id.
        LookClientDetailActivity.start(getActivity(), mDatas.get(position).getOrder_id(), mDatas.get(position).getHouse_id());
    }

    /**
     * 成交详情
     * @param position
     */
    @Override
    public void clickToBargainDetail(int position) {
        //类型转换  包销单需要的数据
        MyDealsBean.ResultBean resultBean = new MyDealsBean.ResultBean();
        resultBean.setHouse_id(mDatas.get(position).getHouse_id());
        resultBean.setOrder_id(mDatas.get(position).getOrder_id());

        // The deal detail expects the bargain id in the id field, and the row's commission goes
        // into price.
        resultBean.setId(mDatas.get(position).getBargain_id());

        resultBean.setInternal_address(mDatas.get(position).getAddress());
        resultBean.setPrice(mDatas.get(position).getCommission());

            // These rows are shop deals (broker/getBargainWarning), so the detail opens the store page.
            MyBargainDetailWebViewActivity.start(getActivity(), resultBean, "store");

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Skips calls that arrive before onCreate.
        if (!isCreated) {
            return;
        }

        // Becoming the visible page triggers a refresh, so switching to this tab reloads its data.
        if (isVisibleToUser) {    //当前显示的viewpage
            onRefresh();
        }

    }

}
