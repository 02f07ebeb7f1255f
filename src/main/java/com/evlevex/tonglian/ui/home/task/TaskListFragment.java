/*
 * Shows one task list, unfinished or finished according to the "type" argument, with
 * pull-to-refresh and a footer row that shows either a loading indicator or an end-of-list tip.
 * onRefresh asks the presenter for the list. Results arrive in showGetTaskListRecordView, which
 * replaces the rows after a refresh or appends them after a later load, then redraws. Finishing
 * one task goes through onFinishClick and showSetTaskFinishResultView. On success this list
 * reloads and a bus event asks the hosting activity to reload both pages.
 */
package com.evlevex.tonglian.ui.home.task;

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
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.TaskListContract;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.TaskListBean;
import com.evlevex.tonglian.presenter.home.TaskListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TaskListContract.View, TaskListAdapter.ItemClickCallback {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    private TaskListContract.Presenter mPresenter;
    private List<TaskListBean> mDataList = new ArrayList<>();
    private TaskListAdapter mAdapter;
    /**
     * While true, the next successful result replaces the rows instead of appending; it is cleared
     * once that result is applied.
     */
    private boolean mIsRefresh = true;
    /**
     * Gates loading on scroll. While false, the footer shows the end-of-list tip instead of the
     * loading indicator.
     */
    private boolean mHasMore = false;
    private View mFooterView;
    private TextView mEmptyTipTv;
    /**
     * Blocks a second scroll-triggered load while one is pending. It is cleared only when a "200"
     * result arrives.
     */
    private boolean mIsLoading = false;
    private boolean isFirstIn = true;
    private int mParentType;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void initView(View view) {
        // If the key is absent, mParentType keeps its default of 0, so the page behaves as the
        // unfinished list.
        if (getArguments().containsKey("type")) {
            mParentType = getArguments().getInt("type");
        }
        // The adapter shares this mDataList instance, so clearing or adding to it and then calling
        // notifyDataSetChanged updates the rows without setData.
        mAdapter = new TaskListAdapter(getActivity(), mDataList, mParentType, this);
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.home_orange));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        // Both footer states stay hidden until the first result decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mAdapter.setFooterView(mFooterView);

        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new TaskListPresenter(this);
        // The presenter must exist before onRefresh uses it, so the first load starts right after
        // it is created.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // The spinner is turned on here, so calls from code also show it, not only pulls by the
        // user.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getGetTaskList(UserInfoUtils.getUserToken(getActivity()), mParentType);
    }


    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //大于0表示正在向上滑动，小于等于0表示停止或向下滑动
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {

                    int visibleItemCount = layoutManager.getChildCount();//当前RecyclerView的所有子View数
                    int totalItemCount = layoutManager.getItemCount();//当前RecyclerView的所有子View总数(包括不可见的item)
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//RecyclerView第一个可见的item

                    // Loading starts when the rows shown reach the last item. For example, 6 rows
                    // visible from first position 5 with 11 items in total gives 6 + 5 >= 11. The
                    // footer counts as one of those items.
                    if (mHasMore && !mIsLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        // The flag is set before the delayed call, so scroll events during the 300
                        // ms wait cannot queue further loads.
                        mIsLoading = true;

                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The 300 ms delay lets the loading footer appear on screen before
                        // loadMore is called.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPresenter.loadMore();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    @Override
    public void showGetTaskListRecordView(BaseResponse data) {
        // The spinner stops on every result, whatever its code.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Only code "200" changes the rows and the footer. Any other code leaves both, and
        // mIsLoading, as they were.
        if (data.getCode().equals("200")) {
            // An empty result is detected by its text form "[]". The untyped data is turned back
            // into JSON and then parsed as a typed list of TaskListBean.
            if (null != data.getData() && !data.getData().toString().equals("[]")) {

                String json = GsonUtils.toJson(data.getData(), true);

                List<TaskListBean> list = GsonUtils.fromJson(json, new TypeToken<List<TaskListBean>>() {
                });
                // The old rows are cleared only here, so they stay on screen until the new rows
                // arrive.
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                mDataList.addAll(list);
            } else {
                if (mIsRefresh) {
                    mDataList.clear();
                    mIsRefresh = false;
                }
                // An empty result ends paging, so the footer switches to the end-of-list tip.
                mHasMore = false;
            }

            mAdapter.notifyDataSetChanged();


            if (mHasMore){
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            }else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            mIsLoading = false;
        }
    }

    @Override
    public void onFinishClick(final int taskId) {
        // The id comes from the row whose finish button was tapped; the token is read at the
        // moment of the tap.
        mPresenter.setTaskFinish(taskId, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void showSetTaskFinishResultView(BaseResponse data) {
        if (data.getCode().equals("200")) {
            ToastUtils.showShort(getActivity(), "该任务完成！");
            // Reloads this list, then tells the activity, whose bus listener reloads both pages,
            // including this one again.
            onRefresh();
            RxBus.getInstance().post(new CheckRefreshListEvent(true, "from_task"));
        } else {
            ToastUtils.showShort(getActivity(), data.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // A network error only stops the spinner; the rows and footer stay as they were.
        hideRefreshLoading();
    }


    private void hideRefreshLoading() {
        // The null check lets this run after the view fields have been cleared.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner and its animation while the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.destroyDrawingCache();
        mSwipeRefreshLayout.clearAnimation();
    }
}
