/*
 * Shows a swipe-refreshable, paged list of agents for one city site, and lets the user upgrade an
 * agent from a confirmation dialog. Requests go out through UpgradeAgentPresenter and come back
 * through the contract callbacks. showGetAgentView fills the list that the adapter renders,
 * showUpgradeResult marks one row, and showGetAgentGroupSite feeds the site picker popup. Three
 * flags coordinate paging: isRefresh decides whether the next page replaces or extends the rows,
 * hasMore gates further loads, and isLoading blocks overlapping ones. Picking a site stores its id
 * in mCitySiteId and refreshes, so later list requests, the search screen and upgrades all use
 * that id.
 */
package com.evlevex.tonglian.ui.mine.upgrad_look_address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.UpgadeAgentContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.mine.UpgradeAgentListBean;
import com.evlevex.tonglian.presenter.mine.UpgradeAgentPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeAgentLookAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, UpgadeAgentContract.View, UpgradeAgentLookAddressAdapter.ListItemClick {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rly_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSiteCity)
    TextView mTvCitySite;
    /**
     * This is the same list instance the adapter renders. It is edited here in place and the
     * adapter is then notified; it is never replaced.
     */
    private List<UpgradeAgentListBean.ListBean> mDataLists = new ArrayList<>();
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Footer row that the adapter renders last, below all data rows.
     */
    private View mFooterView;
    private UpgradeAgentLookAddressAdapter mAdapter;
    /**
     * Whether another page may exist; only when it is true does scrolling to the footer request
     * one.
     */
    private boolean hasMore = false;
    /**
     * Cleared by the first list response handled after a refresh, so only that response replaces
     * the rows.
     */
    private boolean isRefresh = false;// 是更多加载还是下拉刷新
    /**
     * Set before a page request is posted and cleared when a response or a network error is
     * handled, so scrolling cannot queue a second load.
     */
    private boolean isLoading = false; // 更多数据加载状态
    private UpgadeAgentContract.Presenter mPresenter;
    /**
     * Sent as agent_id in list requests and passed to search and upgrade calls. It starts as the
     * stored agent id and changes when a site is picked in the popup; it stays null if no location
     * city is stored.
     */
    private String mCitySiteId;
    /**
     * Kept so showUpgradeResult can dismiss the dialog after a successful upgrade.
     */
    private UpgradeAgentLookAddressDialog mDialog;
    private PopupWindow popupWindow;// 看店站点
    /**
     * Filled by a successful site request and reused afterwards, so the site list is fetched only
     * while this is still empty.
     */
    private List<CityBean> mCitySites;// 看店站点
    /**
     * Updated from look_num on every list response and handed to each new upgrade dialog.
     */
    private String mLookNum = "0";// 可视看店数

    @Override 
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_upgrade_agent_look_address;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.mine_yewuyuan));
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new UpgradeAgentLookAddressAdapter(mDataLists, this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);

        // Inflated without a parent because the adapter wraps it in its own holder as the last
        // row.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only downward scrolls count. Once the first visible position plus the number of
                // visible children reaches the item count, the footer is on screen. For example,
                // with 15 rows plus the footer (16 items), first visible 8 and 8 children give 16
                // >= 16, so a load starts.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int totalItemCount = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.getChildCount();
                    int pastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (hasMore && !isLoading) {
                        if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                            // isRefresh is left false here, so the page that loadMore returns is
                            // appended to the rows rather than replacing them.
                            isLoading = true;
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
    public void initData(Bundle savedInstanceState) {
        mCitySites = new ArrayList<>();
        // The stored location city only decides whether the label and agent id are preset; without
        // it, the label keeps its layout text.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvCitySite.setText(UserInfoUtils.getLocationCity(this));
            mCitySiteId  = UserInfoUtils.getAgentId(this);
        }

        mPresenter = new UpgradeAgentPresenter(this);
        // Loads the first page immediately, through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marks the next handled list response as a replacement for the current rows rather than
        // an extra page.
        isRefresh = true;
        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", mCitySiteId);
        map.put("type", 1);
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.getAgentList(map);
    }

    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tvSiteCity:
                // Uses the cached site list when there is one. Otherwise it asks the presenter,
                // and showGetAgentGroupSite opens the popup once the list arrives.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this), UserInfoUtils.getUserToken(this));
                }
                break;
            case R.id.rly_search:
                // Passes the currently selected site id to the search screen.
                UpgradeLookAddressSearchActivity.start(this,mCitySiteId);
                break;
        }
    }

    @Override
    public void clickUpgrade(int agentId, final int position) {
        // A new dialog is built for each click with the current mLookNum. The callback is attached
        // after show, and position is captured so the result can mark the right row.
        mDialog = UpgradeAgentLookAddressDialog.newInstance(agentId, mLookNum);
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(new UpgradeAgentLookAddressDialog.DialogCallback() {
            @Override
            public void upgrade(int agent_id) {
                // The position travels through the presenter and comes back in showUpgradeResult.
                mPresenter.upgradeAgent(agent_id, mCitySiteId, UserInfoUtils.getUserToken(UpgradeAgentLookAddressActivity.this),position,1);
            }
        });
    }

    /**
     * 选择站点
     *
     * @param citySites
     */
    private void showPopDialog(List<CityBean> citySites) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = view.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpCitySiteAdapter(citySites, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int position) {
                // Selecting a site updates the label and the id, then refreshes the list for that
                // site before closing the popup.
                mTvCitySite.setText(cityBean.getCity());
                mCitySiteId = String.valueOf(cityBean.getId());
                onRefresh();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The window is created once, with the view inflated on that first call and a 90 dp width,
        // then reused by later calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is needed for the outside-touch setting below to close the
            // popup; a transparent one keeps the layout's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Drops down below the site label, shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void showGetAgentView(BaseResponse response) {
        // The refresh spinner is stopped for every list response, successful or not.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // Success is the string code 200. Any other code resets both flags and shows the server
        // message, leaving the rows as they were.
        if (response.getCode().equals("200")) {
            // An empty result is detected by the data's string form being []. That case ends
            // paging and, after a refresh, empties the rows.
            if (!response.getData().toString().equals("[]")) {
                // The loosely typed data is serialized back to JSON and parsed as
                // UpgradeAgentListBean.
                UpgradeAgentListBean entity = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<UpgradeAgentListBean>() {
                });
                if (entity != null) {
                    mLookNum = entity.getLook_num();
                    if (isRefresh) {
                        mDataLists.clear();
                        isRefresh = false;
                    }
                    if (entity.getList() != null) {
                        mDataLists.addAll(entity.getList());
                        // A full page keeps paging on: 15 rows set hasMore, while 14 rows end it.
                        // A null list leaves hasMore as it was.
                        if (entity.getList().size() >= 15) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    }
                }
            } else {
                if (isRefresh) {
                    mDataLists.clear();
                    isRefresh = false;
                }
                hasMore = false;
            }
            mAdapter.notifyDataSetChanged();
            // The footer shows the loading row while more pages may come, and the end-of-list tip
            // otherwise.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Cleared only after the rows and footer are updated, so the next scroll can load
            // again.
            isLoading = false;
        } else {
            isLoading = false;
            isRefresh = false;
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // Resets both flags so a later scroll or refresh can start after a failed request; the
        // rows stay unchanged.
        isLoading = false;
        isRefresh = false;
    }

    @Override
    public void showUpgradeResult(BaseResponse response,int position) {
        // On success, the dialog closes and only that row is flipped to upgraded locally, without
        // reloading the list. On failure, the dialog stays open and the server message is shown.
        if (response.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.mine_upgrade_post_success));
            mDialog.dismiss();
            mAdapter.updata(position);
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // The site list is replaced only by a successful, non-empty response. Otherwise the cache
        // stays as it was, and the next tap requests the list again.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {

            });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    /**
     * Starts this screen with no extras; the site comes from stored user info in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UpgradeAgentLookAddressActivity.class);
        context.startActivity(starter);
    }
}
