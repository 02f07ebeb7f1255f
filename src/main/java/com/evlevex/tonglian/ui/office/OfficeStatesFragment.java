/*
 * Shows the state entries of one office house in a pull-to-refresh list. initData reads
 * "project_id" from the arguments and, when it is non-zero, asks the presenter for the states with
 * the user's token. The result returns through showGetStateResultView, which stops the spinner and
 * then fills the adapter, shows the no-data text, or toasts the message when the code is not
 * "200". A swipe, an RxBus detail-refresh event for house type 2 and any report-refresh event all
 * send the same request again. The other callbacks of the shared detail contract are left empty.
 */
package com.evlevex.tonglian.ui.office;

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
import com.evlevex.tonglian.contract.office.OfficeDetailsContract;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.presenter.office.OfficeDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ProjectDetailStatesAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OfficeStatesFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ProjectDetailStatesAdapter.ItemClickListener, OfficeDetailsContract.View {

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rlProject_states)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private ProjectDetailStatesAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before any response, and is replaced by the list in a
     * successful response.
     */
    private List<ShopDetailStates> mShopStates = new ArrayList<>();
    /**
     * Zero means no house id was given, and then no request is made at start.
     */
    private int mHouseId;
    private OfficeDetailsContract.Presenter mPresenter;


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_office_detail_states;
    }

    @Override
    public void initView(View view) {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The spinner starts on, and showGetStateResultView turns it off, or initData when there
        // is no id to load.
        mCustomSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initData(Bundle bundle) {
        mPresenter = new OfficeDetailsPresenter(this);
        // The fragment must have arguments, since getArguments() is used without a null check.
        if(getArguments().containsKey("project_id")){
            mHouseId = getArguments().getInt("project_id");
            if(mHouseId != 0){
                mPresenter.getHouseState(mHouseId, UserInfoUtils.getUserToken(getActivity()));
            }
        }
        // Covers a missing key and an id of 0, both of which leave the spinner from initView with
        // nothing to stop it.
        if (mHouseId == 0) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // The "office" value picks this screen's mode in the shared states adapter.
        mAdapter = new ProjectDetailStatesAdapter(getActivity(), mShopStates, this, "office");
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Sends the request again with the stored id and a freshly read token.
        mPresenter.getHouseState(mHouseId, UserInfoUtils.getUserToken(getActivity()));
    }

    /**
     * Clicks on entries and on pictures do nothing on this screen.
     */
    @Override
    public void itemClick(ShopDetailStates state) {

    }

    @Override
    public void picClick(String url) {

    }

    @Override
    public void showProjectDetailsView(BaseResponse beanBaseResponse) {

    }

    @Override
    public void showGetStateResultView(BaseResponse<List<ShopDetailStates>> beanBaseResponse) {
        // The views are checked for null because unbind sets them to null, and a response can
        // still reach this method afterwards.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The code is compared as the string "200", so any other value counts as a failure.
        if(beanBaseResponse.getCode().equals("200")){
            // Null or empty data empties the list and shows the no-data text.
            if(beanBaseResponse.getData() != null && beanBaseResponse.getData().size() > 0){
                mShopStates = beanBaseResponse.getData();
                mAdapter.setData(mShopStates);
                if (mTvNoData != null) {
                    mTvNoData.setVisibility(View.GONE);
                }
            } else if (mTvNoData != null) {
                // The adapter is emptied only when the no-data view is still bound.
                mAdapter.emptyAdapter();
                mTvNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // String concatenation turns a null message into the text "null" rather than throwing.
            ToastUtils.showShort(getActivity(), "" + beanBaseResponse.getMsg());
        }
    }

    @Override
    public void showCommitGenjinResultView(BaseResponse beanBaseResponse) {

    }

    @Override
    public void showBindPhoneResultView(BaseResponse beanBaseResponse, String phone) {

    }

    @Override
    public void showUnBindResultView(BaseResponse beanBaseResponse) {

    }

    @Override
    public void showBuildingDetailsView(BaseResponse beanBaseResponse) {

    }

    @Override
    public void showCollectStatus(BaseResponse beanBaseResponse) {

    }

    @Override
    public void showGetAgentStatus(BaseResponse baseResponse) {

    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are delivered on the main thread, so onRefresh and the view updates run there.
        return  RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if(obj instanceof RefreshProjectDteailEvent){
                            RefreshProjectDteailEvent dteailEvent = (RefreshProjectDteailEvent) obj;
                            // house type 2 is the office type
                            if(dteailEvent.mIsRefresh && dteailEvent.mHouseType == 2) {
                                onRefresh();
                            }
                        } else if(obj instanceof RefreshReportEvent){
                            onRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
