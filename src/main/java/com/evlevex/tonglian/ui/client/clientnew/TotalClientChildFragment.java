/*
 * Shows a paged list of clients with pull-to-refresh, loading of further pages on scroll, and four
 * popup filters (industry, area, price, and a "more" popup with time range, register/VIP/join
 * flags, client state and rent/area ranges). Each filter choice is kept in fields of the fragment,
 * and refreshListView hands the whole set to TotalClientPresenter through updateFilter before
 * asking for the first page again. The presenter answers through showTotalClientListView or one of
 * the two error callbacks. mIsRefresh decides whether a page replaces or extends the adapter's
 * data, and mIsLoading stops the scroll listener from asking for another page while one is
 * pending. Swipe-to-refresh and a CheckCityRefreshListEvent from RxBus reload the first page with
 * whatever filter was last given to the presenter.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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
import com.evlevex.tonglian.contract.client.clientnew.TotalClientContract;
import com.evlevex.tonglian.event.CheckCityRefreshListEvent;
import com.evlevex.tonglian.model.entity.client.TotalClientBean;
import com.evlevex.tonglian.model.entity.newbean.AcreageFilter;
import com.evlevex.tonglian.model.entity.newbean.RentFilter;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.BrandIndustrySearchBean;
import com.evlevex.tonglian.presenter.client.clientnew.TotalClientPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.dialog.PopupMoreTimeSearchDialog;
import com.evlevex.tonglian.ui.client.dialog.PopupPriceSearchDialog;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.mine.brand.dialog.PopupIndustrySearchDialog;
import com.evlevex.tonglian.ui.project.dialog.PopupAcreageSearchDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One instance serves as the presenter's view, the swipe layout's refresh listener and the
 * adapter's item click listener, so all three kinds of callback arrive here and share the same
 * paging and filter fields.
 */
public class TotalClientChildFragment extends BaseFragment implements TotalClientContract.View, SwipeRefreshLayout.OnRefreshListener, TotalClientAdapter.OnItemClickListener {

    /**
     * Hidden when the client type argument is 2 and shown for other values set in initData; it
     * opens AddClientActivity.
     */
    @BindView(R.id.btn_add_client)
    ImageButton mAddClientBtn;
    @BindView(R.id.rcy_client_list)
    RecyclerView mClientListView;
    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    /**
     * Each of the four filter labels shows its filter's state: orange text with a "select"
     * down-arrow when a filter is active, black text with a "normal" down-arrow when it is not,
     * and an up-arrow while its popup is open.
     */
    @BindView(R.id.tv_more_search)
    TextView mMoreTv;
    @BindView(R.id.tv_type_search)
    TextView mIndustryTv;
    @BindView(R.id.tv_price_search)
    TextView mPriceTv;
    @BindView(R.id.tv_area_search)
    TextView mAcreageTv;
    /**
     * All four filter popups are shown anchored to this view.
     */
    @BindView(R.id.anchor_view)
    TextView mAnchorView;

    /**
     * Created in initData; onRefresh, the scroll listener and onDestroy all call it, so none of
     * them may run before initData.
     */
    private TotalClientPresenter mPresenter;

    /**
     * Starts with an empty list; refreshAdapter replaces its data on a first-page result and
     * appendAdapter adds to it on later pages.
     */
    private TotalClientAdapter mAdapter;
    /**
     * Both rows live in the footer view. They start hidden, and after each page exactly one of
     * them is visible depending on hasMore.
     */
    private RelativeLayout mLoadingView, mEmptyView;
    private TextView mEmptyTipTv;

    private View mFooterView;
    /**
     * Each popup is created the first time it is opened and then reused, so whatever it holds
     * between openings is kept.
     */
    private PopupMoreTimeSearchDialog mMoreTagPopupDialog;
    private PopupIndustrySearchDialog mIndustryPopupDialog;
    private PopupPriceSearchDialog mPricePopupDialog;
    private PopupAcreageSearchDialog mAcreagePopupDialog;

    // 分页加载与刷新状态
    private boolean mHasMore, mIsLoading = false, mIsRefresh;
    /**
     * Set from every page result.
     */
    private int mIsCanLook;

    // 默认查询时间
    private long mDefaultSTime, mDefaultETime;
    //筛选时间
    private long mSelectSTime, mSelectETime;

