/*
 * Shows a paged, pull-to-refresh list of look-client records in a RecyclerView. initView copies
 * the arguments set by newInstance and attaches the adapter plus a footer that holds a loading row
 * and an end row. initData creates the presenter, requests the first page and adds the scroll
 * listener. A swipe refresh asks the presenter for page one, and scrolling to the bottom asks for
 * the next page. Both answers arrive in showLookClientListView, where the shared flags mIsRefresh,
 * mHasMore and mIsLoading decide whether mClients is replaced or extended and whether another load
 * may start.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Intent;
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
import com.evlevex.tonglian.contract.client.clientnew.LookClientContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.LookClientBean;
import com.evlevex.tonglian.model.newentity.client.ReportListBean;
import com.evlevex.tonglian.presenter.client.clientnew.LookClientPresenter;
import com.evlevex.tonglian.ui.client.dialog.MoneyTagDialog;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 带看客户Fragment
 */

public class LookClientFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,LookClientListAdapter.ClientListClickListener,LookClientContract.View {

    private final static String LOOK_FRAGMENT_TYPE = "fragment_type";
    @BindView(R.id.tv_empty)
    TextView mEmptyTv; //待完善
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;
    /**
     * 是否刷新状态 true-刷新，false-继续加载
     */
    private boolean mIsRefresh = true;

    // 是否还有更多数据
    private boolean mHasMore = false;

    /**
     * 是否正在加载
     */
    private boolean mIsLoading = false;


    /**
     * Search type read from the "look_type" argument and passed to the presenter on every refresh;
     * it stays null when the argument is absent or null.
     */
    private String mType;
    private LookClientContract.Presenter mPresenter;
    /**
     * The adapter is built with this same list object and updata hands it back, so clearing or
     * adding here changes what the adapter shows after its next notify.
     */
    private List<LookClientBean> mClients = new ArrayList<>();
    private LookClientListAdapter mAdapter;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private View mFooterView;
    private TextView mEmptyTipTv;
    /**
     * True until the first successful response that carries data; the merge code below clears on
     * refresh and appends otherwise in both of its branches.
     */
    private boolean isFirstIn = true;

    /**
     * Passed to both the adapter and the presenter; the adapter hides the report-agent line when
     * it equals "0".
     */
    private String mParentState; //接收上一级的带看状态
    /**
     * Stays -1 when the "parent_look_type" argument is missing.
     */
    private int mParentType = -1;

    public LookClientFragment() {
    }

    /**
     * Stores the three values under the keys that initView reads back, so the fragment should be
     * created through this method rather than the empty constructor.
     */
    public static LookClientFragment newInstance(String state,String type,int parentType) {
        LookClientFragment fragmentNewHouse = new LookClientFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parent_look_state",state);
        bundle.putString("look_type", type);
        bundle.putInt("parent_look_type",parentType);
        fragmentNewHouse.setArguments(bundle);
        return fragmentNewHouse;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_look_client_main;
    }

