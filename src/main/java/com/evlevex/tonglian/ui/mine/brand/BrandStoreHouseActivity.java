/*
 * Shows a paged, filterable list of brands in a swipe-to-refresh RecyclerView and leaves all
 * loading to a BrandStoreHouseContract presenter. Four popup filters write their choices into
 * fields of the activity: industry, area, level, and a panel for price range and manage type.
 * refreshListView then pushes those fields to the presenter with updateFilter and asks for the
 * first page again. Scrolling to the end asks the presenter for the next page. Every result comes
 * back through showBrandListResultView, where mIsRefresh decides whether the list is replaced or
 * appended. initView must run before initData, because the scroll listener and the result handler
 * use the adapter and footer views that initView creates.
 */
package com.evlevex.tonglian.ui.mine.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.BrandStoreHouseContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.model.newentity.mine.BrandStoreHouseListBean;
import com.evlevex.tonglian.presenter.mine.BrandStoreHousePresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.brand.dialog.PopupBrandAcreageSearchDialog;
import com.evlevex.tonglian.ui.mine.brand.dialog.PopupIndustrySearchDialog;
import com.evlevex.tonglian.ui.mine.brand.dialog.PopupMoreSearchDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌云仓
 */

public class BrandStoreHouseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BrandStoreHouseContract.View, BrandStoreHouseAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The add-brand button. initView shows it only when the stored user info has is_show_add_brand
     * equal to 1.
     */
    @BindView(R.id.tvAddBrand)
    TextView mTvAddClient;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * Header labels for industry, area, level and the extra filters. Each label's color and right
     * arrow show its filter state: a pull-up arrow while its popup is open, orange with the
     * selected down arrow while a value is active, and black with the normal down arrow otherwise.
     */
    @BindView(R.id.tv_type_search)
    TextView mIndustryTv;
    @BindView(R.id.tv_area_search)
    TextView mAcreageTv;
    @BindView(R.id.tv_level_search)
    TextView mLevelTv;
    @BindView(R.id.tv_more_search)
    TextView mMoreTv;
    /**
     * All four filter popups are shown against this view, so they open at the same place.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;
    @BindView(R.id.rlyList)
    RecyclerView mRecyclerView;
    /**
     * Built in initView over mBrandBeans. After each successful response, refreshAdapter is handed
     * that same list.
     */
    private BrandStoreHouseAdapter mAdapter;
    /**
     * Footer under the list with a loading row and an end-of-list row. After initView hides both,
     * the scroll listener and the response handlers keep at most one of them visible.
     */
    private View mFooterView;
    private RelativeLayout mEmptyView;
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    /**
     * Each popup is created on its first opening and reused on every later one.
     */
    private PopupIndustrySearchDialog mIndustryPopupDialog;
    /**
     * The area and level popups share one class. POP_TYPE_AREA or POP_TYPE_LEVEL passed to the
     * constructor tells them apart.
     */
    private PopupBrandAcreageSearchDialog mAcreagePopupDialog; //面积
    private PopupBrandAcreageSearchDialog mLevelPopupDialog; //档次
    private PopupMoreSearchDialog mMoreTagPopupDialog;
    /**
     * mArea and mLevel start at -1, and their callbacks treat both -1 and 0 as no selection.
     * mIndustry1 and mIndustry2 start at 0, which the industry callbacks also use for no
     * selection.
     */
    private int mArea = -1, mLevel = -1, mIndustry1, mIndustry2;
    /**
     * These start as null and reach updateFilter as null until a popup sets them. Clearing a popup
     * sets them to "" instead. mIndustry3 holds the third-level industry codes joined by commas.
     */
    private String mIndustry3, mStartPrice, mEndPrice, mManageType;
    /**
     * Set when a page load is scheduled and cleared when any list response arrives. The scroll
     * listener checks it so page requests do not overlap.
     */
    private boolean mIsLoading = false;
    /**
     * mIsRefresh means the next successful response starts a new list and must clear mBrandBeans
     * first. mHasMore is true when the last non-empty page had at least 10 items.
     */
    private boolean mIsRefresh, mHasMore;
    /**
     * Backing list shared with the adapter. Refreshes clear it and later pages append to it.
     */
    private List<BrandStoreHouseListBean > mBrandBeans = new ArrayList<>();
    /**
     * Values that pick the content of a PopupBrandAcreageSearchDialog: 1 for level, 2 for area.
     */
    public static final int POP_TYPE_LEVEL = 1;
    public static final int POP_TYPE_AREA = 2;
    /**
     * Created in initData. Every list request and filter update goes through it.
     */
    private BrandStoreHouseContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_brand_store_house;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.brand_store_house));
        // The activity serves as both the context and the item-click listener.
        mAdapter = new BrandStoreHouseAdapter(this, mBrandBeans, this, false);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Both footer rows start hidden, and nothing is shown below the list until a response or a
        // scroll changes them.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The spinner starts at once because initData triggers the first load. hideRefreshLoading
        // turns it off when that response arrives.
        mCustomSwipeRefreshLayout.setRefreshing(true);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Without stored user info the add button keeps the visibility set in the layout.
        String userInfoStr = UserInfoUtils.getUserInfo(this);
        if (userInfoStr != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(userInfoStr, new TypeToken<AgentInfo>() {
            });
            // Only the value 1 shows the button. Any other value hides it.
            if (agentInfo.getIs_show_add_brand() == 1) {
                mTvAddClient.setVisibility(View.VISIBLE);
            } else {
                mTvAddClient.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter receives this activity as its view and reports results through
        // showBrandListResultView.
        mPresenter = new BrandStoreHousePresenter(this);
        String filterStr = UserInfoUtils.getBrandFilter(this);
        // Industry data is requested from the presenter only when the stored brand filter string
        // is empty.
        if (StringUtils.isEmpty(filterStr)) {
            mPresenter.getIndustryData();
        }
        // Every filter field still holds its default here (0, 0, null, -1, -1, null, null, null),
        // so the first request carries those values.
        mPresenter.updateFilter(mIndustry1, mIndustry2, mIndustry3, mLevel, mArea,mStartPrice,mEndPrice,mManageType, UserInfoUtils.getUserToken(this));
        // onRefresh sets mIsRefresh, so the first response fills an empty list.
        onRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a page load.
                    if (dy > 0) {
                        //向下滚动
                        int visibleItemCount = manager.getChildCount();
                        int totalItemCount = manager.getItemCount();
                        int pastVisibleItemCount = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

                        if (mHasMore && !mIsLoading) {
                            // The end is reached when the first visible position plus the visible
                            // child count covers the item count. With 12 items, first position 8
                            // and 4 children, 8 + 4 = 12 triggers a load. With first position 7 it
                            // does not.
                            if ((visibleItemCount + pastVisibleItemCount) >= totalItemCount) {
                                // The flag is set before the delayed call so that scroll events
                                // arriving during the 300 ms wait cannot queue more loadMore
                                // calls. Any response clears it again.
                                mIsLoading = true;
                                // The loading row shows during the delay, and the end-of-list row
                                // is hidden so the two never appear together.
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);

                                // new Handler() binds to the looper of the calling thread. Scroll
                                // callbacks run on the UI thread, so loadMore runs there 300 ms
                                // later.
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
    public void onRefresh() {
        // Called by the swipe gesture and once from initData. It neither scrolls to the top nor
        // calls updateFilter, so the presenter uses the filter it last received.
        mIsRefresh = true;
        mPresenter.getBrandListByFilter();

    }

    /**
     * Reloads the first page after any filter change. updateFilter runs before
     * getBrandListByFilter so the presenter holds the current selections when the request starts.
     * Scrolling to position 0 keeps the user at the top of the list that is about to be replaced.
     */
    private void refreshListView() {
        mIsRefresh = true;
        mRecyclerView.scrollToPosition(0);
        mPresenter.updateFilter(mIndustry1, mIndustry2, mIndustry3, mLevel, mArea,mStartPrice,mEndPrice,mManageType, UserInfoUtils.getUserToken(this));
        showRefreshLoading();
        mPresenter.getBrandListByFilter();
    }

    @OnClick({R.id.rly_industry_layout, R.id.rly_area_layout, R.id.rly_level_layout,
            R.id.rly_more_layout, R.id.tvAddBrand, R.id.ivBack, R.id.rly_search})
    public void onClick(View v) {
        // Routes the clicks bound above: four filter headers, the add button, back, and the search
        // bar.
        switch (v.getId()) {
            case R.id.rly_industry_layout:
                handleIndustryDialog();
                break;
            case R.id.rly_area_layout:
                handleAreaDialog();
                break;
            case R.id.rly_level_layout:
                handleLevelDialog();
                break;
            case R.id.rly_more_layout:
                handleMoreTagDialog();
                break;
            case R.id.tvAddBrand:
                //添加品牌
                NewAddBrandRelateActivity.start(this);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.rly_search:
                BrandStoreHouseSearchActivity.start(this, "list_search");
                break;
        }
    }

    /**
     * 点击业态删选条件
     */
    private void handleIndustryDialog() {
        // getIndustryList is called here and again when the popup is first built. A null result
        // stops the popup from opening and leaves the label unchanged.
        if (mPresenter.getIndustryList(this) == null) {
            ToastUtils.showShort(this, "获取筛选条件失败");
            return;
        }
        // The arrow turns up while the popup is open. Each dismiss or selection callback sets it
        // back to a down arrow.
        Drawable drawableUp = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        mIndustryTv.setCompoundDrawables(null, null,
                drawableUp, null);
        // The industry list is passed in only once, on first creation. Later openings reuse the
        // popup built from that list.
        if (mIndustryPopupDialog == null) {
            mIndustryPopupDialog = new PopupIndustrySearchDialog(this, mPresenter.getIndustryList(this),false);
        }

        mIndustryPopupDialog.showPopupWindow(mAnchorView);
        // The callback is set after showPopupWindow, on every opening.
        mIndustryPopupDialog.setDialogCallback(new PopupIndustrySearchDialog.OnPopupDistrictDialogCallback() {
            @Override
            public void onIndustrySelect(BrandIndustrySearchBean industrySearchBean, BrandIndustrySearchBean.ListBean2 subIndustryBean, List<BrandIndustrySearchBean.ListBean2.ListBean3> tertiaryIndustryBeans) {
                // tertiaryIndustryBeans must not be null, because this log line and the code below
                // call methods on it.
                LogUtils.e("select_fragment", "" + industrySearchBean + "  " + subIndustryBean + "   " + tertiaryIndustryBeans.toString());
                // A level with no selection resets its code to 0, so a code from an earlier
                // choice does not keep filtering. The same holds for the second level below.
                if (industrySearchBean != null) {
                    mIndustry1 = industrySearchBean.getCode();
                } else {
                    mIndustry1 = 0;
                }
                if (subIndustryBean != null) {
                    mIndustry2 = subIndustryBean.getCode();
                } else {
                    mIndustry2 = 0;
                }
                // Third-level codes are joined with commas: codes 12 and 15 give "12,15". An empty
                // selection gives "".
                if (!tertiaryIndustryBeans.isEmpty()) {
                    List<String> strings = new ArrayList<>(tertiaryIndustryBeans.size());
                    for (int i = 0; i < tertiaryIndustryBeans.size(); i++) {
                        strings.add(String.valueOf(tertiaryIndustryBeans.get(i).getCode()));
                    }
                    mIndustry3 = StringUtils.join(",", strings);
                } else {
                    mIndustry3 = "";
                }

                // With nothing chosen at any level, the label goes back to its default text, black
                // color and normal arrow.
                if (industrySearchBean == null && subIndustryBean == null && tertiaryIndustryBeans.isEmpty()) {
                    mIndustryTv.setText("业态");
                    mIndustryTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    mIndustryTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    // Only a first-level choice changes the label text. With only lower levels
                    // chosen, the previous text stays while the color turns orange.
                    if (industrySearchBean != null) {
                        mIndustryTv.setText(industrySearchBean.getName());
                    }
                    mIndustryTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    //更新上下拉去图标
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    mIndustryTv.setCompoundDrawables(null, null,
                            drawable, null);
                }
                // Every industry selection reloads the list from the top, even when the selection
                // is empty.
                refreshListView();

            }

            @Override
            public void onIndustryClear() {
                //重置相关变量
                mIndustry1 = 0;
                mIndustry2 = 0;
                mIndustry3 = "";

                if (mIndustry1 == 0 && mIndustry2 == 0 && StringUtils.isEmpty(mIndustry3)) {
                    mIndustryTv.setText("业态");
                    mIndustryTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mIndustryTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    mIndustryTv.setText(mIndustry1 + "");
                    mIndustryTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mIndustryTv.setCompoundDrawables(null, null,
                            drawable, null);
                }
                refreshListView();
            }

            @Override
            public void onDismissClick() {
                // Dismissing without choosing only restores the color and arrow from the current
                // fields. The text stays as it was and no reload happens.
                if (mIndustry1 == 0 && mIndustry2 == 0 && StringUtils.isEmpty(mIndustry3)) {
                    mIndustryTv.setText("业态");
                    mIndustryTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mIndustryTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    mIndustryTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mIndustryTv.setCompoundDrawables(null, null,
                            drawable, null);
                }

            }
        });
    }

    /**
     * 点击档次筛选条件
     */
    private void handleLevelDialog() {
        // The level label's arrow turns up while the popup is open.
        Drawable drawableUp = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        mLevelTv.setCompoundDrawables(null, null,
                drawableUp, null);
        if (mLevelPopupDialog == null) {
            // Built once with POP_TYPE_LEVEL and reused afterwards.
            mLevelPopupDialog = new PopupBrandAcreageSearchDialog(this, POP_TYPE_LEVEL);
        }
        mLevelPopupDialog.showPopupWindow(mAnchorView);
        mLevelPopupDialog.setDialogCallback(new PopupBrandAcreageSearchDialog.OnDialogCallback() {
            @Override
            public void onItemSelect(int id, String itemValue, int popType) {
                LogUtils.e("select-rent", "" + id);
                // The id from the popup becomes the level filter as it is. For example, id 0 or -1
                // resets the label to its default, and any other id shows itemValue in orange.
                mLevel = id;
                if (mLevel == -1 || mLevel == 0) {
                    mLevelTv.setText("档次");
                    mLevelTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mLevelTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    mLevelTv.setText(itemValue);
                    mLevelTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mLevelTv.setCompoundDrawables(null, null,
                            drawable, null);
                }
                // Every level choice reloads the list, including a choice that clears the filter.
                refreshListView();
            }

            @Override
            public void onDismissClick(int popType) {
                // On dismiss only the arrow is restored, chosen from mLevel with the same -1 and 0
                // rule.
                if (mLevel != -1 && mLevel != 0) {
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mLevelTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mLevelTv.setCompoundDrawables(null, null,
                            drawable, null);
                }
            }
        });
    }

    /**
     * 面积筛选条件
     */
    private void handleAreaDialog() {
        // Same flow as the level popup, built with POP_TYPE_AREA and writing to mArea.
        Drawable drawableUp = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        mAcreageTv.setCompoundDrawables(null, null,
                drawableUp, null);
        if (mAcreagePopupDialog == null) {
            mAcreagePopupDialog = new PopupBrandAcreageSearchDialog(this, POP_TYPE_AREA);
        }
        mAcreagePopupDialog.showPopupWindow(mAnchorView);
        mAcreagePopupDialog.setDialogCallback(new PopupBrandAcreageSearchDialog.OnDialogCallback() {
            @Override
            public void onItemSelect(int id, String itemValue, int popType) {
                LogUtils.e("select-rent", "" + id);
                // The area id is stored as it is. -1 and 0 both mean no area filter and restore
                // the default label.
                mArea = id;
                if (mArea == -1 || mArea == 0) {
                    mAcreageTv.setText("面积");
                    mAcreageTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    mAcreageTv.setText(itemValue);
                    mAcreageTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null,
                            drawable, null);
                }
                // Every area choice reloads the list from the top.
                refreshListView();
            }

            @Override
            public void onDismissClick(int popType) {
                // Dismiss restores only the arrow, using the same -1 and 0 rule on mArea.
                if (mArea != -1 && mArea != 0) {
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null,
                            drawable, null);
                }

            }
        });

    }

    /**
     * 更多筛选条件
     */
    private void handleMoreTagDialog() {
        // The extra-filters label changes only color and arrow. Its text is never updated.
        Drawable drawableUp = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        mMoreTv.setCompoundDrawables(null, null,
                drawableUp, null);
        if (mMoreTagPopupDialog == null) {
            // Built once and reused, like the other popups.
            mMoreTagPopupDialog = new PopupMoreSearchDialog(this);
        }

        mMoreTagPopupDialog.showPopupWindow(mAnchorView);

        mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreSearchDialog.OnPopupMoreDialogCallback() {
            @Override
            public void onClearClick() {
                // Clearing sets the three values to empty strings rather than null, so the check
                // below takes the default branch.
                mStartPrice = "";
                mEndPrice = "";
                mManageType = "";

                if (StringUtils.isEmpty(mManageType) && StringUtils.isEmpty(mStartPrice) && StringUtils.isEmpty(mEndPrice)) {
                    mMoreTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    mMoreTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null,
                            drawable, null);
                }

                refreshListView();
            }

            @Override
            public void onSaveClick(String Start, String End, String manageType) {
                // The values are stored as given. A single non-empty value among the three makes
                // the label orange.
                mStartPrice = Start;
                mEndPrice = End;
                mManageType = manageType;
                if (StringUtils.isEmpty(manageType) && StringUtils.isEmpty(Start) && StringUtils.isEmpty(End)) {
                    mMoreTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    mMoreTv.setTextColor(ContextCompat.getColor(BrandStoreHouseActivity.this, R.color.home_orange));
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null,
                            drawable, null);
                }

                // Saving always reloads, even when all three values are empty.
                refreshListView();
            }

            @Override
            public void onDismissClick() {
                // Dismiss restores only the arrow, based on whether any of the three stored values
                // is non-empty.
                if (StringUtils.isEmpty(mManageType) && StringUtils.isEmpty(mStartPrice) && StringUtils.isEmpty(mEndPrice)) {
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null,
                            drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(BrandStoreHouseActivity.this, R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null,
                            drawable, null);
                }
            }
        });
    }

    @Override
    public void showBrandListResultView(BaseResponse response) {
        // The spinner is hidden for every response, both first pages and later pages.
        hideRefreshLoading();
        // The response code is compared as the string "200". Any other code shows the server
        // message, clears mIsLoading and hides the loading view, leaving the list unchanged.
        if (response.getCode().equals("200")) {
            // An empty page is detected by the data's toString being exactly "[]".
            if (!response.getData().toString().equals("[]")) {
                //数据不为空
                List<BrandStoreHouseListBean> listBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<BrandStoreHouseListBean>>() {
                });

                // A page of 10 or more items means another page may exist. A page of 7 ends
                // paging. When the last full page has exactly 10 items, the next load returns "[]"
                // and ends paging there.
                if (listBeans.size() >= 10) {
                    mHasMore = true;
                } else {
                    mHasMore = false;
                }
                // On a refresh the old items are dropped before the new page is added. Page loads
                // append.
                if (mIsRefresh) {
                    mBrandBeans.clear();
                    mIsRefresh = false;
                }
                mBrandBeans.addAll(listBeans);
            } else {
                // An empty first page still clears the old items, so stale results do not stay
                // under a new filter.
                if (mIsRefresh) {
                    mBrandBeans.clear();
                    mIsRefresh = false;
                }
                mHasMore = false;
            }

            // The adapter is redrawn from mBrandBeans after every successful response.
            mAdapter.refreshAdapter(mBrandBeans);

            //处理空状态显示
            if (mHasMore) {
                // While more pages may exist, the footer shows the loading row. Otherwise it shows
                // the end-of-list tip.
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Clearing the flag here lets the scroll listener schedule the next page.
            mIsLoading = false;
        } else {
            // mIsRefresh is left as it is, so after a failed refresh the next successful response
            // still clears the list first.
            mIsLoading = false;
            mLoadingView.setVisibility(View.GONE);
            ToastUtils.showShort(this, response.getMsg());
        }

    }

    @Override
    public void onItemClick(BrandStoreHouseListBean clientBean) {
        // The user info is read and parsed again on each click. Without stored info the click does
        // nothing.
        String userInfoStr = UserInfoUtils.getUserInfo(this);
        if (userInfoStr != null) {
            AgentInfo agentInfo = GsonUtils.fromJson(userInfoStr, new TypeToken<AgentInfo>() {
            });
            // Only the value 1 opens the details screen for the clicked item's id. Any other value
            // shows a no-permission toast.
            if (agentInfo.getIs_brand_detail() == 1) {
                //有查看详情权限,点击当前项的时候跳转到详情
                BrandDetailsActivity.start(this, clientBean.getId());
            } else {
                ToastUtils.showShort(this, "无查看权限！");
            }
        }
    }

    private void showRefreshLoading() {
        // Checked first so an already running spinner is not set again.
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        // Checked first so the call is skipped when no spinner is showing.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void start(Context context) {
        // Starts the screen with no extras. All its state comes from stored user data and the
        // presenter.
        Intent starter = new Intent(context, BrandStoreHouseActivity.class);
        context.startActivity(starter);
    }

}