    // 选择价格
    private RentFilter mSelectRent;
    /**
     * Rent range strings from the "more" popup, kept apart from mSelectRent; both are passed to
     * updateFilter. They stay null until that popup is saved or cleared, after which they are at
     * least "".
     */
    private String mStartRent, mEndRent;
    // 选择面积
    private AcreageFilter mSelectAcreage;
    /**
     * Area range strings from the "more" popup, handled the same way as the rent strings above.
     */
    private String mStartArea, mEndArea;
    // 行业
    private int mIndustry1, mIndustry2;
    /**
     * mIndustry3 holds the selected third-level industry codes joined by commas, for example codes
     * 101 and 102 give "101,102", and "" when none are chosen.
     */
    private String mIndustry3, mSelectType;
    //   1 总客户 2 品牌客户
    private int mClientType, mUserState;

    /**
     * These starting values (register 1, VIP 2, join -1) are the ones the "more" popup handlers
     * treat as "no filter", so a change here has to be matched in onSaveClick, onClearClick and
     * onDismissClick.
     */
    private int mIsRegister = 1, mIsVip = 2, mAppRequestSourceType = 1, mIsJoin = -1;

    /**
     * Builds the list, its adapter and its footer. initData uses the adapter, footer rows and
     * swipe layout prepared here.
     */
    @Override
    public void initView(View rootView) {
        // The last argument is passed as false to the adapter.
        mAdapter = new TotalClientAdapter(getActivity(), new ArrayList<TotalClientBean.UserDateBean>(0), this, false);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mClientListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mClientListView.setHasFixedSize(true);
        mClientListView.setAdapter(mAdapter);

        // Inflated without a parent; the adapter gets the footer through setFooterView.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_footer_view, null);
        mLoadingView = mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        mAdapter.setFooterView(mFooterView);

        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Starts the spinner so the first request made from initData shows as refreshing;
        // hideRefreshLoading stops it when a result or an error arrives.
        mCustomSwipeRefreshLayout.setRefreshing(true);

        mEmptyTipTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_gray2));
        // This is the text of the footer's end row, shown once hasMore is false.
        mEmptyTipTv.setText(getString(R.string.shop_visit_record_end_tip2));
    }

    /**
     * Wires the add button, reads the client type, creates the presenter, pushes the starting
     * filter and asks for the first page, then adds the scroll listener for paging.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mAddClientBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddClientActivity.start(TotalClientChildFragment.this.getActivity());
            }
        });

        // getArguments() must not be null here. Without the "type" key mClientType stays 0 and the
        // button keeps the visibility given by the layout.
        if (getArguments().containsKey(EXTRA_KEY_TYPE)) {
            mClientType = getArguments().getInt(EXTRA_KEY_TYPE);
            if (mClientType == 2) {
                // 品牌添加客户按钮不显示
                mAddClientBtn.setVisibility(View.GONE);
            } else {
                mAddClientBtn.setVisibility(View.VISIBLE);
            }
        }

        // Must come before updateFilter and onRefresh below, which both call the presenter.
        mPresenter = new TotalClientPresenter(this, getActivity());

        // 获取筛选条件
        if (StringUtils.isEmpty(UserInfoUtils.getClientFilter(getActivity()))) {
            // Runs only when no filter options are stored in UserInfoUtils. The filter popups
            // check the presenter's lists and show a failure toast while those lists are null.
            mPresenter.getClientFilter();
        }
        // Gives the presenter the starting filter before the first request. At this point
        // mIndustry3 and the four range strings are still null, and the selected rent and area are
        // null.
        mPresenter.updateFilter(mIndustry1, mIndustry2, mIndustry3, mSelectAcreage, mSelectRent, mSelectSTime, mSelectETime,
                mUserState, mIsRegister, mIsVip, mIsJoin, mClientType, mAppRequestSourceType, mStartRent, mEndRent, mStartArea, mEndArea);
        // onRefresh sets mIsRefresh, so the first page replaces the adapter's empty list.
        onRefresh();

        // 添加RecyclerView的Scroll监听手动加载下一页数据
        mClientListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll listener that fetches the next page when the last item comes into view.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only downward scrolls (dy > 0) with a LinearLayoutManager can trigger a load.
                if (manager instanceof LinearLayoutManager && dy > 0) {
                    int mVisibleItemCount = manager.getChildCount();
                    int mTotalItemCount = manager.getItemCount();
                    int mFirstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

                    // Example: 10 children visible, first visible position 30, item count 40 gives
                    // 10 + 30 >= 40, so a load starts. mIsLoading is set at once, so later scroll
                    // events during the delay and the request do not start a second load.
                    if (mHasMore && !mIsLoading && (mVisibleItemCount + mFirstVisibleItemPosition) >= mTotalItemCount) {
                        mIsLoading = true;
                        mLoadingView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);

                        // A Handler built with no arguments posts to the looper of the current
                        // thread, which is the UI thread for scroll callbacks. The request goes
                        // out 300 ms later, and the footer's loading row is shown meanwhile.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // mIsRefresh is still false here, so the result is appended to the
                                // list.
                                mPresenter.loadMoreClientList();
                            }
                        }, 300);
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新获取数据
     */
    @Override
    public void onRefresh() {
        // The request uses the filter last given through updateFilter; the current fields are not
        // pushed again here. Swipe refresh and the city event both come through this method.
        mIsRefresh = true;
        mPresenter.getTotalClientListByFilter();
    }

    @Override
    public void showTotalClientListView(final List<TotalClientBean.UserDateBean> list, final int isCanLook, final boolean hasMore) {
        // Every result stops the swipe spinner, whether it came from a refresh or from loading
        // another page.
        hideRefreshLoading();
        this.mHasMore = hasMore;
        this.mIsCanLook = isCanLook;

        // A refresh result goes to refreshAdapter even when it is null or empty, and mIsRefresh is
        // cleared so that later pages append.
        if (mIsRefresh) {
            mAdapter.refreshAdapter(list);
            mIsRefresh = false;
        } else {
            // A null or empty page leaves the list as it is.
            if (list != null && list.size() > 0) {
                mAdapter.appendAdapter(list);
            }
        }
        // While more pages exist, the loading row stays visible at the bottom as the place where
        // the next page will appear; otherwise the end tip replaces it.
        if (mHasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // Clearing mIsLoading lets the scroll listener request the next page.
        mIsLoading = false;
    }

    @Override
    public void showGetTotalClientErrorView(String msg) {
        // Failures hide the spinner and the footer's loading row but leave the list as it was.
        ToastUtils.showShort(getActivity(), msg);
        // mIsRefresh is left as it was, so after a failed refresh the next result that arrives
        // still replaces the list. Clearing mIsLoading lets the next scroll try again.
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    /**
     * Runs the base class handling first, then resets the spinner, the footer's loading row and
     * mIsLoading as a failed request does.
     */
    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        hideRefreshLoading();
        mLoadingView.setVisibility(View.GONE);
        mIsLoading = false;
    }

    /**
     * For client type 2 the stored user info JSON is parsed into AgentInfo. The detail screen
     * opens only when its is_brand_detail is 1; otherwise a toast says the user has no permission.
     * If no user info is stored, the click does nothing. Other client types open the detail screen
     * with the extra "remind_dialog" argument.
     */
    @Override
    public void onItemClick(TotalClientBean.UserDateBean bean) {
        if (mClientType == 2) {
            String userInfo = UserInfoUtils.getUserInfo(getActivity());
            if (!StringUtils.isEmpty(userInfo)) {
                AgentInfo info = GsonUtils.fromJson(userInfo, new TypeToken<AgentInfo>() {
                });
                if (info.getIs_brand_detail() == 1) {
                    ClientDetailsActivity.start(getActivity(), bean.getUser_id());
                } else {
                    ToastUtils.showShort(getActivity(), "无查看权限！");
                }
            }
        } else {
            ClientDetailsActivity.start(getActivity(), bean.getUser_id(), "remind_dialog");
        }
    }

    /**
     * Unsubscribes the presenter after the base class teardown, so its callbacks should not reach
     * this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    /**
     * ButterKnife binds the four filter rows to this handler, and each row opens its own popup.
     * Clicks on other ids are ignored.
     */
    @OnClick({R.id.rly_more_layout, R.id.rly_type_layout, R.id.rly_price_layout, R.id.rly_area_layout})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rly_more_layout:
                handleMoreTagDialog();
                break;
            case R.id.rly_type_layout:
                handleTypeDialog();
                break;
            case R.id.rly_price_layout:
                handlePriceDialog();
                break;
            case R.id.rly_area_layout:
                handleAcreageDialog();
                break;
        }
    }

    /**
     * 业态
     */
    private void handleTypeDialog() {
        // 弹出业态筛选弹窗
        if (mPresenter.getTypeList(getActivity()) != null) {
            // The industry popup opens only when the presenter returns a type list; otherwise a
            // failure toast is shown. The label gets an up-arrow while the popup is open, and the
            // dismiss callback sets the down-arrow again. The callback is set again on each
            // opening and replaces the one set before.
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mIndustryTv.setCompoundDrawables(null, null, drawable, null);

            if (mIndustryPopupDialog == null) {
                mIndustryPopupDialog = new PopupIndustrySearchDialog(getActivity(), mPresenter.getIndustryList(getActivity()), false);
            }
            mIndustryPopupDialog.showPopupWindow(mAnchorView);
            mIndustryPopupDialog.setDialogCallback(new PopupIndustrySearchDialog.OnPopupDistrictDialogCallback() {
                @Override
                public void onIndustrySelect(BrandIndustrySearchBean parentBean, BrandIndustrySearchBean.ListBean2 businessBean, List<BrandIndustrySearchBean.ListBean2.ListBean3> childBeans) {
                    LogUtils.e("select_fragment", parentBean + "  " + businessBean + "   " + childBeans.toString());
                    // A null parent or business bean zeroes its code, so a code from an earlier
                    // choice does not keep filtering.
                    if (parentBean != null) {
                        // A null parent bean is stored as code 0, which the empty checks below
                        // treat as "not selected".
                        mIndustry1 = parentBean.getCode();
                    } else {
                        mIndustry1 = 0;
                    }
                    if (businessBean != null) {
                        mIndustry2 = businessBean.getCode();
                    } else {
                        mIndustry2 = 0;
                    }
                    // childBeans is used without a null check, so the popup must pass a list,
                    // which may be empty.
                    if (!childBeans.isEmpty()) {
                        List<String> mCodeList = new ArrayList<>();
                        for (int i = 0; i < childBeans.size(); i++) {
                            mCodeList.add(String.valueOf(childBeans.get(i).getCode()));
                        }
                        mIndustry3 = StringUtils.join(",", mCodeList);
                    } else {
                        mIndustry3 = "";
                    }

                    // With nothing selected, the label goes back to the default "业态" text.
                    // Otherwise only a non-null parent changes the text, so a choice with only a
                    // business level or only children keeps the label's earlier text but turns it
                    // orange.
                    if (parentBean == null && businessBean == null && childBeans.size() <= 0) {
                        mIndustryTv.setText("业态");
                        mIndustryTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.font_house_black));

                        // requireActivity throws if the fragment is no longer attached, where
                        // getActivity would return null. A null drawable is still handed to
                        // setCompoundDrawables, which leaves no arrow.
                        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_project_normal_pull_down);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }
                        mIndustryTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        if (parentBean != null) {
                            mIndustryTv.setText(parentBean.getName());
                        }
                        mIndustryTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.home_orange));

                        Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_project_select_pull_down);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }

                        mIndustryTv.setCompoundDrawables(null, null, drawable, null);
                    }

                    // Every selection, including an empty one, reloads the first page with the new
                    // filter.
                    refreshListView();
                }

                // Clearing zeroes all three industry codes, sets the label back to its default,
                // and reloads the list.
                @Override
                public void onIndustryClear() {
                    mIndustry1 = 0;
                    mIndustry2 = 0;
                    mIndustry3 = "";

                    if (mIndustry1 == 0 && mIndustry2 == 0 && StringUtils.isEmpty(mIndustry3)) {
                        mIndustryTv.setText("业态");
                        mIndustryTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mIndustryTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mIndustryTv.setText(mIndustry1 + "");
                        mIndustryTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));

                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mIndustryTv.setCompoundDrawables(null, null, drawable, null);
                    }

                    refreshListView();
                }

                // Closing without choosing leaves the codes and label text as they are; only the
                // color and the arrow are set to match whether an industry filter is active.
                @Override
                public void onDismissClick() {
                    if (mIndustry1 == 0 && mIndustry2 == 0 && StringUtils.isEmpty(mIndustry3)) {
                        mIndustryTv.setText("业态");
                        mIndustryTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mIndustryTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mIndustryTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));

                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mIndustryTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }
    }

    /**
     * 面积
     */
    private void handleAcreageDialog() {
        // A null acreage list means the filter options are not loaded yet, and a failure toast is
        // shown instead of the popup.
        List<AcreageFilter> mAreaDialogs = mPresenter.getAcreageList(getActivity());
        // 弹出面积筛选弹窗
        if (mAreaDialogs != null) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAcreageTv.setCompoundDrawables(null, null, drawable, null);

            if (mAcreagePopupDialog == null) {
                mAcreagePopupDialog = new PopupAcreageSearchDialog(getActivity(), mPresenter.getAcreageList(getActivity()));
            }
            mAcreagePopupDialog.showPopupWindow(mAnchorView);
            // Called after the popup is shown, so the popup marks the area currently chosen.
            mAcreagePopupDialog.updateDialogView(mSelectAcreage);
            mAcreagePopupDialog.setDialogCallback(new PopupAcreageSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(AcreageFilter acreageFilter) {
                    LogUtils.e("select-rent", acreageFilter + "");
                    mSelectAcreage = acreageFilter;
                    if (mSelectAcreage != null) {
                        // An empty value or "全部" counts as no area filter for the label. The
                        // chosen AcreageFilter is still kept in mSelectAcreage and passed to
                        // updateFilter as it is.
                        if (StringUtils.isEmpty(mSelectAcreage.getValue()) || mSelectAcreage.getValue().equals("全部")) {
                            mAcreageTv.setText("面积");
                            mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            mAcreageTv.setText(mSelectAcreage.getValue());
                            mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));

                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else {
                        mAcreageTv.setText("面积");
                        mAcreageTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }
                    // Reloads the first page for any choice, including a null one.
                    refreshListView();
                }

                // Only the arrow is changed here; the text and color stay as the last selection
                // left them.
                @Override
                public void onDismissClick() {
                    if (mSelectAcreage == null || StringUtils.isEmpty(mSelectAcreage.getValue()) || mSelectAcreage.getValue().equals("全部")) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAcreageTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }
    }

    /**
     * 价格
     */
    private void handlePriceDialog() {
        // Follows the same flow as the area filter: the presenter's rent list must be non-null,
        // the popup is reused and marked with mSelectRent, and every selection reloads the list.
        List<RentFilter> mRentDialogs = mPresenter.getRentList(getActivity());
        // 弹出价格筛选弹窗
        if (mRentDialogs != null) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPriceTv.setCompoundDrawables(null, null, drawable, null);

            if (mPricePopupDialog == null) {
                mPricePopupDialog = new PopupPriceSearchDialog(getActivity(), mPresenter.getRentList(getActivity()));
            }
            mPricePopupDialog.showPopupWindow(mAnchorView);
            mPricePopupDialog.updateDialogView(mSelectRent);
            mPricePopupDialog.setDialogCallback(new PopupPriceSearchDialog.OnDialogCallback() {
                @Override
                public void onItemSelect(RentFilter rentFilter) {
                    LogUtils.e("select-rent", rentFilter + "");
                    // An empty value or "全部" shows the default "价格" label, but the RentFilter
                    // object is still stored and sent with the filter.
                    mSelectRent = rentFilter;
                    if (mSelectRent != null) {
                        if (StringUtils.isEmpty(mSelectRent.getValue()) || mSelectRent.getValue().equals("全部")) {
                            mPriceTv.setText("价格");
                            mPriceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mPriceTv.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            mPriceTv.setText(mSelectRent.getValue());
                            mPriceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));

                            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mPriceTv.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else {
                        mPriceTv.setText("价格");
                        mPriceTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mPriceTv.setCompoundDrawables(null, null, drawable, null);
                    }
                    refreshListView();
                }

                // Only the arrow is changed here; the text and color stay as set by the last
                // selection.
                @Override
                public void onDismissClick() {
                    if (mSelectRent == null || StringUtils.isEmpty(mSelectRent.getValue()) || mSelectRent.getValue().equals("全部")) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mPriceTv.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mPriceTv.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(getActivity(), "获取筛选条件失败");
        }
    }

    /**
     * 更多筛选条件
     */
    private void handleMoreTagDialog() {
        // Unlike the other three filters, this popup opens without checking that any filter
        // options are loaded.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMoreTv.setCompoundDrawables(null, null, drawable, null);

        if (mMoreTagPopupDialog == null) {
            mMoreTagPopupDialog = new PopupMoreTimeSearchDialog(getActivity());
        }
        // Gives the popup the current register and VIP values before it is shown.
        mMoreTagPopupDialog.updateListView(mIsRegister, mIsVip);
        mMoreTagPopupDialog.showPopupWindow(mAnchorView);
        mMoreTagPopupDialog.setPopupMoreDialogCallback(new PopupMoreTimeSearchDialog.OnPopupMoreDialogCallback() {
            // Save copies every value from the popup into the fields, sets the label color, and
            // reloads the list.
            @Override
            public void onSaveClick(long sTime, long eTime, int isRegister, int isVip, int isJoin, int clientState, String startRent, String endRent, String startArea, String endArea) {
                LogUtils.e("select-time", sTime + "-----" + eTime);
                mSelectSTime = sTime;
                mSelectETime = eTime;
                mIsRegister = isRegister;
                mIsVip = isVip;
                mIsJoin = isJoin;
                // The clientState from the popup becomes the user state sent with the filter.
                mUserState = clientState;
                mStartRent = startRent;
                mEndRent = endRent;
                mStartArea = startArea;
                mEndArea = endArea;

                // Default state: both times 0, register 1, VIP 2, join -1 and all four range
                // strings empty or null. clientState is not part of this check, so it does not
                // change the label color.
                if (sTime == 0 && eTime == 0 && isRegister == 1 && isVip == 2 && isJoin == -1
                        && StringUtils.isEmpty(mStartRent) && StringUtils.isEmpty(mEndRent) && StringUtils.isEmpty(mStartArea) && StringUtils.isEmpty(mEndArea)) {
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));

                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                }
                refreshListView();
            }

            // Clear takes the time and flag values from the popup but resets client state to 0 and
            // the four range strings to "" itself. The label check below looks only at the times,
            // register and VIP, not at isJoin.
            @Override
            public void onClearClick(long sTime, long eTime, int isRegister, int isVip, int isJoin) {
                mSelectSTime = sTime;
                mSelectETime = eTime;
                mIsRegister = isRegister;
                mIsVip = isVip;
                mIsJoin = isJoin;
                mUserState = 0;
                mStartRent = "";
                mEndRent = "";
                mStartArea = "";
                mEndArea = "";

                if (sTime == 0 && eTime == 0 && isRegister == 1 && isVip == 2) {
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mMoreTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_orange));

                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                }
                refreshListView();
            }

            // Closing without saving changes only the arrow. It uses the same default test as
            // save, applied to the stored fields.
            @Override
            public void onDismissClick() {
                if (mSelectSTime == 0 && mSelectETime == 0 && mIsRegister == 1 && mIsVip == 2 && mIsJoin == -1
                        && StringUtils.isEmpty(mStartRent) && StringUtils.isEmpty(mEndRent) && StringUtils.isEmpty(mStartArea) && StringUtils.isEmpty(mEndArea)) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_normal_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_project_select_pull_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMoreTv.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshListView() {
        // The order matters: mIsRefresh must be set before the request so the result replaces the
        // list, and updateFilter must run before getTotalClientListByFilter so the request uses
        // the new filter. The list is scrolled back to the top because the old rows are about to
        // be replaced.
        mIsRefresh = true;
        mClientListView.scrollToPosition(0);
        mPresenter.updateFilter(mIndustry1, mIndustry2, mIndustry3, mSelectAcreage, mSelectRent, mSelectSTime, mSelectETime,
                mUserState, mIsRegister, mIsVip, mIsJoin, mClientType, mAppRequestSourceType, mStartRent, mEndRent, mStartArea, mEndArea);
        showRefreshLoading();
        mPresenter.getTotalClientListByFilter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_total_child_main;
    }

    /**
     * Starts the spinner only when it is not already running, so a refresh started by a swipe is
     * left alone.
     */
    private void showRefreshLoading() {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Stops the spinner only if it is running; both the result and the error callbacks call this.
     */
    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Events are delivered on the main thread, so onRefresh can update views directly. Only a
     * CheckCityRefreshListEvent whose getIsRefresh() is true reloads the list; all other bus
     * events are ignored. The returned Subscription is handed back to BaseFragment.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof CheckCityRefreshListEvent) {
                            CheckCityRefreshListEvent checkCityRefreshListEvent = (CheckCityRefreshListEvent) event;
                            if (checkCityRefreshListEvent.getIsRefresh()) {
                                onRefresh();
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Argument key for the client type read in initData. A value of 2 hides the add button and
     * adds the permission check to item clicks.
     */
    public static final String EXTRA_KEY_TYPE = "type";
}
