/*
 * Search screen for agents. Text typed in the search box drives a refresh through the adapter,
 * which calls the presenter, and results come back through the ShiftDutyContract.View methods.
 * mLoadingMore records whether the latest request was a refresh or a load-more, so that an error
 * is handled to match. Tapping an agent opens ShiftDutyDetailActivity with the agent's phone and
 * site id, and a successful return refreshes the list.
 */
package com.evlevex.tonglian.ui.mine.shift_duty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.DividerGridItemDecoration;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.entity.ShiftDutyAgent;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.shift_duty.detail.ShiftDutyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShiftDutySearchActivity extends BaseActivity implements ShiftDutyContract.View {

    @BindView(R.id.buttonCancel)
    AppCompatTextView mButtonCancel;
    @BindView(R.id.etQASearch)
    EditText mEtQASearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MultiSortAdapter mAdapter;
    private ShiftDutyPresenter mPresenter;
    /**
     * True while the latest request is a load-more; it is set in onLoadMore and reset in
     * onRefresh.
     */
    private boolean mLoadingMore;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_shift_duty_search;
    }

    @Override
    public void initView() {
        // The token is read once here and reused for every later search.
        String token = UserInfoUtils.getUserToken(this);
        mButtonCancel.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // The lambda reads mAdapter only when the text changes, so creating the adapter further
        // down is enough as long as no change fires before then. Clearing the box empties the list
        // without calling the presenter.
        RxViews.textChangeWatcher(mEtQASearch, 300L, s -> {
            if (s == null || s.toString().isEmpty()) {
                mAdapter.clear();
            } else {
                mAdapter.autoRefresh(false);
            }
        });

        mAdapter = new MultiSortAdapter(this, (cell, position) -> {
            if (cell instanceof ShiftDutyAgentCell) {
                String phone = ((ShiftDutyAgentCell) cell).getAgent().getPhone();
                Intent intent = new Intent(this, ShiftDutyDetailActivity.class);
                intent.putExtra("PHONE", phone);
                intent.putExtra("SITE_ID", ((ShiftDutyAgentCell) cell).getAgent().getSiteId());
                // Request code 161 is matched in onActivityResult to refresh after the detail
                // screen returns RESULT_OK.
                startActivityForResult(intent, 161);
            }
        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mLoadingMore = false;
                // The current box text is sent as the phone filter, and the presenter resets to
                // page 1.
                mPresenter.agentSearch(token, mEtQASearch.getText().toString());
            }
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mLoadingMore = true;
                mPresenter.agentLoadMore();
            }
            @Override
            public boolean enableLoadMore() {
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here rather than in initView, because the listeners set up
        // there only call it once events arrive.
        mPresenter = new ShiftDutyPresenter(this);
    }

    @Override
    public void showSearchResult(List<ShiftDutyAgent> result) {
        // A search result replaces all rows, while showMoreResult hands the next page to
        // submitList.
        mAdapter.replaceAll(cellsFormat(result));
    }

    @Override
    public void showMoreResult(List<ShiftDutyAgent> result) {
        mAdapter.submitList(cellsFormat(result));
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(this, error);
        // A failed refresh empties the list, while a failed load-more keeps the pages already
        // shown and ends paging until the next search.
        if (!mLoadingMore) {
            mAdapter.replaceAll(new ArrayList<>());
        } else {
            mAdapter.submitList(null);
        }
    }

    private List<MultiCell> cellsFormat(List<ShiftDutyAgent> agents){
        // Rows keep the order of the server list, one cell per agent.
        List<MultiCell> cells = new ArrayList<>(agents.size());
        for (ShiftDutyAgent agent : agents){
            cells.add(new ShiftDutyAgentCell(agent));
        }
        return cells;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 161 && resultCode == RESULT_OK){
            mAdapter.autoRefresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if initData never ran; unsubscribing drops pending requests so
        // that no result reaches the view after destroy.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