    @Override
    public void initView(View view) {
        // Each argument is copied only when its key exists and, for strings, its value is
        // non-null, so the fields otherwise keep their defaults of null, null and -1.
        if (getArguments().containsKey("look_type") && getArguments().getString("look_type") != null){
            mType = getArguments().getString("look_type");
        }

        if (getArguments().containsKey("parent_look_state") && getArguments().getString("parent_look_state") != null){
            mParentState = getArguments().getString("parent_look_state");
        }

        if (getArguments().containsKey("parent_look_type")){
            mParentType = getArguments().getInt("parent_look_type");
        }


        //初始化recyclerview的Adapter
        mAdapter = new LookClientListAdapter(mClients,this,getActivity(), mParentState);

        // The refresh spinner uses the app's orange, and swipe gestures call onRefresh on this
        // fragment.
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The footer is inflated without a parent and passed to the adapter as its trailing item;
        // its loading row and end row start hidden until the first response decides which one
        // shows.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The end row's tip text is set here and is replaced later only by the error branch of
        // showLookClientListView.
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_red));
        mEmptyTipTv.setText(getActivity().getResources().getString(R.string.look_client_more_search));
        // From here the adapter reports one more item than mClients holds, and that last position
        // renders this footer.
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before onRefresh runs, because onRefresh calls it directly.
        mPresenter = new LookClientPresenter(this,getActivity());
        onRefresh();
        mRecyclerView.addOnScrollListener(mOnScrollListener);

    }

    @Override
    public void onRefresh() {
        // onRefresh can be reached from a swipe, from initData and from onActivityResult, and it
        // sends no request while the fragment has no activity.
        if (getActivity() == null) { //判空处理
            return;
        }
        // Marks the next successful response as page one, so its rows replace the list instead of
        // being appended.
        mIsRefresh = true;
        mPresenter.updateSearchStatus(mType, LookClientActivity.getCitySiteAgentId(), UserInfoUtils.getUserToken(requireActivity()),mParentState,mParentType);
    }

    @Override
    public void showLookClientListView(BaseResponse response) {
        // The spinner stops on both success and error responses.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Only the code "200" counts as success; any other code goes to the error branch, which
        // leaves the list untouched.
        if (response.getCode().equals("200")){
                // An empty data array clears the list on refresh and marks that no more pages
                // remain.
                if (!response.getData().toString().equals("[]")) {
                    // The untyped data is serialised and parsed again to get a typed
                    // ReportListBean; if its list is null, mClients and mHasMore keep their
                    // previous values.
                    ReportListBean reportListBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<ReportListBean>() {
                    });
                    if (reportListBean.getList() != null) {
                        if (!isFirstIn) {
                            //非第一次进入（如切换Tab）
                            if (mIsRefresh) {
                                mClients.clear();
                                mClients.addAll(reportListBean.getList());
                                mIsRefresh = false;
                            } else {
                                mClients.addAll(reportListBean.getList());
                            }
                        } else {
                            //第一次进入
                            if (mIsRefresh) {
                                mClients.clear();
                                mIsRefresh = false;
                            }
                            mClients.addAll(reportListBean.getList());
                        }

                        // A page with 10 or more rows is taken to mean more may follow. For
                        // example, 10 rows set mHasMore so that scrolling can fetch again, while 7
                        // rows end paging and show the end row.
                        if (reportListBean.getList().size() >= 10) {
                            mHasMore = true;
                        } else {
                            mHasMore = false;
                        }
                    }
                    isFirstIn = false;
                    mAdapter.updata(mClients);
                } else {
                    // An empty array during load-more leaves the rows already shown and only stops
                    // further paging.
                    if (mIsRefresh) {
                        mClients.clear();
                        mIsRefresh = false;
                    }
                    mHasMore = false;
                    mAdapter.updata(mClients);
                }
                // The footer shows the loading row while more pages are expected, otherwise the
                // end row with its tip.
                if (mHasMore){
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                }else{
                    mLoadingView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                // Clearing mIsLoading lets the scroll listener start the next load.
                mIsLoading = false;
            }else{
                // Clearing the loading flag on failure lets the next scroll to the bottom try
                // again.
                mIsLoading = false;
                // When the message contains a fixed text, the message is shown in the end row;
                // otherwise the end row is hidden, its tip reset (only while attached, since it
                // needs resources) and the message toasted.
                if (response.getMsg().contains("\u6743\u9650")){
                    //没有权限
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyTipTv.setText(response.getMsg() + "\uff01");
                }else{
                    mEmptyView.setVisibility(View.GONE);
                    if (isAdded()){
                        mEmptyTipTv.setText(getActivity().getResources().getString(R.string.shop_visit_record_end_tip2));
                    }
                    ToastUtils.showShort(getActivity(),"" + response.getMsg());
                }
            }
    }

    @Override
    public void showCheckTypeView(BaseResponse response) {

    }

    @Override
    public void showNetErrorView(String errorMsg) { //待完善

    }

    @Override
    public void showCityResultView(BaseResponse response) { //待完善

    }

    @Override
    public void clientClick(LookClientBean clientBean,int position) {
        // Passes this fragment as the caller, so a result from the detail screen comes back to
        // onActivityResult here.
        LookClientDetailActivity.start(String.valueOf(LookClientActivity.getCitySiteAgentId()),clientBean.getOrder_id(),clientBean.getHouse_id(),LookClientActivity.getSiteId(),this);
    }

    @Override
    public void phoneCallClick(LookClientBean LookClientBean,int position) {

    }

    //显示回款余额的规则
    @Override
    public void showTagDialog() {
        MoneyTagDialog.newInstance().show(getFragmentManager(), "money_tag_tips");
    }

    private void hideRefreshLoading(){
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected Subscription subscribeEvents() {
        // Events from RxBus are observed on the main thread, but the handler ignores every event.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 滑动到最底部监听
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            //只有LinearLayoutManager才有此获取位置的方法
            if (layoutManager instanceof LinearLayoutManager) {
                // Only downward scrolls can trigger paging; upward or horizontal movement is
                // ignored.
                if (dy > 0) {  //向下滑动
                    //获取可见的Item个数
                    int childCount = layoutManager.getChildCount();
                    //获取Item的总个数
                    int itemCount = layoutManager.getItemCount();

                    //找到第一个可见的View的位置，
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    // The item count includes the footer. For example, with 10 rows plus the
                    // footer (11 items), the first visible position at 4 and 7 children visible, 4
                    // + 7 >= 11, so the next page loads. mIsLoading is set before posting, so
                    // further scroll events cannot queue duplicate requests.
                    if (mHasMore && !mIsLoading && (childCount + firstVisibleItemPosition) >= itemCount) {
                        //还有更多数据、未在加载且已滑到底部时加载下一页
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        //延时处理
                        new Handler().postDelayed(new Runnable() {
                            // Runs 300 ms later on the handler's thread, after the loading row has
                            // become visible.
                            @Override
                            public void run() {
                                // mIsRefresh is false here unless a refresh failed; then page 1 is
                                // asked again and swapped in.
                                mPresenter.loadMoreClientList();
                            }
                        }, 300);
                    }
                }
            }
        }
    };

    /**
     * 判断两个集合中所有条目的ID是否都相同
     */
    public static boolean isEqual(List<LookClientBean> left,List<LookClientBean> right) {
        for (LookClientBean clientBean : left) {
            int sourceId = clientBean.getId();
            for (LookClientBean object : right) {
                if (sourceId != object.getId()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound field is checked for null before the swipe layout is stopped and its animation
        // cleared.
        if (mCustomSwipeRefreshLayout != null) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
            mCustomSwipeRefreshLayout.destroyDrawingCache();
            mCustomSwipeRefreshLayout.clearAnimation();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler runs first, then the reload check below.
        super.onActivityResult(requestCode, resultCode, data);
        // 161 is the request code this fragment checks before reloading the list from the first
        // page.
        if (requestCode == 161 && resultCode == Activity.RESULT_OK) {
            // 需要刷新
            onRefresh();
        }
    }
}
