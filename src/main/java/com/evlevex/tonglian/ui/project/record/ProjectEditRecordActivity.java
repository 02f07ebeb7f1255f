/*
 * Shows a paged list of records for one shop id, in one of three kinds picked by the type extra,
 * which sets the title and the presenter's query. The adapter's pull-to-refresh and load-more
 * callbacks call the presenter, and the presenter's results come back through the view methods.
 * Initial load and further pages go through submitList, while refresh uses replaceAll. The
 * mLoadingMore flag is shared by load-more and error handling so that a failed further page leaves
 * the list in place.
 */
package com.evlevex.tonglian.ui.project.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.model.newentity.project.ProjectRecordBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectEditRecordActivity extends BaseActivity implements ProjectRecordContract.View {

    public static final String EXTRA_KEY_SHOP_ID = "shop_id";
    public static final String EXTRA_KEY_TYPE = "type";

    /**
     * The literal "type" key is the same string as EXTRA_KEY_TYPE, so initData reads back what is
     * put here.
     */
    public static void start(Activity activity, int shopId, int type) {
        Intent intent = new Intent(activity, ProjectEditRecordActivity.class);
        intent.putExtra(EXTRA_KEY_SHOP_ID, shopId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView mRecyclerView;

    /**
     * Assigned only in initData, so the adapter callbacks built in initView rely on initData
     * having run first.
     */
    private  ProjectRecordContract.Presenter mPresenter;

    /**
     * 记录项目编辑记录
     */
    public static final int TYPE_EDIT_RECORD = 1;
    /**
     * 记录项目攀谈记录
     */
    public static final int TYPE_PANPART_RECORD = 2;
    /**
     * 项目关联客户记录
     */
    public static final int TYPE_RELATE_RECORD = 3;

    /**
     * Falls back to 0 when the intent has no shop id.
     */
    private int mShopId;
    /**
     * Any value outside 1 to 3 leaves the title unchanged. Only 3 switches the presenter to the
     * relate-record query.
     */
    private int mType;
    private MultiSortAdapter mAdapter;
    /**
     * Set true by load-more until a page arrives or an error is shown.
     */
    private boolean mLoadingMore;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_edit_record;
    }

    @Override
    public void initView() {
        // The input callback does nothing because record cells take no input.
        mAdapter = new MultiSortAdapter(this, (cell, inputContent) -> {
        }, new MultiSortAdapter.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Cleared here so an error during refresh empties the list.
                mLoadingMore = false;
                mPresenter.refreshRecords(mShopId);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mLoadingMore = true;
                mPresenter.requestMore();
            }

            @Override
            public boolean enableLoadMore() {
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mShopId = getIntent().getIntExtra(EXTRA_KEY_SHOP_ID, 0);
        mType = getIntent().getIntExtra(EXTRA_KEY_TYPE, 0);

        switch (mType) {
            case TYPE_EDIT_RECORD:
                mTvTitle.setText(getString(R.string.project_edit_record));
                break;

            case TYPE_PANPART_RECORD:
                mTvTitle.setText(getString(R.string.project_panpart_record));
                break;
            case TYPE_RELATE_RECORD:
                mTvTitle.setText(getString(R.string.project_relate_record));
                break;
            default:
                break;
        }
        // The presenter keeps the type for every later call, and request starts from page 1.
        mPresenter = new ProjectRecordPresenter(this, this, mType);
        mPresenter.request(mShopId);
    }


    @OnClick(R.id.rly_back)
    public void onClick(View view) {
        if (view.getId() == R.id.rly_back) {
            this.finish();
        }
    }

    @Override
    public void onRecordDatesShow(List<ProjectRecordBean> recordBeans) {
        mAdapter.submitList(cellFormat(recordBeans));
    }

    @Override
    public void updateRecordDatesResult(List<ProjectRecordBean> recordBeans) {
        mAdapter.replaceAll(cellFormat(recordBeans));
    }

    @Override
    public void onMoreLoadResult(List<ProjectRecordBean> recordBeans) {
        mLoadingMore = false;
        mAdapter.submitList(cellFormat(recordBeans));
    }

    @Override
    public void showSearchError(String message) {
        if (message != null && !message.isEmpty()) {
            ToastUtils.showShort(this, message);
        }
        // The presenter also calls this on any network error, including a failed load-more; such a
        // failure keeps the records already shown.
        if (!mLoadingMore) {
            mAdapter.clear();
        }
        mLoadingMore = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending requests so responses arriving after destruction do not reach this view.
        mPresenter.unSubscribe();
    }


    /**
     * Wraps each bean in one RecordItemCell, in the order given.
     */
    private List<MultiCell> cellFormat(List<ProjectRecordBean> relativeBeans) {
        List<MultiCell> cells = new ArrayList<>(relativeBeans.size());
        for (ProjectRecordBean bean : relativeBeans) {
            cells.add(new RecordItemCell(bean));
        }
        return cells;
    }
}
