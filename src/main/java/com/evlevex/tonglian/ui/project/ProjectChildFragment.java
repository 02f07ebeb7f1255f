/*
 * Shows a paged, pull-to-refresh list of shops and lets the user narrow it with five filter popups
 * plus a dismissible banner for the mDujia flag. Every filter choice lives in this fragment's
 * fields. refreshListView sends the full set to the presenter with updateSearchFilter and then
 * asks it to load page one. The presenter answers through showProjectListView or showNetErrorView.
 * The isRefresh flag decides whether an incoming page replaces the rows or is appended, and
 * isLoading plus hasMore gate the scroll-triggered load of the next page. RxBus events can rewrite
 * the city, district or filters and trigger the same reload, or mark the last opened row as looked
 * at.
 */
package com.evlevex.tonglian.ui.project;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectFilterContract;
import com.evlevex.tonglian.event.CheckCityRefreshListEvent;
import com.evlevex.tonglian.event.MapSelectRefreshListEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.event.RefreshProjectEvent;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.presenter.project.ProjectFilterPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.project.adapter.ProjectListAdapter;
import com.evlevex.tonglian.ui.project.dialog.PopupAcreageSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupDistrictSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupMoreSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupSortSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupTypeSearchDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts at once as the presenter's view, the swipe layout's refresh listener and the adapter's
 * row-click listener, so all three kinds of callback land in this one object and share its fields.
 */
