/*
 * Shows a list of ShopDetailStates for one house id read from the fragment arguments. initData
 * builds ProjectStatusPresenter and asks it for the states with the user token. The presenter
 * answers through showGetStateResultView, which stops the refresh spinner and then either fills
 * ProjectDetailStatesAdapter or shows the no-data text. Pull-to-refresh and two RxBus event types
 * both go through onRefresh to repeat the same request, and picture taps open ImageScanActivity on
 * a one-image list.
 */
package com.evlevex.tonglian.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectStatusContract;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.presenter.project.ProjectStatusPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProjectStatesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ProjectDetailStatesAdapter.ItemClickListener, ProjectStatusContract.View {

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.rlProject_states)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private ProjectDetailStatesAdapter mAdapter;
    private ProjectStatusContract.Presenter mPresenter;
    /**
     * Starts empty and is handed to the adapter in initData; a successful non-empty response
     * replaces this reference with the response's list and passes that list to the adapter.
     */
    private List<ShopDetailStates> mShopStates = new ArrayList<>();
    /**
     * Remains 0 when the arguments lack project_id or hold 0; initData treats 0 as nothing to
     * load.
     */
    private int mHouseId;


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_project_detail_states;
    }

    @Override
    public void initView(View view) {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The spinner starts on so the first load from initData shows progress;
        // showGetStateResultView turns it off, or initData when there is no id to load.
        mCustomSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ProjectStatusPresenter(this);
        // getArguments() is used without a null check, so the fragment must be given an arguments
        // Bundle before initData runs.
        if (getArguments().containsKey("project_id")) {
            mHouseId = getArguments().getInt("project_id");
            if (mHouseId != 0) {
                mPresenter.getHouseState(mHouseId, UserInfoUtils.getUserToken(getActivity()));
            }

        }
        if (mHouseId == 0) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter = new ProjectDetailStatesAdapter(getActivity(), mShopStates, this,"store");
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Runs on the swipe gesture and from the RxBus handler; it reuses the stored mHouseId, even
     * when it is 0, and reads the token afresh on each call.
     */
    @Override
    public void onRefresh() {
        //在这里写向Api获取数据的方法
        mPresenter.getHouseState(mHouseId, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void itemClick(ShopDetailStates state) {

    }

    @Override
    public void picClick(String path) {
        // The viewer takes a list and a start index, so a single path becomes a one-element list
        // opened at index 0.
        ArrayList<String> mList = new ArrayList<>();
        //将String类型的图片路径,复制到List集合中
        mList.add(path);

        //点击图片,跳转到图片大图显示页面
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageScanActivity.class);
        intent.putExtra("images", mList);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    @Override
    public void showGetStateResultView(BaseResponse<List<ShopDetailStates>> response) {
        // The binding's unbind sets the view fields to null, so a response arriving after that
        // must not touch them; the null checks here and on mTvNoData skip the view work in that
        // case.
        if (mCustomSwipeRefreshLayout != null) {
            if (mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
        }
        // Success is the string code "200"; any other code only shows the response message as a
        // toast and leaves the current list on screen, and the "" + prefix turns a null message
        // into the text null.
        if (response.getCode().equals("200")) {
            if (mTvNoData == null) {
                return;
            }
            // A null or empty list clears the adapter and shows tvNoData, so a refresh that
            // returns nothing removes rows shown earlier.
            if (null != response.getData() && response.getData().size() > 0) {
                mShopStates = response.getData();
                mAdapter.setData(mShopStates);
                mTvNoData.setVisibility(View.GONE);
            } else {
                mAdapter.emptyAdapter();
                mTvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(getActivity(), "" + response.getMsg());
        }
    }

    /**
     * Listens to every RxBus event and handles them on the main thread, since a refresh reaches
     * the presenter and the views; the returned Subscription is handed back to BaseFragment.
     */
    @Override
    protected Subscription subscribeEvents() {

        Subscription rxSubscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshProjectDteailEvent) {
                            RefreshProjectDteailEvent refreshProjectDteailEvent = (RefreshProjectDteailEvent) event;
                            // A RefreshProjectDteailEvent triggers a reload only when mIsRefresh
                            // is true and mHouseType is 1; any other combination is ignored, while
                            // every RefreshReportEvent reloads.
                            if (refreshProjectDteailEvent.mIsRefresh && refreshProjectDteailEvent.mHouseType == 1) {
                                onRefresh();
                            }
                        } else if (event instanceof RefreshReportEvent) {
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
        return rxSubscription;
    }
}
