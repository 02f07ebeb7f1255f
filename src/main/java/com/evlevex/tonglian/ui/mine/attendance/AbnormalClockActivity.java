/*
 * Lists abnormal clock records for one string passed in by the launching screen. start puts that
 * string in the intent; initData reads it back, shows it in the title bar's right text and asks
 * the presenter for the list with the store id and user token. The presenter answers through
 * showGetAbnormalClockListResultView, which fills mClockListBeans (the list handed to the
 * adapter), refreshes the adapter and picks the footer state. Pull-to-refresh repeats the same
 * request, and mIsRefresh tells the result handler to replace the list rather than append to it.
 */
package com.evlevex.tonglian.ui.mine.attendance;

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
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.AbnormalClockAgentListContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AbnormalClockListBean;
import com.evlevex.tonglian.model.newentity.mine.SearchAgentBean;
import com.evlevex.tonglian.presenter.mine.AbnormalClockAgentListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AbnormalClockActivity extends BaseActivity implements AbnormalClockListAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbnormalClockAgentListContract.View {
    public final static String EXTRA_KEY_DATA = "key_data";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvData;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_abnormal_list)
    RecyclerView mRecyclerView;

    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private AbnormalClockListAdapter mAdapter;
    private List<AbnormalClockListBean> mClockListBeans = new ArrayList<>();
    private AbnormalClockAgentListContract.Presenter mPresenter;
    /**
     * Decides the footer: true shows the loading row and permits scroll paging, false shows the
     * end tip.
     */
    private boolean mHasMore;
    /**
     * Set when a scroll-triggered page load is queued and cleared when a result arrives, so one
     * pending load blocks further triggers.
     */
    private boolean mIsLoading = false;
    private boolean mIsRefresh;
    private String mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_abnormal_clock_list;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.abnormal_list));
        mAdapter = new AbnormalClockListAdapter(this, mClockListBeans, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //初始化recyclerviewfooter
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // Both footer states start hidden, and the result handler shows one of them after each
        // response; the end tip's text and colour are set only here.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        mAdapter.setFooterView(mFooterView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mData = getIntent().getStringExtra(EXTRA_KEY_DATA);

        mTvData.setText(mData);

        // The presenter must exist before onRefresh, which calls it at once to load the first
        // page. The result handler also needs the adapter and footer views built in initView.
        mPresenter = new AbnormalClockAgentListPresenter(this);

        onRefresh();
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        if (view.getId() == R.id.rly_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Also serves as the swipe callback, so a pull and the first load send the same request
        // with the intent value, store id and token.
        mIsRefresh = true;
        mPresenter.getAbnormalClockList(mData, UserInfoUtils.getStoreId(this), UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showGetAbnormalClockListResultView(BaseResponse response) {
        hideRefreshLoading();
        // Only code 200 changes the list. Any other code leaves the list as it is but still runs
        // the adapter, footer and loading-flag updates below.
        if (response.getCode().equals("200")) {
            // Turns the response's data object into typed beans through a JSON round trip with a
            // TypeToken for List of AbnormalClockListBean.
            List<AbnormalClockListBean> data = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true),
                    new TypeToken<List<AbnormalClockListBean>>() {
                    });
            if (data != null) {
                if (mIsRefresh) {
                    mClockListBeans.clear();
                    mIsRefresh = false;
                }
                mClockListBeans.addAll(data);
            } else {
                // A null list during a refresh still empties the list, so rows from before the
                // refresh are not kept when the refresh returns nothing.
                if (mIsRefresh) {
                    mClockListBeans.clear();
                }
                mIsRefresh = false;
            }
        }
        mAdapter.notifyDataSetChanged();

        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, so a new scroll trigger can start only after this response has been
        // applied.
        mIsLoading = false;
    }

    private void setListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Ignores upward or zero scrolls, and layout managers other than
                // LinearLayoutManager, because the first visible position is needed below.
                if (!(layoutManager instanceof LinearLayoutManager) || dy <= 0) {
                    return;
                }

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (mHasMore && !mIsLoading) {
                    // Fires when the visible rows reach the end: 5 visible rows starting at
                    // position 15 of 20 items give 20 >= 20.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // The load runs 300 ms later through a new Handler. mIsLoading is set
                        // first, so scrolls during that delay queue no further loads.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMore();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(SearchAgentBean searchAgentBean) {
        // Opens the statistics screen for the tapped item's id, then hides the soft keyboard.
        StatisticActivity.start(this, searchAgentBean.getId());
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Launch helper. The string passed here becomes mData, which is shown in the title bar and
     * sent as the first request argument.
     */
    public static void start(Activity activity, String data) {
        Intent intent = new Intent(activity, AbnormalClockActivity.class);
        intent.putExtra(EXTRA_KEY_DATA, data);
        activity.startActivity(intent);
    }
}