public class ProjectChildFragment extends BaseFragment implements ProjectFilterContract.View,
        SwipeRefreshLayout.OnRefreshListener, ProjectListAdapter.OnItemClickListener{

    @BindView(R.id.rcy_project_list)
    RecyclerView mProjectListView;

    /**
     * Its spinner is started by initView and showRefreshLoading, and stopped when a page or an
     * error arrives.
     */
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    @BindView(R.id.ll_project_empty)
    LinearLayout mEmptyLayout;

    /**
     * Header labels for each filter: selected filters show their value in orange with the select
     * arrow, unset ones show the default text in black with the normal arrow.
     */
    @BindView(R.id.tv_district_search)
    TextView mDistrictTv;

    @BindView(R.id.tv_type_search)
    TextView mTypeTv;

    /**
     * Bound to the tv_rent_search view but used as the acreage header; its text resets to 面积 when
     * no bucket is chosen.
     */
    @BindView(R.id.tv_rent_search)
    TextView mAcreageTv;
    @BindView(R.id.tv_dujia)
    TextView mTvDujia;

    @BindView(R.id.tv_more_search)
    TextView mMoreTv;

    @BindView(R.id.tv_sort_search)
    TextView mTvSort;

    /**
     * Every filter popup is shown relative to this view.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;

    /**
     * Banner shown while mDujia is not -1; tapping it clears that filter in onClick.
     */
    @BindView(R.id.ll_dujia)
    LinearLayout mLayoutDujia;

    /**
     * End-of-list row inside mFooterView, shown when the presenter reports no more pages; it is
     * looked up in the footer, not bound from the layout.
     */
    private RelativeLayout mEmptyView;

    /**
     * The more, sort, type and acreage dialogs are built once on first open and reused, so they
     * keep their own selection state between openings.
     */
    private PopupMoreSearchDialog mMoreTagPopupDialog;
    private PopupSortSearchDialog mSortTagPopupDialog;

    /**
     * Holds the current search filter between calls; loadProjectsByFilter and loadMoreProjectList
     * both use the last values given to updateSearchFilter.
     */
    private ProjectFilterContract.Presenter mPresenter;
    private ProjectListAdapter mAdapter;
    /**
     * Rows handed to the adapter in initView; every change here is followed by
     * notifyDataSetChanged. Cleared only when isRefresh is set, otherwise each page is appended.
     */
    private List<ShopListBean> mProjectList = new ArrayList<>();
    private View mFooterView;
    /**
     * hasMore mirrors the presenter's last answer; isRefresh marks that the next page replaces the
     * rows; isLoading blocks another load-more until a page or an error arrives.
     */
    private boolean hasMore = false, isRefresh = false, isLoading = false;
    /**
     * Recreated on every open of the district filter, unlike the other four dialogs.
     */
    private PopupDistrictSearchDialog mDistrictPopupDialog;
    private PopupTypeSearchDialog mTypePopupDialog;
    private PopupAcreageSearchDialog mAcreagePopupDialog;
    /**
     * Tags picked in the more dialog. It is seeded with 全部 when empty just before that dialog
     * opens, so 全部 stands for no tag filter.
     */
    private List<String> mTagSelectList = new ArrayList<>();
    private RelativeLayout mLoadingView;
    private TextView mEmptyTipTv;
    /**
     * Filter values sent to the presenter; null means not chosen yet. mTagString is the
     * comma-joined tag list built in onSaveClick, e.g. A,B, with a trailing comma.
     */
    private String mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId,
            mStoreType, mFrom, mSelectType, mTagString, mStartArea, mEndArea, mStartRent, mEndRent;
    /**
     * Null or a value of 全部 means no acreage bucket is chosen.
     */
    private AcreageFilter mSelectAcreage;
    private RentFilter mSelectRent;

    /**
     * Time range from the more dialog; it counts as an active filter only when both ends are
     * non-zero.
     */
    private long mStartTime,mEndTime;
    /**
     * -1 marks mOpen, mSuoPan, mIsVip and mIsQiuzu as unset. mShelves counts as set when non-zero,
     * mIsMineSelect only when 1, and mSelectSort 0 is the default order.
     */
    private int mShelves,mOpen = -1,mSuoPan = -1,mIsVip = -1,mIsQiuzu = -1,mIsMineSelect = 0,mSelectSort;
    /**
     * Starts at 1 so the first load is already filtered, matching the visible banner and the 更多(1)
     * label set in initView; -1 means cleared.
     */
    private int  mDujia = 1;
    //记录列表点击位置
    private int mClickPosition = -1;

    /**
     * Set when a RefreshProjectEvent supplies an area range; the next acreage pick clears that
     * range once and resets the flag.
     */
    private boolean mIsSubcribeSearch;
    /**
     * Argument keys read in initView; the where-from value is also handed to the adapter and to
     * the more dialog.
     */
    public static final String EXTRA_KEY_STORE_TYPE = "store_type";
    public static final String EXTRA_KEY_WHERE_FROM = "where_from";
    public static final String FROM_SELECT = "from_select";

    public static final String FROM_COLLECT = "from_collect";
    public static final String FROM_NORMAL = "from_normal";
    /**
     * Sets the starting labels for the preset mDujia filter, wires the adapter, swipe layout and
     * footer, then reads the arguments. getArguments() must be non-null, since both lookups call
     * containsKey on it directly.
     */
    @Override
    public void initView(View view) {

        mLayoutDujia.setVisibility(View.VISIBLE);
        mTvDujia.setText("独家：是（点击×可看到全部商铺）");
        mMoreTv.setText("更多(1)");
        mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each arrow icon is
        // sized to its minimum size first; this pair of steps repeats wherever a header arrow
        // changes.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMoreTv.setCompoundDrawables(null, null, drawable, null);

        mAdapter = new ProjectListAdapter(mProjectList, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mProjectListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProjectListView.setHasFixedSize(true);
        mProjectListView.setAdapter(mAdapter);
        // The footer holds both the loading row and the end-of-list tip; showProjectListView
        // toggles between them after each page.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout)mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout)mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView)mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        // Both footer rows stay hidden until the first result decides which one shows.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // The spinner is shown up front because initData starts the first load straight after.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // Both arguments are optional; when absent the fields stay null and are sent to the
        // presenter as null.
        if (getArguments().containsKey(EXTRA_KEY_STORE_TYPE)) {
            mStoreType = getArguments().getString(EXTRA_KEY_STORE_TYPE);
            LogUtils.e(EXTRA_KEY_STORE_TYPE,mStoreType);
        }

        if (getArguments().containsKey(EXTRA_KEY_WHERE_FROM)) {
            mFrom = getArguments().getString(EXTRA_KEY_WHERE_FROM);
            mAdapter.setDataFrom(mFrom);
        }
    }

    /**
     * Creates the presenter, picks the city, hands the presenter the starting filter and starts
     * the first load, then installs the load-more scroll listener. updateSearchFilter must run
     * before onRefresh, because onRefresh only calls loadProjectsByFilter and relies on the filter
     * already stored in the presenter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ProjectFilterPresenter(this);
        // Prefers the cached city and falls back to the location city when the cached value is
        // null or empty.
        if(UserInfoUtils.getCacheCity(getActivity()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(getActivity()))){
            mSelectCity = UserInfoUtils.getCacheCity(getActivity());
        }else{
            mSelectCity = UserInfoUtils.getLocationCity(getActivity());
        }

        // Filter options are fetched only when none are stored yet; the handle*Dialog methods
        // later read them through the presenter's get*List calls and toast when those return null.
        if(StringUtils.isEmpty(UserInfoUtils.getProjectFilter(getActivity()))){
            mPresenter.loadProjectFilter(mSelectCity);
        }

        mPresenter.updateSearchFilter(mStoreType,mKeywords,mSelectCity, mSelectDistrict, mSelectCircleId, mSelectType,mSelectAcreage,mSelectRent,mTagString,mStartTime,mEndTime,"",mShelves,mDujia,mOpen,mSuoPan,mIsVip,mIsQiuzu,mIsMineSelect,mStartRent,mEndRent,mStartArea,mEndArea,mFrom,mSelectSort);
        onRefresh();
        mProjectListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) under a LinearLayoutManager are checked. The
                // bottom counts as reached when the visible children plus the first visible index
                // cover the item count, e.g. 8 children from index 12 of 20 gives 20 >= 20.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // hasMore stops requests after the last page, and isLoading stops repeat
                        // triggers while one request is pending.
                        if (hasMore && !isLoading) {
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                                // 滑动到底部，加载更多数据
                                isLoading = true;
                                // isLoading is set before the 300 ms delay, so scroll events
                                // during the wait post no second request. showProjectListView or
                                // showNetErrorView clears it again. The Handler uses the looper of
                                // the thread creating it, here the main thread.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        mPresenter.loadMoreProjectList();
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * Routes the five filter headers to their dialogs. The banner click clears the mDujia filter:
     * it stores -1, hides the banner, pushes the value into the more dialog if one exists so its
     * state matches, resets the more header and reloads page one.
     */
    @OnClick({R.id.rly_district_layout, R.id.rly_type_layout, R.id.rly_rent_layout, R.id.rly_more_layout,
            R.id.rly_sort_layout, R.id.ll_dujia})
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.rly_sort_layout:
                handleSortTagDialog();
                break;
            case R.id.ll_dujia:
                mDujia = -1;
                    mLayoutDujia.setVisibility(View.GONE);
                // The more dialog is created only on its first open, so it may still be null here.
                if(mMoreTagPopupDialog != null){
                    mMoreTagPopupDialog.updateListView(mTagSelectList, "",mDujia);
                }
                mMoreTv.setText("更多");
                mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mMoreTv.setCompoundDrawables(null, null, drawable, null);
                refreshListView();
                break;
            default:
                break;
        }
    }

    /**
     * Receives one page from the presenter. When isRefresh is set the old rows are dropped first,
     * so a filter change or pull-to-refresh replaces the list, while a load-more page is appended.
     * A null or empty page still notifies the adapter, which matters right after a refresh has
     * cleared the rows.
     */
    @Override
    public void showProjectListView(List<ShopListBean> resultList, boolean hasMore) {
        // 请求成功后，停止刷新
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // isRefresh is cleared as soon as the rows are dropped, so later pages of the same query
        // append.
        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        this.hasMore = hasMore;
        if (null != resultList && resultList.size() > 0) {
            mProjectList.addAll(resultList);
            mAdapter.notifyDataSetChanged();
        } else {
            // 没有查询结果
            mAdapter.notifyDataSetChanged();
        }
        // The footer shows the loading row while more pages exist, otherwise the end-of-list tip;
        // a last page with hasMore false switches to the tip.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last so the scroll listener can request the next page only once this page is in
        // place.
        isLoading = false;
    }

    @Override
    public void showGetLablesResultView(BaseResponse data) {

    }
    /**
     * Pull-to-refresh entry, also called once from initData. It reloads with the filter the
     * presenter already holds and neither scrolls to the top nor resends fields, unlike
     * refreshListView.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.loadProjectsByFilter();
    }

    /**
     * On a failed request both flags are reset so the next pull or scroll can retry; the rows
     * already shown are kept, since nothing is cleared here.
     */
    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        hideRefreshLoading();
        isLoading = false;
        isRefresh = false;
    }

    /**
     * Opens the report screen for the row; rows whose id is 0 are ignored.
     */
    @Override
    public void onReportBtnClick(ShopListBean projectInfo) {
        if(projectInfo.getId()!= 0){
            ReportActivity.start(getActivity(), projectInfo, "store");
        }
    }

    /**
     * Opens the detail screen when the row is not locked (getIs_lock 0) or is locked but
     * getLook_lock is 1; otherwise only a toast is shown. The position is stored only when the
     * detail screen opens, so a later RefreshProjectDteailEvent updates the row the user actually
     * visited.
     */
    @Override
    public void onProjectItemClick(ShopListBean shopListBean,int position) {
        //有权限查看
        if(shopListBean.getIs_lock() == 0){
            this.mClickPosition = position;
            ProjectDetailsActivity.startForHomeItem(getActivity(),shopListBean.getShop_type(),shopListBean.getId(),shopListBean.getTitle());
        }else{
            //没有权限查看，但解锁了
            if (shopListBean.getLook_lock() == 1){
                this.mClickPosition = position;
                LogUtils.e("project_type",""+shopListBean.getShop_type());
                ProjectDetailsActivity.startForHomeItem(getActivity(),shopListBean.getShop_type(),shopListBean.getId(),shopListBean.getTitle());
            }else{
                //没有权限  没解锁  不跳转
                ToastUtils.showShort(getActivity(),"没有查看权限");
            }

        }

    }



    /**
     * Builds a fresh district dialog on each open from the presenter's district list, shows it
     * preset to the current city and district, and installs a callback. The header arrow turns to
     * the up icon while open and is put back on dismiss. A null list means the filter options were
     * not loaded, and only a toast is shown.
     */
    private void handleDistrictDialog() {
        if(mPresenter.getDistrictList(getActivity()) != null){
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mDistrictTv.setCompoundDrawables(null, null, drawable, null);
            mDistrictPopupDialog = new PopupDistrictSearchDialog(getActivity(), mPresenter.getDistrictList(getActivity()),"shop_list");
            mDistrictPopupDialog.showPopupWindow(mAnchorView);
            mDistrictPopupDialog.updateDialogView(mSelectCity, mSelectDistrict);
            mDistrictPopupDialog.setDialogCallback(new PopupDistrictSearchDialog.OnPopupDistrictDialogCallback() {
                @Override
                public void onCityDistrictSelect(String city, String district, PopupDistrictSearchDialog.BusinessCircleBean businessCircle) {
                    LogUtils.e("select_fragment",city+"  "+district+"   "+businessCircle.toString());
                    mSelectCity = city;
                    mSelectDistrict = district;
                    mSelectCircleId = String.valueOf(businessCircle.getId());
                    // 附近 shows the city text itself in black but keeps the select arrow.
                    if(city.equals("附近")){
                        mDistrictTv.setText(city);
                        mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        // A district containing 全 resets the header to 区域 with the normal arrow.
                        if(district.contains("全")){
                            mDistrictTv.setText("区域");
                            mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                        }else {
                            // A circle named 全部 shows the district name, e.g. district Y with
                            // circle 全部 gives Y in orange; any other circle shows its own name.
                            if(businessCircle.getName().equals("全部")){
                                mDistrictTv.setText("" + district);
                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                            }else{
                                mDistrictTv.setText(""+businessCircle.getName());
                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                            }

                        }

                    }

                    // Every choice, including the reset ones, reloads page one with the new
                    // filter.
                    refreshListView();
                }

                // Only restores the down arrow; the select or normal icon is chosen from
                // mSelectCity, not from the district.
                @Override
                public void onDismissClick() {
                    LogUtils.e(mSelectCity);
                    if(mSelectCity != null && !mSelectCity.equals("全部")){
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }else{
            ToastUtils.showShort(getActivity(),"获取筛选条件失败");
        }
    }
    /**
     * Same flow as the district filter, but the dialog is created once from the first non-null
     * type list and reused; only the callback is replaced on each open.
     */
    private void handleTypeDialog() {
        if(mPresenter.getTypeList(getActivity()) != null){
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTypeTv.setCompoundDrawables(null, null, drawable, null);
            if (mTypePopupDialog == null) {
                mTypePopupDialog = new PopupTypeSearchDialog(getActivity(), mPresenter.getTypeList(getActivity()));

            }
            mTypePopupDialog.showPopupWindow(mAnchorView);
            mTypePopupDialog.updateDialogView(mSelectType);
            mTypePopupDialog.setDialogCallback(new PopupTypeSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(String type) {
                    LogUtils.e("select-type",""+type);
                    mSelectType = type;
                    // An empty type or 全部 resets the header to 业态 in black; any other value
                    // becomes the header text in orange.
                    if(!StringUtils.isEmpty(mSelectType) && !mSelectType.equals("全部")){
                        mTypeTv.setText(mSelectType);
                        mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        mTypeTv.setText("业态");
                        mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    }
                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    if(mSelectType != null && !mSelectType.equals("全部")){
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }else{
            ToastUtils.showShort(getActivity(),"获取筛选条件失败");
        }
    }
    /**
     * Shows the acreage buckets with mSelectAcreage preselected. A null AcreageFilter, or one
     * whose value is empty or 全部, resets the header to 面积.
     */
    private void handleAcreageDialog() {
        if(mPresenter.getAcreageList(getActivity()) != null){
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
            if (mAcreagePopupDialog == null) {
                mAcreagePopupDialog = new PopupAcreageSearchDialog(getActivity(), mPresenter.getAcreageList(getActivity()));
            }
            mAcreagePopupDialog.showPopupWindow(mAnchorView);
            mAcreagePopupDialog.updateDialogView(mSelectAcreage);
            mAcreagePopupDialog.setDialogCallback(new PopupAcreageSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(AcreageFilter acreage) {
                    LogUtils.e("select-rent",""+acreage);
                    // A range supplied by a RefreshProjectEvent is dropped on the first bucket
                    // pick, so the next request carries the bucket without the earlier mStartArea
                    // and mEndArea.
                    if(mIsSubcribeSearch){
                        mStartArea = "";
                        mEndArea = "";
                        mIsSubcribeSearch = false;
                    }
                    mSelectAcreage = acreage;
                    if(mSelectAcreage != null){
                        if(!StringUtils.isEmpty(mSelectAcreage.getValue()) && !mSelectAcreage.getValue().equals("全部")){
                            mAcreageTv.setText(mSelectAcreage.getValue());
                            mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                        }else{
                            mAcreageTv.setText("面积");
                            mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                        }
                    }else{
                        mAcreageTv.setText("面积");
                        mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }

                    refreshListView();
                }
                @Override
                public void onDismissClick() {
                    // The arrow stays on the select icon while a bucket other than 全部 is held.
                    if(mSelectAcreage != null && !mSelectAcreage.getValue().equals("全部")){
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }else{
            ToastUtils.showShort(getActivity(),"获取筛选条件失败");
        }
    }
    /**
     * Sort choices come back as a name and an id; id 0 is the default order.
     */
    private void handleSortTagDialog() {
        if(mPresenter.getSortList(getActivity())!= null){
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvSort.setCompoundDrawables(null, null, drawable, null);
            if (mSortTagPopupDialog == null) {
                mSortTagPopupDialog = new PopupSortSearchDialog(getActivity(), mPresenter.getSortList(getActivity()));
            }
            mSortTagPopupDialog.showPopupWindow(mAnchorView);
            mSortTagPopupDialog.updateDialogView(mSelectSort);
            mSortTagPopupDialog.setDialogCallback(new PopupSortSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(String name, int id) {
                    LogUtils.e("select-sort",""+name);
                    mSelectSort = id;
                    // Id 0 shows 排序 in black, any other id shows its name in orange; the dismiss
                    // handler uses the same test for the arrow.
                    if(mSelectSort != 0){
                        mTvSort.setText(name);
                        mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvSort.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        mTvSort.setText("排序");
                        mTvSort.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvSort.setCompoundDrawables(null, null, drawable, null);
                    }
                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    if(mSelectSort != 0){
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvSort.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvSort.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        }else{
            ToastUtils.showShort(getActivity(),"获取排序条件失败");
        }

    }
    /**
     * The more dialog carries tags plus many flag and range filters. It is created once with mFrom
     * and reused, and before each show it receives the current tags and mDujia so it reflects
     * changes made elsewhere, such as the banner click.
     */
    private void handleMoreTagDialog() {
        if(mPresenter.getMoreTagList(getActivity())!= null){
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mMoreTv.setCompoundDrawables(null, null, drawable, null);
            if (mMoreTagPopupDialog == null) {
                mMoreTagPopupDialog =  new PopupMoreSearchDialog(getActivity(), mPresenter.getMoreTagList(getActivity()),null,mFrom);

            }
            mMoreTagPopupDialog.showPopupWindow(mAnchorView);
            // An empty selection is shown as 全部, and that entry stays in mTagSelectList until a
            // save or clear replaces it.
            if(mTagSelectList.size() == 0){
                mTagSelectList.add("全部");
            }
            mMoreTagPopupDialog.updateListView(mTagSelectList, "",mDujia);
            mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreSearchDialog.OnPopupMoreDialogCallback() {
                // Copies every value from the dialog into the fields, syncs the banner, counts
                // active non-tag filters into otherCount for the header badge, rebuilds mTagString
                // and reloads page one.
                @Override
                public void onSaveClick(List<String> tagList, String selectOfficeType, long startTime, long endTime, int shelves, int dujia, int open, int suoPan, int isVip, int isQiuzu,int isMineSelect,String startRent,String endRent,String startArea,String endArea) {
                    mTagSelectList.clear();
                    mTagSelectList.addAll(tagList);
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    // mDujia 1 shows the 是 banner text, any other value except -1 the 否 text, and
                    // -1 hides the banner.
                    if(mDujia != -1){
                        if(mDujia == 1){
                            mTvDujia.setText("独家：是（点击×可看到全部商铺）");
                        }else{
                            mTvDujia.setText("独家：否（点击×可看到全部商铺）");
                        }
                        mLayoutDujia.setVisibility(View.VISIBLE);
                    }else{
                        mLayoutDujia.setVisibility(View.GONE);
                    }
                    mOpen = open;
                    mSuoPan = suoPan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mIsMineSelect = isMineSelect;
                    mStartRent = startRent;
                    mEndRent = endRent;
                    mStartArea = startArea;
                    mEndArea = endArea;
                    // otherCount adds one per active non-tag filter. E.g. a time range with both
                    // ends set, mDujia 1 and everything else unset gives 2.
                    int otherCount = 0;
                    if(startTime != 0 && endTime != 0){
                        otherCount++;
                    }
                    if(shelves != 0 ){
                        otherCount++;
                    }
                    if(dujia != -1){
                        otherCount++;
                    }
                    if(open != -1){
                        otherCount++;
                    }
                    if(suoPan != -1){
                        otherCount++;
                    }
                    if(isVip != -1){
                        otherCount++;
                    }
                    if(isQiuzu != -1){
                        otherCount++;
                    }
                    if(isMineSelect == 1){
                        otherCount++;
                    }
                    if(!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)){
                        otherCount++;
                    }
                    if(!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea)){
                        otherCount++;
                    }
                    // With real tags the badge is the tag count plus otherCount, e.g. tags A and B
                    // with the count of 2 above shows 更多(4); a list containing 全部 counts no tags.
                    if(tagList.size() > 0 && !tagList.contains("全部")){

                        if(mSelectRent != null && !mSelectRent.equals("0")){
                            mMoreTv.setText("更多("+(mTagSelectList.size()+otherCount+1)+")");
                        }else{
                            mMoreTv.setText("更多("+(mTagSelectList.size()+otherCount)+")");
                        }
                        mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    }else{
                        if(mSelectRent != null && !mSelectRent.equals("0")){
                            mMoreTv.setText("更多("+(otherCount+1)+")");
                            mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mMoreTv.setCompoundDrawables(null, null, drawable, null);
                        }else{
                            // Without tags a zero count shows plain 更多, otherwise the count alone.
                            if(otherCount == 0){
                                mMoreTv.setText("更多");
                            }else{
                                mMoreTv.setText("更多("+(otherCount)+")");
                            }
                            // Repeats the same activity tests that built otherCount, so the orange
                            // colour appears exactly when otherCount is above zero.
                            if((startTime != 0 && endTime != 0) || shelves != 0  || dujia != -1 || open != -1  || suoPan != -1  || isVip != -1  || isQiuzu != -1 || isMineSelect == 1 || (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)) || (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea))){
                                mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mMoreTv.setCompoundDrawables(null, null, drawable, null);
                            }else{
                                mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mMoreTv.setCompoundDrawables(null, null, drawable, null);
                            }

                        }
                    }
                    // Joins tags with a trailing comma, e.g. A and B give A,B,. The loop stops at
                    // 全部, so a list starting with it yields an empty string. An empty tagList
                    // leaves the previous mTagString as it was.
                    if(tagList.size() > 0){
                        StringBuilder sb = new StringBuilder();
                        for (String tag : tagList) {
                            if(tag.equals("全部")){
                                sb.append("");
                                break;
                            }
                            sb.append(tag);
                            sb.append(",");
                        }
                        mTagString = "" + sb;
                        LogUtils.e("tagString",mTagString);
                    }



                    refreshListView();
                }
                // Arrow state follows mTagString alone: empty or containing 全部 gives the normal
                // arrow, anything else the select arrow.
                @Override
                public void onDismissClick() {
                    if (StringUtils.isEmpty(mTagString) || mTagString.contains("全部")) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
                // The clear callback carries no rent or area ranges, so those four strings are
                // emptied here. mTagString is emptied and the banner hidden whatever dujia value
                // the dialog returns.
                @Override
                public void onClearClick(List<String> tagList, String selectOfficeType, long startTime, long endTime, int shelves, int dujia, int open, int suoPan, int isVip, int isQiuzu,int isMineSelect) {
                    mTagString = "";
                    mTagSelectList.clear();
                    mTagSelectList.addAll(tagList);
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suoPan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mIsMineSelect = isMineSelect;
                    mStartRent = "";
                    mEndRent = "";
                    mStartArea = "";
                    mEndArea = "";
                    mLayoutDujia.setVisibility(View.GONE);
                    mMoreTv.setText("更多");
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    refreshListView();
                }
            });
        }else{
            ToastUtils.showShort(getActivity(),"获取筛选条件失败");
        }

    }

    /**
     * Shared reload after any filter change: marks the next page as a replacement, jumps to the
     * top, sends all fields to the presenter, shows the spinner and loads. updateSearchFilter must
     * precede loadProjectsByFilter so the request uses the new values; the argument order matches
     * the call in initData.
     */
    private void refreshListView() {
        //为了返回顶部
        isRefresh = true;
        mProjectListView.scrollToPosition(0);
        mPresenter.updateSearchFilter(mStoreType,mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId,mSelectType,mSelectAcreage,mSelectRent,mTagString,mStartTime,mEndTime,"",mShelves,mDujia,mOpen,mSuoPan,mIsVip,mIsQiuzu,mIsMineSelect,mStartRent,mEndRent,mStartArea,mEndArea,mFrom,mSelectSort);
        // 条件筛选时显示正在加载
        showRefreshLoading();
        mPresenter.loadProjectsByFilter();
    }

    /**
     * The isRefreshing checks avoid restarting a running spinner or stopping one that is already
     * off.
     */
    private void showRefreshLoading(){
        if(!mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }
    private void hideRefreshLoading(){
        if(mCustomSwipeRefreshLayout.isRefreshing()){
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Listens on the shared RxBus and handles four event types on the main thread, since every
     * handler touches views. Events of any other type are ignored.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if(event instanceof RefreshProjectDteailEvent){
                            String mCode = ((RefreshProjectDteailEvent) event).mCode;
                            // After a detail screen reports back with a code other than 102, a
                            // level-10 user's last opened row is flagged as looked at. The bounds
                            // check covers a list that has shrunk since the click.
                            if(mCode != null && !mCode.equals("102")){
                                if("10".equals(String.valueOf(UserInfoUtils.getUserLevel(getActivity())))
                                        && mClickPosition >= 0 && mClickPosition < mProjectList.size()){
                                    mProjectList.get(mClickPosition).setIs_look(true);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }else if(event instanceof CheckCityRefreshListEvent){
                            // A city switch resets the district to 全 plus the city and the circle
                            // to 0, matching the 区域 header, then reloads and drops the district
                            // dialog reference.
                            if(((CheckCityRefreshListEvent) event).getIsRefresh()){
                                mSelectCity = UserInfoUtils.getCacheCity(getActivity());
                                mSelectDistrict = "全" + UserInfoUtils.getCacheCity(getActivity());
                                mSelectCircleId = "0";
                                mDistrictTv.setText("区域");
                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                                refreshListView();
                                mDistrictPopupDialog  = null;
                            }
                        }else if(event instanceof MapSelectRefreshListEvent){
                            MapSelectRefreshListEvent mapSelectRefreshListEvent  = (MapSelectRefreshListEvent)event;
                            // A map pick sets the city, circle and header text; the district is
                            // kept when the event's area is empty.
                            mSelectCity = mapSelectRefreshListEvent.getmCity();
                            if(!StringUtils.isEmpty(mapSelectRefreshListEvent.getmArea())){
                                mSelectDistrict = mapSelectRefreshListEvent.getmArea();
                            }
                            mSelectCircleId = String.valueOf(mapSelectRefreshListEvent.getmBusinessId());
                            mDistrictTv.setText(mapSelectRefreshListEvent.getmBusiness());
                            mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                            refreshListView();
                        }else if(event instanceof RefreshProjectEvent){
                            // A pushed search replaces district, circle, type and both ranges,
                            // clears mDujia and the banner, and sets mIsSubcribeSearch so the next
                            // acreage pick discards this area range. Tags and the other
                            // more-dialog flags are kept.
                            RefreshProjectEvent projectEvent = (RefreshProjectEvent)event;
                            mIsSubcribeSearch = true;
                            mSelectDistrict = projectEvent.district;
                            mSelectCircleId = projectEvent.circleId;
                            mSelectType = projectEvent.yetai;
                            mStartArea = projectEvent.startArea;
                            mEndArea = projectEvent.endArea;
                            mStartRent = projectEvent.startRent;
                            mEndRent = projectEvent.endRent;
                            mDujia = -1;
                            mLayoutDujia.setVisibility(View.GONE);
                            if(mMoreTagPopupDialog != null){
                                mMoreTagPopupDialog.updateListView(mTagSelectList, "",mDujia);
                            }
                            mMoreTv.setText("更多");
                            mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mMoreTv.setCompoundDrawables(null, null, drawable, null);
                            refreshListView();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
    /**
     * Releases the presenter's subscriptions when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
    /**
     * Layout resource that supplies every view bound above.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.fragment_project_child_main;
    }
}
