/*
 * Runs the software Q&A screen. A list of the latest entries is requested once in initData. Search
 * results sit in a SwipeRefreshLayout that is visible only while the search box has text. Text
 * changes reported by RxViews.textChangeWatcher start an automatic refresh, whose onRefresh asks
 * the presenter for page 1 of the typed keyword, and reaching the end asks for the next page.
 * Presenter callbacks turn Software lists into SoftwareItemCell rows that carry the current box
 * text, and a click in either list opens SoftwareDetailsActivity.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxview.RxViews;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.entity.Software;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.modules.software_qa.detail.SoftwareDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SoftwareQASearchActivity extends BaseActivity implements SoftwareContract.View {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.softwareQALatestList)
    RecyclerView mLatestQAList;
    @BindView(R.id.softwareSearchResults)
    RecyclerView mSearchQAList;

    @BindView(R.id.etQASearch)
    AppCompatEditText mEtQASearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private MultiSortAdapter mLatestQAAdapter;
    private MultiSortAdapter mSearchQAAdapter;
    private SoftwarePresenter mPresenter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_software_qa_search;
    }

    @Override
    public void initView() {
        mToolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // The latest list gets only a click handler, with no refresh or load-more listener.
        mLatestQAAdapter = new MultiSortAdapter(new MultiSupport((multiCell, position) -> onSoftwareSimpleClick(multiCell), Glide.with(this), this));
        initList(mLatestQAList, mLatestQAAdapter);

        // Refresh reads the box text when it fires, so a search always uses what is typed at that
        // moment.
        mSearchQAAdapter = new MultiSortAdapter(this, (multiCell, position) ->
                onSoftwareSimpleClick(multiCell), new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshSoftware();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.requestMoreSoftwareByKeywords();
            }

            @Override
            public boolean enableLoadMore() {
                return true;
            }
        });
        initList(mSearchQAList, mSearchQAAdapter);

        // The new visibility decides the branch. An emptied box hides the results and clears the
        // adapter. Any text starts an automatic refresh, which leads to refreshSoftware.
        RxViews.textChangeWatcher(mEtQASearch, 500, s -> {
            Editable editable = mEtQASearch.getText();
            boolean show = editable != null && editable.length() > 0;
            mSwipeRefreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);

            if (mSwipeRefreshLayout.getVisibility() == View.GONE) {
                mSearchQAAdapter.clear();
            } else {
                mSearchQAAdapter.autoRefresh(false);
            }
        });

    }

    private void onSoftwareSimpleClick(MultiCell multiCell) {
        if (multiCell instanceof SoftwareItemCell) {
            // Passes the cell id and its content string, which for SoftwareItemCell is the title
            // followed by the keyword.
            SoftwareDetailsActivity.start(this, multiCell.id(), multiCell.content());
        }
    }

    private void refreshSoftware() {
        Editable editable = mEtQASearch.getText();
        if (editable == null) {
            return;
        }
        String keywords = editable.toString();
        mPresenter.requestSoftwareByKeywords(keywords);
    }


    private void initList(RecyclerView recyclerView, MultiSortAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The latest entries are requested once per creation; nothing on this screen requests them
        // again.
        mPresenter = new SoftwarePresenter(this, this);
        mPresenter.requestLatestSoftware();
    }

    @Override
    public void onLatestSoftwareShow(List<Software> softwareList) {
        mLatestQAAdapter.submitList(cellFormat(softwareList));
    }

    @Override
    public void updateSoftwareSearchResult(List<Software> list) {
        // A new search replaces every row, while the next-page callback below submits only the
        // extra cells.
        mSearchQAAdapter.replaceAll(cellFormat(list));
    }

    @Override
    public void onMoreSoftwareSearchResult(List<Software> extra) {
        mSearchQAAdapter.submitList(cellFormat(extra));
    }

    @Override
    public void showSearchError(String msg) {
        if (msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(this, msg);
        }
        // The search list is cleared on every error routed here, including errors from the latest
        // and next-page requests.
        mSearchQAAdapter.clear();
    }

    private List<MultiCell> cellFormat(List<Software> softwareList) {
        List<MultiCell> cells = new ArrayList<>(softwareList.size());
        Editable editable = mEtQASearch.getText();
        // Each cell takes the box text at the moment of formatting. This can differ from the
        // keyword the results were fetched with if the text has changed since.
        String keywords = editable == null ? null : editable.toString();
        for (Software software : softwareList) {
            cells.add(new SoftwareItemCell(software, keywords));
        }
        return cells;
    }
}
