/*
 * Shows the follow-up list for one secondary house in a pull-to-refresh RecyclerView, using a
 * presenter that reports back through the contract's show methods. initView wires the refresh
 * layout, list and adapter first. initData then reads the house id from the arguments and asks the
 * presenter for the list. showGenjinListResultView swaps the parsed list into the adapter, or
 * shows the no-data text when the list is empty. A swipe or a matching RxBus event reloads the
 * same id, and tapping a picture opens a viewer on that single image.
 */
package com.evlevex.tonglian.ui.secondary_house;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseDetailsContract;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopDetailStates;
import com.evlevex.tonglian.presenter.secondary_house.SecondaryHouseDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailStatesAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own refresh listener, adapter item listener and contract view, so the presenter and
 * adapter call back into this instance.
 */
public class DetailGenjinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ProjectDetailStatesAdapter.ItemClickListener, SecondaryHouseDetailsContract.View {

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rlProject_states)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;

    private SecondaryHouseDetailsContract.Presenter mPresenter;
    private ProjectDetailStatesAdapter mAdapter;
    //房源跟进列表
    private List<ShopDetailStates> mShopStates = new ArrayList<>();
    /**
     * Stays 0 when the arguments carry no usable id; initData treats 0 as nothing to load.
     */
    private int mHouseId;

    @Override
    public void initView(View view) {
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The spinner starts on before the first load. showGenjinListResultView turns it off, or
        // initData when there is no id to load.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        // The adapter starts on the empty list in mShopStates; each later result reaches it
        // through setData, not by changing this list.
        mAdapter = new ProjectDetailStatesAdapter(getActivity(), mShopStates, this, "secondary_house");
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new SecondaryHouseDetailsPresenter(this);
        // Expects arguments to be set; getArguments() returning null would throw here.
        if (getArguments().containsKey("project_id")) {
            mHouseId = getArguments().getInt("project_id");
            if (mHouseId != 0) {
                mPresenter.getHouseGenjinList(mHouseId, UserInfoUtils.getUserToken(getActivity()));
            }
        }
        // Covers both a missing key and an id of 0, since the spinner was switched on in initView
        // and no result will arrive to clear it.
        if (mHouseId == 0) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_secondary_house_detail_genjin;
    }


    @Override
    public void onRefresh() {
        // Reloads with whatever id initData stored; it runs on a swipe and on a matching bus
        // event.
        mPresenter.getHouseGenjinList(mHouseId, UserInfoUtils.getUserToken(getActivity()));
    }

    @Override
    public void itemClick(ShopDetailStates bean) {

    }

    @Override
    public void picClick(String picUrl) {
        // The viewer takes a list and a start index, so the one URL becomes a one-item list opened
        // at index 0.
        List<String> mImages = new ArrayList<>();
        mImages.add(picUrl);
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageScanActivity.class);
        // The cast makes the call use the Serializable overload, because the declared List type is
        // not Serializable.
        intent.putExtra("images", (ArrayList<String>) mImages);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    /**
     * The remaining contract callbacks are left empty because this fragment only asks for the
     * follow-up list.
     */
    @Override
    public void showProjectDetailsView(BaseResponse bean) {

    }

    @Override
    public void showGenjinListResultView(BaseResponse bean) {
        // The bound views are nulled on unbind, so a response that arrives after the view is gone
        // skips the view updates.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The response code is compared as the string "200"; any other code only shows the message
        // in a toast.
        if (bean.getCode().equals("200")) {
            // getData is untyped, so it is written out as JSON and read back as a typed list; a
            // null result goes to the empty branch below.
            mShopStates = GsonUtils.fromJson(GsonUtils.toJson(bean.getData(), true), new TypeToken<List<ShopDetailStates>>() {
            });
            if (mShopStates != null && mShopStates.size() > 0) {
                mAdapter.setData(mShopStates);
                if (mTvNoData != null) {
                    mTvNoData.setVisibility(View.GONE);
                }
            } else {
                // A fresh empty list clears rows left over from an earlier load before the no-data
                // text is shown.
                mAdapter.setData(new ArrayList<ShopDetailStates>());
                if (mTvNoData != null) {
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // The "" prefix turns a null message into the text "null" instead of failing.
            ToastUtils.showShort(getActivity(), "" + bean.getMsg());
        }
    }

    @Override
    public void showCommitGenjinResultView(BaseResponse bean) {

    }

    @Override
    public void showBindPhoneResultView(BaseResponse bean, String phone) {

    }

    @Override
    public void showUnBindResultView(BaseResponse bean) {

    }

    @Override
    protected Subscription subscribeEvents() {
        // Observing on the main thread lets onRefresh start a presenter call from whatever thread
        // posted the event.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object msg) {
                        if (msg instanceof RefreshProjectDteailEvent) {
                            RefreshProjectDteailEvent event = (RefreshProjectDteailEvent) msg;
                            // Only events with the refresh flag set and house type 3 reload this
                            // list; events of any other type are ignored.
                            if (event.mIsRefresh && event.mHouseType == 3) {
                                onRefresh();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
