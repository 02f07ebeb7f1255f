/*
 * Shows the "mine" profile screen as a five-column grid of cells built from the stored agent's
 * info. A refresh asks the presenter for user info, and the presenter answers through
 * showRefreshUserInfoResultView, which rebuilds the whole cell list, or through
 * showGetUserInfoErrorView. A refresh can start from a swipe, a local broadcast, an RxBus
 * RefreshPersonalInfoEvent or an activity result. The code needs initView to run before initData,
 * because startRefresh uses the refresh layout and results need the adapter. Cell clicks are
 * dispatched by cell type in one callback.
 */
package com.evlevex.tonglian.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.MineContract;
import com.evlevex.tonglian.event.RefreshPersonalInfoEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.presenter.mine.MinePresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.modules.HomeModuleCell;
import com.evlevex.tonglian.ui.mine.invitefriend.InviteFriendActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.setting.SettingActivity;

import java.util.List;
import java.util.Objects;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MineFragment2 extends BaseFragment implements MineContract.View {

    private MineContract.Presenter mPresenter;

    /**
     * Set in initView and read by both startRefresh and finishRefresh, so it must be non-null
     * before any refresh starts.
     */
    CustomSwipeRefreshLayout mRefreshLayout;

    // 按用户信息生成功能模块列表
    private UserModuleByLevelUtils moduleByLevelUtils;

    // 模块点击事件
    private ModuleClickUtils moduleClickUtils;

    private RefreshBroadCastReceiver mBroadCastReceiver;

    /**
     * Other code sends this action through LocalBroadcastManager to make this screen reload the
     * user info.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "mine_refresh";

    private MultiSortAdapter mAdapter;

    public static MineFragment2 newInstance() {
        return new MineFragment2();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void initView(View view) {
        this.mRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        this.mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.home_orange));
        this.mRefreshLayout.setOnRefreshListener(this::startRefresh);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(requireContext(), 5);
        // Module cells take one of the five spans, so five modules fill a row, and every other
        // cell type takes all five and sits alone on its row. The lookup reads mAdapter at layout
        // time; that field is assigned just below, before the adapter is attached.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MultiCell cell = mAdapter.getList().get(position);
                return cell instanceof HomeModuleCell ? 1 : 5;
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        // The position passed here is the code the view holders send, not the adapter position:
        // MineInfoVH sends 0 for a tap on the row and 1 for its setting button, and MineInvitedVH
        // sends 0.
        this.mAdapter = new MultiSortAdapter(new MultiSupport((cell, position) -> {
            if (cell instanceof HomeModuleCell) {
                moduleClickUtils.onModuleClick(((HomeModuleCell) cell).getModule().getName());
            } else if (cell instanceof MineInfoCell) {
                if (position == 0) {
                    // The personal info screen opens only when saved user info exists.
                    AgentInfo agentInfo = UserInfoUtils.getUserInfoBean(requireContext());
                    if (agentInfo != null && !TextUtils.isEmpty(String.valueOf(agentInfo.getLevel()))) {
                        startActivity(PersonalOtherInfoActivity.launchIntent(getActivity()));
                    }
                } else {
                    startActivity(new Intent(requireContext(), SettingActivity.class));
                }
            } else if (cell instanceof MineInvitedCell) {
                InviteFriendActivity.start(getActivity());
            }
        }, Glide.with(requireContext()), requireContext()));
        recyclerView.setAdapter(this.mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new MinePresenter(this, requireContext());
        this.moduleByLevelUtils = new UserModuleByLevelUtils();
        this.moduleClickUtils = new ModuleClickUtils(requireContext());
        mBroadCastReceiver = new RefreshBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        // The receiver is registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mBroadCastReceiver, intentFilter);
        // The first load starts as soon as the fragment is set up, with the spinner showing.
        startRefresh();
    }

    private void bind(AgentInfo agentInfo) {
        // The whole list is replaced on each result, so the cells always reflect the latest
        // AgentInfo rather than patched rows.
        List<MultiCell> cellList = this.moduleByLevelUtils.bind(agentInfo);
        this.mAdapter.replaceAll(cellList);
    }

    private void startRefresh() {
        // The spinner is turned on only if it is off, so a swipe, which already shows it, and a
        // refresh started in code end in the same state.
        if (!this.mRefreshLayout.isRefreshing()) {
            this.mRefreshLayout.setRefreshing(true);
        }
        // The id and token are read from stored user info on every refresh, so values saved
        // elsewhere are picked up next time.
        String id = UserInfoUtils.getAgentId(requireContext());
        String token = UserInfoUtils.getUserToken(requireContext());
        this.mPresenter.getUserInfo(id, token);
    }

    private void finishRefresh() {
        // The guard lets both the success and the error callbacks call this without toggling a
        // spinner that is not showing.
        if (!this.mRefreshLayout.isRefreshing()) {
            return;
        }
        this.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoginAgainView() {
        ToastUtils.showShort(getActivity(), getString(R.string.retry_login));
    }

    @Override
    public void showRefreshUserInfoResultView(AgentInfo agentInfo) {
        finishRefresh();
        bind(agentInfo);
    }

    @Override
    public void showCheckWarningDataResultView(BaseResponse response, String from) {

    }

    @Override
    public void showGetUserInfoErrorView(String errorMessage) {
        finishRefresh();
        ToastUtils.showShort(requireActivity(), errorMessage);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread so that startRefresh can touch the refresh
        // layout; every other event type passes through with no effect.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof RefreshPersonalInfoEvent) {
                        startRefresh();
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 together with result code 3 triggers a reload, and the reload is
        // posted to the current thread's message queue instead of running at once.
        if (requestCode == 2 && resultCode == 3) {
            Handler handler = new Handler();
            handler.post(this::startRefresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running when initData never created and registered the
        // receiver.
        if (this.mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mBroadCastReceiver);
        }
    }

    private class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Objects.equals tolerates a null action, which is simply ignored.
            if (Objects.equals(intent.getAction(), BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                startRefresh();
            }
        }
    }
}
