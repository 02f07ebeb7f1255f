/*
 * Shows one status's list of items, with pull-to-refresh, paging by scroll, and approval of one
 * item or of a selected batch. initView builds the adapter over mOpenList and adds a footer row.
 * initData creates the presenter and asks for the first page. Each list response comes back
 * through showListResultView, which either replaces or extends mOpenList depending on isRefresh
 * and sets hasMore from the page size. Selection state in mCheckDatas is shared by checkAgree,
 * select-all and the batch button. A successful approval clears it, reloads the list and posts a
 * bus event; an incoming city-refresh bus event also reloads.
 */
package com.evlevex.tonglian.ui.mine.opencheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.OpenCheckContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.CheckOpenListBean;
import com.evlevex.tonglian.presenter.mine.OpenCheckPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view, the swipe layout's refresh listener and the adapter's row
 * callback, so list data, refresh and row actions all meet here.
 */
public class OpenListFragment extends BaseFragment implements OpenCheckContract.View, SwipeRefreshLayout.OnRefreshListener, OpenCheckAdapter.ItemClickListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    @BindView(R.id.rlBatchPay)
    RelativeLayout mRlBatchPay;
    @BindView(R.id.ivBatchClose)
    ImageView mIvBatchPayClose;
    @BindView(R.id.ivBatchPayment)
    TextView mTvBatch;
    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;

    private boolean hasMore = false; //是否还有加载数据,用来显示FooterView的内容
    private View mFooterView; //加载到底的脚布局FootView
    private RelativeLayout mLoadingView, mEmptyView; //FootView中的内容布局:加载提示,结束提示
    private boolean isLoading = false; //判断当前是否正在加载中.上滑到底,滑动监听事件会频繁多次调用,此字段用来控制再次调用的阻隔
    /**
     * Set to true before a request whose response must replace the list rather than extend it;
     * showListResultView clears it once that response is applied.
     */
    private boolean isRefresh;
    private TextView mEmptyTipTv;

    /**
     * The same list instance is handed to the adapter, so clearing or adding here followed by a
     * notify is what changes the rows on screen.
     */
    private List<CheckOpenListBean> mOpenList = new ArrayList<>();
    /**
     * Items picked for batch approval; entries are the objects held in mOpenList, and removal
     * matches them by id.
     */
    private List<CheckOpenListBean> mCheckDatas = new ArrayList<>();

    private OpenCheckAdapter mAdapter;
    private OpenCheckContract.Presenter mPresenter;
    /**
     * Status read from the arguments; it filters each list request, is passed to the adapter, and
     * "0" enables the batch panel for levels 30 and 40.
     */
    private String mParentStatus;

    @Override
    public void initView(View view) {

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; without a "status" key the field stays null.
        if (getArguments().containsKey("status")) {
            mParentStatus = getArguments().getString("status");
        }
        // The progress dialog can be dismissed by the user; the field itself is declared near the
        // end of the class.
        mProgressHud = KProgressHUD.create(requireContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        // Makes the first response replace the list instead of appending to it.
        isRefresh = true;

        mAdapter = new OpenCheckAdapter(getActivity(), mOpenList, mParentStatus, this);
        mRecyclerView.setAdapter(mAdapter);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once and is turned off in showListResultView or showNetErrorView.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        //这里用线性显示 类似于listview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        /**初始化底部FooterView**/
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer is rendered by the adapter as an extra row; its two states are switched after
        // each list response.
        mAdapter.setFooterView(mFooterView);

        // Both footer states stay hidden until the first response sets hasMore.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        //只有等级30和40在待审核列表中显示批量审核
        switch ("" + UserInfoUtils.getUserLevel(requireActivity())) {
            case "10":
            case "20":
                mRlBatchPay.setVisibility(View.GONE);
                break;
            case "30":
            case "40":
                if (mParentStatus.equals("0")) {
                    mRlBatchPay.setVisibility(View.VISIBLE);
                } else {
                    mRlBatchPay.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new OpenCheckPresenter(this);
        // Requests the first page; the agent id comes from a static accessor on CheckOpenActivity.
        mPresenter.getOpenList(CheckOpenActivity.getCitySitedAgentId(), mParentStatus, UserInfoUtils.getUserToken(getActivity()));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                    if (dy > 0) {
                        //大于0表示正在向上滑动
                        //当前屏幕所看到的子项个数
                        int visibleItemCount = layoutManager.getChildCount();
                        //当前RecyclerView的所有子项个数
                        int totalItemCount = layoutManager.getItemCount();
                        // The first visible position plus the visible count reaching the total
                        // means the end is on screen, e.g. first 5 + visible 6 = 11 against a
                        // total of 11 triggers a load.
                        int visibleFirstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // Loading starts only when a prior page was full (hasMore) and no load is
                        // pending.
                        if (hasMore && !isLoading) {
                            if (visibleItemCount + visibleFirstItem >= totalItemCount) {
                                //时机已到，进行数据加载
                                isLoading = true;
                                // isLoading is set before the delayed post, so scroll events
                                // during the 300 ms wait queue no further loads; it is reset only
                                // by a list response or a network error.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // loadMore leaves isRefresh false, so its result is
                                        // appended.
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
    public int getResLayoutId() {
        return R.layout.fragment_my_deal;
    }

    @OnClick({R.id.ivBatchPayment, R.id.ivBatchClose, R.id.tvSelectAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBatchPayment:
                // The first tap reveals the close icon and select-all; with nothing selected the
                // adapter is put into selection mode instead of submitting.
                if (mIvBatchPayClose.getVisibility() == View.GONE) {
                    mIvBatchPayClose.setVisibility(View.VISIBLE);
                    mTvSelectAll.setVisibility(View.VISIBLE);
                }
                //发起批量审核
                if (mCheckDatas.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    //这里数据处理拼接的逗号问题
                    for (int i = 0; i < mCheckDatas.size(); i++) {
                        if (i == (mCheckDatas.size() - 1)) {
                            stringBuilder.append(mCheckDatas.get(i).getId());
                        } else {
                            stringBuilder.append(mCheckDatas.get(i).getId());
                            stringBuilder.append(",");
                        }
                    }
                    // Uses the same approval call and the same second argument, 1, as single
                    // approval, with the whole id list in one request.
                    mPresenter.checkOpen(stringBuilder.toString(),
                            1,
                            UserInfoUtils.getAgentId(getActivity()),
                            UserInfoUtils.getUserName(getActivity()),
                            UserInfoUtils.getUserToken(getActivity()));
                } else {
                    mAdapter.setBatchCancle(true);
                }
                break;
            case R.id.ivBatchClose:
                // Leaves selection mode and forgets every selected item; the panel itself stays
                // visible.
                mIvBatchPayClose.setVisibility(View.GONE);
                mAdapter.setBatchCancle(false);
                //清空之前选择集合
                mCheckDatas.clear();
                break;
            case R.id.tvSelectAll:
                // The button's mode is read from its current label, so these literal strings must
                // match the text it shows or the toggle does nothing.
                if (mTvSelectAll.getVisibility() == View.VISIBLE) {
                    //先清空,避免重复添加
                    mCheckDatas.clear();
                    if (mTvSelectAll.getText().toString().equals("全选")) {
                        mTvSelectAll.setText("取消全选");
                        for (int i = 0; i < mOpenList.size(); i++) {
                            mOpenList.get(i).setCheck(true);
                        }
                        // Selects only the items loaded so far; rows from later pages are not
                        // included.
                        mCheckDatas.addAll(mOpenList);
                    } else if (mTvSelectAll.getText().toString().equals("取消全选")) {
                        mTvSelectAll.setText("全选");
                        for (int i = 0; i < mOpenList.size(); i++) {
                            mOpenList.get(i).setCheck(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Also reached from showCheckResult and from the city-refresh bus event; resetting
        // isRefresh makes the response replace the list.
        isRefresh = true;
        mPresenter.getOpenList(CheckOpenActivity.getCitySitedAgentId(), mParentStatus, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void toDetailClick(int position) {
        // Only an empty list is guarded; position is assumed to be in range.
        if (mOpenList.size() > 0) {
            // 跳转对应详情页面
            ProjectDetailsActivity.startForBannerItem(
                    getActivity(),
                    mOpenList.get(position).getHouse_id(),
                    "");
        }
    }

    @Override
    public void check(int position) {
        // Approves one row right away; the id is turned into a string because the request takes a
        // comma-joined id list.
        mPresenter.checkOpen(mOpenList.get(position).getId() + "",
                1,
                UserInfoUtils.getAgentId(getActivity()),
                UserInfoUtils.getUserName(getActivity()),
                UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void checkAgree(int position) {
        // Toggles the row: unselecting removes every matching id from the selection, and selecting
        // appends the row object.
        if (mOpenList.get(position).isCheck()) {
            mOpenList.get(position).setCheck(false);
            for (int i = 0; i < mCheckDatas.size(); i++) {
                if (mOpenList.get(position).getId() == mCheckDatas.get(i).getId()) {
                    // The index is stepped back after removal so the element that shifts into slot
                    // i is checked too.
                    mCheckDatas.remove(i--);
                }
            }
        } else {
            mOpenList.get(position).setCheck(true);
            mCheckDatas.add(mOpenList.get(position));
        }
        // Hands the same list back to the adapter so the new check flags are redrawn.
        mAdapter.setData(mOpenList);
        LogUtils.e("batchAgree_datas==" + mOpenList.toString());
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Clearing the flag lets a later scroll retry loading after a failure.
        isLoading = false;
        // The null check covers a call arriving after the views have been unbound.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showListResultView(BaseResponse bean) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The response code is compared as a string.
        if (bean.getCode().equals("200")) {
            // Data counts as empty when it is null or its text form is "[]".
            if (bean.getData() != null && !bean.getData().toString().equals("[]")) {

                // The untyped data is written to JSON and read back to get a typed list of beans.
                List<CheckOpenListBean> thisData = GsonUtils.fromJson(
                        GsonUtils.toJson(bean.getData(), true),
                        new TypeToken<List<CheckOpenListBean>>() {
                        });
                if (isRefresh) {
                    mOpenList.clear();
                    isRefresh = false;
                }
                mOpenList.addAll(thisData);

                // A page of 10 or more items means another page may exist, e.g. 10 gives true and
                // 7 gives false.
                if (thisData != null && thisData.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

            } else {
                /**当获取不到数据的时候,就不再显示加载布局**/
                hasMore = false;
                // A refresh that returns nothing must still clear the old rows, or stale items
                // would stay on screen.
                if (isRefresh) {
                    mOpenList.clear();
                    isRefresh = false;
                }
            }

            mAdapter.notifyDataSetChanged();

            //当有数据时,就显示加载更多的等待提示
            if (hasMore) {
                // Shows the loading row when more pages are expected, otherwise the end-of-list
                // tip.
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // This re-allows scroll-triggered loading. It is also reset on errors.
            isLoading = false;

        } else {
            // On a non-200 code, the list and the footer are left as they were.
            isLoading = false;
            ToastUtils.showShort(getActivity(), "" + bean.getMsg());
        }
    }

    @Override
    public void showCityResultView(BaseResponse bean) {

    }

    @Override
    public void showCheckResult(BaseResponse bean) {
        // On success the selection is dropped, the list is reloaded, and an event tagged
        // "from_open" tells other bus subscribers to refresh.
        if (bean.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "审核成功");
            mCheckDatas.clear();
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_open"));
        } else {
            ToastUtils.showShort(getActivity(), bean.getMsg());
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because onRefresh leads to view updates.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Only a CheckOpenCityRefreshListEvent with its refresh flag set and type
                        // "open_check_city" triggers a reload; all other events are ignored.
                        if (event instanceof CheckOpenCityRefreshListEvent) {
                            CheckOpenCityRefreshListEvent mEvent = (CheckOpenCityRefreshListEvent) event;
                            if (mEvent.getIsRefresh()) {
                                if (mEvent.getRefreshType().equals("open_check_city")) {
                                    onRefresh();
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending requests so no callback reaches this fragment after it
        // is destroyed.
        mPresenter.unSubscribe();
    }

    // 进度条...菊花...
    private KProgressHUD mProgressHud = null;

    private void showProgressbar() {
        // Shows the dialog only if it exists and is not already showing, so repeated calls are
        // harmless.
        if (mProgressHud != null) {
            if (!mProgressHud.isShowing()) {
                mProgressHud.show();
            }
        }
    }

    private void hideProgressbar() {
        // Dismisses only a dialog that exists and is currently showing.
        if (mProgressHud != null) {
            if (mProgressHud.isShowing()) {
                mProgressHud.dismiss();
            }
        }
    }
}
