/*
 * Shows a pull-to-refresh, paged list of office buildings that the user narrows with four popup
 * filters: rent, area, location and "more". initData picks the city, creates the presenter, pushes
 * the starting filter and loads page one. The presenter answers through showOfficeListView or
 * showNetErrorView. Each filter callback writes its choice into this activity's fields, and
 * refreshListView then pushes every field to the presenter again before reloading. Scrolling near
 * the end calls loadMore, and the flags isRefresh, isLoading and hasMore decide whether a result
 * replaces or extends the list and when another page may be asked for.
 */
package com.evlevex.tonglian.ui.office;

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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.office.OfficeFilterListContract;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.presenter.office.OfficeFilterListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.project.dialog.PopupAcreageSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupMoreSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupOfficeDistrictSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupRentSearchDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the pull-to-refresh listener and as the adapter's item-click
 * listener. The filter fields below are the only record of the user's choices, and every reload
 * sends all of them to the presenter in one updateSearchFilter call.
 */
public class OfficeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OfficeFilterListContract.View, OfficeListAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rly_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.tv_type_search)
    TextView mTypeTv;
    /**
     * Holds the area label: the area popup rewrites its text, colour and arrow, and shows "面积"
     * when no area is chosen.
     */
    @BindView(R.id.tv_rent_search)
    TextView mAcreageTv;
    @BindView(R.id.tv_district_search)
    TextView mDistrictTv;
    @BindView(R.id.tv_more_search)
    TextView mMoreTv;
    /**
     * Every filter popup opens against this view as its anchor.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;
    @BindView(R.id.rcy_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * The footer is inflated in initView and handed to the adapter. Its loading row and its
     * end-tip row are switched by showOfficeListView: the loading row shows while more pages
     * remain, and the end tip shows after the last page.
     */
    private View mFooterView;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;

    /**
     * Each popup is built the first time its filter is tapped and reused after that. The district
     * popup is also set back to null on reset, so the next open builds it again from the
     * presenter's lists.
     */
    private PopupRentSearchDialog mTypePopupDialog;
    private PopupAcreageSearchDialog mAcreagePopupDialog;
    private PopupOfficeDistrictSearchDialog mDistrictPopupDialog;
    private PopupMoreSearchDialog mMoreTagPopupDialog;

    private OfficeFilterListContract.Presenter mPresenter;

    private OfficeListAdapter mAdapter;
    /**
     * Given to the adapter at construction. This activity only changes it in place, with clear and
     * addAll followed by notifyDataSetChanged, and never assigns a new list to the field.
     */
    private List<OfficeBuildingListBean> mProjectList = new ArrayList<>();

    /**
     * hasMore copies the last result's loadStatus and gates the scroll trigger. isRefresh is set
     * before a full reload so that the next result replaces the list instead of being appended.
     * isLoading stops repeated load-more requests until a result or an error arrives.
     */
    private boolean hasMore = false, isRefresh = false, isLoading = false;


    /**
     * "0" counts as "no store type" in the "更多" label counting, as does an empty string. Clearing
     * the more-dialog puts it back to "0".
     */
    private String mStoreType = "0";
    private String mTagString, mSelectCity, mSelectDisType, mSelectDistrict, mSelectCircleId, mKeywords;
    private List<String> mTagSelectList = new ArrayList<>();
    /**
     * Counted as one "more" condition only when both are non-zero.
     */
    private long mStartTime, mEndTime;
    /**
     * For mOpen, mSuoPan, mIsVip and mIsQiuzu, -1 means not set. mShelves starts at 0, and 0 means
     * not set. The "更多" counter applies exactly these tests.
     */
    private int mShelves, mOpen = -1, mSuoPan = -1, mIsVip = -1, mIsQiuzu = -1;
    private int mDujia = -1;  //默认-1
    /**
     * The rent and area ranges count as a condition only when both ends are non-empty.
     * mStationsIds holds the comma-joined station ids from a "地铁" choice and is emptied when "区域"
     * is chosen or the location is reset.
     */
    private String mStartRent, mEndRent, mStartArea, mEndArea, mStationsIds;


    private RentFilter mSelectRent;//租金
    private AcreageFilter mSelectAcreage;//面积
    /**
     * Handed back to the district popup on every open so that it can show the previous selection
     * again.
     */
    private List<PopupOfficeDistrictSearchDialog.BusinessCircleBean> mCircleSelect = new ArrayList<>();//选中的商圈

    private int mClickPosition = -1;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_office_list;
    }

    /**
     * Sets up the views only; loading begins in initData. The spinner is switched on here so that
     * it is already showing during the first load, and only showOfficeListView or showNetErrorView
     * turns it off.
     */
    @Override
    public void initView() {
        mLayoutSearch.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.home_office_building));
        mAdapter = new OfficeListAdapter(mProjectList, this, this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with no parent. The adapter places it as the list footer through setFooterView.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);

        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);

        mAdapter.setFooterView(mFooterView);

        // Both footer rows start hidden. The first result decides which one appears.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Uses the cached city when it is non-null and non-empty, and the location city otherwise.
        // That city then stays fixed for every query made by this screen.
        if (UserInfoUtils.getCacheCity(this) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(this))) {
            mSelectCity = UserInfoUtils.getCacheCity(this);
        } else {
            mSelectCity = UserInfoUtils.getLocationCity(this);
        }

        mPresenter = new OfficeFilterListPresenter(this);
        // loadOfficeByFilter takes no arguments, so the filter has to be handed over first.
        // refreshListView keeps the same order: update the filter, then load. Here every field
        // still holds its default.
        mPresenter.updateSearchFilter(mStoreType, mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId, mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, "", mShelves, mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mStartRent, mEndRent, mStartArea, mEndArea, mStationsIds);
        onRefresh();
        // The scroll listener is attached only after the first load has been requested.
        setListener();
    }

    /**
     * RecyclerView 滚动事件监听
     */
    private void setListener() {
        // Asks for the next page when the last item comes into view during a downward scroll.
        // Example: 10 children on screen, first visible position 35 and 45 items in total gives 10
        // + 35 >= 45, so loadMore runs provided hasMore is true and no load is already running.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Upward scrolls and layout-only passes with dy of 0 never trigger a load.
                    if (dy > 0) {
                        final int visibleItemCount = layoutManager.getChildCount();
                        final int totalItemCount = layoutManager.getItemCount();
                        final int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading && visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Set before the 300 ms delay so that the scroll events arriving in
                            // the meantime do not queue more loadMore calls. It is cleared again
                            // only in showOfficeListView or showNetErrorView.
                            isLoading = true;
                            // Created inside onScrolled, so it posts to the looper of the thread
                            // running the scroll callback.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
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

    /**
     * One handler for the back button, the search bar and the four filter tabs. The search bar
     * opens OfficeSearchActivity instead of filtering here.
     */
    @OnClick({R.id.rly_back, R.id.rly_type_layout, R.id.rly_rent_layout, R.id.rly_district_layout, R.id.rly_more_layout, R.id.rly_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_search:
                OfficeSearchActivity.start(OfficeListActivity.this);
                break;
            case R.id.rly_type_layout://租金
                handleTypeDialog();
                break;
            case R.id.rly_rent_layout://面积
                handleAcreageDialog();
                break;
            case R.id.rly_district_layout://区域
                handleDistrictDialog();
                break;
            case R.id.rly_more_layout://更多
                handleMoreTagDialog();
                break;
        }
    }

    /**
     * Runs on pull-to-refresh and on the first load. It reloads with whatever filter was last
     * given to the presenter and does not send the fields again. Setting isRefresh makes the
     * result replace the current list.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mPresenter.loadOfficeByFilter();
    }

    /**
     * Resets both flags so that a later pull or scroll can try again. The items already shown stay
     * on screen.
     */
    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        isLoading = false;
        isRefresh = false;
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Clears the list first when isRefresh is set, then appends the new page and redraws. Example:
     * a refresh returns an empty page with loadStatus false, so the list ends up empty and the
     * footer shows only the end tip.
     */
    @Override
    public void showOfficeListView(List<OfficeBuildingListBean> projectList, boolean loadStatus) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        if (isRefresh) {
            mProjectList.clear();
            isRefresh = false;
        }

        // A false value here stops the scroll listener from asking for further pages until a
        // refresh brings back a true value.
        hasMore = loadStatus;

        if (projectList != null && projectList.size() > 0) {
            mProjectList.addAll(projectList);
        }

        mAdapter.notifyDataSetChanged();

        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Cleared last, after the list and footer are updated, so that a new load can start only
        // from the updated state.
        isLoading = false;
    }

    /**
     * Hands only the id and title to ReportActivity, copied into a ShopListBean, with "office" as
     * the type tag.
     */
    @Override
    public void onReportBtnClick(OfficeBuildingListBean projectBean) {

        ShopListBean listBean = new ShopListBean();
        listBean.setId(projectBean.getId());
        listBean.setTitle(projectBean.getTitle());

        ReportActivity.start(OfficeListActivity.this, listBean, "office");

    }

    /**
     * Opens the details page with the building's id and title.
     */
    @Override
    public void onProjectItemClick(OfficeBuildingListBean projectBean, int position) {

        OfficeDetailsActivity.startForHomeItem(this,projectBean.getId(),projectBean.getTitle());
    }

    /**
     * Opens the location popup only when the presenter can supply a district list; otherwise it
     * shows a toast and changes nothing. While the popup is open, the tab shows the up arrow. The
     * popup is built once from the district and station lists, and each open restores the last
     * selection and registers a new callback that writes back into this activity's fields.
     */
    private void handleDistrictDialog() {
        if (mPresenter.getDistrictList(this) != null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mDistrictTv.setCompoundDrawables(null, null, drawable, null);

            if (mDistrictPopupDialog == null) {
                mDistrictPopupDialog = new PopupOfficeDistrictSearchDialog(this, mPresenter.getDistrictList(this), mPresenter.getStationsList(this));
            }

            mDistrictPopupDialog.showPopupWindow(mAnchorView);
            mDistrictPopupDialog.updateDialogView(mSelectDisType, mSelectDistrict, mCircleSelect);

            // Replaces the callback on every open. Each callback writes straight into the
            // activity's fields and labels.
            mDistrictPopupDialog.setDialogCallback(new PopupOfficeDistrictSearchDialog.OnPopupDistrictDialogCallback() {
                @Override
                public void onCityDistrictSelect(String selectDisType, String selectDistrict, List<PopupOfficeDistrictSearchDialog.BusinessCircleBean> listAll) {
                    //根据返回值刷新页面
                    LogUtils.e("select_fragment", selectDisType + "  " + selectDistrict + "   " + listAll.toString());
                    // Stores the raw choice before the branches below, so that the next open can
                    // restore it even when the label shows "位置".
                    mSelectDisType = selectDisType;
                    mSelectDistrict = selectDistrict;
                    mCircleSelect = listAll;
                    // "区域" and "地铁" are exclusive. This branch clears the station ids, and the 地铁
                    // branch clears the district and circle. The circle id is taken from the first
                    // entry, so this branch expects the dialog to pass at least one circle.
                    if (selectDisType.equals("区域")) {
                        mStationsIds ="";
                        mSelectCircleId = String.valueOf(listAll.get(0).getId());
                        //先判断是否为全城
                        if (selectDistrict.contains("全")) {
                            //位置
                            mDistrictTv.setText("位置");
                            mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                            Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, drawable, null);

                        } else {
                            // A first circle named "全部" stands for the whole district, so the
                            // label shows the district's name, or "位置" when that name is empty.
                            if (listAll.get(0).getName().equals("全部")) {
                                if (StringUtils.isEmpty(selectDistrict)) {
                                    mDistrictTv.setText("位置");
                                } else {
                                    mDistrictTv.setText("" + selectDistrict);
                                }
                                mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                            } else {
                                // A specific circle is picked, so the label shows the first
                                // circle's name.
                                mDistrictTv.setText("" + listAll.get(0).getName());
                                mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                            }
                        }
                    } else if (selectDisType.equals("地铁")) {
                        //地铁=》list不为空，取第一个元素的名字为分类按钮的名字，如果为空需判断区域，进行对应变化
                        mSelectDistrict = "";
                        mSelectCircleId = "";
                        mStationsIds = "";
                        // Joins every station id with commas and no trailing comma. Example: ids
                        // 3, 7 and 9 give "3,7,9".
                        if (listAll !=null){
                            if (listAll.size()>0){
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < listAll.size(); i++) {
                                    if (i == listAll.size()-1){
                                        builder.append(listAll.get(i).getId());
                                    }else {
                                        builder.append(listAll.get(i).getId());
                                        builder.append(",");
                                    }
                                }
                                mStationsIds =builder.toString();
                                // The label shows only the first station's name, however many
                                // stations are picked.
                                mDistrictTv.setText(listAll.get(0).getName());
                                mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                            }else {
                                // No station picked: the label falls back to selectDistrict when
                                // it is non-empty, and to the unselected "位置" otherwise.
                                if (!StringUtils.isEmpty(selectDistrict)){
                                    mDistrictTv.setText(selectDistrict);
                                    mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                                    Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                                }else {
                                    mDistrictTv.setText("位置");
                                    mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                                    Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                                }

                            }
                        }

                    }
                    // Reloads after any selection, even when the type matches neither branch,
                    // using the fields as they stand.
                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    // The arrow follows the label: none yet or "位置" (no place picked) gives the
                    // normal arrow.
                    LogUtils.e(mSelectCity);
                    String label = mDistrictTv.getText().toString();
                    if (StringUtils.isEmpty(label) || "位置".equals(label)) {
                        mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }

                // Clears the circle and station ids, keeps the dialog's own reset values for the
                // type, district and list, and puts the label back to "位置" before reloading.
                @Override
                public void onCityDistrictReset(String selectDisType, String selectDistrict, List<PopupOfficeDistrictSearchDialog.BusinessCircleBean> listAll) {
                    mSelectDisType = selectDisType;
                    mSelectDistrict = selectDistrict;
                    mCircleSelect = listAll;
                    mSelectCircleId = "";
                    mStationsIds ="";
                    mDistrictTv.setText("位置");
                    // Drops this popup so that the next handleDistrictDialog call builds a new one
                    // from the presenter's lists.
                    mDistrictPopupDialog = null;
                    mDistrictTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, drawable, null);
                    refreshListView();

                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    /**
     * Rent filter. It follows the same pattern as the location popup: it needs the presenter's
     * rent list, is built once, and restores mSelectRent on each open before registering a new
     * callback.
     */
    private void handleTypeDialog() {
        if (mPresenter.getRentList(this) != null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTypeTv.setCompoundDrawables(null, null, drawable, null);
            if (mTypePopupDialog == null) {
                mTypePopupDialog = new PopupRentSearchDialog(this, mPresenter.getRentList(this));
            }

            mTypePopupDialog.showPopupWindow(mAnchorView);
            mTypePopupDialog.updateDialogView(mSelectRent);

            mTypePopupDialog.setDialogCallback(new PopupRentSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(RentFilter rentFilter) {
                    //根据返回值刷新页面
                    LogUtils.e("select-type", "" + rentFilter.toString());
                    // A null choice or the "全部" value resets the tab to "租金". Any other value
                    // becomes the tab's text, and the RentFilter object itself goes to the
                    // presenter on the next reload.
                    mSelectRent = rentFilter;

                    if (mSelectRent == null || mSelectRent.getValue().equals("全部")) {
                        mTypeTv.setText("租金");
                        mTypeTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mTypeTv.setText(mSelectRent.getValue());
                        mTypeTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    }
                    refreshListView();
                }

                // Closing without choosing swaps the up arrow for the down arrow that matches the
                // current rent choice, and leaves the text alone.
                @Override
                public void onDismissClick() {
                    if (mSelectRent == null || mSelectRent.getValue().equals("全部")) {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, drawable, null);
                    }

                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    /**
     * Area filter, built and reopened the same way as the rent filter, with mSelectAcreage as the
     * stored choice.
     */
    private void handleAcreageDialog() {
        if (mPresenter.getAcreageList(this) != null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAcreageTv.setCompoundDrawables(null, null, drawable, null);

            if (mAcreagePopupDialog == null) {
                mAcreagePopupDialog = new PopupAcreageSearchDialog(this, mPresenter.getAcreageList(this));
            }

            mAcreagePopupDialog.showPopupWindow(mAnchorView);
            mAcreagePopupDialog.updateDialogView(mSelectAcreage);

            mAcreagePopupDialog.setDialogCallback(new PopupAcreageSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(AcreageFilter acreageFilter) {
                    //根据返回值刷新页面
                    LogUtils.e("select-rent", "" + acreageFilter);
                    mSelectAcreage = acreageFilter;
                    // A null choice, an empty value or "全部" puts the tab back to "面积" in the
                    // unselected colour. Any other value is shown as the tab's text.
                    if (mSelectAcreage != null) {
                        if (!StringUtils.isEmpty(mSelectAcreage.getValue()) && !mSelectAcreage.getValue().equals("全部")) {
                            mAcreageTv.setText(mSelectAcreage.getValue());
                            mAcreageTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                            Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            mAcreageTv.setText("面积");
                            mAcreageTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                            Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else {
                        mAcreageTv.setText("面积");
                        mAcreageTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }

                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    // The arrow shows the selected style unless the choice is null or its value is
                    // "全部".
                    if (mSelectAcreage == null || mSelectAcreage.getValue().equals("全部")) {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    /**
     * "More" filter, covering tags, store type, time range, yes/no flags and rent and area ranges.
     * It is built once from the tag list and the office-type list with the "from_normal" mode, and
     * reopened with the current tags, store type and mDujia.
     */
    private void handleMoreTagDialog() {
        if (mPresenter.getMoreTagList(this) != null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mMoreTv.setCompoundDrawables(null, null, drawable, null);

            if (mMoreTagPopupDialog == null) {
                mMoreTagPopupDialog = new PopupMoreSearchDialog(this, mPresenter.getMoreTagList(this), mPresenter.getOfficeTypeList(this), "from_normal");
            }

            mMoreTagPopupDialog.showPopupWindow(mAnchorView);
            //如果为空默认添加全部
            if (mTagSelectList.size() == 0) mTagSelectList.add("全部");
            mMoreTagPopupDialog.updateListView(mTagSelectList, mStoreType, mDujia);
            mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreSearchDialog.OnPopupMoreDialogCallback() {

                // The arrow depends on mTagString alone. An empty string, or one containing "全部",
                // gives the normal arrow even when other "more" conditions are set.
                @Override
                public void onDismissClick() {
                    if (StringUtils.isEmpty(mTagString) || mTagString.contains("全部")) {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }

                // Tags and store type are reset to their defaults whatever the dialog passes in
                // for them. Time and flags take the dialog's values, and the rent and area ranges
                // are emptied. The label and arrow go back to their unselected state.
                @Override
                public void onClearClick(List<String> selectFacilityList, String storeType,
                                         long startTime, long endTime, int shelves,
                                         int dujia, int open, int suoPan,
                                         int isVip, int isQiuzu, int isMineSelect) {
                    //清空当前控件，立即刷新列表
                    //标签
                    mTagString = "";
                    //类型
                    mStoreType = "0";
                    // The selection list still takes the popup's list, so the next open shows
                    // whatever the popup passed in here.
                    mTagSelectList.clear();
                    mTagSelectList.addAll(selectFacilityList);

                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suoPan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    // All four range ends become empty strings, which the presenter receives on
                    // the next reload.
                    mStartRent ="";
                    mEndRent ="";
                    mStartArea ="";
                    mEndArea ="";
                    mMoreTv.setText("更多");
                    mMoreTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                    Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    refreshListView();
                }

                @Override
                public void onSaveClick(List<String> selectFacilityList, String storeType,
                                        long startTime, long endTime, int shelves,
                                        int dujia, int open, int suoPan, int isVip,
                                        int isQiuzu, int isMineSelect,String startRent, String endRent, String startArea, String endArea) {
                    //本地化记录
                    mTagSelectList.clear();
                    mTagSelectList.addAll(selectFacilityList);
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mStoreType = storeType;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suoPan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mStartRent = startRent;
                    mEndRent = endRent;
                    mStartArea = startArea;
                    mEndArea = endArea;
                    //更多 已选条件计数

                    int num = 0;
                    if (mStartTime != 0 && mEndTime != 0) num++;
                    if (shelves != 0) num++;
                    if (dujia != -1) num++;
                    if (open != -1) num++;
                    if (suoPan != -1) num++;
                    if (isVip != -1) num++;
                    if (isQiuzu != -1) num++;

                    //租金
                    if (StringUtils.isEmpty(mStartRent) || StringUtils.isEmpty(mEndRent)){

                    }else {
                        num++;
                    }
                    //面积
                    if (StringUtils.isEmpty(mStartArea) || StringUtils.isEmpty(mEndArea)){

                    }else {
                        num++;
                    }

                    // Real tags are chosen, so the label counts them together with num, plus one
                    // when a store type other than "0" is set. Example: tags a and b, store type
                    // "2" and num 3 give "更多(6)".
                    if (selectFacilityList.size() > 0 && !selectFacilityList.contains("全部")) {
                        if (StringUtils.isEmpty(mStoreType) || mStoreType.equals("0")) {
                            mMoreTv.setText("更多(" + (mTagSelectList.size() + num) + ")");
                        } else {
                            mMoreTv.setText("更多(" + (mTagSelectList.size() + num + 1) + ")");
                        }
                        mMoreTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                        Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        // No real tags and no store type: the label shows num alone, or plain "更多"
                        // when num is 0.
                        if (StringUtils.isEmpty(mStoreType) || mStoreType.equals("0")) {
                            if (num == 0) {
                                mMoreTv.setText("更多");
                            } else {
                                mMoreTv.setText("更多(" + num + ")");
                            }

                            // These tests are the exact opposites of the num increments above, so
                            // this branch runs exactly when num is 0.
                            if ((mStartTime == 0 || mEndTime == 0) && shelves == 0 && dujia == -1 && open == -1 && suoPan == -1 && isVip == -1 && isQiuzu == -1 &&
                                    (StringUtils.isEmpty(mStartRent) || StringUtils.isEmpty(mEndRent)) &&
                                    (StringUtils.isEmpty(mStartArea) || StringUtils.isEmpty(mEndArea))){
                                mMoreTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.font_house_black));
                                Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_normal_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mMoreTv.setCompoundDrawables(null, null, drawable, null);
                            }else {
                                mMoreTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                                Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mMoreTv.setCompoundDrawables(null, null, drawable, null);
                            }

                        } else {
                            // A store type is set but no real tags are chosen, so the store type
                            // adds one to num.
                            mMoreTv.setText("更多(" + (num + 1) + ")");
                            mMoreTv.setTextColor(ContextCompat.getColor(OfficeListActivity.this, R.color.home_orange));
                            Drawable drawable = ContextCompat.getDrawable(OfficeListActivity.this, R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mMoreTv.setCompoundDrawables(null, null, drawable, null);
                        }
                    }

                    //保存
                    if (selectFacilityList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String s : selectFacilityList) {
                            if (s.equals("全部")) {
                                builder.append("");
                                break;
                            } else {
                                builder.append(s);
                                builder.append(",");
                            }
                        }

                        mTagString = "" + builder;
                        LogUtils.e("tagString", mTagString);

                    }
                    refreshListView();
                }
            });
        } else {
            ToastUtils.showShort(this, "获取筛选条件失败");
        }
    }

    /**
     * Order matters here. isRefresh has to be true before the load so that the result replaces the
     * list, and the filter has to be pushed before loadOfficeByFilter, which reads it from the
     * presenter.
     */
    private void refreshListView() {
        isRefresh = true;
        // Jumps to the top so that the replaced results are seen from their first item.
        mRecyclerView.scrollToPosition(0);
        mPresenter.updateSearchFilter(mStoreType, mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId, mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, "", mShelves, mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mStartRent, mEndRent, mStartArea, mEndArea, mStationsIds);
        showRefreshLoading();
        mPresenter.loadOfficeByFilter();
    }

    /**
     * 显示刷新进度
     */
    private void showRefreshLoading() {
        // The check avoids restarting the spinner when a pull-to-refresh is already showing it.
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏刷新进度
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 启动页面
     */
    public static void start(Context context) {
        // Starts the screen with no extras. Every filter begins at its default, and the city is
        // read in initData.
        context.startActivity(new Intent(context, OfficeListActivity.class));
    }
}
