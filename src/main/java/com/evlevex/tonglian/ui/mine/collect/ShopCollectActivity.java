/*
 * Shows the user's collected shops as a paged, pull-to-refreshable list with four filter tabs
 * (district, business type, area, more tags) and a city picker. initData chooses the city from the
 * cached city or the located one and creates the presenter. It then either loads the filter data
 * for that city, whose "200" result triggers the first list refresh, or refreshes at once when
 * filter data is already cached. Each filter popup writes its choice into this activity's fields.
 * refreshListView pushes all of them to the presenter and requests the list, and results come back
 * through showCollectionShopListResultView or showNetErrorView. isRefresh decides whether a result
 * replaces or extends the list, while mHasMore and isLoading gate the scroll-driven page loads.
 */
package com.evlevex.tonglian.ui.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.ShopCollectionListContract;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.ProjectFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.mine.ShopCollectionPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectSearchActivity;
import com.evlevex.tonglian.ui.project.adapter.ProjectListAdapter;
import com.evlevex.tonglian.ui.project.dialog.PopupAcreageSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupDistrictSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupMoreSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupTypeSearchDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View of the shop-collection contract, as the pull-to-refresh listener, and as
 * ProjectListAdapter's item listener, so report and detail taps in rows come back to this
 * activity.
 */
