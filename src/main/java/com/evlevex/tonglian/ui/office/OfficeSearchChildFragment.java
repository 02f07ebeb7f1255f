/*
 * Shows a paged list of office buildings and lets the user narrow it by district or subway
 * stations, rent, area and a "more" panel of tags and flags. Each filter dialog's callback stores
 * the choice in fields, restyles its header label and calls refreshListView. That method hands
 * every stored field to the presenter through updateSearchFilter and starts a new load.
 * showOfficeListView receives each page and replaces the list when isRefresh is set, or appends to
 * it otherwise. An RxBus event carrying keywords shows the filter bar and runs the same search,
 * and scrolling to the end asks the presenter for the next page while hasMore is set.
 */
package com.evlevex.tonglian.ui.office;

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
import com.evlevex.tonglian.contract.office.OfficeFilterListContract;
import com.evlevex.tonglian.event.RefreshProjectChildFragmentEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeBuildingListBean;
import com.evlevex.tonglian.presenter.office.OfficeFilterListPresenter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.project.dialog.PopupAcreageSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupMoreSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupOfficeDistrictSearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupRentSearchDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view, the swipe-to-refresh listener and the adapter's item click
 * listener. State lives in the selection fields below, which are re-sent in full on every search
 * rather than patched one at a time.
 */
public class OfficeSearchChildFragment extends BaseFragment implements OfficeFilterListContract.View, SwipeRefreshLayout.OnRefreshListener, OfficeListAdapter.OnItemClickListener {

    /**
     * The popup dialogs are shown anchored to this view, so every dialog opens from the same
     * place.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_project_list)
    RecyclerView mProjectListView;
    @BindView(R.id.ll_filter_layout)
    LinearLayout mFilterLayout;
    @BindView(R.id.tv_district_search)
    TextView mDistrictTv;
    @BindView(R.id.tv_more_search)
    TextView mMoreTv;
    /**
     * Shows the rent choice: initView sets it to project_rent_price, and handleTypeDialog's
     * callback writes the chosen RentFilter value or "租金" here.
     */
    @BindView(R.id.tv_type_search)
    TextView mTypeTv;
    /**
     * Despite its id, this label shows the area choice, because the rly_rent_layout click opens
     * the area dialog and handleAcreageDialog's callback writes here.
     */
    @BindView(R.id.tv_rent_search)
    TextView mAcreageTv;
    @BindView(R.id.ll_project_empty)
    LinearLayout mEmptyLayout;
    public static final String EXTRA_KEY_STORE_TYPE = "store_type";
    /**
     * newInstance always puts this key, even for a null value, so a fragment built through it
     * takes the branch in onRefresh that stops the spinner without loading.
     */
    public static final String EXTRA_KEY_WHERE_FROM = "where_from";

    private OfficeFilterListContract.Presenter mPresenter;

    /**
     * The adapter is built over this same list instance, so the list is only changed in place
     * (clear, addAll, element updates) and each change is followed by notifyDataSetChanged.
     */
    private List<OfficeBuildingListBean> mProjectList=new ArrayList<>();
    private OfficeListAdapter mAdapter;
    private View mFooterView;
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Set from the presenter's isMore flag on each page. It gates the scroll-triggered loadMore
     * and picks which footer row is shown.
     */
    private boolean hasMore = false;
    /**
     * Set just before a load whose result must replace the list rather than extend it.
     * showOfficeListView clears the list and resets it, and showNetErrorView resets it so a later
     * page is not mistaken for a refresh.
     */
    private boolean isRefresh = false;
    /**
     * Guards against overlapping page loads. It is set when the scroll listener schedules loadMore
     * and cleared by either result callback.
     */
    private boolean isLoading = false;

    /**
     * The dialogs are created on first open and reused. The district one is dropped on reset so
     * the next open builds it again from the presenter's lists.
     */
    private PopupOfficeDistrictSearchDialog mDistrictPopupDialog;
    private PopupRentSearchDialog mTypePopupDialog;
    private PopupMoreSearchDialog mMoreTagPopupDialog;
    private PopupAcreageSearchDialog mAcreagePopupDialog;
    /**
     * Tags chosen in the "more" dialog. When it is empty, the single entry "全部" is added before
     * the list is handed back to the dialog.
     */
    private List<String> mTagSelectList = new ArrayList<>();

