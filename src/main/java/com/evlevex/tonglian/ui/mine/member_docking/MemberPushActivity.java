/*
 * Lists the push records of one user, identified by an int extra, with pull-to-refresh and paging
 * on scroll. initData creates the presenter, initView builds the adapter and attaches a footer
 * whose loading or end view shows whether more pages are expected, and every onResume triggers a
 * refresh. Results come back through showPushListView, which parses the response data into beans,
 * replaces or appends them depending on isRefresh, and toggles the no-data text. Row callbacks
 * dial the record's phone or open its project details, each after a bounds check.
 */
package com.evlevex.tonglian.ui.mine.member_docking;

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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.MemberPushBean;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员推送记录
 */
public class MemberPushActivity extends BaseActivity implements
        MemberPushListContract.View, SwipeRefreshLayout.OnRefreshListener, MemberPushAdapter.OnItemClickListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvLookRecord)//带有footerview的RecyclerView
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    //footer 相关
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private MemberPushListContract.Presenter mPresenter;
    private MemberPushAdapter mAdapter;

    /**
     * hasMore comes from the last page's size. isRefresh marks that the next result replaces the
     * list. isLoading blocks repeat load-more requests until a result or an error arrives.
     */
    private boolean hasMore = false;
    private boolean isRefresh = false;
    private boolean isLoading = false;

    private final List<MemberPushBean> mPushDates = new ArrayList<>();

    private static final String PUSH_USER_ID = "PUSH_USER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.mine_member_docking_push_record));
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The spinner shows from the start; the first result or error turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter = new MemberPushAdapter(mPushDates, this, this);
        mRecyclerView.setAdapter(mAdapter);
        // Has to run after the adapter is created, because initFooterView hands the footer to
        // mAdapter.
        initFooterView();

        // Both footer states start hidden until the first result picks one.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    private void initFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = footerView.findViewById(R.id.rly_loading);
        mEmptyView = footerView.findViewById(R.id.rly_empty);
        mEmptyTipTv = footerView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(footerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    //滚动到底部加载更多
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only downward scrolls are checked. The footer counts in totalItemCount, so 10
            // records plus the footer make 11 items, and with the first visible at 5 and 6 visible
            // children, 11 >= 11 starts a load once the footer comes into view.
            if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (hasMore && !isLoading) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // The flag is set before posting, so scroll events during the 300 ms delay
                        // queue no more requests. showPushListView or showNetErrorView resets it.
                        isLoading = true;
                        new Handler().postDelayed(() -> mPresenter.getMoreMemberPushList(), 300);
                    }
                }
            }
        }
    };

    @Override
    public void initData(Bundle bundle) {
        // onRefresh uses this presenter, so it has to be set before the first onResume.
        mPresenter = new MemberPushListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, and isRefresh makes that result
        // replace the list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A missing extra, as with launchNotificationIntent, sends 0 as the user id.
        mPresenter.getMemberPushList(getIntent().getIntExtra(PUSH_USER_ID,0), UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showPushListView(BaseResponse baseResponse) {

        isLoading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Any code other than "200" only shows the message; the list, hasMore and isRefresh stay
        // as they were, so a pending refresh still replaces the list on the next success.
        if (baseResponse.getCode().equals("200")) {
            //判断拿到的数据是不是空集合
            if (!baseResponse.getData().toString().equals("[]")){
                // The data is serialized back to JSON and parsed again as a typed list of
                // MemberPushBean.
                String s = GsonUtils.toJson(baseResponse.getData(), true);
                List<MemberPushBean> data = GsonUtils.fromJson(s, new TypeToken<List<MemberPushBean>>() {});

                // A page of 10 or more means another page may follow; e.g. 7 records end paging.
                hasMore = data.size() >= 10;
                if (isRefresh) {
                    mPushDates.clear();
                    isRefresh = false;
                }
                mPushDates.addAll(data);
            } else {
                // An empty page ends paging. An empty refresh still removes the old entries.
                hasMore = false;
                if (isRefresh) {
                    mPushDates.clear();
                    isRefresh = false;
                }
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages are expected, otherwise the end
            // tip.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // With no records at all, the no-data text replaces both the refresh layout and the
            // list.
            if (mPushDates.size() <= 0) {
                mTvNoData.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A failed load ends like a result, so scrolling can request the page again.
        isLoading = false;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.ivBack})
    void OnClick() {
        finish();
    }

    @Override
    public void onCallClick(int position) {
        // Rejects positions outside mPushDates, such as -1.
        if (position < 0 || position >= mPushDates.size()) {
            return;
        }
        String phoneNumber = mPushDates.get(position).getUser_phone();
        // An empty or missing number is skipped instead of dialed.
        if(phoneNumber!=null&&!phoneNumber.isEmpty()){
            PhoneUtil.call(this,phoneNumber);
        }
    }

    @Override
    public void onProjectItemClick(int position) {
        if (position >= 0 && position < mPushDates.size()) {
            //跳转项目详情
            MemberPushBean bean = mPushDates.get(position);
            ProjectDetailsActivity.startForBannerItem(this, bean.getHouse_id(), bean.getHouse_title());
        }
    }

    /**
     * Opens the screen for one user; onRefresh reads the id back on every refresh.
     */
    public static void start(Context context, int userID){
        Intent intent = new Intent(context, MemberPushActivity.class);
        intent.putExtra(PUSH_USER_ID,userID);
        context.startActivity(intent);
    }

    /**
     * Builds an intent without the user id extra, so refreshes send 0.
     */
    public static Intent launchNotificationIntent(Context context) {
        return new Intent(context, MemberPushActivity.class);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_member_push;
    }

}
