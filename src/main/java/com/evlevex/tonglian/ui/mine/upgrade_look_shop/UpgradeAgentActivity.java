/*
 * Shows a paged list of agents for the selected city site and lets the user upgrade an agent
 * through a confirmation dialog. Pull-to-refresh, the first load and a city change all go through
 * onRefresh to the presenter. Scrolling to the bottom asks the presenter for the next page, and
 * the results come back through the contract's View callbacks. The rows live in mDataLists, which
 * the adapter holds by reference, so the activity changes the list and then notifies the adapter.
 * The flags isRefresh, isLoading and hasMore decide whether a response replaces or extends the
 * list and whether another page is requested.
 */
package com.evlevex.tonglian.ui.mine.upgrade_look_shop;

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

/**
 * Serves as the presenter's view, the refresh listener and the adapter's click listener, so every
 * network result and row click comes back here.
 */
public class UpgradeAgentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, UpgadeAgentContract.View, UpgradeAgentAdapter.ListItemClick {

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

    private View mFooterView;

    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Set true only when the last successful page had at least 15 entries. It gates load-more and
     * picks which footer state is shown.
     */
    private boolean hasMore = false;
    /**
     * Set by onRefresh so the next successful list response clears the old rows before adding new
     * ones. It is reset by that response, by a non-200 response or by a network error.
     */
    private boolean isRefresh = false;
    /**
     * Set when a load-more is scheduled and cleared once a list response or a network error is
     * handled. It stops repeated scroll events from stacking requests.
     */
    private boolean isLoading = false;

    private UpgadeAgentContract.Presenter mPresenter;

    private List<CityBean> mCitySites;

    /**
     * The adapter receives this same list instance, so clearing or appending here and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<UpgradeAgentListBean.ListBean> mDataLists = new ArrayList<>();
    private UpgradeAgentAdapter mAdapter;

    /**
     * Created on the first show and reused for later shows.
     */
    private PopupWindow popupWindow;

    /**
     * Holds the most recently opened upgrade dialog so showUpgradeResult can dismiss it after a
     * successful upgrade.
     */
    private UpgradeAgentDialog mDialog;

    /**
     * 升级后经纪人可再看的商铺数量
     */
    private String mLookNum = "0";