    /**
     * Selection state read by refreshListView and the event subscriber. Null or empty means no
     * choice has been made for that field.
     */
    private String mSelectCity, mSelectDistrict, mSelectDisType, mSelectCircleId;
    private AcreageFilter mSelectAcreage;
    private RentFilter mSelectRent;
    private String mTagString, mEndRent, mStartRent, mEndArea, mStartArea;
    private long mStartTime, mEndTime;
    private String mKeywords, mSearchCondition;
    /**
     * For mDujia, mOpen, mSuoPan, mIsVip and mIsQiuzu, -1 means unset. For mShelves, 0 means
     * unset. mClickPosition is -1 until a row is tapped.
     */
    private int mShelves, mDujia = -1, mOpen = -1, mSuoPan = -1, mIsVip = -1, mIsQiuzu = -1, mClickPosition = -1;
    private String mStoreType = "0";//商铺筛选默认是全部0
    /**
     * Last circles or stations picked in the district dialog, passed back through updateDialogView
     * so the dialog reopens with them selected.
     */
    private List<PopupOfficeDistrictSearchDialog.BusinessCircleBean> mCircleSelect = new ArrayList<>();
    /**
     * Comma-joined ids of the chosen subway stations. It is cleared whenever the district branch
     * is used, on reset and before each subway selection.
     */
    private String mStationsIds;


    /**
     * The isFrom value is stored under EXTRA_KEY_WHERE_FROM. The key's presence alone decides
     * onRefresh's behaviour.
     */
    public static OfficeSearchChildFragment newInstance(String isFrom) {

        Bundle args = new Bundle();
        OfficeSearchChildFragment fragment = new OfficeSearchChildFragment();
        args.putString(EXTRA_KEY_WHERE_FROM, isFrom);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.fragment_project_child_main;
    }

