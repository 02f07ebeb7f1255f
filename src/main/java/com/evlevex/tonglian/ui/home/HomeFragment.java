/*
 * Drives the home tab: a pull-to-refresh project list whose header holds the city switcher, a
 * configurable module grid, a feed preview, a task count and shortcut tiles, and whose footer
 * shows either a loading row or an end marker. initView builds the views and the HomePresenter,
 * initData starts the first requests, and the presenter answers through the HomeContract.View
 * callbacks, which fill mProjectList, the banner lists, the feed adapter and the module badges.
 * The isRefresh and isLoading flags link the request starters to showProjectListView, which
 * decides whether a page replaces or extends the list. Scrolling adds up mDistance to fade in the
 * top search bar and to trigger paging. RxBus events and activity results trigger further reloads.
 */
package com.evlevex.tonglian.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.uielements.multi.MultiCell;
import com.evlevex.tonglian.common.uielements.multi.MultiSortAdapter;
import com.evlevex.tonglian.common.uielements.multi.MultiSupport;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.ModuleClickUtils;
import com.evlevex.tonglian.common.utils.NetWorkUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.TimeUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.HomeContract;
import com.evlevex.tonglian.event.CheckCityRefreshListEvent;
import com.evlevex.tonglian.event.CheckProjectEvent;
import com.evlevex.tonglian.event.CheckRefreshListEvent;
import com.evlevex.tonglian.event.CitySiteCheckEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.home.BannerListBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.home.TaskBarBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.CheckWarningBean;
import com.evlevex.tonglian.presenter.home.HomePresenter;
import com.evlevex.tonglian.ui.client.ClientWebViewActivity;
import com.evlevex.tonglian.ui.client.clientnew.LookClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.common.base.BaseFragment;
import com.evlevex.tonglian.ui.home.adapter.home.HomeListAdapter;
import com.evlevex.tonglian.ui.home.dialog.BannerPopFragmentDialog;
import com.evlevex.tonglian.ui.home.feed.HomeFeedAdapter;
import com.evlevex.tonglian.ui.home.follow.ClientFollowActivity;
import com.evlevex.tonglian.ui.home.modules.HomeModule;
import com.evlevex.tonglian.ui.home.modules.HomeModuleCell;
import com.evlevex.tonglian.ui.home.modules.HomeMoreFuncActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.home.task.TaskListActivity;
import com.evlevex.tonglian.ui.mine.attendance.AttendanceActivity;
import com.evlevex.tonglian.ui.mine.daily_operation_fine.DailyOperationFineActivity;
import com.evlevex.tonglian.ui.mine.fine.FineAccountActivity;
import com.evlevex.tonglian.ui.mine.personalinfo.PersonalOtherInfoActivity;
import com.evlevex.tonglian.ui.mine.transaction_warning.TranscationWarningActivity;
import com.evlevex.tonglian.ui.mine.transfer_warning.TransferWarningActivity;
import com.evlevex.tonglian.ui.office.OfficeHomeActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectSearchActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Clicks arrive by two routes: views bound in the fragment layout go through the ButterKnife-bound
 * onTopBarClick, while views inside the inflated list header are registered with
 * setOnClickListener(this) and land in onClick, so a new header view id must be handled in
 * onClick.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeContract.View, HomeListAdapter.OnItemClickListener {

    /**
     * Takes no arguments; all state is built later in initView and initData.
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_home_list)
    RecyclerView mHomeListView;
    @BindView(R.id.ll_load_fail)
    LinearLayout mLoadFailLayout;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.image_loading)
    GifImageView mLoadingImage;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.imgBtn_home_notification)
    ImageButton mNotificationBtn;
    @BindView(R.id.tvLoadFailedText)
    TextView mTvLoadFiledTips;
    @BindView(R.id.btn_retry)
    Button mRetryBtn;
    @BindView(R.id.rlSearchLayout)
    RelativeLayout mTopSearchLayout;
    @BindView(R.id.viewTopLine)
    View mTopLine;

    /**
     * Footer views switched by showProjectListView and showNetErrorView: mLoadingView while more
     * pages exist, mEmptyView once the last page has arrived.
     */
    private LinearLayout mEmptyView;
    private RelativeLayout mLoadingView;
    /**
     * Copied from each project result; together with isLoading it decides whether the scroll
     * listener may request the next page.
     */
    private boolean hasMore = false;    //是否有更多
    private HomeListAdapter mAdapter;
    /**
     * Set before a reload that must replace the list (pull to refresh, city change, saved city);
     * showProjectListView clears mProjectList once when it sees the flag and then resets it, and
     * while it is set showSlidesBannerView does not open the pop dialog on its own.
     */
    private boolean isRefresh = false;
    /**
     * Set when a next-page request is scheduled and cleared by showProjectListView or
     * showNetErrorView, so one burst of scroll events asks for only one page.
     */
    private boolean isLoading = false;  //是否在加载更多的catch
    /**
     * Backing list handed to HomeListAdapter in initView; it is changed in place and never
     * reassigned, so the adapter keeps seeing the same object.
     */
    private final List<ShopListBean> mProjectList = new ArrayList<>();
    private final List<BannerListBean> mBannerList = new ArrayList<>();
    /**
     * Banners of type "3" shown in BannerPopFragmentDialog; kept as one list object and refilled
     * in place on each banner result.
     */
    private final ArrayList<BannerListBean> mPopList = new ArrayList<>();
    private BannerPopFragmentDialog bannerPopFragmentDialog;
    private HomeContract.Presenter mPresenter;
    /**
     * Adapter position of the last project opened from the list, -1 until one is opened; the
     * RefreshProjectDteailEvent handler uses it only while it lies inside mProjectList.
     */
    private int mClickPosition = -1;
    /**
     * 仿头条效果
     * 当项目列表滑动的距离  mDistance
     */
    private int mDistance = 0;
    //总倍数 = mDistance / mTopHeight
    private int mTopHeight;

    private ModuleClickUtils clickUtils;

    private PopupWindow popupWindow;
    private LinearLayout mLayoutHeaderBg;

    /**
     * Currently selected city name; project, filter and office requests use it, and the city popup
     * compares against it so picking the same city triggers no reload.
     */
    private String mCity;
    private RecyclerView mFeedListView;
    /**
     * Records which city label opened the popup, cityTitle for the header label or leftTopTitle
     * for the top bar label, so showPopDialog anchors under the tapped label, including when the
     * popup opens later from showGetAgentGroupSite.
     */
    private String CLICK_CITY;
    private static final String cityTitle = "titleCity";
    private static final String leftTopTitle = "leftTopCity";
    private LinearLayout mFeedMainLayout;
    private TextView mTvTitleCity;
    /**
     * Cache of selectable cities filled by showGetAgentGroupSite; once it is non-empty, city taps
     * open the popup at once instead of requesting the list again.
     */
    private List<CityBean> mCitys = new ArrayList<>();
    private TextView mTvTask;

    /**
     * Adapter of the module grid; its data list is searched by module name to place badges and to
     * decide whether fine info is requested.
     */
    private MultiSortAdapter mHomeModuleAdapter;

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void initView(View view) {

        // The cached city wins when it is non-null and non-empty; otherwise the location city is
        // used, and that value is what both city labels show at start.
        if (UserInfoUtils.getCacheCity(requireActivity()) != null && !StringUtils.isEmpty(UserInfoUtils.getCacheCity(requireActivity()))) {
            mCity = UserInfoUtils.getCacheCity(requireActivity());
        } else {
            mCity = UserInfoUtils.getLocationCity(requireActivity());
        }

        // Starts in the loading state; the first showProjectListView or showNetErrorView call
        // switches these three views.
        mHomeListView.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);

        // The adapter shares mProjectList, so every add or clear on that list is followed by a
        // notify call.
        mAdapter = new HomeListAdapter(mProjectList, requireActivity(), this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        mHomeListView.setLayoutManager(mLayoutManager);
        mHomeListView.setHasFixedSize(true);
        mHomeListView.setAdapter(mAdapter);

        // Inflated without a parent and given to the adapter as its header, so every view found in
        // it lives inside the scrolling project list.
        View headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_home_header, null);
        mLayoutHeaderBg = (LinearLayout) headerView.findViewById(R.id.llBgHome);

        ImageButton mTopSearchBtn = (ImageButton) headerView.findViewById(R.id.imgBtn_home_search);
        // This local is the header's notification button; the bound field with the same name is
        // the top bar button, which onTopBarClick handles.
        ImageButton mNotificationBtn = (ImageButton) headerView.findViewById(R.id.img_home_notification);
        RelativeLayout layout_poster = (RelativeLayout) headerView.findViewById(R.id.rly_poster_layout);
        RelativeLayout rlGenJinLayout = (RelativeLayout) headerView.findViewById(R.id.rly_client_genjin_layout);
        RelativeLayout rlClockLayout = (RelativeLayout) headerView.findViewById(R.id.rly_clock);
        RelativeLayout rlAchievement = (RelativeLayout) headerView.findViewById(R.id.rly_achievement_layout);
        RelativeLayout rlTaskBar = (RelativeLayout) headerView.findViewById(R.id.rl_task_bar);
        TextView tvProjectMore = (TextView) headerView.findViewById(R.id.tv_project_more);
        TextView tvOfficeBuilding = (TextView) headerView.findViewById(R.id.tv_office_building);

        mTvTask = (TextView) headerView.findViewById(R.id.tv_task_count);

        mTvTitleCity = (TextView) headerView.findViewById(R.id.tvTitleCity);
        mTvTitleCity.setText(mCity);
        mTvTitleCity.setOnClickListener(this);

        tvOfficeBuilding.setOnClickListener(this);

        mFeedListView = (RecyclerView) headerView.findViewById(R.id.rcy_feed_list);
        mFeedMainLayout = (LinearLayout) headerView.findViewById(R.id.ll_feed_main);
        // Scrolling is disabled in both directions so the feed preview lays out in full inside the
        // header and the outer project list does all the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mFeedListView.setLayoutManager(linearLayoutManager);
        mFeedListView.setHasFixedSize(true);

        // The listener removes itself on its first call, so mTopHeight is measured once; until
        // then it is 0, and setSystemBarAlpha treats any positive scroll as past the header and
        // draws the bar opaque.
        mLayoutHeaderBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutHeaderBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTopHeight = mLayoutHeaderBg.getHeight();
            }
        });

        View footerView = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_house_new_footer, null);
        mLoadingView = (RelativeLayout) footerView.findViewById(R.id.rly_loading);
        mEmptyView = (LinearLayout) footerView.findViewById(R.id.ll_empty_bottom);

        layout_poster.setOnClickListener(this);
        rlGenJinLayout.setOnClickListener(this);
        rlClockLayout.setOnClickListener(this);
        rlAchievement.setOnClickListener(this);
        tvProjectMore.setOnClickListener(this);
        mTopSearchBtn.setOnClickListener(this);
        mNotificationBtn.setOnClickListener(this);
        rlTaskBar.setOnClickListener(this);

        mAdapter.setHeaderView(headerView);
        mAdapter.setFooterView(footerView);

        mHomeListView.addOnScrollListener(mOnScrollListener);

        // The presenter is created after all views are found, since its callbacks may touch any of
        // them, and initData relies on it being set.
        mPresenter = new HomePresenter(this, requireActivity());

        clickUtils = new ModuleClickUtils(requireContext());
        // Called last because the module click handler and checkFine use both mPresenter and
        // clickUtils.
        initHomeModules(headerView);
    }

    /**
     * Builds the five-column module grid in the header from the saved modules plus a trailing "更多"
     * cell. Clicks are routed by module name: "更多" opens the editor for a result, "业绩日报" runs
     * profile checks and then the warning chain, the two fine modules open their screens for a
     * result, and every other name goes to ModuleClickUtils.
     */
    private void initHomeModules(View headerView) {
        RecyclerView rv = headerView.findViewById(R.id.rv_home_module);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv.setLayoutManager(layoutManager);
        MultiSupport multiSupport = new MultiSupport((cell, position) -> {
            if (cell instanceof HomeModuleCell) {
                HomeModule module = ((HomeModuleCell) cell).getModule();
                if ("更多".equals(module.getName())) {
                    Intent intent = new Intent(requireContext(), HomeMoreFuncActivity.class);
                    // Request code 123 is matched in onActivityResult to rebuild the grid after
                    // the module list has been edited.
                    startActivityForResult(intent, 123);
                    return;
                }
                // Profile fields are checked in a fixed order and only the first missing one is
                // reported, with a toast and a jump to the personal info screen; when no agent
                // info is cached, all checks are skipped and the warning chain starts directly.
                if ("业绩日报".equals(module.getName())) {
                    AgentInfo mAgentInfo = UserInfoUtils.getUserInfoBean(requireContext());
                    if (mAgentInfo != null) {
                        if (StringUtils.isEmpty(mAgentInfo.getId_card_image_back()) || StringUtils.isEmpty(mAgentInfo.getId_card_image_front())) {
                            ToastUtils.showShort(requireActivity(), "请先在我的-个人资料页上传身份证正反面照片！");
                            launchPersonalInfoActivity(mAgentInfo);
                            return;
                        }
                        if (StringUtils.isEmpty(mAgentInfo.getId_card())) {
                            ToastUtils.showShort(requireActivity(), "请先在我的-个人资料页填写身份证号！");
                            launchPersonalInfoActivity(mAgentInfo);
                            return;
                        }
                        if (StringUtils.isEmpty(mAgentInfo.getId_card_address())) {
                            ToastUtils.showShort(requireActivity(), "请先在我的-个人资料页填写身份证地址！");
                            launchPersonalInfoActivity(mAgentInfo);
                            return;
                        }
                        if (StringUtils.isEmpty(mAgentInfo.getValidity_date_end())) {
                            ToastUtils.showShort(requireActivity(), "请先在我的-个人资料页填写身份证到期时间！");
                            launchPersonalInfoActivity(mAgentInfo);
                            return;
                        }
                        //判断身份证到期时间
                        long expire = TimeUtils.string2Millis(mAgentInfo.getValidity_date_end(), "yyyy-MM-dd");
                        // The end date is parsed as yyyy-MM-dd and compared with the library's
                        // current millis; an expired card only shows a toast and does not open the
                        // profile screen.
                        if (com.jasonxu.fuju.library.util.TimeUtils.getNowMills() > expire) {
                            ToastUtils.showShort(requireActivity(), "身份证已到期！");
                            return;
                        }
                        // Contact name, contact phone and a non-zero relation are all required;
                        // any one missing fails the check.
                        if (StringUtils.isEmpty(mAgentInfo.getEmergency_contact()) || StringUtils.isEmpty(mAgentInfo.getUrgency_phone()) || mAgentInfo.getRelation() == 0) {
                            ToastUtils.showShort(requireActivity(), "请先在我的-个人资料页填写紧急联系人信息！");
                            launchPersonalInfoActivity(mAgentInfo);
                            return;
                        }
                        if (StringUtils.isEmpty(mAgentInfo.getCard_no())) {
                            ToastUtils.showShort(requireActivity(), "请先在我的-个人资料页填写银行卡号信息！");
                            launchPersonalInfoActivity(mAgentInfo);
                            return;
                        }
                    }
                    // Only the first request of the warning chain is made here;
                    // showCheckWarningDataResultView continues it and opens 业绩日报 only after all
                    // three checks come back clear.
                    if (UserInfoUtils.getUserToken(requireContext()) != null) {
                        //业绩日报检查交易预警 检查过渡期转账预警 检查罚款账户预警
                        mPresenter.checkWarningData(UserInfoUtils.getUserToken(requireContext()));
                    }
                    return;
                }
                if (module.getName().equals("日经营罚款")) {
                    Intent intent = new Intent(requireContext(), DailyOperationFineActivity.class);
                    // Request code 456 makes onActivityResult re-run checkFine whatever result
                    // code the fine screen returns.
                    startActivityForResult(intent, 456);
                    return;
                }
                // Without cached agent info the tap is ignored, since the can-add flag passed to
                // the screen comes from it.
                if (module.getName().equals("成长基金")) {
                    AgentInfo mAgentInfo = UserInfoUtils.getUserInfoBean(requireContext());
                    if (mAgentInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(requireContext(), FineAccountActivity.class);
                    intent.putExtra("fine_type", "0");
                    intent.putExtra("can_add", mAgentInfo.getIs_can_add_amercement());
                    startActivityForResult(intent, 456);
                    return;
                }
                // Every remaining name, including all saved modules not matched above, is handled
                // by name inside ModuleClickUtils.
                clickUtils.onModuleClick(module.getName());
            }
        }, null, requireContext());
        mHomeModuleAdapter = new MultiSortAdapter(multiSupport);
        rv.setAdapter(mHomeModuleAdapter);

        // Cell order follows the saved module order, with the "更多" cell appended so it is always
        // the last grid cell.
        List<HomeModule> modules = UserInfoUtils.getHomeModules(requireContext());
        final List<MultiCell> moduleCells = new ArrayList<>();
        for (HomeModule module : modules) {
            moduleCells.add(new HomeModuleCell(module, true));
        }
        moduleCells.add(new HomeModuleCell(new HomeModule(R.drawable.ic_home_module_more, "更多"), true));

        if (!moduleCells.isEmpty()) {
            mHomeModuleAdapter.submitList(moduleCells);
            checkFine();
        }
    }

    /**
     * Does nothing when agent info is null or its level renders as empty text; otherwise opens the
     * personal info screen.
     */
    private void launchPersonalInfoActivity(AgentInfo mAgentInfo) {
        if (mAgentInfo == null || TextUtils.isEmpty(String.valueOf(mAgentInfo.getLevel()))) {
            return;
        }
        startActivity(PersonalOtherInfoActivity.launchIntent(requireActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First requests: the project filter only when none is cached, banners always, and the
        // project list, feed and task count only when a user token is stored.
        mTvCity.setText("" + mCity);
        if (StringUtils.isEmpty(UserInfoUtils.getProjectFilter(requireActivity()))) {
            mPresenter.loadProjectFilter(mCity);
        }
        mPresenter.loadSlideBanner();
        if (UserInfoUtils.getUserToken(requireContext()) != null) {
            mPresenter.loadProjectListByCity(mCity);
            //订阅流列表
            getFeedStream();
            //获取我的任务数量
            mPresenter.getTaskCount(UserInfoUtils.getUserToken(requireActivity()));
        }
    }

    @Override
    public void onRefresh() {
        //刷新
        isRefresh = true;
        // Pull to refresh and the retry button both land here; banners, filter and task count are
        // not reloaded, and with no token no request is made.
        if (UserInfoUtils.getUserToken(requireContext()) != null) {
            mPresenter.loadProjectListByCity(mCity);
            getFeedStream();
        }
    }

    /**
     * Requests the feed preview with fixed arguments and the current token; the answer arrives in
     * showGetFeedDetailsResult.
     */
    private void getFeedStream() {
        mPresenter.getFeedDetails("1", 1, 2, UserInfoUtils.getUserToken(requireActivity()));
    }

    @Override
    public void onReportBtnClick(ShopListBean bean) {
        ReportActivity.start(requireActivity(), bean, "store");
    }

    /**
     * Details open when the item is unlocked (is_lock 0) or locked with look_lock 1; otherwise
     * only a toast is shown. The position is stored only when details open, for the
     * RefreshProjectDteailEvent handler.
     */
    @Override
    public void onProjectItemClick(ShopListBean bean, int position) {
        if (bean.getIs_lock() == 0) {
            // 没有锁
            mClickPosition = position;
            ProjectDetailsActivity.startForHomeItem(requireActivity(), bean.getShop_type(), bean.getId(), bean.getTitle());
        } else {
            if (bean.getLook_lock() == 1) {
                mClickPosition = position;
                ProjectDetailsActivity.startForHomeItem(requireActivity(), bean.getShop_type(), bean.getId(), bean.getTitle());
            } else {
                ToastUtils.showShort(requireActivity(), "没有查看权限");
            }
        }
    }

    /**
     * Handles the views bound in the fragment layout; views inside the list header go through
     * onClick instead.
     */
    @OnClick({R.id.edit_search_keyWords, R.id.imgBtn_home_notification, R.id.btn_retry, R.id.tvLoadFailedText, R.id.tv_city})
    public void onTopBarClick(View view) {
        switch (view.getId()) {
            case R.id.tvLoadFailedText:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            //重试
            case R.id.btn_retry:
                // The loading view replaces the failure view only when online and not already
                // visible; onRefresh runs in both cases.
                if (NetWorkUtil.isNetConnected(requireActivity())) {
                    if (mLoadingLayout.getVisibility() == View.GONE) {
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        mLoadFailLayout.setVisibility(View.GONE);
                    }
                }
                onRefresh();
                break;
            case R.id.imgBtn_home_notification:
                // Nothing opens until a banner result has filled mPopList; the dialog is built on
                // first use and the same instance is shown again afterwards.
                if (mPopList.size() > 0) {
                    if (bannerPopFragmentDialog == null) {
                        bannerPopFragmentDialog = BannerPopFragmentDialog.newInstance("pop_banner", mPopList);
                    }
                    bannerPopFragmentDialog.show(getChildFragmentManager(), "pop_dialog");
                }
                break;
            //搜索
            case R.id.edit_search_keyWords:
                ProjectSearchActivity.start(getActivity(), "from_normal");
                break;
            case R.id.tv_city:
                // The anchor is remembered before the city list may have to be fetched, so the
                // popup opened from showGetAgentGroupSite still appears under this label.
                CLICK_CITY = leftTopTitle;
                if (mCitys.size() > 0) {
                    showPopDialog(mCitys);
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
        }
    }

    /**
     * Shows the city list as a dropdown under the tapped city label. The PopupWindow is created
     * once, 90dp wide with a transparent background, and reused; focusable and outside-touchable
     * are set so a tap elsewhere or the back key dismisses it.
     */
    private void showPopDialog(List<CityBean> mCitys) {
        View pop_view = LayoutInflater.from(requireActivity()).inflate(R.layout.popup_disc_view, null);
        RecyclerView mPopRecyclerView = (RecyclerView) pop_view.findViewById(R.id.rcy_pop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        mPopRecyclerView.setLayoutManager(layoutManager);
        PopUpCitySiteAdapter mAdapter = new PopUpCitySiteAdapter(mCitys, (cityBean, pos) -> {
            mTvCity.setText(cityBean.getCity());
            mTvTitleCity.setText(cityBean.getCity());
            // Picking the current city only updates the labels and closes the popup. A new city is
            // saved to the "location" preferences with its site id, becomes mCity, triggers
            // project, project filter and office filter reloads with isRefresh set so the next
            // page replaces the list, is posted as CheckCityRefreshListEvent, and resets mDistance
            // so the top bar fade starts over.
            if (!cityBean.getCity().equals(mCity)) {
                SharedPreferences city = requireActivity().getSharedPreferences("location", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = city.edit();
                edit.putString("city", cityBean.getCity());
                edit.putInt("site_id", cityBean.getId());
                edit.apply();

                mCity = cityBean.getCity();

                mPresenter.loadProjectListByCity(cityBean.getCity());
                mPresenter.loadProjectFilter(cityBean.getCity());
                mPresenter.loadOfficeFilter(cityBean.getCity());
                isRefresh = true;
                RxBus.getInstance().post(new CheckCityRefreshListEvent(true));
                mDistance = 0;
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        mPopRecyclerView.setAdapter(mAdapter);
        pop_view.setFocusable(true); // 这个很重要
        pop_view.setFocusableInTouchMode(true);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(pop_view, DisplayUtil.dip2px(requireActivity(), 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent)));
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The -5dp x offset shifts the popup slightly left of whichever label was tapped.
        if (CLICK_CITY.equals(leftTopTitle)) {
            popupWindow.showAsDropDown(mTvCity, -DisplayUtil.dip2px(requireActivity(), 5), 0);
        } else {
            popupWindow.showAsDropDown(mTvTitleCity, -DisplayUtil.dip2px(requireActivity(), 5), 0);
        }
    }

    /**
     * Handles the header views registered in initView; the two city labels share the popup logic
     * and differ only in the anchor stored in CLICK_CITY.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.imgBtn_home_search:
                ProjectSearchActivity.start(requireActivity(), "from_normal");
                break;
            case R.id.img_home_notification:
                if (mPopList.size() > 0) {
                    if (bannerPopFragmentDialog == null) {
                        bannerPopFragmentDialog = BannerPopFragmentDialog.newInstance("pop_banner", mPopList);
                    }
                    bannerPopFragmentDialog.show(getChildFragmentManager(), "pop_dialog");
                }
                break;
            case R.id.rly_poster_layout:
                LookClientActivity.start(requireActivity());
                break;
            case R.id.rly_client_genjin_layout:
                ClientFollowActivity.start(requireActivity(), "clientFollow", "store");
                break;
            case R.id.rly_clock:
                // With cached agent info, attendance opens after 300 ms through a new Handler on
                // the calling thread's looper; without it but with a token, user info is fetched
                // and showGetUserInfoResultView opens attendance.
                if (UserInfoUtils.getUserInfoBean(requireContext()) != null) {
                    AgentInfo userInfoBean = UserInfoUtils.getUserInfoBean(requireContext());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AttendanceActivity.start(requireActivity(), userInfoBean.getClock_in_type());
                        }
                    }, 300);
                } else if (UserInfoUtils.getUserToken(requireContext()) != null) {
                    mPresenter.getUserInfo(UserInfoUtils.getAgentId(requireActivity()), UserInfoUtils.getUserToken(requireActivity()));
                }
                break;
            case R.id.rly_achievement_layout:
                ClientFollowActivity.start(requireActivity(), "shopFollow", "store");
                break;
            case R.id.tv_project_more:
                // This screen only posts CheckProjectEvent and does not navigate by itself.
                RxBus.getInstance().post(new CheckProjectEvent(true));
                break;
            case R.id.tvTitleCity:
                CLICK_CITY = cityTitle;
                if (mCitys.size() > 0) {
                    showPopDialog(mCitys);
                } else {
                    mPresenter.getAgentGroupSite();
                }
                break;
            case R.id.rl_task_bar:
                TaskListActivity.start(requireActivity());
                break;
            case R.id.tv_office_building:
                OfficeHomeActivity.start(requireActivity());
                break;
        }
    }


    /**
     * Receives each page of projects. A pending isRefresh clears the list first, so a refresh or
     * city change replaces rows while paging appends; a null or empty page appends nothing but
     * still updates hasMore and the footer. Resetting isLoading at the end lets the scroll
     * listener ask for the next page.
     */
    @Override
    public void showProjectListView(List<ShopListBean> projectList, boolean hasMore) {
        mHomeListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }

        if (isRefresh) {
            mProjectList.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }

        this.hasMore = hasMore;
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

        isLoading = false;
    }

    @Override
    public void showSlidesBannerView(BaseResponse<List<BannerListBean>> response) {
        // Only banners of type "2" and "3" are kept, in mBannerList and mPopList; other types are
        // dropped. Null or empty data returns before the old lists are cleared, so the earlier
        // banners stay.
        if (response.getCode().equals("200")) {
            if (response.getData() == null || response.getData().size() == 0) {
                return;
            }
            // 获取轮播区POP区数据
            mBannerList.clear();
            mPopList.clear();
            for (BannerListBean bean : response.getData()) {
                if (bean.getType().equals("2")) {
                    mBannerList.add(bean);
                } else if (bean.getType().equals("3")) {
                    mPopList.add(bean);
                }
            }
            // The pop dialog opens on its own only when pop banners exist and no refresh is
            // pending.
            if (mPopList.size() > 0 && !isRefresh) {
                if (bannerPopFragmentDialog == null) {
                    bannerPopFragmentDialog = BannerPopFragmentDialog.newInstance("pop_banner", mPopList);
                }
                bannerPopFragmentDialog.show(getChildFragmentManager(), "pop_dialog");
            }
        } else {
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }

    }

    /**
     * Stops every loading indicator and clears isLoading so paging can be tried again. Rows
     * already loaded stay visible; only an empty list switches to the failure layout, and when
     * offline its text becomes the network message with part of it recoloured.
     */
    @Override
    public void showNetErrorView(String message) {
        super.showNetErrorView(message);
        if (null != mCustomSwipeRefreshLayout && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        isLoading = false;
        if (null != mLoadingLayout) {
            mLoadingLayout.setVisibility(View.GONE);
        }

        if (mProjectList.size() > 0) {
            //该网络加载失败不能影响到列表
            mLoadFailLayout.setVisibility(View.GONE);
            mHomeListView.setVisibility(View.VISIBLE);
        } else {
            mLoadFailLayout.setVisibility(View.VISIBLE);
            mHomeListView.setVisibility(View.GONE);
            if (!NetWorkUtil.isNetConnected(requireActivity())) {
                mTvLoadFiledTips.setText(getString(R.string.load_fail_network));
                SpannableString s = new SpannableString(mTvLoadFiledTips.getText().toString());
                // The span covers characters 13 to 16, as the end 17 is exclusive, so the resource
                // string needs at least 17 characters or setSpan throws.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9419")), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvLoadFiledTips.setText(s);
            }
        }
    }

    @Override
    public void showRefreshUserInfoResultView(int code, String message) {
        // Only code -4 is acted on: its message is shown and the stored user info is cleared; any
        // other code is ignored.
        if (code == -4) {
            ToastUtils.showShort(requireActivity(), message);
            UserInfoUtils.clearUserInfo(requireActivity());
        }
    }

    /**
     * Turns the spinner on and sets isRefresh in both branches so the next project page replaces
     * the list. On "200" the list is reloaded without a city argument, the filter is reloaded for
     * the city and CheckCityRefreshListEvent is posted; otherwise the list is loaded for the given
     * city.
     */
    @Override
    public void showSaveCityResult(BaseResponse response, String city) {
        if (!mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(true);
        }
        if (response.getCode().equals("200")) {
            mPresenter.loadProjectList();
            mPresenter.loadProjectFilter(city);
            isRefresh = true;

            RxBus.getInstance().post(new CheckCityRefreshListEvent(true));
        } else {
            mPresenter.loadProjectListByCity(city);
            isRefresh = true;
        }
    }

    @Override
    public void showGetAgentGroupSite(BaseResponse response) {
        // The data is written to JSON and read back to get typed CityBean objects; data that
        // prints as "[]" is skipped, and a non-empty list is cached in mCitys and shown at once,
        // using the anchor set before the request.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            mCitys = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitys.size() > 0) {
                showPopDialog(mCitys);
            }
        }

    }

    @Override
    public void showGetSalarySureResultView(BaseResponse response, String from) {

    }

    @Override
    public void showGetTaskCountResultView(BaseResponse response) {
        // The count shows as a badge when above zero and is hidden at zero or below; an error
        // response leaves the old badge as it was.
        if (response.getCode().equals("200") && !response.getData().toString().equals("[]")) {
            TaskBarBean taskBarBeans = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<TaskBarBean>() {
            });
            if (taskBarBeans.getNum() > 0) {
                mTvTask.setVisibility(View.VISIBLE);
                mTvTask.setText(taskBarBeans.getNum() + "");
            } else {
                mTvTask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showGetUserInfoResultView(AgentInfo info) {
        AttendanceActivity.start(requireActivity(), info.getClock_in_type());
    }

    /**
     * Sets the badge on the first grid cell named "日经营罚款"; if that module is not in the grid,
     * nothing changes.
     */
    @Override
    public void updateDailyOperationFineCount(int badgeNum) {
        ArrayList<MultiCell> cells = mHomeModuleAdapter.getDataList();
        for (int i = 0; i < cells.size(); i++) {
            MultiCell cell = cells.get(i);
            if (cell instanceof HomeModuleCell) {
                String name = ((HomeModuleCell) cell).getModule().getName();
                if ("日经营罚款".equals(name)) {
                    updateModuleBadgeNum(i, badgeNum);
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as updateDailyOperationFineCount, for the first cell named "成长基金".
     */
    @Override
    public void updateGrowthFundCount(int badgeNum) {
        ArrayList<MultiCell> cells = mHomeModuleAdapter.getDataList();
        for (int i = 0; i < cells.size(); i++) {
            MultiCell cell = cells.get(i);
            if (cell instanceof HomeModuleCell) {
                String name = ((HomeModuleCell) cell).getModule().getName();
                if ("成长基金".equals(name)) {
                    updateModuleBadgeNum(i, badgeNum);
                    break;
                }
            }
        }
    }

    /**
     * Stores the count on the module object and passes the "BADGE_NUM" payload to
     * notifyItemChanged, so RecyclerView rebinds only that position and hands the payload to the
     * adapter's bind.
     */
    private void updateModuleBadgeNum(Integer position, int badgeNum) {
        if (position == null) {
            return;
        }
        MultiCell cell = mHomeModuleAdapter.getDataList().get(position);
        if (cell instanceof HomeModuleCell) {
            HomeModule module = ((HomeModuleCell) cell).getModule();
            module.setBadgeNum(badgeNum);
            mHomeModuleAdapter.notifyItemChanged(position, "BADGE_NUM");
        }
    }

    /**
     * Continues the chain started by the 业绩日报 module, in the order transcation, transfer,
     * fine_account. The first check with a positive count opens its warning screen and stops; a
     * clear check requests the next one (only with a token); when all three are clear, 业绩日报 opens
     * through ModuleClickUtils. For example, office_total 0 and shop_total 2 opens the transaction
     * warning screen and skips the other two checks.
     */
    @Override
    public void showCheckWarningDataResultView(BaseResponse response, String operate) {
        if (response.getCode().equals("200")) {
            CheckWarningBean checkWarningBean = GsonUtils.fromJson(GsonUtils.toJson(response.getData(), true), new TypeToken<CheckWarningBean>() {
            });
            //检查交易预警数据
            if (operate.equals("transcation")) {
                if (checkWarningBean.getTotal_list().getOffice_total() > 0 || checkWarningBean.getTotal_list().getShop_total() > 0) {
                    TranscationWarningActivity.start(requireActivity(), "from_mine_check_transcation_warning");
                } else {
                    //检查过渡期转账预警
                    if (UserInfoUtils.getUserToken(requireActivity()) != null) {
                        mPresenter.checkTransferWarningData(UserInfoUtils.getAgentId(requireContext()), UserInfoUtils.getUserToken(requireContext()));
                    }
                }
                //检查过渡期转账预警数据
            } else if (operate.equals("transfer")) {
                if (checkWarningBean.getCount() > 0) {
                    TransferWarningActivity.start(requireActivity(), "from_mine_check_transfer_warning");
                } else {
                    if (UserInfoUtils.getUserToken(requireActivity()) != null) {
                        mPresenter.checkFineAccountWarningData(UserInfoUtils.getAgentId(requireContext()), UserInfoUtils.getUserToken(requireContext()));
                    }
                }
                //检查罚款预警数据
            } else if (operate.equals("fine_account")) {
                if (checkWarningBean.getTotal() > 0) {
                    AgentInfo mAgentInfo = UserInfoUtils.getUserInfoBean(requireContext());
                    if (mAgentInfo == null) {
                        return;
                    }
                    // Opens the fine account screen with type "0" and the agent's can-add flag;
                    // without cached agent info nothing opens and the chain ends here.
                    FineAccountActivity.start(requireActivity(), "0", mAgentInfo.getIs_can_add_amercement(), "from_mine_check_fine_account");
                } else {
                    //跳转到业绩日报
                    clickUtils.onModuleClick("业绩日报");
                }
            }
        } else {
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }

    @Override
    public void showGetFeedDetailsResult(BaseResponse<List<Feed>> response) {
        // A fresh HomeFeedAdapter is built for each successful result; null or empty data, or an
        // error code, hides the feed section, and an error also shows its message.
        if (response.getCode().equals("200")) {
            if (response.getData() != null && response.getData().size() > 0) {
                mFeedMainLayout.setVisibility(View.VISIBLE);
                HomeFeedAdapter mAdapter = new HomeFeedAdapter(response.getData(), getActivity());
                mFeedListView.setAdapter(mAdapter);
                mAdapter.setOnItemClickCallback(new HomeFeedAdapter.ItemClickCallback() {
                    @Override
                    public void onItemClick(String id) {
                        Intent intent = new Intent(requireActivity(), ClientWebViewActivity.class);
                        intent.putExtra("web_which", "client_details");
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }

                    // Feed types 0, 1 and 2 open the web view with their own title and tag; any
                    // other type does nothing.
                    @Override
                    public void onChenJiaoClick(Feed feed) {
                        LogUtils.e("feedId", feed.getId() + "");
                        if (feed.getType() == 0) {
                            startActivity(WebViewActivity.launchFeedIntent(getActivity(), "成交喜报", feed, "feed_chenjiao"));
                        } else if (feed.getType() == 1) {
                            startActivity(WebViewActivity.launchFeedIntent(getActivity(), "公告", feed, "feed_gonggao"));

                        } else if (feed.getType() == 2) {
                            startActivity(WebViewActivity.launchFeedIntent(getActivity(), "通知", feed, "feed_notify"));
                        }
                    }
                });
            } else {
                mFeedMainLayout.setVisibility(View.GONE);
            }
        } else {
            mFeedMainLayout.setVisibility(View.GONE);
            ToastUtils.showShort(requireActivity(), response.getMsg());
        }
    }

    //加载更多
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // dy is negative when scrolling up, so mDistance follows the net offset since the last
            // reset and drives the top bar fade.
            mDistance += dy;
            setSystemBarAlpha();

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            //仅针对LinearLayoutManager处理(Grid继承了Liner)
            if (layoutManager instanceof LinearLayoutManager) {
                // Paging is checked only on downward scrolls. When the visible count plus the
                // first visible position reaches the item count, for example 6 visible from
                // position 19 of 25, the next page is requested after 300 ms; isLoading is set
                // first so later scroll events do not schedule a second request.
                if (dy > 0) {

                    final int visibleItemCount = layoutManager.getChildCount();
                    final int totalItemCount = layoutManager.getItemCount();
                    final int pastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    if (hasMore && !isLoading) {
                        if (visibleItemCount + pastVisibleItem >= totalItemCount) {
                            isLoading = true;
                            //加载下一页数据
                            new Handler().postDelayed(() -> mPresenter.loadMoreProjectList(), 300);
                        }
                    }
                }
            }
        }
    };

    /**
     * Maps mDistance to the opacity of the top search bar and its line: hidden at 0 or less,
     * fading in up to mTopHeight, opaque beyond it. With mTopHeight 400 and mDistance 100, alpha
     * is 100 / 400 * 255 = 63.75, truncated to 63.
     */
    private void setSystemBarAlpha() {
        int alpha = (int) (mDistance * 1f / mTopHeight * 255);

        if (mDistance <= 0) {
            mTopSearchLayout.setVisibility(View.GONE);
            mTopSearchLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));

        } else if (0 < mDistance && mDistance <= mTopHeight) {
            mTopSearchLayout.setVisibility(View.VISIBLE);
            mTopSearchLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            mTopLine.setBackgroundColor(Color.argb(alpha, 192, 192, 192));
        } else {
            mTopSearchLayout.setVisibility(View.VISIBLE);
            mTopSearchLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTopLine.setBackgroundColor(Color.argb(255, 192, 192, 192));
        }
    }


    //检测是否要刷新项目详情
    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread. A RefreshProjectDteailEvent with a code other
        // than "102" marks the last opened project as looked at, only for user level "10" and a
        // position still inside the list; a checked CitySiteCheckEvent from "from_lookClient"
        // opens the client screen for its site agent and city; a CheckRefreshListEvent with its
        // flag set reloads the task count.
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> {
                    if (event instanceof RefreshProjectDteailEvent) {
                        String json = ((RefreshProjectDteailEvent) event).mCode;
                        if (json != null) {
                            if (!json.equals("102")) {
                                if (String.valueOf(UserInfoUtils.getUserLevel(requireActivity())).equals("10")
                                        && mClickPosition >= 0 && mClickPosition < mProjectList.size()) {
                                    mProjectList.get(mClickPosition).setIs_look(true);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (event instanceof CitySiteCheckEvent) {
                        CitySiteCheckEvent mEvent = (CitySiteCheckEvent) event;
                        if (mEvent.isChecked()) {
                            if (mEvent.getmFrom().equals("from_lookClient")) {
                                LookClientActivity.start(getActivity(), mEvent.getmSiteAgentId(), mEvent.getmCity());
                            }
                        }
                    } else if (event instanceof CheckRefreshListEvent) {
                        if (((CheckRefreshListEvent) event).getIsRefresh()) {
                            if (UserInfoUtils.getUserToken(requireActivity()) != null) {
                                mPresenter.getTaskCount(UserInfoUtils.getUserToken(requireActivity()));
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Request 123 with RESULT_OK comes back from the module editor: the grid is rebuilt from the
     * saved modules plus "更多" and replaced as a whole. Request 456 comes back from the fine
     * screens and only re-checks badges, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            // 更新我的常用功能
            List<HomeModule> modules = UserInfoUtils.getHomeModules(requireContext());
            final List<MultiCell> moduleCells = new ArrayList<>();
            for (HomeModule module : modules) {
                moduleCells.add(new HomeModuleCell(module, true));
            }
            moduleCells.add(new HomeModuleCell(new HomeModule(R.drawable.ic_home_module_more, "更多"), true));
            if (!moduleCells.isEmpty()) {
                mHomeModuleAdapter.replaceAll(moduleCells);
                checkFine();
            }
        }

        if (requestCode == 456) {
            checkFine();
        }
    }

    /**
     * After 1000 ms on the current thread's looper, scans the grid and asks the presenter for fine
     * info if any cell is named "日经营罚款" or "成长基金"; the loop stops at the first other cell after a
     * match, since the answer is already known by then.
     */
    private void checkFine() {
        new Handler(Looper.myLooper()).postDelayed(() -> {
            boolean containsFine = false;
            for (int i = 0; i < mHomeModuleAdapter.getDataList().size(); i++) {
                MultiCell cell = mHomeModuleAdapter.getDataList().get(i);
                if (cell instanceof HomeModuleCell) {
                    String name = ((HomeModuleCell) cell).getModule().getName();
                    if ("日经营罚款".equals(name) || "成长基金".equals(name)) {
                        containsFine = true;
                    } else {
                        if (containsFine) {
                            break;
                        }
                    }
                }
            }
            if (containsFine) {
                mPresenter.requestFineInfo();
            }
        }, 1000L);
    }
}
