/*
 * Shows a paged, pull-to-refresh list of shops and lets the user narrow it with four popup filters
 * (district, acreage, type and "more") plus an optional single-choice label row. Every filter
 * change follows the same path: it is stored in a field, then the whole field set is pushed to the
 * presenter with updateSearchFilter, then loadProjectsByFilter is called. The presenter answers
 * through showProjectListView or showNetErrorView. isRefresh decides whether a result replaces the
 * list or is appended to it, and isLoading keeps the scroll listener from asking for a second page
 * while one is pending. RxBus events can also reset the keyword and store type and reload, or mark
 * the last opened item as looked at.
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
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.project.ProjectFilterContract;
import com.evlevex.tonglian.event.RefreshProjectChildFragmentEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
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
import com.evlevex.tonglian.ui.project.dialog.PopupTypeSearchDialog;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.widget.flowlayout.FlowLayout;
import com.jasonxu.fuju.library.widget.flowlayout.TagAdapter;
import com.jasonxu.fuju.library.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 项目列表主界面
 */

public class ProjectSearchChildFragment extends BaseFragment implements ProjectFilterContract.View, SwipeRefreshLayout.OnRefreshListener, ProjectListAdapter.OnItemClickListener {
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    /**
     * Every popup dialog is shown against this view, so all four dropdowns open at the same place
     * under the filter bar.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;
    @BindView(R.id.rcy_project_list)
    RecyclerView mProjectListView;
    @BindView(R.id.tv_more_search)
    TextView mMoreTv;
    /**
     * Bound to the rent search id, but the acreage dialog is the code that writes this label's
     * text, colour and arrow.
     */
    @BindView(R.id.tv_rent_search)
    TextView mAcreageTv;
    @BindView(R.id.tv_district_search)
    TextView mDistrictTv;
    @BindView(R.id.tv_type_search)
    TextView mTypeTv;
    @BindView(R.id.ll_project_empty)
    LinearLayout mEmptyLayout;
    @BindView(R.id.ll_filter_layout)
    LinearLayout mFilterLayout;
    /**
     * Holds the label flow row. It is shown only when mUseLable has entries and is hidden again
     * once a label is picked.
     */
    @BindView(R.id.rl_lable)
    RelativeLayout mLayoutLable;
    @BindView(R.id.flow_lable)
    TagFlowLayout mFlowTagCommon;
    /**
     * Built only when a label response is accepted in showGetLablesResultView, so it stays null
     * for every other entry path.
     */
    private TagAdapter<String> mCommonTagAdapter;

    /**
     * The presence of this argument, not its value, switches off self-loading: initData skips the
     * first load and onRefresh only stops the spinner, so the list is filled only by a
     * RefreshProjectChildFragmentEvent.
     */
    public static final String EXTRA_KEY_FROM = "from";
    /**
     * Read in initView only when present. newInstance never puts it, so fragments built there
     * start with a null store type.
     */
    public static final String EXTRA_KEY_STORE_TYPE = "store_type";


    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    /**
     * Footer row appended by the adapter. Its loading view shows while hasMore is true, and its
     * end-tip view shows once the last page has arrived.
     */
    private View mFooterView;
    private ProjectListAdapter mAdapter;
    /**
     * The list handed to the adapter at construction. This fragment changes it in place and calls
     * notifyDataSetChanged after each change, rather than passing a new list.
     */
    private List<ShopListBean> mProjectList = new ArrayList<>();
    /**
     * Copied from the last page result and read by the scroll listener to decide whether another
     * page may be requested.
     */
    private boolean hasMore = false;
    /**
     * When true, the next showProjectListView clears the list before adding rows. It is reset
     * there and in showNetErrorView.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;
    private ProjectFilterContract.Presenter mPresenter;

    private PopupDistrictSearchDialog mDistrictPopupDialog;
    private PopupTypeSearchDialog mTypePopupDialog;
    private PopupAcreageSearchDialog mAcreagePopupDialog;
    private PopupMoreSearchDialog mMoreTagPopupDialog;

    private String mSearchCondition;
    private String mSelectCity;//筛选城市
    private String mSelectDistrict;//筛选区域名
    private String mSelectCircleId;//筛选商圈id
    private String mSelectType;//筛选类型
    private AcreageFilter mSelectAcreage;//面积
    private RentFilter mSelectRent;//租金
    /**
     * Time range from the more dialog. It counts as one chosen condition only when both ends are
     * non-zero.
     */
    private long mStartTime, mEndTime;
    /**
     * Comma-joined selected tags with a trailing comma, for example "A,B,". It is empty when the
     * first tag is 全部 or after a clear.
     */
    private String mTagString;
    /**
     * Tag selection handed back to the more dialog. It is seeded with 全部 when empty, so the dialog
     * always receives at least one entry.
     */
    private List<String> mTagSelectList = new ArrayList<>();
    /**
     * Position of the last opened list item, used by RefreshProjectDteailEvent handling. A value
     * of -1 means nothing has been opened yet.
     */
    private int mClickPosition = -1;
    /**
     * For these flags -1 means not chosen and adds nothing to the more-label count. mIsMineSelect
     * starts at 0 and counts only when it is 1.
     */
    private int mDujia = -1, mOpen = -1, mSuoPan = -1, mIsVip = -1, mIsQiuzu = -1, mIsMineSelect = 0;

