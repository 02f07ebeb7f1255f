/*
 * Shows a pull-to-refresh, paged list of unbind records for one brand, whose id arrives as an
 * intent extra written by start. onRefresh asks the presenter for the first page, and scrolling to
 * the end asks it for more; both land in showBrandRelateListResultView, which replaces or extends
 * mDatas depending on mIsRefresh. mDatas is the same list object the adapter was built with. One
 * footer view under the list switches between a loading row and an end-of-list tip.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandRelateListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.UnbindBrandRecordList;
import com.evlevex.tonglian.presenter.mine.BrandRelateListPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.brand.dialog.UnBindRelateDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UnbindRelateRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BrandRelateListContract.View, UnbindRelateRecordListAdapter.OnItemClickListener {

    /**
     * Intent extra key shared by start, which writes the brand id, and initData, which reads it.
     */
    private static final String EXTRA_KEY_ID = "brand_id";

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rlyList)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private UnbindRelateRecordListAdapter mAdapter;
    /**
     * Backs the adapter directly: rows are cleared and appended here, then handed back through
     * setData.
     */
    private List<UnbindBrandRecordList> mDatas = new ArrayList<>();
    private BrandRelateListContract.Presenter mPresenter;
    private int mBrandId;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;
    private View mFooterView;
    /**
     * mIsLoading blocks a second scroll-triggered load until a result arrives; mHasMore is true
     * only after a page of at least 20 rows; mIsRefresh marks that the next successful result
     * replaces the list instead of extending it.
     */
    private boolean mIsLoading = false, mHasMore, mIsRefresh;
    private UnBindRelateDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_unbind_relate_record;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.unbind_record));
        mAdapter = new UnbindRelateRecordListAdapter(this, mDatas, this);

        //属性设置
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // The footer is inflated with no parent and handed to the adapter, which shows it as the
        // last row; its loading and empty parts both start hidden so nothing shows before the
        // first result.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // Shows the spinner for the first load started in initData; hideRefreshLoading clears it
        // when a result arrives.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing.
        mBrandId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        // The presenter must exist before onRefresh on the next line, which calls it.
        mPresenter = new BrandRelateListPresenter(this, this, "unbind_record");
        onRefresh();

        //上拉加载,实现
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can start a load.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager)
                                .findFirstVisibleItemPosition();
                        // totalItemCount includes the footer row, so 20 rows give 21; with first
                        // visible position 14 and 7 children laid out, 14 + 7 = 21 reaches the end
                        // and the next page is requested.
                        if (mHasMore && !mIsLoading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                            mIsLoading = true;//指示是否正在加载，防止重复加载
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // The request runs 300 ms later on this thread's looper, with the
                            // footer's loading row visible meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.loadMore();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Set before the request so the result handler clears the old rows rather than appending
        // to them.
        mIsRefresh = true;
        mPresenter.getUnbindRecordList(mBrandId, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public void showBrandRelateListResultView(BaseResponse response) {

        hideRefreshLoading();

        // Only code "200" counts as success; anything else shows the response message as a toast.
        if (response.getCode().equals("200")) {
            // A null payload, or one whose string form is an empty array, counts as no rows.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // The payload is written back to JSON and parsed again as a typed list, since
                // getData carries no element type.
                List<UnbindBrandRecordList> list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<UnbindBrandRecordList>>() {
                });
                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
                mDatas.addAll(list);
                // A page of 20 or more rows means another page may exist; 20 rows sets mHasMore, 7
                // rows clears it.
                if (list.size() >= 20) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }

            // mDatas is already the adapter's list; setData is what triggers the redraw.
            mAdapter.setData(mDatas);

            // With more pages the footer keeps its loading row; otherwise it shows the end tip set
            // in initView.
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // mIsLoading is reset here and mIsRefresh in the branches above. Any other code resets
            // both below and hides the footer's loading view, so scrolling can load again.
            mIsLoading = false;
        } else {
            mIsLoading = false;
            mIsRefresh = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showUnbindBrandRelateResultView(BaseResponse baseResponse) {

    }

    /**
     * pos is an adapter position; the footer is always last, so any clickable row position is also
     * a valid mDatas index.
     */
    @Override
    public void onItemClick(int pos) {
        ClientDetailsActivity.start(this, mDatas.get(pos).getUser_id());
    }

    /**
     * Called first for every result so the spinner stops on success and failure alike.
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens this screen for the given brand id, read back in initData.
     */
    public static void start(Activity activity, int brandId) {
        Intent intent = new Intent(activity, UnbindRelateRecordActivity.class);
        intent.putExtra(EXTRA_KEY_ID, brandId);
        activity.startActivity(intent);
    }
}