    /**
     * Builds the adapter over mProjectList and attaches a footer that holds both a loading row and
     * an end-of-list row. Both stay hidden until the first page arrives.
     */
    @Override
    public void initView(View rootView) {
        mTypeTv.setText(getString(R.string.project_rent_price));
        // Passing this fragment makes onReportBtnClick and onProjectItemClick receive the
        // adapter's row taps.
        mAdapter = new OfficeListAdapter(mProjectList, getActivity(), this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mProjectListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProjectListView.setHasFixedSize(true);
        mProjectListView.setAdapter(mAdapter);

        // The footer is inflated with a null parent and then handed to the adapter, which places
        // it after the data rows.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));

        // The filter bar stays hidden until a RefreshProjectChildFragmentEvent makes it visible.
        mFilterLayout.setVisibility(View.GONE);

    }

    /**
     * Creates the presenter, picks the city, fetches filter options if none are cached, and
     * installs the infinite-scroll listener. Every click handler and refresh path uses mPresenter,
     * so they depend on this having run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new OfficeFilterListPresenter(this);

        // Prefers the cached city and falls back to the location city when the cache is null or
        // empty.
        if (UserInfoUtils.getCacheCity(getActivity()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(getActivity()))) {
            mSelectCity = UserInfoUtils.getCacheCity(getActivity());
        } else {
            mSelectCity = UserInfoUtils.getLocationCity(getActivity());
        }

        // Filter options are fetched only when none are cached. Until they exist, the presenter's
        // getters can return null, and the dialog handlers then show a toast instead of opening.
        if (StringUtils.isEmpty(UserInfoUtils.getOfficeFilter(getActivity()))) {
            mPresenter.loadOfficeFilter(mSelectCity);
        }

        mProjectListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can trigger a page load. Upward scrolls and layout
                    // passes with dy of 0 are ignored.
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                        // This fires once the last visible row reaches the end of the adapter. For
                        // example, 10 rows on screen from position 40 with 50 items total gives 50
                        // >= 50. isLoading is set before the delay so scroll events during the 300
                        // ms can't queue a second load. showOfficeListView or showNetErrorView clears it.
                        if (hasMore && !isLoading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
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

    /**
     * The rly_rent_layout tap opens the area dialog, and the rly_type_layout tap opens the rent
     * dialog.
     */
    @OnClick({R.id.rly_district_layout, R.id.rly_rent_layout, R.id.rly_more_layout, R.id.rly_type_layout})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rly_district_layout:
                // 区域
                handleDistrictDialog();

                break;

            case R.id.rly_rent_layout:
                //面积
                handleAcreageDialog();

                break;

            case R.id.rly_type_layout:
                // 租金
                handleTypeDialog();

                break;

            case R.id.rly_more_layout:
                // 更多
                handleMoreTagDialog();

                break;
        }
    }


    /**
     * Stops the spinner, replaces or extends the list, stores isMore and switches the footer. It
     * is the success path for both a refreshed first page and loadMore pages.
     */
    @Override
    public void showOfficeListView(List<OfficeBuildingListBean> officeBuildingList, boolean isMore) {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        // Clearing here, before the new rows are added, is what turns a refresh into a
        // replacement. Without isRefresh, the page is appended to what is already shown.
        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        this.hasMore = isMore;
        // A null or empty page adds nothing, but the footer and the flags below are still updated.
        if (officeBuildingList != null && officeBuildingList.size() > 0) {
            mProjectList.addAll(officeBuildingList);
        }

        mAdapter.notifyDataSetChanged();

        // With more pages the footer shows the loading row, and on the last page it shows the end
        // tip set in initView.
        if (isMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Cleared last, so the scroll listener may schedule the next page only after this one is
        // in the list.
        isLoading = false;

    }

    /**
     * Pull to refresh reloads with the current filter only when the where-from key is absent.
     * Otherwise the spinner is just stopped and nothing is loaded.
     */
    @Override
    public void onRefresh() {
        if (!getArguments().containsKey(EXTRA_KEY_WHERE_FROM)) {
            isRefresh = true;
            mPresenter.loadOfficeByFilter();
        } else {
            isRefresh = false;
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resets both flags on failure, so the next scroll can retry loadMore and a later page is not
     * treated as a replacement.
     */
    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        hideRefreshLoading();
        isLoading = false;
        isRefresh = false;
    }

    /**
     * ReportActivity.start takes a ShopListBean, so only the id and title are copied from the
     * office row, and "office" is passed alongside.
     */
    @Override
    public void onReportBtnClick(OfficeBuildingListBean project) {
        ShopListBean bean = new ShopListBean();
        bean.setId(project.getId());
        bean.setTitle(project.getTitle());
        ReportActivity.start(getActivity(), bean, "office");
    }

    /**
     * The position is kept so that a later RefreshProjectDteailEvent can mark this row as looked
     * at.
     */
    @Override
    public void onProjectItemClick(OfficeBuildingListBean project, int position) {
        mClickPosition = position;
        OfficeDetailsActivity.startForHomeItem(getActivity(), project.getId(), project.getTitle());
    }

    /**
     * Listens on the RxBus on the main thread. A keyword event reruns the search with all current
     * filters, and a detail event updates the last tapped row.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshProjectChildFragmentEvent) {
                            RefreshProjectChildFragmentEvent event = (RefreshProjectChildFragmentEvent) o;
                            // Shows the filter bar. Keywords and the search condition from the
                            // event are kept in fields so later filter changes in refreshListView
                            // reuse them.
                            mFilterLayout.setVisibility(View.VISIBLE);
                            isRefresh = true;
                            mKeywords = event.keywords;
                            mSearchCondition = event.mSearchCondition;

                            // Same call and argument order as refreshListView, except that the
                            // keywords come straight from the event.
                            mPresenter.updateSearchFilter(mStoreType, event.keywords, mSelectCity, mSelectDistrict, mSelectCircleId,
                                    mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, mSearchCondition,
                                    mShelves, mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mStartRent, mEndRent, mStartArea, mEndArea, mStationsIds);
                            showRefreshLoading();
                            mPresenter.loadOfficeByFilter();

                        } else if (o instanceof RefreshProjectDteailEvent) {
                            RefreshProjectDteailEvent event = (RefreshProjectDteailEvent) o;
                            String mCode = event.mCode;
                            // A null code or "102" leaves the list alone. Otherwise the row is
                            // marked only when the user level reads "10" and mClickPosition still
                            // falls within the list, which may have been refreshed to fewer rows
                            // since the tap.
                            if (mCode != null && !mCode.equals("102")) {
                                if (String.valueOf(UserInfoUtils.getUserLevel(getActivity())).equals("10")
                                        && mClickPosition >= 0 && mClickPosition < mProjectList.size()) {
                                    mProjectList.get(mClickPosition).setIs_look(true);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Opens the district or subway picker. If the presenter has no district list, a toast is shown
     * instead.
     */
    private void handleDistrictDialog() {
        if (mPresenter.getDistrictList(getActivity()) != null) {
            // The up arrow marks the dialog as open. Each callback below swaps it back to a down
            // arrow in orange or black.
            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
            mDistrictTv.setCompoundDrawables(null, null, image4, null);
            if (mDistrictPopupDialog == null) {
                mDistrictPopupDialog = new PopupOfficeDistrictSearchDialog(getActivity(), mPresenter.getDistrictList(getActivity()), mPresenter.getStationsList(getActivity()));
            }

            mDistrictPopupDialog.showPopupWindow(mAnchorView);
            // Called after showPopupWindow with the stored choices, so a reused or rebuilt dialog
            // shows the previous selection.
            mDistrictPopupDialog.updateDialogView(mSelectDisType, mSelectDistrict, mCircleSelect);
            // A new callback is set on every open. Each callback writes to this fragment's fields,
            // so the one set last is the one that receives the results.
            mDistrictPopupDialog.setDialogCallback(new PopupOfficeDistrictSearchDialog.OnPopupDistrictDialogCallback() {
                @Override
                public void onCityDistrictSelect(String disType, String district, List<PopupOfficeDistrictSearchDialog.BusinessCircleBean> circleSelect) {

                    LogUtils.e("select_fragment", disType + "  " + district + "   " + circleSelect.toString());
                    mSelectDisType = disType;
                    mSelectDistrict = district;
                    mCircleSelect = circleSelect;
                    // In the "区域" (district) branch the first circle's id becomes the circle
                    // filter and station ids are cleared, so circleSelect must hold at least one
                    // entry here.
                    if (disType.equals("区域")) {
                        mStationsIds="";
                        mSelectCircleId = String.valueOf(circleSelect.get(0).getId());
                        // A district name containing "全" counts as no district: the label falls
                        // back to "位置" in black.
                        if (district.contains("全")) {
                            mDistrictTv.setText("位置");
                            mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, image4, null);
                        } else {
                            // When the first circle is "全部", the label shows the district name, or
                            // "位置" if that is empty. Any other circle shows that circle's name.
                            if (circleSelect.get(0).getName().equals("全部")) {
                                if (StringUtils.isEmpty(district)) {
                                    mDistrictTv.setText("位置");
                                } else {
                                    mDistrictTv.setText("" + district);
                                }

                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, image4, null);

                            } else {
                                mDistrictTv.setText("" + circleSelect.get(0).getName());
                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, image4, null);
                            }
                        }
                    } else if (disType.equals("地铁")) {
                        mSelectDistrict = "";
                        mStationsIds = "";
                        if (circleSelect != null && circleSelect.size() > 0) {
                            StringBuilder builder=new StringBuilder();
                            for (int i=0;i<circleSelect.size();i++){
                                if (i==(circleSelect.size()-1)){
                                    builder.append(circleSelect.get(i).getId());
                                }else {
                                    builder.append(circleSelect.get(i).getId()).append(",");
                                }

                            }
                            mStationsIds=builder.toString();

                            mDistrictTv.setText(circleSelect.get(0).getName());
                            mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                            mDistrictTv.setCompoundDrawables(null, null, image4, null);
                        } else {
                            // With no stations chosen, the label shows the district name if there
                            // is one, or resets to "位置".
                            if (!StringUtils.isEmpty(district)) {
                                mDistrictTv.setText(district);
                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, image4, null);

                            } else {
                                mDistrictTv.setText("位置");
                                mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                                Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                                image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                                mDistrictTv.setCompoundDrawables(null, null, image4, null);
                            }
                        }
                    }
                    // Runs for both branches. Any other disType value only stores the fields
                    // before the reload.
                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    // 收起
                    LogUtils.e(mSelectCity);
                    if (mSelectCity != null && !mSelectCity.equals("全部")) {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, image4, null);
                    } else {
                        mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mDistrictTv.setCompoundDrawables(null, null, image4, null);

                    }

                }

                @Override
                public void onCityDistrictReset(String disType, String district, List<PopupOfficeDistrictSearchDialog.BusinessCircleBean> circleSelect) {
                    mSelectDisType = disType;
                    mSelectDistrict = district;
                    mCircleSelect = circleSelect;
                    mSelectCircleId = "";
                    mStationsIds="";
                    mDistrictTv.setText("位置");

                    mDistrictPopupDialog = null;
                    mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                    Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, image4, null);
                    refreshListView();
                }

            });

        } else {
            // The toast means "failed to get filter conditions". The same text is used in each
            // dialog handler.
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }
    }

    // 租金
    private void handleTypeDialog() {
        // Opens the rent picker. If the presenter has no rent list, a toast is shown instead.
        if (mPresenter.getRentList(getActivity()) != null) {
            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
            mTypeTv.setCompoundDrawables(null, null, image4, null);
            if (mTypePopupDialog == null) {
                mTypePopupDialog = new PopupRentSearchDialog(getActivity(), mPresenter.getRentList(getActivity()));

            }
            mTypePopupDialog.showPopupWindow(mAnchorView);
            mTypePopupDialog.updateDialogView(mSelectRent);
            mTypePopupDialog.setDialogCallback(new PopupRentSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(RentFilter filter) {
                    LogUtils.e("select-type", "" + filter.toString());
                    mSelectRent = filter;
                    // A null filter or the value "全部" resets the label to "租金" in black. Any other
                    // value is shown in orange.
                    if (mSelectRent != null && !mSelectRent.getValue().equals("全部")) {
                        mTypeTv.setText(mSelectRent.getValue());
                        mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, image4, null);

                    } else {
                        mTypeTv.setText("租金");
                        mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, image4, null);
                    }

                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    // 收起
                    if (mSelectRent != null && !mSelectRent.getValue().equals("全部")) {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, image4, null);

                    } else {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mTypeTv.setCompoundDrawables(null, null, image4, null);

                    }

                }
            });


        } else {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }

    }

    //面积
    private void handleAcreageDialog() {
        // Opens the area picker. If the presenter has no area list, a toast is shown instead.
        if (mPresenter.getAcreageList(getActivity()) != null) {
            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
            mAcreageTv.setCompoundDrawables(null, null, image4, null);
            if (mAcreagePopupDialog == null) {
                mAcreagePopupDialog = new PopupAcreageSearchDialog(getActivity(), mPresenter.getAcreageList(getActivity()));
            }

            mAcreagePopupDialog.showPopupWindow(mAnchorView);
            mAcreagePopupDialog.updateDialogView(mSelectAcreage);
            mAcreagePopupDialog.setDialogCallback(new PopupAcreageSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(AcreageFilter filter) {
                    LogUtils.e("select-rent", "" + filter);
                    mSelectAcreage = filter;

                    if (mSelectAcreage != null) {

                        // A null filter, an empty value or "全部" all reset the label to "面积" in
                        // black. Any other value is shown in orange.
                        if (!StringUtils.isEmpty(mSelectAcreage.getValue()) && !mSelectAcreage.getValue().equals("全部")) {
                            mAcreageTv.setText(mSelectAcreage.getValue());
                            mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, image4, null);
                        } else {
                            mAcreageTv.setText("面积");
                            mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, image4, null);

                        }

                    } else {
                        mAcreageTv.setText("面积");
                        mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, image4, null);
                    }

                    refreshListView();
                }

                @Override
                public void onDismissClick() {
                    // 收起
                    if (mSelectAcreage != null && !mSelectAcreage.getValue().equals("全部")) {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, image4, null);

                    } else {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, image4, null);

                    }

                }
            });


        } else {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }
    }


    // 更多
    private void handleMoreTagDialog() {
        // Opens the "more" panel, which is built from the tag list and the office type list. Its
        // save and clear callbacks copy every value back into the fields before reloading.
        if (mPresenter.getMoreTagList(getActivity()) != null) {
            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
            mMoreTv.setCompoundDrawables(null, null, image4, null);
            if (mMoreTagPopupDialog == null) {
                mMoreTagPopupDialog = new PopupMoreSearchDialog(getActivity(), mPresenter.getMoreTagList(getActivity()), mPresenter.getOfficeTypeList(getActivity()), "from_normal");
            }
            mMoreTagPopupDialog.showPopupWindow(mAnchorView);

            // An empty selection is passed to the dialog as the single entry "全部".
            if (mTagSelectList.size() == 0) {
                mTagSelectList.add("全部");
            }

            mMoreTagPopupDialog.updateListView(mTagSelectList, mStoreType, mDujia);
            mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreSearchDialog.OnPopupMoreDialogCallback() {
                @Override
                public void onSaveClick(List<String> selectTagList, String storeType, long startTime, long endTime, int shelves, int dujia, int open, int suopan, int isVip, int isQiuzu, int isMineSelect, String startRent, String endRent, String startArea, String endArea) {
                    // Cleared and refilled rather than reassigned, so mTagSelectList stays the
                    // same instance that was handed to updateListView.
                    mTagSelectList.clear();
                    mTagSelectList.addAll(selectTagList);

                    mStoreType = storeType;
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suopan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mStartRent = startRent;
                    mEndRent = endRent;
                    mStartArea = startArea;
                    mEndArea = endArea;

                    // Counts the active non-tag filters for the label: a time range with both ends
                    // non-zero, non-zero shelves, each flag other than -1, and rent and area
                    // ranges with both ends non-empty. This gives at most 9.
                    int tags = 0;

                    if (mStartTime != 0 && mEndTime != 0) {
                        tags++;
                    }
                    if (shelves != 0) {
                        tags++;
                    }
                    if (mDujia != -1) {
                        tags++;
                    }
                    if (mOpen != -1) {
                        tags++;
                    }
                    if (mSuoPan != -1) {
                        tags++;
                    }
                    if (mIsVip != -1) {
                        tags++;
                    }
                    if (mIsQiuzu != -1) {
                        tags++;
                    }

                    if (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent)) {
                        tags++;
                    }
                    if (!StringUtils.isEmpty(mStartArea) && !StringUtils.isEmpty(mEndArea)) {
                        tags++;
                    }

                    // Real tags are chosen only when the list is non-empty and has no "全部". In
                    // that case the badge adds the tag count to tags.
                    if (selectTagList.size() > 0 && !selectTagList.contains("全部")) {

                        // A store type other than "0" adds one. For example, tags ["a","b"], store
                        // type "2", shelves 1 and mDujia 1 give 2 + 1 + 2, shown as "更多(5)".
                        if (!StringUtils.isEmpty(mStoreType) && !mStoreType.equals("0")) {
                            mMoreTv.setText("更多(" + (mTagSelectList.size() + 1 + tags) + ")");
                        } else {
                            mMoreTv.setText("更多(" + (mTagSelectList.size() + tags) + ")");
                        }

                        mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, image4, null);

                    } else {

                        // No tags but a store type other than "0" counts as one. For example,
                        // store type "1" plus a time range gives "更多(2)".
                        if (!StringUtils.isEmpty(mStoreType) && !mStoreType.equals("0")) {
                            mMoreTv.setText("更多(" + (1 + tags) + ")");
                            mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                            Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                            mMoreTv.setCompoundDrawables(null, null, image4, null);
                        } else {
                            if (tags == 0) {
                                mMoreTv.setText("更多");
                            } else {
                                mMoreTv.setText("更多(" + tags + ")");
                            }

                            // Repeats the conditions counted into tags, so the orange style
                            // applies exactly when tags is above zero, matching the "更多(n)" text.
                            if ((mStartTime != 0 && mEndTime != 0) || shelves != 0 || mDujia != -1 || mOpen != -1 || mSuoPan != -1 || mIsVip != -1 || mIsQiuzu != -1 || (!StringUtils.isEmpty(mStartRent) && !StringUtils.isEmpty(mEndRent))
                                    || (!StringUtils.isEmpty(startArea) && !StringUtils.isEmpty(mEndArea))
                            ) {
                                mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                                Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                                image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                                mMoreTv.setCompoundDrawables(null, null, image4, null);

                            } else {
                                mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                                Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                                image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                                mMoreTv.setCompoundDrawables(null, null, image4, null);

                            }
                        }
                    }

                    // Each tag is followed by a comma, and the loop stops at "全部", keeping only
                    // the tags before it. For example, ["a","b"] gives "a,b," and ["全部"] gives "".
                    // An empty list leaves mTagString unchanged.
                    if (selectTagList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String s : selectTagList) {

                            if (s.equals("全部")) {
                                builder.append("");
                                break;
                            } else {
                                builder.append(s).append(",");
                            }
                        }
                        mTagString = "" + builder;
                        LogUtils.e("tagString", mTagString);
                    }
                    // Runs after mTagString is rebuilt, so the reload sends the new tag string.
                    refreshListView();

                }

                @Override
                public void onDismissClick() {
                    // 收起
                    if (!StringUtils.isEmpty(mTagString) && !mTagString.contains("全部")) {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, image4, null);

                    } else {
                        Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, image4, null);

                    }
                }

                // The mStoreType field is set through the outer reference. It is forced to "0"
                // whatever storeType the dialog passes.
                @Override
                public void onClearClick(List<String> selectTagList, String storeType, long startTime, long endTime, int shelves, int dujia, int open, int suopan, int isVip, int isQiuzu, int isMineSelect) {
                    // The rent and area ranges are blanked here rather than taken from the dialog.
                    // The other values come from the callback arguments, and the label returns to
                    // "更多" in black.
                    mTagString = "";
                    OfficeSearchChildFragment.this.mStoreType = "0";
                    mTagSelectList.clear();
                    mTagSelectList.addAll(selectTagList);
                    mStartTime = startTime;
                    mEndTime = endTime;
                    mShelves = shelves;
                    mDujia = dujia;
                    mOpen = open;
                    mSuoPan = suopan;
                    mIsVip = isVip;
                    mIsQiuzu = isQiuzu;
                    mStartRent = "";
                    mEndRent = "";
                    mStartArea = "";
                    mEndArea = "";
                    mMoreTv.setText("更多");
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                    Drawable image4 = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    image4.setBounds(0, 0, image4.getMinimumWidth(), image4.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, image4, null);
                    refreshListView();
                }
            });


        } else {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }
    }

    /**
     * Sets isRefresh and scrolls to the top before pushing all the stored fields.
     * updateSearchFilter must come before loadOfficeByFilter so that the load uses the new filter.
     */
    private void refreshListView() {
        isRefresh = true;
        mProjectListView.scrollToPosition(0);

        mPresenter.updateSearchFilter(mStoreType, mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId,
                mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, mSearchCondition, mShelves, mDujia,
                mOpen, mSuoPan, mIsVip, mIsQiuzu, mStartRent, mEndRent, mStartArea, mEndArea, mStationsIds);

        showRefreshLoading();
        mPresenter.loadOfficeByFilter();

    }

    /**
     * Only switches the spinner on if it is not already showing, so repeated calls in a row have
     * no extra effect.
     */
    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The presenter is released here. No view callbacks are expected from its pending work after
     * this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

}
