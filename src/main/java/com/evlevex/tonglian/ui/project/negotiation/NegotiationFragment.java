/*
 * A fragment that shows a paged list of negotiation records through MultiSortAdapter. initView
 * builds the adapter, its tap handler and its refresh and load-more hooks. initData then reads the
 * type, site id and house id from the arguments, creates the presenter and starts the first load;
 * it uses mAdapter, so it relies on initView having run first. The presenter answers through
 * showRefreshResult, showMoreResult or showError, and each bean becomes one
 * NegotiationRecordItemCell. An RxBus subscription lets the host activity's city picker reload the
 * list for another site.
 */
package com.evlevex.tonglian.ui.project.negotiation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.contract.project.NegotiationRecordContract;
import com.evlevex.tonglian.event.CheckOpenCityRefreshListEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.NegotiationRecordBean;
import com.evlevex.tonglian.presenter.project.NegotiationRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NegotiationFragment extends BaseFragment implements NegotiationRecordContract.View {

    private NegotiationRecordContract.Presenter mPresenter;
    private MultiSortAdapter mAdapter;
    /**
     * Record type from the "tye" argument, 1 if missing; the host activity writes 1 or 2, and it
     * is passed to the presenter's constructor.
     */
    private int mType;
    private int mSiteId;
    private int mHouseId;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_negotiation_record;
    }

    @Override
    public void initView(View rootView) {
        final RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Only record cells react to taps: the cell's id() string, which is the bean id, goes to
        // the detail screen as the "id" extra.
        recyclerView.setAdapter(mAdapter = new MultiSortAdapter(requireContext(), (itemCell, position) -> {
            if (itemCell instanceof NegotiationRecordItemCell) {
                final NegotiationRecordItemCell multiCell = (NegotiationRecordItemCell) itemCell;
                final Intent intent = new Intent(requireActivity(), NegotiationsDetailActivity.class);
                intent.putExtra("id", multiCell.id());
                requireActivity().startActivity(intent);
            }
        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh uses the current site id and the house id. Load more asks the
                // presenter for the next page.
                mPresenter.promotionRefresh(mSiteId, mHouseId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();

                mPresenter.promotionLoadMore();
            }

            @Override
            public boolean enableLoadMore() {
                // Load more is always on, so reaching the end of the list always asks the
                // presenter for another page.
                return true;
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments the fragment stops here, so no presenter is created and no load
            // starts.
            return;
        }
        // These keys match the ones NegotiationRecordActivity.commitTypeFragment writes.
        mType = bundle.getInt("tye", 1);
        mSiteId = bundle.getInt("site_id", 0);
        mHouseId = bundle.getInt("house_id", 0);
        mPresenter = new NegotiationRecordPresenter(this, mType);
        // Starts the first load right after the presenter exists, since the refresh hook calls
        // mPresenter.
        mAdapter.autoRefresh(true);
    }

    @Override
    public void showRefreshResult(List<NegotiationRecordBean> beans) {
        // A refresh replaces the whole list, while a later page is handed to submitList instead.
        mAdapter.replaceAll(cellsFormat(beans));
    }

    @Override
    public void showMoreResult(List<NegotiationRecordBean> beans) {
        mAdapter.submitList(cellsFormat(beans));
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {

    }

    @Override
    public void showError(String message) {
        ToastUtils.showShort(requireActivity(), message);
        // On error the list is emptied as well as a toast shown, so no stale rows stay after a
        // failed load.
        mAdapter.replaceAll(new ArrayList<>());
    }

    public void refreshDates() {
        // Guards against a call before initView has built the adapter.
        if (mAdapter != null) {
            mAdapter.autoRefresh(false);
        }
    }

    private List<MultiCell> cellsFormat(List<NegotiationRecordBean> beans) {
        // Maps each bean to one cell and keeps their order.
        final List<MultiCell> multiCells = new ArrayList<>(beans.size());
        for (NegotiationRecordBean recordBean : beans) {
            multiCells.add(new NegotiationRecordItemCell(recordBean));
        }
        return multiCells;
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof CheckOpenCityRefreshListEvent) {
                            final CheckOpenCityRefreshListEvent refreshEvent = (CheckOpenCityRefreshListEvent) obj;
                            // Only refresh events tagged "negotiation_city" apply. The event's
                            // site id is kept in mSiteId, so this load and later refreshes
                            // use it.
                            if (refreshEvent.getIsRefresh() && refreshEvent.getRefreshType().equals("negotiation_city")) {
                                mSiteId = refreshEvent.getCitySiteId();
                                mPresenter.promotionRefresh(mSiteId, mHouseId);
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