    /**
     * 当前选中城市对应的代理商id
     */
    private String mCitySiteAgentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_upgrade_agent;
    }

    @Override
    public void initView() {

        mTvTitle.setText(getResources().getString(R.string.mine_yewuyuan));

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter keeps a reference to mDataLists rather than a copy.
        mAdapter = new UpgradeAgentAdapter(mDataLists, this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);

        // The footer is attached as the adapter's last row. Its loading and end-tip parts stay
        // hidden until the first list response decides which one to show.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this,R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a load-more.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // totalItemCount includes the footer row. For example, with 15 rows
                            // plus the footer (16 items), 5 visible children and first visible
                            // position 11, 5 + 11 = 16 >= 16, so the next page is requested.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                // isLoading is set before the delayed post, so scroll events
                                // during the 300 ms wait do not schedule more requests.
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
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mCitySites = new ArrayList<>();
        // With no stored location city, the label keeps its layout text and mCitySiteAgentId stays
        // null until a city is picked.
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvCitySite.setText(UserInfoUtils.getLocationCity(this));
            mCitySiteAgentId = UserInfoUtils.getAgentId(this);
        }
        // The presenter must exist before onRefresh runs, because onRefresh calls it directly.
        mPresenter = new UpgradeAgentPresenter(this);
        // The first load takes the refresh path, so isRefresh is set and the empty list is
        // replaced.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        Map<String, Object> paramsMap = new HashMap<>();
        // This is null when no location city was stored and no city has been picked yet.
        paramsMap.put("agent_id", mCitySiteAgentId);
        paramsMap.put("type", 0);
        paramsMap.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.getAgentList(paramsMap);
    }


    @OnClick({R.id.rly_back, R.id.rly_search, R.id.tvSiteCity})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search: // 搜索
                UpgradeAgentSearchActivity.start(this, mCitySiteAgentId);
                break;
            case R.id.tvSiteCity: // 城市站点列表
                // The site list is fetched once and cached in mCitySites. Later taps reuse it, and
                // the fetch path opens the popup from showGetAgentGroupSite.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this), UserInfoUtils.getUserToken(this));
                }
                break;
            default:
        }

    }

    @Override
    public void clickUpgrade(final int agentId, final int position) {
        // A new dialog is created on every tap, and it carries the current mLookNum from the
        // latest list response.
        mDialog = UpgradeAgentDialog.newInstance(agentId, mLookNum);
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(new UpgradeAgentDialog.DialogCallback() {
            @Override
            public void upgrade(int agentId) {
                //进行升级请求
                mPresenter.upgradeAgent(agentId, mCitySiteAgentId, UserInfoUtils.getUserToken(UpgradeAgentActivity.this), position, 0);
            }
        });
    }


    /**
     * 加载城市站点popwindow
     *
     * @param citySiteList
     */
    private void showPopDialog(List<CityBean> citySiteList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = contentView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpCitySiteAdapter(citySiteList, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean citySiteBean, int pos) {
                // Picking a city switches the agent id used by later requests and reloads the list
                // from the start.
                mTvCitySite.setText(citySiteBean.getCity());
                mCitySiteAgentId = String.valueOf(citySiteBean.getId());
                onRefresh();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The window is built only once, with a width of 90 dp and a transparent background.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored below the city label and shifted 5 dp to the left.
        popupWindow.showAsDropDown(mTvCitySite, -DisplayUtil.dip2px(this, 5), 0);
    }


    @Override
    public void showGetAgentView(BaseResponse responseData) {
        // The refresh spinner is stopped before the response code is checked.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (responseData.getCode().equals("200")) {
            // A data value whose string form is "[]" is an empty array. It is treated as no rows
            // and no further pages.
            if (!responseData.getData().toString().equals("[]")) { //这种情况表示data条目为0，也代表没有后续数据
                // The untyped data is serialised back to JSON and then parsed into
                // UpgradeAgentListBean, because getData is not typed.
                String dataJson = GsonUtils.toJson(responseData.getData(), true);
                UpgradeAgentListBean data = GsonUtils.fromJson(dataJson, new TypeToken<UpgradeAgentListBean>() {
                });

                if (data != null) {
                    mLookNum = data.getLook_num();
                    // Old rows are cleared only when the new page arrives, so they stay visible
                    // while a refresh is in flight.
                    if (isRefresh) {
                        mDataLists.clear();
                        isRefresh = false;
                    }
                    if (data.getList() != null) {
                        mDataLists.addAll(data.getList());
                        // A page of 15 or more entries means another page may follow. For example,
                        // 15 entries set hasMore to true and 14 set it to false.
                        if (data.getList().size() >= 15) {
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

            // If more pages may follow, the footer shows the loading state. Otherwise it shows the
            // end-of-list tip.
            if (hasMore) {
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            isLoading = false;
        } else {
            // On a non-200 code, both flags are cleared so a later scroll or pull can retry, and
            // the server message is shown.
            isLoading = false;
            isRefresh = false;
            ToastUtils.showLong(this, responseData.getMsg());
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        // A network failure also clears both flags so the next scroll or refresh can send a new
        // request.
        isLoading = false;
        isRefresh = false;
    }

    @Override
    public void showUpgradeResult(BaseResponse responseData, int position) {
        // On success, the dialog closes and the adapter marks the row as upgraded. On any other
        // code the dialog stays open and only the message is shown.
        if (responseData.getCode().equals("200")) {
            ToastUtils.showShort(this, getString(R.string.mine_upgrade_post_success));
            //升级成功，更新列表中经纪人的状态
            mDialog.dismiss();
            mAdapter.updata(position);
        } else {
            ToastUtils.showShort(this, responseData.getMsg());
        }
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse responseData) {
        if (responseData.getCode().equals("200")) {
            if (!responseData.getData().toString().equals("[]")) {
                String dataJson = GsonUtils.toJson(responseData.getData(), true);
                // The parsed site list replaces the cache, and the popup opens only if it has
                // entries. A non-200 code shows nothing.
                mCitySites = GsonUtils.fromJson(dataJson, new TypeToken<List<CityBean>>() {
                });

                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }

            }
        }
    }

    /**
     * jump to this activity
     */
    public static void start(Context context) {
        // No extras are passed, so the screen starts from the stored location city.
        Intent intent = new Intent(context, UpgradeAgentActivity.class);
        context.startActivity(intent);
    }
}
