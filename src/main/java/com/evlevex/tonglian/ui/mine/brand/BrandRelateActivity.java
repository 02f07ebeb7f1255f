/*
 * Shows the users linked to one brand in a pull-to-refresh list that loads further pages on
 * scroll, and lets the user open a linked user's client details or unbind that user through a
 * dialog. initData reads the brand id, creates the presenter and starts the first load, and the
 * presenter answers through showBrandRelateListResultView, showNetErrorView and
 * showUnbindBrandRelateResultView. mDatas is the same list the adapter holds, and it is cleared
 * only when a successful response follows onRefresh, which mIsRefresh marks. mHasMore and
 * mIsLoading let scrolling ask for at most one more page until a response arrives. The callbacks
 * use the adapter and footer views built in initView, so initView has to run before any response
 * comes back.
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
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.BrandRelateUserBean;
import com.evlevex.tonglian.presenter.mine.BrandRelateListPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.brand.dialog.UnBindRelateDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, as the presenter's view, and as the listener for row
 * and unbind taps from the adapter.
 */
public class BrandRelateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
BrandRelateListContract.View, BrandRelateListAdapter.OnItemClickListener{
    /**
     * Written by start() and read in initData; if the extra is missing, the brand id falls back to
     * 0.
     */
    private static final String EXTRA_KEY_ID = "brand_id";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rlyList)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    /**
     * Footer row appended after all users; it holds the loading row and the end-of-list row, and
     * at most one of them is visible at a time.
     */
    private View mFooterView;
    private TextView mEmptyTipTv;
    private BrandRelateListContract.Presenter mPresenter;
    private int mBrandId;
    private BrandRelateListAdapter mAdapter;
    /**
     * Set by onRefresh so that the next successful response replaces mDatas instead of appending
     * to it; any response result resets it.
     */
    private boolean mIsRefresh;
    /**
     * True when the last page had 20 or more users; only then does scrolling request another page.
     */
    private boolean mHasMore;
    private boolean mIsLoading = false;
    /**
     * Passed to the adapter as the same instance, so adding to it or clearing it changes what the
     * list shows after the next setData.
     */
    private List<BrandRelateUserBean> mDatas = new ArrayList<>();
    private UnBindRelateDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brand_relate;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.brand_relate_user));
        mTvRight.setText(getString(R.string.unbind_record));
        mAdapter = new BrandRelateListAdapter(this, mDatas, this);
        //下拉刷新
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(BrandRelateActivity.this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BrandRelateActivity.this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated without a parent; the adapter shows it as the last row.
        mFooterView = LayoutInflater.from(BrandRelateActivity.this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        // Both footer rows stay hidden until the first response decides which one to show.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Shows the spinner for the first load, which initData starts; hideRefreshLoading clears
        // it when any result arrives.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBrandId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        // The presenter reports back to this activity through the contract's View methods.
        mPresenter = new BrandRelateListPresenter(BrandRelateActivity.this, this, "brand_relate");
        // The first page is requested before the scroll listener is attached, so that listener
        // only ever asks for later pages.
        onRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastCompletelyVisiblePosition;
                    int itemCount;
                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) {
                        // Example: 21 items (20 users plus the footer), 5 child views on screen
                        // and first visible position 16 gives 5 + 16 >= 21, so the next page is
                        // requested.
                        int visibleItemCount = layoutManager.getChildCount();
                        itemCount = layoutManager.getItemCount();
                        lastCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        //判断是否滚动到底部
                        if (mHasMore && !mIsLoading && (visibleItemCount + lastCompletelyVisiblePosition) >= itemCount) {
                            //加载更多功能的代码
                            mIsLoading = true;
                            // mIsLoading, set just above, blocks further triggers until a
                            // response clears it. A failed response clears it too, so scrolling
                            // can ask for the page again.
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            // Waits 300 ms on the main thread before asking for the page; the
                            // footer's loading row is already visible during the wait.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // mIsRefresh is false here unless a refresh is pending, so a
                                    // successful response is appended to mDatas.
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
        // Set before the request so that the response handler empties the old rows first.
        // mIsLoading is not checked, so a refresh can start while a page load is pending.
        mIsRefresh = true;
        mPresenter.getBrandRelateList(mBrandId, UserInfoUtils.getUserToken(this));
    }

    @OnClick({R.id.rly_back, R.id.tv_right})
    public void onClick(View v) {
        // Chooses the action by the id of the clicked view; both ids are bound to this method.
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens the unbind history for the same brand.
                UnbindRelateRecordActivity.start(this, mBrandId);
                break;
        }
    }

    @Override
    public void showBrandRelateListResultView(BaseResponse response) {
        hideRefreshLoading();
        // The code is compared as the string "200"; any other code takes the failure branch, keeps
        // the rows and shows the server message.
        if (response.getCode().equals("200")) {
            List<BrandRelateUserBean> list;
            // A null payload and a payload whose text is "[]" are both handled as an empty page.
            if (response.getData() != null && !response.getData().toString().equals("[]")) {
                // Converts the untyped payload to JSON and back to get a typed list of users.
                list = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<BrandRelateUserBean>>() {
                });
                if (mIsRefresh) {
                    mDatas.clear();
                    mIsRefresh = false;
                }
                mDatas.addAll(list);
                // A page of 20 or more counts as full. For example, 20 users sets mHasMore, while
                // 7 users clears it. If a full page turns out to be the last, the next load comes
                // back empty and clears mHasMore in the branch below.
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
            // Passes the same list back to the adapter, which redraws every row.
            mAdapter.setData(mDatas);
            if (mHasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                // With no more pages, the end-of-list tip is shown, and it is also what appears
                // when a refresh returns no users.
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            mIsLoading = false;
        } else {
            // A failed response cancels the pending refresh and unblocks scrolling, so the old
            // rows stay on screen.
            mIsRefresh = false;
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(BrandRelateActivity.this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        hideRefreshLoading();
        // A network error resets the same flags as a failed response before the base activity
        // handles the message.
        mIsRefresh = false;
        mIsLoading = false;
        mLoadingView.setVisibility(View.GONE);
        super.showNetErrorView(msg);
    }

    @Override
    public void showUnbindBrandRelateResultView(BaseResponse response) {
        // On success the whole list is reloaded from the start, and the dialog opened by the
        // latest onUnBindClick is closed and its text cleared.
        if (response.getCode().equals("200")) {
            onRefresh();
            ToastUtils.showShort(BrandRelateActivity.this, "解绑成功！");
            mDialog.dismiss();
            mDialog.clearText();
        } else {
            ToastUtils.showShort(BrandRelateActivity.this, response.getMsg());
        }
    }

    @Override
    public void onItemClick(int position) {
        // If no user info is stored, the tap does nothing.
        String agentInfoJson = UserInfoUtils.getUserInfo(BrandRelateActivity.this);
        if (agentInfoJson != null) {
            AgentInfo info = GsonUtils.fromJson(agentInfoJson, new TypeToken<AgentInfo>() {
            });
            // Only a flag value of 1 opens client details; any other value shows a no-permission
            // toast.
            int is_brand_detail = info.getIs_brand_detail();
            if (is_brand_detail == 1) {
                // The adapter passes data positions, and the footer is always last, so the
                // position indexes mDatas directly.
                ClientDetailsActivity.start(BrandRelateActivity.this, mDatas.get(position).getUser_id());
            } else {
                ToastUtils.showShort(BrandRelateActivity.this, "无查看权限！");
            }
        }
    }

    @Override
    public void onUnBindClick(int position) {
        // A new dialog is created for each tap and replaces the one held in mDialog.
        mDialog = UnBindRelateDialog.newInstance();
        // The position goes to the dialog and comes back in the callback. The user is taken from
        // mDatas when the dialog opens, so later list changes do not change who is unbound.
        final BrandRelateUserBean unbindUser = mDatas.get(position);
        mDialog.setUnbindPosition(position);
        mDialog.setDialogCallback(new UnBindRelateDialog.OnDialogCallback() {
            @Override
            public void unbindCommitClick(String reason, int position, TextView textView) {
                // The reason typed in the dialog is sent with the brand id and user id; the result
                // arrives in showUnbindBrandRelateResultView.
                mPresenter.unbindRelate(mBrandId, unbindUser.getUser_id(), reason, UserInfoUtils.getUserToken(BrandRelateActivity.this));
            }
        });
        mDialog.show(getSupportFragmentManager(), "unbind");
    }

    /**
     * 显示下拉加载进度指示
     */
    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏下拉加载进度指示
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Puts the brand id under EXTRA_KEY_ID, which initData reads back.
     */
    public static void start(Activity activity, int brandId) {
        Intent intent = new Intent(activity, BrandRelateActivity.class);
        intent.putExtra(EXTRA_KEY_ID, brandId);
        activity.startActivity(intent);
    }
}