public class ShopCollectActivity extends BaseActivity implements ShopCollectionListContract.View, SwipeRefreshLayout.OnRefreshListener, ProjectListAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.rcy_shop_visit)
    RecyclerView mListView;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    /**
     * Created in initData and used for every filter and list request; onDestroy tells it to
     * unsubscribe.
     */
    ShopCollectionListContract.Presenter mPresenter;

    /**
     * Shared anchor under which all four filter popups are shown.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;

    /**
     * 列表头部筛选Tab
     */
    //当前所选择的城市
    private String mSelectCity;
    //当前所选择的城市商圈名，可空
    private String mSelectDistrict;
    //当前所选择的商圈ID，可空
    private String mSelectCircleId;

    /**
     * Business type picked in the type popup; null or "全部" is shown as the default "业态" tab.
     */
    private String mSelectType;
    /**
     * Area choice from the area popup; a null value, or one whose value is empty or "全部", resets
     * the tab to "面积".
     */
    private AcreageFilter mSelectAcreage;
    private RentFilter mSelectRent;
    /**
     * Comma-joined tags built in onSaveClick, e.g. ["a","b"] gives "a,b,"; onClearClick sets it to
     * "".
     */
    private String mTagString;
    /**
     * Tag selection handed back to the more popup; seeded with "全部" when empty before the popup is
     * updated.
     */
    private List<String> mTagSelectList = new ArrayList<>();
    /**
     * Time range from the more popup; onSaveClick counts it as one filter only when both ends are
     * non-zero.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * onSaveClick counts shelves as active when non-zero; the -1 defaults of the flags below are
     * the values it counts as unset.
     */
    private int mShelves;
    private int mDujia = -1;
    private int mOpen = -1;
    private int mSuoPan = -1;
    private int mIsVip = -1;
    private int mIsQiuzu = -1;
    private int mIsMineSelect = 0;
    private String mFrom;
    /**
     * Rent and area bounds from the more popup; each pair counts as one filter only when both ends
     * are non-empty, and onClearClick resets all four to "".
     */
    private String mStartRent;
    private String mEndRent;
    private String mStartArea;
    private String mEndArea;

    @BindView(R.id.tv_district_search)
    TextView mDistrictTv;
    @BindView(R.id.tv_type_search)
    TextView mTypeTv;
    @BindView(R.id.tv_rent_search)
    TextView mAcreageTv;
    @BindView(R.id.tv_more_search)
    TextView mMoreTv;

    private PopupDistrictSearchDialog mDistrictPopupDialog;
    /**
     * The type, area and more popups are created on first open and reused, so each keeps its own
     * view state; the district popup is rebuilt on every open instead.
     */
    private PopupTypeSearchDialog mTypePopupDialog;
    private PopupAcreageSearchDialog mAcreagePopupDialog;
    private PopupMoreSearchDialog mMoreTagPopupDialog;

    //选择城市
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    /**
     * Empty until showGetAgentGroupSite fills it; the city tap uses its size to choose between
     * opening the popup and fetching the sites.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Built on the first showPopDialog call and reused by later calls.
     */
    private PopupWindow popupWindow;


    /**
     * hasMore from the last page result; the scroll listener only loads further pages while it is
     * true.
     */
    private boolean mHasMore = false;
    /**
     * Set when a page load starts and cleared by either result callback, so one bottom scroll
     * cannot queue several loads.
     */
    private boolean isLoading = false;
    /**
     * Marks the next result as a first page that replaces the list rather than being appended to
     * it.
     */
    private boolean isRefresh = false;

    //listview底部资源
    private View mFooterView;

    /**
     * Footer row shown while a further page may be loaded.
     */
    private RelativeLayout mLoadingView;

    /**
     * Footer row carrying the end-of-list tip, shown once hasMore is false.
     */
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    private ProjectListAdapter mAdapter;

    /**
     * Backing list owned here and given to the adapter, which sees changes made in place followed
     * by notifyDataSetChanged.
     */
    private List<ShopListBean> mProjectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        // Builds the static UI: title, city label, swipe colors, the adapter and its footer.
        // initData and the result callbacks depend on the footer views created here.
        mTitle.setText(getString(R.string.mine_collect_shop));

        mTvSiteCity.setVisibility(View.VISIBLE);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        //设置listview
        mAdapter = new ProjectListAdapter(mProjectList, this);
        mAdapter.setDataFrom("from_collect");
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);

        // Inflated without a parent because the adapter attaches it as its footer.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer rows start hidden; the first result decides which one appears.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        // The first load is about to start from initData, so the spinner is shown now and its
        // result will replace the empty list.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //城市
        mCitySites = new ArrayList<>();
        // A cached city wins when it is non-null and non-empty; otherwise the located city is
        // used.
        if (UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))) {
            mSelectCity = UserInfoUtils.getCacheCity(this);
        } else {
            mSelectCity = UserInfoUtils.getLocationCity(this);
        }

        // The label also serves as the source of the city passed to loadProjectFilter just below.
        mTvSiteCity.setText(mSelectCity);

        mPresenter = new ShopCollectionPresenter(this);

        // Without cached filter data, the filter is fetched first and showGetFilterResultView
        // starts the refresh on a "200" code; with cached data the list is requested at once.
        if (StringUtils.isEmpty(UserInfoUtils.getProjectFilter(this))) {
            mPresenter.loadProjectFilter(mTvSiteCity.getText().toString());
        } else {
            refreshListView();
        }

        //设置滚动事件
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 判断是否滚动到了底部
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can reach the end of the list, so upward ones are
                    // ignored.
                    if (dy > 0) {
                        int visibleCount = layoutManager.getChildCount();
                        int totalCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        if (mHasMore && !isLoading) {
                            // The last item is on screen when first visible position plus visible
                            // count reaches the item count, e.g. first visible 14 plus 6 visible =
                            // 20 >= 20 items, which starts the next page.
                            if ((visibleCount + pastVisibleItems) >= totalCount) {

                                // The flag is set before the request so later scroll events cannot
                                // start a second page load. It is cleared in
                                // showCollectionShopListResultView and showNetErrorView.
                                isLoading = true;
                                // The footer switches to its loading row for the duration of the
                                // page request.
                                mLoadingView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mPresenter.loadMoreStoreList();
                            }
                        }


                    }
                }
            }
        });
    }

    @OnClick({R.id.rly_back, R.id.rly_search,
            R.id.rly_district_layout, R.id.rly_type_layout, R.id.rly_rent_layout, R.id.rly_more_layout,
            R.id.tvSiteCity})
    void onClick(View v) {
        // Routes taps on the back, search, four filter tabs and city label to their handlers.
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                // Opens the search screen, passing "from_collect" as its source.
                ProjectSearchActivity.start(this, "from_collect");
                break;
            case R.id.rly_district_layout:
                handleDistrictDialog();
                break;
            case R.id.rly_type_layout:
                handleTypeDialog();
                break;
            case R.id.rly_rent_layout:
                handleAcreageDialog();
                break;
            case R.id.rly_more_layout:
                handleMoreTagDialog();
                break;
            case R.id.tvSiteCity:
                // The sites are fetched only once they are needed; the first tap requests them
                // with the user's phone and site id, and showGetAgentGroupSite opens the popup
                // when they arrive.
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                } else {
                    mPresenter.getAgentGroupSite(UserInfoUtils.getUserPhone(this), UserInfoUtils.getSiteId(this));
                }
                break;
        }
    }

    /**
     * 显示城市基地选择弹窗
     */
    private void showPopDialog(List<CityBean> mList) {
        // Inflates a fresh list of city sites each call; the popup itself is only built on the
        // first call.
        View mPopView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView mRcyPop = (RecyclerView) mPopView.findViewById(R.id.rcy_pop);
        mRcyPop.setLayoutManager(new LinearLayoutManager(this));
        PopUpCitySiteAdapter mAdapter = new PopUpCitySiteAdapter(mList, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean mBean, int mPosition) {
                // Picking the city already shown just closes the popup; a different city resets
                // the district filter to the whole city, e.g. city X gives district "全X" and
                // circle id "0".
                if (!mBean.getCity().equals(mTvSiteCity.getText().toString())) {
                    mTvSiteCity.setText(mBean.getCity());
                    //切换城市，将列表头部筛选恢复默认值
                    mSelectCity = mBean.getCity();
                    mSelectDistrict = "全" + mBean.getCity();
                    mSelectCircleId = "0";

                    // The district tab returns to its default "区域" label, black color and normal
                    // arrow.
                    mDistrictTv.setText("区域");
                    mDistrictTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                    Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                    mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);

                    // Dropping the district popup keeps the next open from showing districts of
                    // the previous city, since handleDistrictDialog builds a new one.
                    mDistrictPopupDialog = null;

                    //每次切换城市都重新加载筛选
                    mPresenter.loadProjectFilter(mBean.getCity());
                }
                // The popup closes whether or not the city changed.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        mRcyPop.setAdapter(mAdapter);
        mPopView.setFocusable(true);
        mPopView.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            // 90dp wide and wrapped in height; the transparent background is set once along with
            // the window.
            popupWindow = new PopupWindow(mPopView, DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }
        //设置点击弹窗外隐藏自身
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置位置
        popupWindow.showAsDropDown(mTvSiteCity, -DisplayUtil.dip2px(this, 5), 0);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;

        mPresenter.getShopList();
    }

    private void handleDistrictDialog() {
        // A null district list means the filter data is not available, and only a toast is shown;
        // otherwise the tab arrow points up while the popup is open.
        if (mPresenter.getDistrictList(this) != null) {
            Drawable mDistrictDrawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
            mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);

            // A new popup is built on every open and then preselected with the current city and
            // district through updateDialogView.
            mDistrictPopupDialog = new PopupDistrictSearchDialog(this, mPresenter.getDistrictList(this), "shop_collect");
            mDistrictPopupDialog.showPopupWindow(mAnchorView);
            mDistrictPopupDialog.updateDialogView(mSelectCity, mSelectDistrict);
            mDistrictPopupDialog.setDialogCallback(new PopupDistrictSearchDialog.OnPopupDistrictDialogCallback() {
                @Override
                public void onCityDistrictSelect(String city, String detailCity, PopupDistrictSearchDialog.BusinessCircleBean businessCircleBean) {
                    // Stores the picked city, district and circle id, then sets the tab label and
                    // refreshes the list.
                    LogUtils.e("select_fragment", city + "" + "  " + detailCity + "   " + businessCircleBean.toString());

                    mSelectCity = city;
                    mSelectDistrict = detailCity;
                    mSelectCircleId = String.valueOf(businessCircleBean.getId());
                    // "附近" shows that word in black with the selected arrow.
                    if (city.equals("附近")) {
                        mDistrictTv.setText(city);
                        mDistrictTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                        Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);
                    } else {
                        // A district containing "全" means the whole city, so the tab goes back to
                        // its default state.
                        if (detailCity.contains("全")) {
                            mDistrictTv.setText("区域");
                            mDistrictTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                            Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                            mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);
                        } else if (businessCircleBean.getName().equals("全部")) {
                            mDistrictTv.setText("" + detailCity);
                            mDistrictTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                            Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                            mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);
                        } else {
                            mDistrictTv.setText("" + businessCircleBean.getName());
                            mDistrictTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                            Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                            mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);
                        }
                    }

                    //数据刷新
                    refreshListView();

                }

                @Override
                public void onDismissClick() {
                    // On close the arrow turns back down: the normal arrow when the district is
                    // null or contains "全" (unless "附近" is picked), the selected arrow otherwise.
                    LogUtils.e(mSelectCity);
                    if (!"附近".equals(mSelectCity) && (mSelectDistrict == null || mSelectDistrict.contains("全"))) {
                        Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                        mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);
                    } else {
                        Drawable mDistrictDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mDistrictDrawable.setBounds(0, 0, mDistrictDrawable.getMinimumWidth(), mDistrictDrawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, mDistrictDrawable, null);
                    }
                }
            });
        } else {
            // Shown when the presenter has no district list to offer.
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    private void handleTypeDialog() {
        // Opens the type popup with the arrow up, creating it once from the presenter's type list
        // and preselecting mSelectType.
        if (mPresenter.getTypeList(this) != null) {
            Drawable mTypeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            mTypeDrawable.setBounds(0, 0, mTypeDrawable.getMinimumWidth(), mTypeDrawable.getMinimumHeight());
            mTypeTv.setCompoundDrawables(null, null, mTypeDrawable, null);
            if (mTypePopupDialog == null) {
                mTypePopupDialog = new PopupTypeSearchDialog(this, mPresenter.getTypeList(this));
            }
            mTypePopupDialog.showPopupWindow(mAnchorView);
            mTypePopupDialog.updateDialogView(mSelectType);
            mTypePopupDialog.setDialogCallback(new PopupTypeSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(String itemSelect) {
                    LogUtils.e("select-type", itemSelect + "");

                    mSelectType = itemSelect;
                    // Any type other than empty or "全部" becomes the orange tab label; otherwise
                    // the tab is reset to "业态".
                    if (!StringUtils.isEmpty(mSelectType) && !mSelectType.equals("全部")) {
                        mTypeTv.setText(mSelectType);
                        mTypeTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                        Drawable mTypeDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mTypeDrawable.setBounds(0, 0, mTypeDrawable.getMinimumWidth(), mTypeDrawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, mTypeDrawable, null);
                    } else {
                        mTypeTv.setText("业态");
                        mTypeTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                        Drawable mTypeDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                        mTypeDrawable.setBounds(0, 0, mTypeDrawable.getMinimumWidth(), mTypeDrawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, mTypeDrawable, null);
                    }

                    //数据刷新
                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    // Restores the down arrow on close, choosing normal or selected by whether a
                    // type other than "全部" is set.
                    if (mSelectType == null || mSelectType.equals("全部")) {
                        Drawable mTypeDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                        mTypeDrawable.setBounds(0, 0, mTypeDrawable.getMinimumWidth(), mTypeDrawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, mTypeDrawable, null);
                    } else {
                        Drawable mTypeDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mTypeDrawable.setBounds(0, 0, mTypeDrawable.getMinimumWidth(), mTypeDrawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, mTypeDrawable, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    private void handleAcreageDialog() {
        // Works like the type tab, but with an AcreageFilter object whose getValue is the label.
        if (mPresenter.getAcreageList(this) != null) {
            {
                Drawable mRentDrawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
                mRentDrawable.setBounds(0, 0, mRentDrawable.getMinimumWidth(), mRentDrawable.getMinimumHeight());
                mAcreageTv.setCompoundDrawables(null, null, mRentDrawable, null);
                if (mAcreagePopupDialog == null) {
                    mAcreagePopupDialog = new PopupAcreageSearchDialog(this, mPresenter.getAcreageList(this));
                }
                mAcreagePopupDialog.showPopupWindow(mAnchorView);
                mAcreagePopupDialog.updateDialogView(mSelectAcreage);
                mAcreagePopupDialog.setDialogCallback(new PopupAcreageSearchDialog.OnDialogCallback() {
                    @Override
                    public void onItemSelect(AcreageFilter itemSelect) {
                        LogUtils.e("select-rent", itemSelect + "");

                        mSelectAcreage = itemSelect;
                        // A null pick is handled the same way as "全部", resetting the tab to "面积".
                        if (mSelectAcreage != null) {
                            if (!StringUtils.isEmpty(mSelectAcreage.getValue()) && !mSelectAcreage.getValue().equals("全部")) {
                                mAcreageTv.setText(mSelectAcreage.getValue());
                                mAcreageTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                                Drawable mRentDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                                mRentDrawable.setBounds(0, 0, mRentDrawable.getMinimumWidth(), mRentDrawable.getMinimumHeight());
                                mAcreageTv.setCompoundDrawables(null, null, mRentDrawable, null);
                            } else {
                                mAcreageTv.setText("面积");
                                mAcreageTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                                Drawable mRentDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                                mRentDrawable.setBounds(0, 0, mRentDrawable.getMinimumWidth(), mRentDrawable.getMinimumHeight());
                                mAcreageTv.setCompoundDrawables(null, null, mRentDrawable, null);
                            }
                        } else {
                            mAcreageTv.setText("面积");
                            mAcreageTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                            Drawable mRentDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                            mRentDrawable.setBounds(0, 0, mRentDrawable.getMinimumWidth(), mRentDrawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, mRentDrawable, null);
                        }

                        // The list is refreshed after any area pick, including a reset.
                        refreshListView();
                    }

                    @Override
                    public void onDismissClick() {
                        // Restores the down arrow on close, normal when no area or "全部" is picked.
                        if (mSelectAcreage == null || mSelectAcreage.getValue().equals("全部")) {
                            Drawable mRentDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                            mRentDrawable.setBounds(0, 0, mRentDrawable.getMinimumWidth(), mRentDrawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, mRentDrawable, null);
                        } else {
                            Drawable mRentDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                            mRentDrawable.setBounds(0, 0, mRentDrawable.getMinimumWidth(), mRentDrawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, mRentDrawable, null);
                        }
                    }
                });
            }
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    private void handleMoreTagDialog() {
        // Opens the more-tags popup, creating it once with the presenter's tag list.
        if (mPresenter.getMoreTagList(this) != null) {
            Drawable mMoreDrawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
            mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
            if (mMoreTagPopupDialog == null) {
                mMoreTagPopupDialog = new PopupMoreSearchDialog(this, mPresenter.getMoreTagList(this), null, mFrom);
            }
            mMoreTagPopupDialog.showPopupWindow(mAnchorView);
            // An empty selection is sent as ["全部"] so the popup shows the all option as chosen.
            if (mTagSelectList.size() == 0) {
                mTagSelectList.add("全部");
            }
            // Passes the current tag list and mDujia back into the popup so it reflects the stored
            // state.
            mMoreTagPopupDialog.updateListView(mTagSelectList, "", mDujia);
            mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreSearchDialog.OnPopupMoreDialogCallback() {

                @Override
                public void onDismissClick() {
                    // Restores the down arrow on close: normal when no tag string exists or it
                    // contains "全部".
                    if (StringUtils.isEmpty(mTagString) || mTagString.contains("全部")) {
                        Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                        mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
                    } else {
                        Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
                    }
                }

                @Override
                public void onClearClick(List<String> tagSelectList, String selectOfficeType, long startTime,
                                         long endTime, int shelves, int dujia, int open,
                                         int suoPan, int isVip, int isQiuzu, int isMineSelection) {
                    // Clearing takes the popup's reset values for the flags and the time range but
                    // empties the tag string and the rent and area bounds here, then shows the
                    // plain "更多" label.
                    mTagString = "";
                    mTagSelectList.clear();
                    mTagSelectList.addAll(tagSelectList);
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suoPan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mIsMineSelect = isMineSelection;
                    mStartRent = "";
                    mEndRent = "";
                    mStartArea = "";
                    mEndArea = "";
                    mMoreTv.setText("更多");
                    mMoreTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                    Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                    mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);

                    //数据刷新
                    refreshListView();
                }

                @Override
                public void onSaveClick(List<String> tagSelectList, String selectOfficeType, long startTime, long endTime, int
                        shelves, int dujia, int open, int suoPan, int isVip, int isQiuzu, int isMineSelection,
                                        String startRent, String endRent, String startArea, String endArea) {
                    // Saving copies every value from the popup into the fields that
                    // refreshListView sends to the presenter.
                    mTagSelectList.clear();
                    mTagSelectList.addAll(tagSelectList);

                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suoPan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mIsMineSelect = isMineSelection;
                    mStartRent = startRent;
                    mEndRent = endRent;
                    mStartArea = startArea;
                    mEndArea = endArea;

                    // Counts active non-tag filters, one each, e.g. both times non-zero, shelves
                    // 0, dujia 1, the other flags -1, and rent "1000" to "2000" with empty area
                    // bounds gives 3.
                    int filterSize = 0;
                    if (mStartTime != 0 && mEndTime != 0) {
                        filterSize++;
                    }
                    if (shelves != 0) {
                        filterSize++;
                    }
                    if (dujia != -1) {
                        filterSize++;
                    }
                    if (open != -1) {
                        filterSize++;
                    }
                    if (suoPan != -1) {
                        filterSize++;
                    }
                    if (isVip != -1) {
                        filterSize++;
                    }
                    if (isQiuzu != -1) {
                        filterSize++;
                    }
                    if (isMineSelection != -1) {
                        filterSize++;
                    }
                    if (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)) {
                        filterSize++;
                    }
                    if (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea)) {
                        filterSize++;
                    }

                    // When real tags are picked (no "全部"), the tab count adds the number of tags,
                    // e.g. 2 tags with filterSize 3 gives "更多(5)", shown in orange.
                    if (tagSelectList.size() > 0 && !tagSelectList.contains("全部")) {
                        if (mSelectRent == null || mSelectRent.equals("0")) {
                            mMoreTv.setText("更多(" + (mTagSelectList.size() + filterSize) + ")");
                        } else {
                            mMoreTv.setText("更多(" + (mTagSelectList.size() + filterSize + 1) + ")");
                        }
                        mMoreTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                        Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
                    } else if (mSelectRent != null && !mSelectRent.equals("0")) {
                        mMoreTv.setText("更多(" + (filterSize + 1) + ")");
                        mMoreTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                        Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                        mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
                    } else {
                        // With no tags, the count appears only when some other filter is active,
                        // and the color is chosen by the test below.
                        if (filterSize != 0) {
                            mMoreTv.setText("更多(" + filterSize + ")");
                        } else {
                            mMoreTv.setText("更多");
                        }

                        if ((mStartTime != 0 && mEndTime != 0) || shelves != 0 || dujia != -1 || open != -1
                                || suoPan != -1 || isVip != -1 || isQiuzu != -1
                                || (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent))
                                || (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea))) {
                            mMoreTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.home_orange));
                            Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_select_pull_down);
                            mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                            mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
                        } else {
                            mMoreTv.setTextColor(ContextCompat.getColor(ShopCollectActivity.this, R.color.font_house_black));
                            Drawable mMoreDrawable = ContextCompat.getDrawable(ShopCollectActivity.this, R.drawable.ic_project_normal_pull_down);
                            mMoreDrawable.setBounds(0, 0, mMoreDrawable.getMinimumWidth(), mMoreDrawable.getMinimumHeight());
                            mMoreTv.setCompoundDrawables(null, null, mMoreDrawable, null);
                        }
                    }

                    // Builds the tag string with a trailing comma per tag and stops at "全部", e.g.
                    // ["a","b"] gives "a,b," while ["全部"] gives ""; an empty list leaves the
                    // previous string as it is.
                    if (tagSelectList.size() > 0) {
                        //拼接标签
                        StringBuilder mTagBuilder = new StringBuilder();
                        for (String tagSelect : tagSelectList) {
                            if (tagSelect.equals("全部")) {
                                mTagBuilder.append("");
                                break;
                            } else {
                                mTagBuilder.append(tagSelect).append(",");
                            }
                        }
                        mTagString = "" + mTagBuilder;
                        LogUtils.e("tagString", mTagString);
                    }

                    //数据刷新
                    refreshListView();
                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    private void refreshListView() {
        // Sets isRefresh before the request so its result replaces the list, and scrolls back to
        // the top for the new first page.
        isRefresh = true;

        mListView.scrollToPosition(0);

        // getShopList takes no arguments, so every filter field and the user token must be handed
        // to the presenter first.
        mPresenter.updateSearchFilter(UserInfoUtils.getUserToken(this), mSelectCity,
                mSelectDistrict, mSelectCircleId, mSelectType,
                mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime,
                mShelves, mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mIsMineSelect,
                mStartRent, mEndRent, mStartArea, mEndArea, mFrom);

        // Shows the spinner only if the swipe layout is not already showing it.
        showRefreshLoading();

        mPresenter.getShopList();
    }

    @Override
    public void showCollectionShopListResultView(List<ShopListBean> bussinessList, boolean hasMore) {
        hideRefreshLoading();
        // A pending refresh clears the old rows first and consumes the flag, so later pages are
        // appended.
        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();

            isRefresh = false;
        }

        // hasMore controls both further paging and which footer row shows, e.g. 10 rows with
        // hasMore true shows the loading row, then 4 more with false gives 14 rows and the end
        // tip.
        this.mHasMore = hasMore;
        if (bussinessList != null && bussinessList.size() > 0) {
            mProjectList.addAll(bussinessList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Cleared last, which lets the scroll listener start the next page.
        isLoading = false;
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse mResponse) {
        // Acts only on a "200" code whose data does not print as "[]"; in every other case
        // mCitySites is left alone and the next tap fetches again.
        if (mResponse.getCode().equals("200")) {
            if (!mResponse.getData().toString().equals("[]")) {
                // The data is serialized back to JSON with Gson and parsed as a list of CityBean,
                // then shown in the popup when non-empty.
                mCitySites = GsonUtils.fromJson(GsonUtils.toJson(mResponse.getData(), true), new TypeToken<List<CityBean>>() {
                });
                if (mCitySites.size() > 0) {
                    showPopDialog(mCitySites);
                }
            }
        }

    }

    @Override
    public void showGetFilterResultView(BaseResponse<ProjectFilter> bussinessFilter) {
        // A "200" filter result starts the list refresh for the first load and after a city
        // switch; any other code leaves the list unchanged.
        if (bussinessFilter.getCode().equals("200")) {
            refreshListView();
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        // Stops the spinner and clears isLoading so scrolling can retry a page; isRefresh is left
        // as it is, so a retried first page still replaces the list.
        hideRefreshLoading();
        isLoading = false;
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.showShort(this, "" + msg);
    }

    @Override
    public void onReportBtnClick(ShopListBean bussiness) {
        // Rows with id 0 do not open the report screen.
        if (bussiness.getId() != 0) {
            ReportActivity.start(this, bussiness, "store");
        }
    }

    @Override
    public void onProjectItemClick(ShopListBean bussiness, int position) {
        // Opens project details with the shop type, id and title of the row; id 0 is ignored.
        if (bussiness.getId() != 0) {

            ProjectDetailsActivity.startForHomeItem(this, bussiness.getShop_type(), bussiness.getId(), bussiness.getTitle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told to unsubscribe after the base class teardown.
        mPresenter.unSubscribe();
    }

    private void showRefreshLoading() {
        // Each guard changes the spinner only when its state differs.
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getResLayoutId() {
        // Layout used by the base activity for this screen.
        return R.layout.activity_shop_collect;
    }

    public static void start(Context context) {
        // Starts the screen without extras; all its state comes from cached user data and the
        // presenter.
        Intent starter = new Intent(context, ShopCollectActivity.class);
        context.startActivity(starter);
    }
}
