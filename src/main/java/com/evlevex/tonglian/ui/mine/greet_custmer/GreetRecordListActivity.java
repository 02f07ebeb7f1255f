/*
 * Shows the greet record list with pull-to-refresh and scroll-to-load-more, and opens a client's
 * detail page when a row is tapped. It reuses the greeted-customer layout and hides its right
 * button. Requests go through GreetRecordListPresenter and results arrive in
 * showGetGreetListResultView, which replaces or appends rows based on mIsRefresh, while mHasMore
 * and mIsLoading gate the scroll listener. This activity keeps mDatas as a separate copy of the
 * rows and adds each page both to it and to the adapter, so tap positions can index mDatas.
 */
package com.evlevex.tonglian.ui.mine.greet_custmer;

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
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.GreetRecordListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.GreetCustomerRecord;
import com.evlevex.tonglian.presenter.mine.GreetRecordListPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼记录
 */
public class GreetRecordListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GreetRecordListAdapter.OnItemClickListener, GreetRecordListContract.View {


    @BindView(R.id.tv_title)
    TextView mTitle;
    //右侧按钮
    @BindView(R.id.rly_right)
    RelativeLayout mrlRightBtn;

    @BindView(R.id.rcy_greet_customer)
    RecyclerView mListView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Its positions line up with mDatas because both receive the same pages in the same order.
     */
    private GreetRecordListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    private GreetRecordListContract.Presenter mPresenter;

    /**
     * True when the last page had 10 or more rows.
     */
    private boolean mHasMore = false;
    /**
     * Blocks a second load-more until the result or a network error clears it.
     */
    private boolean mIsLoading = false;
    /**
     * Tells the result handler to replace rows rather than append them.
     */
    private boolean mIsRefresh = false;
    private List<GreetCustomerRecord> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_greet_customer;
    }

    @Override
    public void initView() {
        // This screen shares the customer screen's layout but has no right-hand action.
        mrlRightBtn.setVisibility(View.GONE);
        mTitle.setText(getResources().getString(R.string.mine_greet_record));
        mAdapter = new GreetRecordListAdapter(this, mDatas, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once, covering the first load that initData starts.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);

        // The footer sits after the data rows; after each result only one of its loading and end
        // parts is visible.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before onRefresh, which needs it.
        mPresenter = new GreetRecordListPresenter(this);
        onRefresh();
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    int visibleMyHouseCount = lm.getChildCount();
                    int myHouseTotalCount = lm.getItemCount();
                    int firstMyHouseVisibleItems = lm.findFirstVisibleItemPosition();

                    if (mHasMore && !mIsLoading) {
                        // For example, 7 visible from position 4 gives 11, which reaches 11 items
                        // (10 rows plus footer), so the next page is requested; one position
                        // earlier gives 10 and nothing happens.
                        if ((visibleMyHouseCount + firstMyHouseVisibleItems) >= myHouseTotalCount) {
                            mIsLoading = true;

                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);

                            // Delayed 300 ms on this thread's looper, after the loading row has
                            // been shown.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mPresenter.loadMoreList();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the back button is bound, because the right button is hidden in initView.
     */
    @OnClick({R.id.rly_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // Unlike the customer list, this request sends only the user token.
        mPresenter.getGreetRecordList(UserInfoUtils.getUserToken(this));
    }

    @Override
    public void clickItem(int position) {
        // Called with the user id alone, without the extra string the customer screen passes.
        ClientDetailsActivity.start(this, mDatas.get(position).getUser_id());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showGetGreetListResultView(BaseResponse response) {
        // Turns the spinner off for any response code.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getCode().equals("200")) {
            List<GreetCustomerRecord> list = new ArrayList<>();
            // An empty array skips parsing, so list stays empty and mHasMore becomes false.
            if (!response.getData().toString().equals("[]")) {
                String str = GsonUtils.toJson(response.getData(), true);
                // The data is re-serialized and parsed into records; for example, 10 records set
                // mHasMore and 4 clear it.
                list = GsonUtils.fromJson(str, new TypeToken<List<GreetCustomerRecord>>() {
                });
                if (list.size() >= 10) { /* 返回条数达到每页条数时，表示可以加载更多 */
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            } else {
                mHasMore = false;
            }

            //设置数据源
            if (mIsRefresh) {
                // Refresh swaps in the new records for both this activity and the adapter, each with its own list.
                mDatas = new ArrayList<>(list);
                mAdapter.refreshAdapter(list);
                mIsRefresh = false;
            } else {
                // Each page goes to both lists in the same order, which keeps their positions
                // aligned.
                mDatas.addAll(list);
                mAdapter.appendAdapter(list);
            }
        }
        // For a code other than "200" the rows stay as they were and the footer follows the
        // previous mHasMore.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last so the next scroll can request another page.
        mIsLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Lets a later scroll retry after a failed load.
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Takes an Activity and starts this screen from it.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, GreetRecordListActivity.class);
        context.startActivity(intent);
    }
}