    private String mFrom;
    private int mShelves;
    /**
     * Set either by the label row or by a RefreshProjectChildFragmentEvent, and sent as the
     * keyword on every later filter update.
     */
    private String mKeywords;
    private String mStoreType;
    private String mStartRent;
    private String mEndRent;
    private String mStartArea;
    private String mEndArea;
    private List<String> mUseLable = new ArrayList<>();

    /**
     * Bundle.putString records the key even when from is null, so containsKey(EXTRA_KEY_FROM) is
     * true for every instance made here, and such instances never load on their own.
     */
    public static ProjectSearchChildFragment newInstance(String from, String whereFrom) {
        ProjectSearchChildFragment fragment = new ProjectSearchChildFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_FROM, from);
        args.putString("where_from", whereFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_project_child_main;
    }

    @Override
    public void initView(View rootView) {
        //设置刷新按钮颜色
        mAdapter = new ProjectListAdapter(mProjectList, this);
        // ContextCompat.getColor needs an attached activity, so this setup must run while the
        // fragment is attached.
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mProjectListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProjectListView.setHasFixedSize(true);
        mProjectListView.setAdapter(mAdapter);

        // Inflated with no parent, so the footer's own layout params are not applied from a
        // container.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        // Both footer states start hidden, so nothing shows under the list until the first page
        // result arrives.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
        // Created here because initData, the click handlers and the event subscription all call
        // mPresenter. initView must therefore run before any of them.
        mPresenter = new ProjectFilterPresenter(this);
        if (getArguments().containsKey(EXTRA_KEY_STORE_TYPE)) {
            mStoreType = getArguments().getString(EXTRA_KEY_STORE_TYPE);
            LogUtils.e(EXTRA_KEY_STORE_TYPE, mStoreType);
        }
        // The "where_from" value is forwarded to the adapter and sent with every filter update.
        // Only the value "from_collect" also requests the label list, whose answer arrives in
        // showGetLablesResultView.
        if (getArguments().containsKey("where_from")) {
            mFrom = getArguments().getString("where_from");
            mAdapter.setDataFrom(mFrom);
            if (mFrom.equals("from_collect")) {
                mPresenter.getLable(UserInfoUtils.getAgentId(requireActivity()), UserInfoUtils.getUserToken(requireActivity()));
            }
        }
        // The filter bar stays hidden until a RefreshProjectChildFragmentEvent makes it visible.
        mFilterLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the cached city when it is non-null and non-empty, otherwise falls back to the
        // located city. The result seeds every filter update.
        if (UserInfoUtils.getCacheCity(getActivity()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(getActivity()))) {
            mSelectCity = UserInfoUtils.getCacheCity(getActivity());
        } else {
            //本地城市缓存为空，则去定位
            mSelectCity = UserInfoUtils.getLocationCity(getActivity());
        }
        // Filter options are loaded only when the cached project filter is empty. The dialogs
        // later read their lists from the presenter and show a toast when one is null.
        if (StringUtils.isEmpty(UserInfoUtils.getProjectFilter(getActivity()))) {
            mPresenter.loadProjectFilter(mSelectCity);
        }

        // Self-loading path: it pushes the initial filter, mostly nulls and -1 flags, then calls
        // onRefresh, which sets isRefresh and loads the first page.
        if (!getArguments().containsKey(EXTRA_KEY_FROM)) {
            mPresenter.updateSearchFilter(mStoreType, mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId, mSelectType,
                    mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, mSearchCondition,mShelves,
                    mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mIsMineSelect,mStartRent,mEndRent,mStartArea,mEndArea,mFrom,0);
            onRefresh();
        }
        // Load-more trigger. It requests the next page when the user scrolls down far enough that
        // the end of the list is on screen.
        mProjectListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Upward or sideways scrolls (dy <= 0) never request a page.
                if (layoutManager instanceof LinearLayoutManager && dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Requests another page when the first visible position plus the visible child
                    // count reaches the item count. Example: 10 items, first visible 6, 4 children
                    // on screen gives 6 + 4 = 10 >= 10, so it loads.
                    if (hasMore && !isLoading && (visibleItemCount + lastVisibleItem) >= totalItemCount) {
                        // Set before the delayed post so that further onScrolled calls during the
                        // 300 ms wait find isLoading true and queue nothing more.
                        isLoading = true;
                        // Handler() binds to the current thread's looper. onScrolled runs on the
                        // main thread, so the load-more call is posted there after 300 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.loadMoreProjectList();
                            }
                        }, 300);
                    }
                }
            }
        });


    }

    @OnClick({R.id.rly_district_layout, R.id.rly_rent_layout, R.id.rly_type_layout, R.id.rly_more_layout})
    public void onClick(View view) {
        // Each filter bar cell opens its own popup. Any other id does nothing.
        switch (view.getId()) {
            case R.id.rly_district_layout:
                handleDistrictDialog();
                break;
            case R.id.rly_rent_layout:
                handleAcreageDialog();
                break;
            case R.id.rly_type_layout:
                handleTypeDialog();
                break;
            case R.id.rly_more_layout:
                handleMoreTagDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void showProjectListView(List<ShopListBean> projectList, boolean hasMore) {
        // Stops the pull-to-refresh spinner first, whether this result came from a refresh or a
        // load-more.
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        // The list is cleared only for a refresh, so load-more pages are appended. For example, a
        // refresh of 20 rows followed by a page of 20 gives 40 rows.
        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        this.hasMore = hasMore;
        // A null or empty page leaves the rows unchanged but still notifies the adapter, so a
        // refresh that returns nothing shows an empty list.
        if (projectList != null && projectList.size() > 0) {
            mProjectList.addAll(projectList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Swaps the footer between the loading row and the end tip according to the hasMore flag
        // just received.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // This clears the guard set by the scroll listener. Until it runs, no further page is
        // requested. A network error does not reach here; showNetErrorView clears it then.
        isLoading = false;
    }

    @Override
    public void showGetLablesResultView(BaseResponse response) {
        // Accepts the labels only when the code string equals "200", the data is non-null and the
        // data does not equal the string "[]". Otherwise mUseLable keeps its previous contents.
        if (response.getCode().equals("200") && response.getData() != null && !response.getData().equals("[]")) {
            // Converts the loosely typed data into a List<String> by writing it to JSON and
            // reading it back with a TypeToken.
            mUseLable = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<String>>() {
            });
            mCommonTagAdapter = new TagAdapter<String>(mUseLable) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_type_view, parent, false);
                    final TextView mCommonTagTv = view.findViewById(R.id.tv_type_name);
                    mCommonTagTv.setText(s);
                    return view;
                }
            };
            mFlowTagCommon.setAdapter(mCommonTagAdapter);
            // At most one label can be selected, so the loop below assigns mKeywords at most once.
            mFlowTagCommon.setMaxSelectCount(1);
            mFlowTagCommon.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // If the set is empty because the label was deselected, mKeywords keeps its
                    // previous value and the reload below still runs.
                    for (int i : selectPosSet) {
                        mKeywords = mUseLable.get(i);
                    }
                    // Marks the coming result as a replacement, then pushes the new keyword before
                    // loading, in the same order as refreshListView.
                    isRefresh = true;
                    mPresenter.updateSearchFilter(mStoreType, mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId, mSelectType,
                            mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, mSearchCondition,mShelves,
                            mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mIsMineSelect,mStartRent,mEndRent,mStartArea,mEndArea,mFrom,0);
                    mPresenter.loadProjectsByFilter();
                    mLayoutLable.setVisibility(View.GONE);
                }
            });
        }
        // Visibility depends on mUseLable, which is still the previous list (empty at first) when
        // the response was rejected.
        if (mUseLable.size() > 0) {
            mLayoutLable.setVisibility(View.VISIBLE);
        } else {
            mLayoutLable.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        // The same EXTRA_KEY_FROM rule as in initData. Without the key a pull reloads page one;
        // with it the spinner is simply stopped.
        if (!getArguments().containsKey(EXTRA_KEY_FROM)) {
            isRefresh = true;
            mPresenter.loadProjectsByFilter();
        } else {
            isRefresh = false;
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showNetErrorView(String tipString) {
        super.showNetErrorView(tipString);
        // Clears both guards so that the next scroll or pull can request again. With isRefresh
        // false, a later load-more result appends to the old rows.
        isLoading = false;
        isRefresh = false;
        hideRefreshLoading();
    }

    @Override
    public void onReportBtnClick(ShopListBean bean) {
        // Rows with id 0 do nothing when their report button is tapped.
        if (bean.getId() == 0) {
            return;
        }
        ReportActivity.start(getActivity(), bean, "store");
    }

    @Override
    public void onProjectItemClick(ShopListBean bean, int position) {
        // Rows with id 0 do nothing on tap. For other rows the position is kept so that a later
        // RefreshProjectDteailEvent can mark that row.
        if (bean.getId() == 0) {
            return;
        }
        LogUtils.e("project_type", bean.getShop_type());
        mClickPosition = position;
        ProjectDetailsActivity.startForHomeItem(getActivity(), bean.getShop_type(), bean.getId(), bean.getTitle());
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are delivered on the main thread, so the handlers below can touch views and the
        // list directly.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // Shows the filter bar and takes the keyword, store type and search
                        // condition from the event. It keeps the other filters as they are, then
                        // forces a spinner and reloads page one.
                        if (object instanceof RefreshProjectChildFragmentEvent) {
                            RefreshProjectChildFragmentEvent event = (RefreshProjectChildFragmentEvent) object;
                            mFilterLayout.setVisibility(View.VISIBLE);
                            isRefresh = true;
                            mKeywords = event.keywords;
                            mStoreType = event.storeType;
                            mSearchCondition = event.mSearchCondition;
                            mPresenter.updateSearchFilter(event.storeType, event.keywords, mSelectCity, mSelectDistrict, mSelectCircleId, mSelectType,
                                    mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, mSearchCondition,mShelves,
                                    mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mIsMineSelect,mStartRent,mEndRent,mStartArea,mEndArea,mFrom,0);
                            showRefreshLoading();
                            mPresenter.loadProjectsByFilter();
                        } else if (object instanceof RefreshProjectDteailEvent) {
                            RefreshProjectDteailEvent event = (RefreshProjectDteailEvent) object;
                            String code = event.mCode;
                            // Acts only on a non-null code other than "102". It marks the row only
                            // when the user level, compared as a string, is "10".
                            if (code != null && !code.equals("102")) {
                                if ("10".equals(String.valueOf(UserInfoUtils.getUserLevel(getActivity())))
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

    //区域选择弹框
    private void handleDistrictDialog() {
        // A null district list means the filter options are not available, so the user gets a
        // toast and no dialog opens.
        if (mPresenter.getDistrictList(getActivity()) == null) {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
            return;
        }
        // The arrow turns up while the popup is open. The select and dismiss callbacks set it back
        // to a down arrow.
        Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        mDistrictTv.setCompoundDrawables(null, null, selectDrawable, null);
        // The dialog is built once with the district list available at that moment and reused
        // afterwards. Its callback is replaced on every open.
        if (mDistrictPopupDialog == null) {
            mDistrictPopupDialog = new PopupDistrictSearchDialog(getActivity(), mPresenter.getDistrictList(getActivity()), "shop_list");
        }
        mDistrictPopupDialog.showPopupWindow(mAnchorView);
        // Pre-selects the current city and district each time the popup opens.
        mDistrictPopupDialog.updateDialogView(mSelectCity, mSelectDistrict);
        mDistrictPopupDialog.setDialogCallback(new PopupDistrictSearchDialog.OnPopupDistrictDialogCallback() {
            @Override
            public void onCityDistrictSelect(String city, String district, PopupDistrictSearchDialog.BusinessCircleBean circleBean) {
                // circleBean is dereferenced here and below, so the callback must supply a
                // non-null circle.
                LogUtils.e("select_fragment", city + "  " + district + "  " + circleBean.toString());
                mSelectCity = city;
                mSelectDistrict = district;
                // The circle id is stored for every choice, including 附近, and goes into the next
                // filter update.
                mSelectCircleId = String.valueOf(circleBean.getId());
                // Label rules: 附近 shows in black with a normal arrow; a circle named 全部 shows the
                // district name in orange; any other circle shows its own name in orange.
                if (district.equals("附近")) {
                    mDistrictTv.setText("附近");
                    mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else if (circleBean.getName().equals("全部")) {
                    mDistrictTv.setText(district + "");
                    mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else {
                    mDistrictTv.setText(circleBean.getName() + "");
                    mDistrictTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, selectDrawable, null);
                }
                refreshListView();
            }

            @Override
            public void onDismissClick() {
                LogUtils.e(mSelectCity);
                // The dismiss arrow is chosen from mSelectCity compared with 全部, not from the
                // district or circle.
                if (mSelectCity != null && !mSelectCity.equals("全部")) {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mDistrictTv.setCompoundDrawables(null, null, selectDrawable, null);
                }

            }
        });
    }

    //业态类型弹框
    private void handleTypeDialog() {
        // Same guard as the district dialog: a null type list shows a toast and opens nothing.
        if (mPresenter.getTypeList(getActivity()) == null) {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
            return;
        }
        Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        mTypeTv.setCompoundDrawables(null, null, selectDrawable, null);
        // Built once with the type list available at first open and reused afterwards.
        if (mTypePopupDialog == null) {
            mTypePopupDialog = new PopupTypeSearchDialog(getActivity(), mPresenter.getTypeList(getActivity()));
        }
        mTypePopupDialog.showPopupWindow(mAnchorView);
        mTypePopupDialog.updateDialogView(mSelectType);
        mTypePopupDialog.setDialogCallback(new PopupTypeSearchDialog.OnDialogCallback() {
            @Override
            public void onItemSelect(String projectTypeString) {
                LogUtils.e("select-type", projectTypeString + "");
                mSelectType = projectTypeString;
                // An empty type or 全部 resets the label to the default 业态 in black. Any other type
                // is shown by name in orange.
                if (StringUtils.isEmpty(mSelectType) || mSelectType.equals("全部")) {
                    mTypeTv.setText("业态");
                    mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mTypeTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else {
                    mTypeTv.setText(mSelectType);
                    mTypeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mTypeTv.setCompoundDrawables(null, null, selectDrawable, null);
                }
                refreshListView();

            }

            @Override
            public void onDismissClick() {
                // A null type gets the normal arrow. Any value other than 全部 keeps the highlighted
                // arrow.
                if (mSelectType != null && !mSelectType.equals("全部")) {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mTypeTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mTypeTv.setCompoundDrawables(null, null, selectDrawable, null);
                }
            }
        });
    }

    //面积弹框
    private void handleAcreageDialog() {
        // Same guard as the other dialogs: a null acreage list shows a toast and opens nothing.
        if (mPresenter.getAcreageList(getActivity()) == null) {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
            return;
        }
        Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        mAcreageTv.setCompoundDrawables(null, null, selectDrawable, null);
        if (mAcreagePopupDialog == null) {
            mAcreagePopupDialog = new PopupAcreageSearchDialog(getActivity(), mPresenter.getAcreageList(getActivity()));
        }
        mAcreagePopupDialog.showPopupWindow(mAnchorView);
        mAcreagePopupDialog.updateDialogView(mSelectAcreage);
        mAcreagePopupDialog.setDialogCallback(new PopupAcreageSearchDialog.OnDialogCallback() {
            @Override
            public void onItemSelect(AcreageFilter acreageFilter) {
                LogUtils.e("select-rent", acreageFilter + "");
                mSelectAcreage = acreageFilter;
                // A null filter is treated the same as one whose value is empty or 全部: the label
                // goes back to 面积 in black.
                if (mSelectAcreage != null) {
                    if (StringUtils.isEmpty(mSelectAcreage.getValue()) || mSelectAcreage.getValue().equals("全部")) {
                        mAcreageTv.setText("面积");
                        mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, selectDrawable, null);
                    } else {
                        mAcreageTv.setText(mSelectAcreage.getValue());
                        mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, selectDrawable, null);
                    }
                } else {
                    mAcreageTv.setText("面积");
                    mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null, selectDrawable, null);
                }
                refreshListView();

            }

            @Override
            public void onDismissClick() {
                // getValue is read only after the null check, and any value other than 全部 keeps
                // the highlighted arrow.
                if (mSelectAcreage != null && !mSelectAcreage.getValue().equals("全部")) {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mAcreageTv.setCompoundDrawables(null, null, selectDrawable, null);
                }

            }
        });
    }

    private void handleMoreTagDialog() {
        // Same guard as the other dialogs, using the more-tag list.
        if (mPresenter.getMoreTagList(getActivity()) == null) {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
            return;
        }
        Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        mMoreTv.setCompoundDrawables(null, null, selectDrawable, null);
        if (mMoreTagPopupDialog == null) {
            // Built once, with null for its third argument and the current mFrom, then reused on
            // later opens.
            mMoreTagPopupDialog = new PopupMoreSearchDialog(getActivity(), mPresenter.getMoreTagList(getActivity()), null, mFrom);
        }
        mMoreTagPopupDialog.showPopupWindow(mAnchorView);
        // Seeds 全部 so the dialog opens with the all option selected when nothing has been picked
        // yet.
        if (mTagSelectList.size() == 0) {
            mTagSelectList.add("全部");
        }
        mMoreTagPopupDialog.updateListView(mTagSelectList, "", mDujia);
        mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreSearchDialog.OnPopupMoreDialogCallback() {
            @Override
            public void onDismissClick() {
                // An empty tag string, or one containing 全部, gives the normal arrow. Otherwise the
                // highlighted arrow is kept.
                if (StringUtils.isEmpty(mTagString) || mTagString.contains("全部")) {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, selectDrawable, null);
                } else {
                    Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, selectDrawable, null);
                }
            }

            @Override
            public void onClearClick(List<String> selectTagList, String selectOfficeType, long startTime, long endTime, int shelves,
                                     int dujia, int open, int suoPan, int isVip, int isQiuzu, int isMineSelect ) {
                // Clear empties the tag string and the rent and area bounds, but copies the tag
                // list, time range and flags from the dialog's reset values. The label returns to
                // plain 更多.
                mTagString = "";
                mTagSelectList.clear();
                mTagSelectList.addAll(selectTagList);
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
                mMoreTv.setText("更多");
                mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                Drawable selectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
                mMoreTv.setCompoundDrawables(null, null, selectDrawable, null);
                refreshListView();

            }

            @Override
            public void onSaveClick(List<String> selectTagList, String selectOfficeType,  long startTime, long endTime, int shelves,
                                    int dujia, int open, int suoPan, int isVip, int isQiuzu, int isMineSelect,String startRent,
                                    String endRent,String startArea,String endArea) {
                // Copies every value from the dialog into the fields before counting them, because
                // the count and the reload both read these fields.
                mTagSelectList.clear();
                mTagSelectList.addAll(selectTagList);
                mStartTime = startTime;
                mEndTime = endTime;
                mShelves = shelves;
                mDujia = dujia;
                mOpen = open;
                mSuoPan = suoPan;
                mIsVip = isVip;
                mIsQiuzu = isQiuzu;
                mIsMineSelect = isMineSelect;
                mStartRent = startRent;
                mEndRent = endRent;
                mStartArea = startArea;
                mEndArea = endArea;
                // 已选筛选条件的数量
                int mTime=0;
                // Example: a time range with both ends set, dujia 1, isVip 0, shelves 0 and the
                // other flags -1 gives 1 + 1 + 1 = 3.
                if(mStartTime!=0&&mEndTime!=0){
                    mTime=1;
                }else {
                    mTime=0;
                }
                if(shelves!=0){
                    mTime++;
                }
                if(dujia!=-1){
                    mTime++;
                }
                if(open!=-1){
                    mTime++;
                }
                if(suoPan!=-1){
                    mTime++;
                }
                if(isVip!=-1){
                    mTime++;
                }
                if(isQiuzu!=-1){
                    mTime++;
                }
                if(isMineSelect==1){
                    mTime++;
                }
                // A rent or area range counts only when both of its bounds are non-empty.
                if(!StringUtils.isEmpty(mStartRent)&&!StringUtils.isEmpty(mEndRent)){
                    mTime++;
                }
                if( !StringUtils.isEmpty(mStartArea)&&!StringUtils.isEmpty(mEndArea)){
                    mTime++;
                }
                // With real tags chosen, the label shows the tag count plus mTime, plus one when
                // mSelectRent holds a value other than 全部. Example: tags A and B with mTime 3 and
                // no rent gives 更多(5).
                if (selectTagList.size() > 0 && !selectTagList.contains("全部")) {
                    if (mSelectRent != null && !mSelectRent.getValue().equals("全部")) {
                        mMoreTv.setText("更多(" + (mTagSelectList.size() + 1 + mTime) + ")");
                    } else {
                        mMoreTv.setText("更多(" + (mTagSelectList.size() + mTime) + ")");
                    }
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                    Drawable selectedDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, selectedDrawable, null);
                } else if (mSelectRent != null && !mSelectRent.getValue().equals("全部")) {
                    mMoreTv.setText("更多(" + (1+mTime) + ")");
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                    Drawable selectedDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, selectedDrawable, null);
                } else {
                    // A zero count shows plain 更多 rather than 更多(0).
                    if(mTime==0){
                        mMoreTv.setText("更多");
                    }else {
                        mMoreTv.setText("更多(" + (mTime) + ")");
                    }
                    // This colour check repeats the count conditions.
                    if ((mStartTime!=0&&mEndTime!=0)||shelves!=0||dujia!=-1||open!=-1||suoPan!=-1||isVip!=-1||isQiuzu!=-1||isMineSelect==1||(!StringUtils.isEmpty(mStartRent)&&!StringUtils.isEmpty(mEndRent))||(!StringUtils.isEmpty(mStartArea)&&!StringUtils.isEmpty(mEndArea))) {
                        mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));
                        Drawable selectedDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, selectedDrawable, null);
                    } else {
                        mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));
                        Drawable selectedDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                        mMoreTv.setCompoundDrawables(null, null, selectedDrawable, null);
                    }

                }
                // Joins the tags with a comma after each one and stops at the first 全部. Examples:
                // A, B gives "A,B,"; 全部 alone gives ""; A, 全部, B gives "A,". An empty list leaves
                // mTagString unchanged.
                if (selectTagList.size() > 0) {
                    StringBuilder buffer = new StringBuilder();
                    for (String tagName : selectTagList) {
                        if (tagName.equals("全部")) {
                            buffer.append("");
                            break;
                        }
                        buffer.append(tagName);
                        buffer.append(",");
                    }
                    // Concatenating with "" turns the builder into its string value.
                    ProjectSearchChildFragment.this.mTagString = buffer + "";
                    LogUtils.e("tagString", mTagString);
                }
                refreshListView();

            }
        });
    }

    private void refreshListView() {
        // The flag is set first so that the coming result replaces the rows. Scrolling to the top
        // keeps the user from landing mid-list on the new results.
        isRefresh = true;
        mProjectListView.scrollToPosition(0);
        // At every call site in this class, updateSearchFilter comes before loadProjectsByFilter,
        // and the load takes no arguments. The final 0 is passed at every call here.
        mPresenter.updateSearchFilter(mStoreType, mKeywords, mSelectCity, mSelectDistrict, mSelectCircleId, mSelectType,
                mSelectAcreage, mSelectRent, mTagString, mStartTime, mEndTime, mSearchCondition, mShelves,
                mDujia, mOpen, mSuoPan, mIsVip, mIsQiuzu, mIsMineSelect,mStartRent,mEndRent,mStartArea,mEndArea,mFrom,0);
        showRefreshLoading();
        mPresenter.loadProjectsByFilter();
    }

    private void showRefreshLoading() {
        // Turns the spinner on only if it is off, so repeated reloads do not restart it.
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void hideRefreshLoading() {
        // The null check lets this run even when the layout view was never bound.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onDestroy() {
        // Unsubscribes the presenter after the base teardown, so no result callbacks arrive after
        // the fragment is destroyed.
        super.onDestroy();
        mPresenter.unSubscribe();
    }


}
