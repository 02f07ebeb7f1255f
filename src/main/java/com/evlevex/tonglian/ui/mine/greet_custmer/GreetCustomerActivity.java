/*
 * Shows the agent's greeted customers in a paged list with pull-to-refresh and
 * scroll-to-load-more, and opens a customer's detail page on tap. Requests go through the
 * presenter, whose answer arrives in showGetGreetListResultView; that method replaces or appends
 * rows depending on mIsRefresh. mHasMore and mIsLoading gate the scroll listener so only one
 * load-more runs at a time. The footer added to the adapter switches between a loading row and an
 * end tip, and the right-hand title button opens the greet record list.
 */
package com.evlevex.tonglian.ui.mine.greet_custmer;

import android.content.Context;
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
import com.evlevex.tonglian.contract.mine.GreetCustomerListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.GreetCustomerBean;
import com.evlevex.tonglian.presenter.mine.GreetCustomerListPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼的客户
 */
public class GreetCustomerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GreetCustomerListAdapter.OnItemClickListener, GreetCustomerListContract.View {


    @BindView(R.id.tv_title)
    TextView mTitle;
    //右侧按钮
    @BindView(R.id.tv_right)
    TextView mTvRightBtn;

    @BindView(R.id.rcy_greet_customer)
    RecyclerView mListView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Built over mDatas, and after each refresh both again point to the same list, so positions
     * reported to clickItem index mDatas directly.
     */
    private GreetCustomerListAdapter mAdapter;
    /**
     * Footer row placed after the data; it holds a loading part and an end tip, and the result
     * handler shows at most one of them at a time.
     */
    private View mFooterView;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    private GreetCustomerListContract.Presenter mPresenter;

    /**
     * True when the last page had 10 or more rows, so scrolling to the end may fetch another page.
     */
    private boolean mHasMore = false;
    /**
     * Set when a load-more is scheduled and cleared by the result or a network error, so fast
     * scrolling cannot queue a second request.
     */
    private boolean mIsLoading = false;
    /**
     * Marks the pending request as a refresh so its result replaces the list instead of appending
     * to it.
     */
    private boolean mIsRefresh = false;
    private List<GreetCustomerBean> mDatas = new ArrayList<>();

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
        mTitle.setText(getResources().getString(R.string.mine_greet_customer));
        mTvRightBtn.setText(getResources().getString(R.string.mine_greet_record));
        mAdapter = new GreetCustomerListAdapter(this, mDatas, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);

        // Inflated with no parent; the adapter shows it as its last item.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout)mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout)mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer parts start hidden until the first result decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter has to exist before onRefresh, which calls it for the first page.
        mPresenter = new GreetCustomerListPresenter(this);
        onRefresh();
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) can trigger a load.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    int visibleMyHouseCount = lm.getChildCount();
                    int myHouseTotalCount = lm.getItemCount();
                    int firstMyHouseVisibleItems = lm.findFirstVisibleItemPosition();

                    if (mHasMore && !mIsLoading) {
                        // Fires once the last item, the footer, is on screen: 8 visible from
                        // position 13 gives 21, which reaches a total of 21 (20 rows plus footer);
                        // from position 12 it gives 20 and nothing happens.
                        if ((visibleMyHouseCount + firstMyHouseVisibleItems) >= myHouseTotalCount) {
                            mIsLoading = true;

                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);

                            // The presenter call is posted 300 ms later on this thread's looper,
                            // after the loading row has been made visible.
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

    @OnClick({R.id.rly_back, R.id.rly_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                GreetRecordListActivity.start(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // mIsRefresh makes the next result replace the list; the request uses the stored user
        // token and agent id.
        mIsRefresh = true;
        mPresenter.getGreetList(UserInfoUtils.getUserToken(this), UserInfoUtils.getAgentId(this));
    }

    @Override
    public void clickItem(int position) {
        // The position is a data index, because the footer sits after all rows and gets no click
        // listener.
        ClientDetailsActivity.start(this, mDatas.get(position).getUser_id(), "from_greet");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showGetGreetListResultView(BaseResponse response) {
        // Stops the pull-to-refresh spinner whatever the response code is.
        hideRefreshLoading();
        if (response.getCode().equals("200")) {
            List<GreetCustomerBean> list = new ArrayList<>();
            // An empty array skips parsing, so list stays empty and mHasMore is false.
            mHasMore = false;
            if (!response.getData().toString().equals("[]")) {
                String str = GsonUtils.toJson(response.getData(), true);
                // The data object is turned back into JSON and parsed as a list of beans; for
                // example, 10 items set mHasMore and 7 items clear it.
                list = GsonUtils.fromJson(str, new TypeToken<List<GreetCustomerBean>>() {
                });
                if (list.size() >= 10) { /* 返回条数达到每页条数时，表示可以加载更多 */
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
            }

            //设置数据源
            if (mIsRefresh) {
                // The parsed list becomes both mDatas and the adapter's list, so later appends
                // through the adapter also grow mDatas.
                mDatas = list;
                mAdapter.refreshAdapter(list);
                mIsRefresh = false;
            } else {
                // mDatas 与适配器共用同一列表，只追加一次
                mAdapter.appendAdapter(list);
            }
        }
        // For a code other than "200" the rows are untouched and the footer follows the previous
        // mHasMore; with more pages the loading row stays up, otherwise the end tip shows.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last so the scroll listener may schedule the next page.
        mIsLoading = false;
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Resetting the flag lets a later scroll retry the load.
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
    }

    private void hideRefreshLoading() {
        // Only turns the spinner off if it is running.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Launches this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GreetCustomerActivity.class);
        context.startActivity(intent);
    }
}
