/*
 * Shows the paged list of client browse records for one house, whose id arrives as the "house_id"
 * intent extra set by start. initData creates the presenter and calls onRefresh, which asks it for
 * the first page. Results come back through showGetBrowseRecordListResultView, which replaces the
 * adapter's list on a refresh and appends to it otherwise. A scroll listener asks for the next
 * page through loadMoreList when the user scrolls down to the end and the last page looked full.
 * The flags mHasMore, isLoading and isRefresh carry this paging state between the scroll listener,
 * the refresh call and the result callbacks, and a footer shows either a loading spinner or an
 * end-of-list tip.
 */
package com.evlevex.tonglian.ui.project.browserecord;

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
import com.evlevex.tonglian.contract.project.ClientBrowseRecordContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.project.ClientBrowseRecordBean;
import com.evlevex.tonglian.presenter.project.ClientBrowseRecordPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：客户浏览记录
 */
public class ShopDetailClientBrowseRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ClientBrowseRecordContract.View {

    /**
     * True only after the last successful page held at least 20 records; it gates the
     * scroll-triggered load-more.
     */
    private boolean mHasMore = false;
    /**
     * Set when a load-more is scheduled and cleared by either result callback, so one burst of
     * scrolling cannot queue several loadMoreList calls.
     */
    private boolean isLoading = false;
    /**
     * Set by onRefresh and cleared once a successful response is applied, telling the result
     * callback to replace the list rather than append to it.
     */
    private boolean isRefresh = false;

    private List<ClientBrowseRecordBean> mDatas = new ArrayList<ClientBrowseRecordBean>();
    private View mFooterView;
    private ShopDetailClientBrowseRecordListAdapter mAdapter;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Stays 0 when the intent carries no "house_id" extra.
     */
    private int mHouseId;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.rcy_client_appointment)
    RecyclerView mListView;
    private ClientBrowseRecordContract.Presenter mPresenter;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_browse_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitle.setText(getString(R.string.project_client_browse_record));
        mAdapter = new ShopDetailClientBrowseRecordListAdapter(this, mDatas);
        //下拉控件配置
        mCustomSwipeRefreshLayout.setColorSchemeColors
                (ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);

        // The footer is inflated once and handed to the adapter, which shows it as the last row;
        // its loading and empty layouts are toggled to show either a spinner or the end tip.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view,null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Turns on the pull-to-refresh spinner for the first load; hideRefreshLoading turns it off
        // when a result or an error arrives.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mHouseId = intent.getIntExtra("house_id",0);
        // The presenter must exist before onRefresh below, which calls it.
        mPresenter = new ClientBrowseRecordPresenter(this);
        onRefresh();
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) can trigger a load.
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager)manager).findFirstVisibleItemPosition();
                    // When visible count plus first visible position reaches the item count, the
                    // last row (the footer) is on screen. Example: 21 items (20 records plus the
                    // footer), first visible position 14 and 7 rows visible give 21 >= 21, so the
                    // next page is requested.
                    if (mHasMore && !isLoading && (visibleItemCount+pastVisibleItems) >= totalItemCount) {
                        isLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The request is posted 300 ms later on the main thread, and isLoading
                        // already blocks further triggers in the meantime.
                        Handler myHandler = new Handler();
                        myHandler.postDelayed(new Runnable() {
                            public void run() {
                                mPresenter.loadMoreList();
                            }
                        }, 300L);

                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back})
    void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Marks the next result as a full replacement; the swipe gesture and the first load in
        // initData both take this path.
        isRefresh = true;
        mPresenter.getBrowseRecordList(UserInfoUtils.getUserToken(this),mHouseId);
    }

    @Override
    public void showGetBrowseRecordListResultView(BaseResponse response) {
        hideRefreshLoading();
        // Any code other than "200" skips the list update but still reaches the footer toggle
        // below, with mHasMore unchanged.
        if(response.getCode().equals("200")) {
            List<ClientBrowseRecordBean> list = new ArrayList<>();
            // An empty JSON array in data leaves list empty and ends paging; otherwise data is
            // serialised with Gson and parsed back into beans.
            if (!response.getData().toString().equals("[]")) {
                String json=GsonUtils.toJson(response.getData(),true);
                list= GsonUtils.fromJson(json,new TypeToken<List<ClientBrowseRecordBean>>() {});
                // A page of 20 or more is taken as full, so another may follow: 20 records set
                // mHasMore, while 13 clear it.
                if (list.size() >= 20) {
                    mHasMore= true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }
            if (isRefresh) {
                //下拉刷新
                mDatas = list;
                mAdapter.refreshAdapter(list);
                isRefresh = false;
            } else {
                //加载更多（mDatas 与适配器共用同一个列表）
                mAdapter.appendAdapter(list);
            }

        }
        // The footer shows the spinner while more pages are expected and the end tip otherwise.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Load-more stays blocked until a result reaches this point (or a network error reaches
        // showNetErrorView).
        isLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        // On failure the footer spinner is hidden but the end tip is left as it was, and isLoading
        // is cleared so the next scroll can try again.
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work when the screen goes away.
        mPresenter.unSubscribe();
    }

    /**
     * 显示下拉刷新.
     */
    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏下拉刷新
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens this screen for the given house id under the same "house_id" key that initData reads.
     */
    public static void start(Activity context,int houseId) {
        Intent intent = new Intent(context, ShopDetailClientBrowseRecordActivity.class);
        intent.putExtra("house_id",houseId);
        context.startActivity(intent);
    }

}
