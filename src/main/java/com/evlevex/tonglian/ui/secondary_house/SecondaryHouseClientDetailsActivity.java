/*
 * Shows one client's details for the second-hand house flow and runs the actions taken on that
 * client. initView builds a two-page tab pager, the related-client list and the reusable dialogs.
 * initData loads follow-up tags from a bundled JSON file and asks ClientDetailContract.Presenter
 * for the client. The presenter answers through the show*ResultView callbacks, which fill the
 * header and chain further requests. Button clicks open dialogs whose OnDialogCallback methods
 * build request maps for the presenter. Shared fields carry state between calls: mClientDetails
 * and mClientType must be loaded before the look, collect and follow-up paths act,
 * mSelectCallPhone and mCallPhone link a dial to the later unbind, and mTvConfirm holds the button
 * that is re-enabled when a commit answers.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ImageManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.JsonFileUtil;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.client.clientnew.ClientDetailContract;
import com.evlevex.tonglian.event.RefreshClientDetailFollowEvent;
import com.evlevex.tonglian.event.RefreshClientTypeEvent;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CityBean;
import com.evlevex.tonglian.model.newentity.client.ClientDetailGenjinTag;
import com.evlevex.tonglian.model.newentity.client.ClientDetailLookFollowBean;
import com.evlevex.tonglian.model.newentity.client.ClientLableBean;
import com.evlevex.tonglian.model.newentity.client.ClientMsgBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.project.CallPhone;
import com.evlevex.tonglian.presenter.client.clientnew.ClientDetailPresenter;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailFollowFragment;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailLookRecordFragment;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailMessageFragment;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailRelateListAdapter;
import com.evlevex.tonglian.ui.client.clientnew.AddClientActivity;
import com.evlevex.tonglian.ui.client.clientnew.MyClientSearchActivity;
import com.evlevex.tonglian.ui.client.clientnew.PopUpCitySiteAdapter;
import com.evlevex.tonglian.ui.client.dialog.BargainDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailGreetGenjinDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailLableDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.mine.brand.BrandStoreHouseSearchActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.office.OfficeDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailYinhaoDialog;
import com.evlevex.tonglian.ui.secondary_house.dialog.SecondaryHouseCallGenjinDialog;
import com.evlevex.tonglian.ui.secondary_house.genjin.GenjinDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 *  二手房 - 客户详情
 */

public class SecondaryHouseClientDetailsActivity extends BaseActivity implements ClientDetailContract.View, ProjectDetailYinhaoDialog.OnDialogCallback, GenjinDialog.OnDialogCallback,
        ClientDetailRelateListAdapter.ItemClickListener, SecondaryHouseCallGenjinDialog.OnDialogCallback, ClientDetailGreetGenjinDialog.OnDialogCallback,
        ClientDetailLableDialog.OnDialogCallback, CustomPopWindow.ViewInterface {

    /**
     * Origin tags. FROM_GREET is compared with the EXTRA_CLIENT_FROM launch extra to switch the
     * header into greet mode, where the greet button replaces the phone icon and a dial is
     * followed by the greet follow-up dialog.
     */
    public static final String FROM_GREET = "from_greet";
    public static final String FROM_DETAIL = "from_detail";
    /**
     * Set on the number dialog for a plain dial, and stored in mGenjinType after a dial so that
     * showCommitGenjinResultView closes the call follow-up dialog instead of the general one.
     */
    public static final String FROM_DETAIL_CALL = "from_detail_call";
    /**
     * When onCallCommitClick receives this tag it adds type 3 to the bind request. The same string
     * as a launch extra also shows the collect-label item in the bottom popup.
     */
    public static final String FROM_DETAIL_GREET_CALL = "from_detail_greet_call";
    /**
     * 收藏
     */
    public static final String FROM_COLLECT = "from_detail_greet_call";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.llRelate)
    LinearLayout mLayoutRelateList;
    @BindView(R.id.tvShut)
    TextView mTvShut;
    @BindView(R.id.tvBindBrand)
    TextView mTvBindBrand;
    @BindView(R.id.imageBtn_edit)
    ImageButton mIbEdit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewRelates;
    @BindView(R.id.ivPhone)
    ImageView mIvPhone;
    @BindView(R.id.ivStarCollect)
    ImageView mIvStarCollect;
    @BindView(R.id.tvSiteCity)
    TextView mTvSiteCity;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvStarCollect)
    TextView mTvStartCollect;
    @BindView(R.id.tvProtected)
    TextView mTvProtected;
    @BindView(R.id.rlLasteFollow)
    RelativeLayout mLayoutLatestFollow;
    @BindView(R.id.tvTagYuanpan)
    TextView mTvTagYuanPan;
    @BindView(R.id.tvGreetCustomer)
    TextView mTvGreetCustomer;
    @BindView(R.id.tvLooking)
    TextView mTvLooking;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.main_content)
    RelativeLayout mLayoutParent; //popwindow 根布局
    @BindView(R.id.tvIsJoin)
    TextView mTvIsJoin;//是否有联合保护
    @BindView(R.id.tvJoinIndustry)
    TextView mTvJoinIndustry;//框架行业

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    ClientDetailFollowFragment fragment1;
    ClientDetailMessageFragment fragment3;
    ClientDetailLookRecordFragment fragment4;
    private ProjectDetailYinhaoDialog mYinhaoDialog;
    private GenjinDialog mGenjinDialog;
    /**
     * Records which follow-up dialog the next commit result belongs to. It holds FROM_DETAIL after
     * the follow button and FROM_DETAIL_CALL after a completed dial.
     */
    private String mGenjinType;
    private ClientDetailGreetGenjinDialog mGreetDialog;
    private SecondaryHouseCallGenjinDialog mCallGenjinDialog;
    private ClientDetailLableDialog mLableDialog;
    /**
     * Client id from the launch intent. It is 0 when the extra is absent, and every request on
     * this screen then uses 0.
     */
    private int mClientId;
    private static final String EXTRA_CLIENT_ID = "client_id";
    private static final String EXTRA_CLIENT_FROM = "client_from";
    private ClientDetailContract.Presenter mPresenter;
    private ClientDetailRelateListAdapter mRelateListAdapter;
    /**
     * Related clients shown in the list. Once details load, this is replaced by the bean's own
     * list, so later removals change that list directly.
     */
    private List<ClientMsgBean.UserBindListBean> mRelateDatas = new ArrayList<>();
    /**
     * Follow-up tags parsed from genjintag.json. If the file is empty it stays an empty response,
     * and its data is what the call follow-up dialog receives.
     */
    private BaseResponse<List<ClientDetailGenjinTag>> mGenjinTags = new BaseResponse<>();
    /**
     * Latest follow-up record. Tapping the latest-follow row only navigates once this has been
     * set.
     */
    private ClientDetailLookFollowBean mLatestFollow;
    /**
     * Entrust type from the loaded details, 0 until the first load. 0 and 2 take the store paths
     * and 1 takes the office paths; 2 also sends follow-ups to the brand endpoint and bind
     * requests with type 4.
     */
    private int mClientType;
    /**
     * Number chosen in the number dialog. It is kept so the later unbind sends the same number
     * that was bound.
     */
    private String mSelectCallPhone;
    /**
     * Starts as an empty bean so field access before the first load finds a null user detail
     * instead of a null object.
     */
    private ClientMsgBean mClientDetails = new ClientMsgBean();
    /**
     * Bind result holding the number that was dialled and the follow id. It is read by both unbind
     * paths and by the call follow-up dialog.
     */
    private CallPhone mCallPhone;
    /**
     * Confirm button of the follow-up commit in flight. It is disabled when the commit is sent and
     * restored by the result or by a network error.
     */
    private TextView mTvConfirm;
    /**
     * Confirm dialog shared by the unlink and set-original actions. Each action replaces it, and
     * its callbacks dismiss the current instance.
     */
    private BargainDialog mDialog;
    /*城市选择弹窗*/
    private PopupWindow popupWindow;
    /**
     * Cached city sites. When this is empty, tapping the city view fetches the sites first; when
     * it is filled, the popup opens directly.
     */
    private List<CityBean> mCitySites = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this activity. It is seeded from the
     * saved site id and overwritten when a city is picked in the popup.
     */
    public static int mCityAgentId;

    /**
     * Bottom action popup. It is kept so showActionPopView can refuse to open a second one while
     * this one is showing.
     */
    private CustomPopWindow mPopWindow;

    /**
     * Adds nothing to the base class setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the static parts of the screen; loading starts later in initData, which creates the
     * presenter.
     */
    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.client_detail));
        // A missing extra yields 0 here.
        mClientId = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0);
        List<Fragment> lists = new ArrayList<>();
        // Each page fragment gets a string type key plus the client id.
        fragment1 = ClientDetailFollowFragment.newInstance("0", mClientId);
        fragment3 = ClientDetailMessageFragment.newInstance("2", mClientId);
        lists.add(fragment1);
        lists.add(fragment3);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), lists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Only two fragments are added, so only tabs 0 and 1 exist and the checks below find no
        // tab 2 or 3.
        mTabLayout.getTabAt(0).setText(getString(R.string.client_detail_genjin_list));
        mTabLayout.getTabAt(1).setText(getString(R.string.client_detail_look_list));
        if (mTabLayout.getTabAt(2) != null) {
            mTabLayout.getTabAt(2).setText(getString(R.string.client_detail_message));
        }
        if (mTabLayout.getTabAt(3) != null) {
            mTabLayout.getTabAt(3).setText(getString(R.string.client_detail_look_record));
        }
        // All three handlers are empty; page switching comes from setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter starts with the empty list; showClientMessageView hands it the loaded list
        // through setData.
        mRelateListAdapter = new ClientDetailRelateListAdapter(this, mRelateDatas);
        mRecyclerViewRelates.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewRelates.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRelates.setAdapter(mRelateListAdapter);
        mRelateListAdapter.setItemClickListener(this);
        // These two dialogs are created once and reused, toggled by isAdded checks in click.
        mYinhaoDialog = ProjectDetailYinhaoDialog.newInstance();
        mYinhaoDialog.setDialogCallback(this);
        mGenjinDialog = GenjinDialog.newInstance();
        mGenjinDialog.setDialogCallback(this);

        // Starts empty so the first city tap triggers getAgentGroupSite.
        mCitySites = new ArrayList<>();
        if (!StringUtils.isEmpty(UserInfoUtils.getLocationCity(this))) {
            mTvSiteCity.setText(UserInfoUtils.getLocationCity(this));
        }

        // The saved site id is the starting city until one is picked in the popup.
        mCityAgentId = UserInfoUtils.getSiteId(this);
        //判断是否是渠道
        String userStr = UserInfoUtils.getUserInfo(this);
        // The bind-brand button is made visible only when the stored user JSON has the binding
        // flag set to 1; otherwise it keeps its layout visibility.
        if (userStr != null) {
            AgentInfo mAgentInfoEntity = GsonUtils.fromJson(userStr, new TypeToken<AgentInfo>() {
            });
            if (mAgentInfoEntity.getIs_can_binding_brand_client() == 1){
                mTvBindBrand.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates the presenter, loads the local follow-up tags and requests the client. Its reply
     * arrives in showClientMessageView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new ClientDetailPresenter(this);
        String genjinData = JsonFileUtil.getJson(this, "genjintag.json");
        // The parse runs only for a non-empty file; otherwise the empty response from the field
        // initialiser stays.
        if (!StringUtils.isEmpty(genjinData)) {
            mGenjinTags = GsonUtils.fromJson(genjinData, new TypeToken<BaseResponse<List<ClientDetailGenjinTag>>>() {
            });
        }
        // First client request. Its answer leads to setClientView and then to the latest follow-up
        // request.
        mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_secondary_house_client_details;
    }

    /**
     * Handles every click on the header and toolbar through a switch on the view id.
     */
    @OnClick({R.id.ivBack, R.id.imageBtn_edit, R.id.imageBtn_share, R.id.tvGreetCustomer, R.id.tvPhone,
            R.id.ivPhone, R.id.tvFollow, R.id.tvLook, R.id.tvRelate, R.id.rlCollect,
            R.id.rlLasteFollow, R.id.tvSiteCity, R.id.tvBindBrand})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.imageBtn_share:
                showActionPopView();
                break;
            case R.id.imageBtn_edit:
                AddClientActivity.startEdit(this, mClientId, false);
                break;
            case R.id.ivPhone:
            case R.id.tvPhone:
                // Each link of the chain is null-checked because details may not have loaded yet;
                // a shut-out client (flag 1) gets a toast instead of the number dialog.
                if ((mClientDetails != null) && (mClientDetails.getUser_detail() != null) && (mClientDetails.getUser_detail().getIs_shut_out() == 1)) {
                    ToastUtils.showShort(this, "被封杀的客户不能拨号！");
                } else {
                    // Tapping again while the dialog is added closes it. The tag is set in both
                    // cases, and onCallCommitClick later compares the tag it receives with these
                    // constants.
                    if (mYinhaoDialog.isAdded()) {
                        mYinhaoDialog.dismiss();
                    } else {
                        mYinhaoDialog.show(getSupportFragmentManager(), "yinhao");
                    }
                    mYinhaoDialog.setFromTag(FROM_DETAIL_CALL);
                }
                break;
            // If the dialog was cleared, a new one is built with this activity as callback. A
            // fresh instance is never added, so it always shows.
            case R.id.tvFollow:
                if (mGenjinDialog != null) {
                    if (mGenjinDialog.isAdded()) {
                        mGenjinDialog.dismiss();
                    } else {
                        mGenjinDialog.show(getSupportFragmentManager(), "genjin");
                    }
                } else {
                    mGenjinDialog = GenjinDialog.newInstance();
                    mGenjinDialog.setDialogCallback(this);
                    if (mGenjinDialog.isAdded()) {
                        mGenjinDialog.dismiss();
                    } else {
                        mGenjinDialog.show(getSupportFragmentManager(), "genjin");
                    }
                }

                // Marks the general dialog as the one that showCommitGenjinResultView should clear
                // and close.
                mGenjinType = FROM_DETAIL;
                break;
            case R.id.tvLook:
                // Booking a viewing needs loaded details. A bind_type 2 client (the tag
                // setClientView labels chongpan) or a shut-out client gets a toast. Type 0 or 2
                // reports with "store", type 1 with "office", and any other type does nothing.
                if (mClientDetails.getUser_detail() != null) {
                    if (mClientDetails.getUser_detail().getBind_type() == 2) {
                        ToastUtils.showShort(this, "重盘客户不能进行约带看，请选择原盘客户约带看！");
                    } else if (mClientDetails.getUser_detail().getIs_shut_out() == 1) {
                        ToastUtils.showShort(this, "被封杀的客户不能约带看！");
                    } else {
                        if (mClientType == 0 || mClientType == 2) {
                            ReportActivity.startForClient(this, mClientDetails.getUser_detail().getUser_name(), mClientDetails.getUser_detail().getUser_phone(),
                                    mClientDetails.getUser_detail().getUser_id(), "store");
                        } else if (mClientType == 1) {
                            ReportActivity.startForClient(this, mClientDetails.getUser_detail().getUser_name(), mClientDetails.getUser_detail().getUser_phone(),
                                    mClientDetails.getUser_detail().getUser_id(), "office");
                        }
                    }
                }
                break;
            case R.id.tvGreetCustomer:
                if (mYinhaoDialog.isAdded()) {
                    mYinhaoDialog.dismiss();
                } else {
                    mYinhaoDialog.show(getSupportFragmentManager(), "yinhao");
                }
                mYinhaoDialog.setFromTag(FROM_DETAIL_GREET_CALL);
                break;
            // Toggles collection: a flag of 1 sends 2 and a flag of 2 sends 1; other values send
            // nothing. showCollectResultView flips the local flag when the request succeeds.
            case R.id.rlCollect:
                if (mClientDetails.getUser_detail() != null) {
                    if (mClientDetails.getUser_detail().getIs_collect() == 1) {
                        mPresenter.collect(UserInfoUtils.getAgentId(this), mClientId, 2);
                    } else if (mClientDetails.getUser_detail().getIs_collect() == 2) {
                        mPresenter.collect(UserInfoUtils.getAgentId(this), mClientId, 1);
                    }
                }
                break;
            // Opens the house from the latest follow-up: a project page for types 0 and 2, an
            // office page for type 1.
            case R.id.rlLasteFollow:
                if (mLatestFollow != null) {
                    if (mClientType == 0 || mClientType == 2) {
                        ProjectDetailsActivity.startForBannerItem(SecondaryHouseClientDetailsActivity.this, mLatestFollow.getHouse_id(), mLatestFollow.getHouse_title());
                    } else if (mClientType == 1) {
                        OfficeDetailsActivity.startForHomeItem(SecondaryHouseClientDetailsActivity.this, mLatestFollow.getHouse_id(), mLatestFollow.getStore_name());
                    }
                }
                break;
            case R.id.tvRelate:
                // At most 8 related clients. At 8 or more a toast shows; otherwise a search screen
                // opens and its pick comes back to onActivityResult with request code 1.
                if (mRelateDatas.size() >= 8) {
                    ToastUtils.showShort(SecondaryHouseClientDetailsActivity.this, "关联人数已达上限！");
                } else {
                    Intent intent = new Intent(this, MyClientSearchActivity.class);
                    intent.putExtra("where_from", "from_total_add");
                    startActivityForResult(intent, 1);
                }
                break;
            //选择城市
            case R.id.tvSiteCity:
                // The first tap fetches sites and showGetAgentGroupSite opens the popup; later
                // taps reuse the cache.
                if (mCitySites.size() > 0){
                    showPopDialog(mCitySites);
                }else{
                    mPresenter.getAgentGroupSite();
                }
                break;
            //绑定渠道
            case R.id.tvBindBrand:
                // Passes the loaded client's id, name and phone to the brand search; it does
                // nothing before details load.
                if (mClientDetails.getUser_detail() != null) {
                    BrandStoreHouseSearchActivity.start(SecondaryHouseClientDetailsActivity.this, mClientDetails.getUser_detail().getUser_id(), mClientDetails.getUser_detail().getUser_name(),
                            mClientDetails.getUser_detail().getUser_phone(), "brand_search");
                }
                break;
        }
    }

    /**
     * 底部操作弹窗
     */

    public void showActionPopView() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_buttom_client_detail, null);
        DisplayUtil.measureWidthAndHeight(contentView);
        // Full width, with the measured height, a 0.5 background level and the popup animation
        // style; it is anchored to the bottom of the root layout.
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_buttom_client_detail)
                .setWidthAndHeight(RelativeLayout.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        mPopWindow.showAtLocation(mLayoutParent, Gravity.BOTTOM, 0, 0);

    }


    /**
     * 选择城市
     *
     * @param disClist
     */
    private void showPopDialog(final List<CityBean> disClist) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView rcyPop = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        rcyPop.setAdapter(new PopUpCitySiteAdapter(disClist, new PopUpCitySiteAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(CityBean cityBean, int position) {
               mTvSiteCity.setText(cityBean.getCity());
               mCityAgentId = cityBean.getId();
               //刷新跟进数据
                RxBus.getInstance().post(new RefreshClientDetailFollowEvent(true,"from_client_detail"));//from_client_detail 标识刷新跟进
               if (popupWindow != null){
                   popupWindow.dismiss();
               }
            }
        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // The window is built only on the first call, 90 dp wide after DisplayUtil.dip2px and with
        // a transparent background. Later calls reuse the same window object.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    DisplayUtil.dip2px(this, 90), ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));
        }

        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside close the window.
        popupWindow.setOutsideTouchable(true);

        // 显示PopupWindow
        int xOff = -DisplayUtil.dip2px(SecondaryHouseClientDetailsActivity.this, 5);
        popupWindow.showAsDropDown(mTvSiteCity, xOff, 0);
    }

    /**
     * Asks for confirmation before unlinking. The list position travels through the presenter and
     * returns in showRemoveRelateUserResultView, which removes that index.
     */
    @Override
    public void unRelateUser(final int position, final ClientMsgBean.UserBindListBean userData) {
        mDialog = BargainDialog.newInstance("是否确定取消关联？");
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(new BargainDialog.DialogCallback() {
            @Override
            public void clickYes() {
                mPresenter.unRelateUser(position, userData.getUser_id(), mClientId, UserInfoUtils.getUserToken(SecondaryHouseClientDetailsActivity.this));
                mDialog.dismiss();
            }

            @Override
            public void clickNo() {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Opens a new instance for the related client without an origin extra, so it starts in normal
     * phone mode.
     */
    @Override
    public void toClientDetail(int position, ClientMsgBean.UserBindListBean userData) {
        SecondaryHouseClientDetailsActivity.start(this, userData.getUser_id());
    }

    /**
     * After confirmation asks the presenter to mark this related client as the original; a
     * successful reply reloads the whole client in showSetYuanPanResultView.
     */
    @Override
    public void setYuanPan(int position, final ClientMsgBean.UserBindListBean userData) {
        mDialog = BargainDialog.newInstance("是否将该客户设置为原盘？");
        mDialog.show(getSupportFragmentManager(), "upgrade");
        mDialog.setDialogCallback(new BargainDialog.DialogCallback() {
            @Override
            public void clickYes() {
                mPresenter.setYuanPan(userData.getUser_id(), UserInfoUtils.getUserToken(SecondaryHouseClientDetailsActivity.this));
                mDialog.dismiss();
            }

            @Override
            public void clickNo() {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Builds the request that binds the chosen number before a call. The button stays disabled
     * until showBindPhoneResultView re-enables it for any result.
     */
    @Override
    public void onCallCommitClick(String phoneSelectStr, final TextView tvConfirm, String fromTag) {
        mSelectCallPhone = phoneSelectStr;
        if (mClientDetails.getUser_detail() != null) {
            tvConfirm.setEnabled(false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone_a", phoneSelectStr);
            map.put("user_id", mClientDetails.getUser_detail().getUser_id());
            map.put("AuthToken", UserInfoUtils.getUserToken(this));
            map.put("landlord", 0);
            // fromTag must be non-null here. "landlord" is always 0 from this screen.
            if (fromTag.equals(FROM_DETAIL_GREET_CALL)){
                map.put("type", 3);
            }

            if (mClientType == 2){
                map.put("type", 4);
            }

            mPresenter.bindPhone(map, tvConfirm);
        }
    }

    /**
     * Commits a general follow-up. Empty text shows a toast and returns before the button is
     * touched. The type is sent as the string "1", only the first image path is sent, and brand_id
     * is included only when details are loaded.
     */
    @Override
    public void onGenjinCommitClick(String followStr, List<UploadmageBean> images, final TextView tvConfirm) {
        Map<String, Object> map = new HashMap<>();
        if (StringUtils.isEmpty(followStr)) {
            ToastUtils.showShort(this, "请填写跟进内容");
            return;
        } else {
            map.put("type", "1");
        }
        map.put("entrust_type", mClientType);
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        map.put("agent_id", UserInfoUtils.getAgentId(this));
        map.put("content", followStr);
        map.put("user_id", mClientId);
        if (images.size() > 0) {
            map.put("img_str", images.get(0).getImg_path());
        }
        if (mClientDetails.getUser_detail() != null) {
            map.put("brand_id",mClientDetails.getUser_detail().getBrand_id());
        }

        // Type 2 clients go to the brand endpoint; every other type goes to the normal one. Both
        // reply through showCommitGenjinResultView.
        if (mClientType == 2){
            mPresenter.commitBrandGenjin(map);
        }else{
            mPresenter.commitGenjin(map);
        }

        // Kept so the result callback or showNetErrorView can restore this button.
        mTvConfirm = tvConfirm;
        mTvConfirm.setEnabled(false);
        mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);
    }

    /**
     * Handles the follow-up dialog shown after a dial. When isUnBind is set, the unbind runs
     * first, even on cancel, using mSelectCallPhone and the number in mCallPhone. Cancel clears
     * and closes the dialog without committing.
     */
    @Override
    public void onCallGenjinCommitClick(String followStr, final TextView tvConfirm, int followId, int labelId, boolean isUnBind, boolean isCancel) {
        if (isUnBind && mClientDetails.getUser_detail() != null) {
            mPresenter.unbindPhone(mSelectCallPhone, mClientDetails.getUser_detail().getUser_phone(), mCallPhone.getPhone(), mClientId, UserInfoUtils.getUserToken(this));
        }
        if (isCancel) {
            mCallGenjinDialog.clearText();
            mCallGenjinDialog.dismiss();
        } else {
            // A label id of -1 means no label was chosen, so the commit is refused with a toast.
            if (labelId == -1) {
                ToastUtils.showShort(this, "请选择客户普通标签");
                return;
            }
            if (StringUtils.isEmpty(followStr)) {
                ToastUtils.showShort(this, "请填写跟进内容");
                return;
            }
            // Same fields as the general follow-up, plus the label and the follow id from the bind
            // result, with type "0".
            Map<String, Object> map = new HashMap<>();
            map.put("labels_id", labelId);
            map.put("type", "0");
            map.put("follow_id", followId);
            map.put("AuthToken", UserInfoUtils.getUserToken(this));
            map.put("agent_id", UserInfoUtils.getAgentId(this));
            map.put("content", followStr);
            map.put("user_id", mClientId);
            map.put("entrust_type", mClientType);
            map.put("brand_id",mClientDetails.getUser_detail().getBrand_id());

            if (mClientType == 2){
                mPresenter.commitBrandGenjin(map);
            }else{
                mPresenter.commitGenjin(map);
            }

            mTvConfirm = tvConfirm;
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);
        }

    }

    /**
     * Greet-mode version of the post-call follow-up. It can also unbind first, and cancel only
     * clears and closes.
     */
    @Override
    public void onGrfeetGenjinCommitClick(String followStr, final TextView tvConfirm, boolean isUnBind, int isPurpose, boolean isCancel) {
        if (isUnBind && mClientDetails.getUser_detail() != null) {
            mPresenter.unbindPhone(mSelectCallPhone, mClientDetails.getUser_detail().getUser_phone(), mCallPhone.getPhone(), mClientId, UserInfoUtils.getUserToken(this));
        }
        if (isCancel) {
            mGreetDialog.clearText();
            mGreetDialog.dismiss();
        } else {
            if (StringUtils.isEmpty(followStr)) {
                ToastUtils.showShort(this, "请填写跟进内容");
                return;
            }
            // City comes from the saved site id rather than the popup selection. Purpose is passed
            // through as the int the dialog gave. The result goes to
            // showCommitGreetGenjinResultView.
            Map<String, Object> map = new HashMap<>();
            map.put("city", UserInfoUtils.getSiteId(this));
            map.put("AuthToken", UserInfoUtils.getUserToken(this));
            map.put("content", followStr);
            map.put("user_id", mClientId);
            map.put("is_purpose", isPurpose);
            mPresenter.commitGreetGenjin(map);
            mTvConfirm = tvConfirm;
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundResource(R.drawable.click_enable_gray_shape);
        }
    }

    /**
     * Sends the chosen labels for the collection id; the reply closes the label dialog in
     * showSetLableResultView.
     */
    @Override
    public void onSelectLableCommitClick(int collectId, String description, TextView tvConfirm) {
        mPresenter.setLable(collectId, description, UserInfoUtils.getUserToken(this));
    }

    /**
     * Fills the screen from a client reply. Data whose toString is "[]" means no client, and
     * nothing is set. The data is converted to ClientMsgBean by a Gson round trip.
     */
    @Override
    public void showClientMessageView(BaseResponse mResponseMessage) {
        if (mResponseMessage.getCode().equals("200") && !mResponseMessage.getData().toString().equals(String.valueOf("[]"))) {
            mClientDetails = GsonUtils.fromJson(GsonUtils.toJson(mResponseMessage.getData(), true), new TypeToken<ClientMsgBean>() {
            });
            // With no related clients the list section is hidden, and the old mRelateDatas stays
            // unchanged.
            if (mClientDetails.getUser_bind_list() != null && mClientDetails.getUser_bind_list().size() > 0) {
                mRelateDatas = mClientDetails.getUser_bind_list();
                mLayoutRelateList.setVisibility(View.VISIBLE);
                mRelateListAdapter.setData(mRelateDatas);
            } else {
                mLayoutRelateList.setVisibility(View.GONE);
            }
            setClientView();
            // Broadcasts the client type so subscribers on the bus, such as the page fragments,
            // can adjust to it.
            RxBus.getInstance().post(new RefreshClientTypeEvent(true, mClientType));
        }

        // The latest follow-up is requested after every reply, even a failed one, with the current
        // type (0 if never loaded).
        mPresenter.getLatestGenjinState(mClientId, "1", mClientType);
    }

    /**
     * Draws the header from mClientDetails. It is called only after a successful parse and expects
     * the user detail to be present. mClientType is set first because later branches and click
     * handlers read it.
     */
    private void setClientView() {
        mClientType = mClientDetails.getUser_detail().getEntrust_type();

        // Edit flag 0 shows the edit button except for type 2 (channel) clients; flag 1 hides it;
        // any other value leaves it as it was.
        if (mClientDetails.getUser_detail().getIs_can_edit_user_info() == 0) {
            if (mClientDetails.getUser_detail().getEntrust_type() == 2) {//渠道客户
                mIbEdit.setVisibility(View.GONE);
            } else {
                mIbEdit.setVisibility(View.VISIBLE);
            }
        } else if (mClientDetails.getUser_detail().getIs_can_edit_user_info() == 1) {
            mIbEdit.setVisibility(View.GONE);
        }

        if (mClientDetails.getUser_detail().getIs_user_report() == 0) {
            mTvLooking.setVisibility(View.GONE);
        } else if (mClientDetails.getUser_detail().getIs_user_report() == 1) {
            mTvLooking.setVisibility(View.VISIBLE);
        }

        // A picture URL loads as a circle image. Without one, the default avatar is chosen by sex:
        // 1 male, 2 female, anything else generic.
        ImageView ivHead = (ImageView) findViewById(R.id.ivHeadPic);
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getUser_pic())) {
            ImageManager manager = new ImageManager(this);
            manager.loadCircleImage(mClientDetails.getUser_detail().getUser_pic(), ivHead);
        } else {
            if (mClientDetails.getUser_detail().getSex() == 1) {
                ImageManager manager = new ImageManager(this);
                manager.loadResImage(R.drawable.icon_default_header_male, ivHead);
            } else if (mClientDetails.getUser_detail().getSex() == 2) {
                ImageManager manager = new ImageManager(this);
                manager.loadResImage(R.drawable.icon_default_header_female, ivHead);
            } else {
                ImageManager manager = new ImageManager(this);
                manager.loadResImage(R.drawable.icon_head, ivHead);
            }
        }

        // The number is shown as formatted by PhoneUtil.xinPhone; an empty number leaves the label
        // untouched.
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getUser_phone())) {
            mTvPhone.setText(PhoneUtil.xinPhone(mClientDetails.getUser_detail().getUser_phone()));
        }
        // A 24-hour flag of 0 shows the protected tag.
        if (mClientDetails.getUser_detail().getIs_outstrip_twenty_four_hours() == 0) {
            mTvProtected.setVisibility(View.VISIBLE);
        } else {
            mTvProtected.setVisibility(View.GONE);
        }

        // A greet launch replaces the phone icon with the greet button and disables the phone
        // text. Otherwise phone flag 0 enables dialing, 1 disables it, and other values leave the
        // views unchanged.
        if (getIntent().hasExtra(EXTRA_CLIENT_FROM) && getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_GREET)) {
            mTvGreetCustomer.setVisibility(View.VISIBLE);
            mIvPhone.setVisibility(View.GONE);
            mTvPhone.setEnabled(false);
        } else {
            if (mClientDetails.getUser_detail().getIs_phone_button_show() == 0) {
                mIvPhone.setVisibility(View.VISIBLE);
                mTvPhone.setEnabled(true);
            } else if (mClientDetails.getUser_detail().getIs_phone_button_show() == 1) {
                mIvPhone.setVisibility(View.GONE);
                mTvPhone.setEnabled(false);
            }
        }

        // Only sex 1 and 2 set an icon; other values keep the layout default.
        ImageView ivSex = (ImageView) findViewById(R.id.ivSex);
        if (mClientDetails.getUser_detail().getSex() == 1) {
            ivSex.setImageResource(R.drawable.icon_male);
        } else if (mClientDetails.getUser_detail().getSex() == 2) {
            ivSex.setImageResource(R.drawable.icon_female);
        }
        TextView tvName = (TextView) findViewById(R.id.tvName);
        String userName = mClientDetails.getUser_detail().getUser_name();
        //不是渠道客户,也有昵称显示
        if (mClientDetails.getUser_detail().getEntrust_type() != 2){
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getUser_nick())){
                tvName.setText(userName + "（"+mClientDetails.getUser_detail().getUser_nick()+"）");
            }else{
                tvName.setText(userName);
            }
        }else{
            tvName.setText(userName);
        }
        TextView tvID = (TextView) findViewById(R.id.tvID);
        tvID.setText("客户ID：" + mClientDetails.getUser_detail().getUser_id());
        TextView tvOtherInfo = (TextView) findViewById(R.id.tvOtherInfo);
        // Builds the demand line by client type. Type 0 with industry "X", price "3000" and area
        // "50" yields "找商铺，X, 3000元/月, 50㎡". Price is skipped for type 2. If the area is empty,
        // the text ends with the last ", ".
        StringBuilder otherInfoBuilder = new StringBuilder();
        if (mClientType == 0) {
            otherInfoBuilder.append("找商铺，");
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getIndustry_type())) {
                otherInfoBuilder.append(mClientDetails.getUser_detail().getIndustry_type());
                otherInfoBuilder.append(", ");
            }
        } else if (mClientType == 1) {
            otherInfoBuilder.append("找办公楼");
            otherInfoBuilder.append(", ");
        } else if (mClientType == 2) {
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getIndustry_type())) {
                otherInfoBuilder.append(mClientDetails.getUser_detail().getIndustry_type());
                otherInfoBuilder.append(", ");
            }
        }
        if (mClientDetails.getUser_detail().getEntrust_type() != 2) {
            if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getPrice_demand())) {
                otherInfoBuilder.append(mClientDetails.getUser_detail().getPrice_demand());
                otherInfoBuilder.append("元/月");
                otherInfoBuilder.append(", ");
            }
        }
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getArea_demand())) {
            otherInfoBuilder.append(mClientDetails.getUser_detail().getArea_demand());
            otherInfoBuilder.append("㎡");
        }
        String otherInfoStr = "" + otherInfoBuilder.toString();
        tvOtherInfo.setText(otherInfoStr);

        // Collect flag 1 shows the filled star; every other value shows the empty star.
        if (mClientDetails.getUser_detail().getIs_collect() == 1) {
            mIvStarCollect.setImageResource(R.drawable.icon_star_collected);
        } else {
            mIvStarCollect.setImageResource(R.drawable.icon_star_uncollect);
        }

        // The city tag is shown only when the new site name is non-empty.
        TextView tvTagCity = (TextView) findViewById(R.id.tvTagCity);
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getSite_ids_name_new())) {
            tvTagCity.setVisibility(View.VISIBLE);
            tvTagCity.setText(mClientDetails.getUser_detail().getSite_ids_name_new());
        } else {
            tvTagCity.setVisibility(View.GONE);
        }
        TextView tvTagFangdong = (TextView) findViewById(R.id.tvTagFangdong);
        if (mClientDetails.getUser_detail().getIs_single_homeowner() == 1) {
            tvTagFangdong.setVisibility(View.VISIBLE);
        } else {
            tvTagFangdong.setVisibility(View.GONE);
        }
        TextView tvTagVip = (TextView) findViewById(R.id.tvTagVip);
        if (mClientDetails.getUser_detail().getVip() == 1) {
            tvTagVip.setVisibility(View.VISIBLE);
        } else {
            tvTagVip.setVisibility(View.GONE);
        }
        // Status 0, 1 and -1 each set their own text and background; any other value leaves the
        // tag as in the layout.
        TextView tvTagStatus = (TextView) findViewById(R.id.tvTagStatus);
        if (mClientDetails.getUser_detail().getUser_status() == 0) {
            tvTagStatus.setText(getResources().getString(R.string.client_qiu_zu));
            tvTagStatus.setBackgroundResource(R.drawable.mine_setting_btn_shape);
        } else if (mClientDetails.getUser_detail().getUser_status() == 1) {
            tvTagStatus.setText(getResources().getString(R.string.client_yi_zu));
            tvTagStatus.setBackgroundResource(R.drawable.shape_client_status_yizu);
        } else if (mClientDetails.getUser_detail().getUser_status() == -1) {
            tvTagStatus.setText(getResources().getString(R.string.client_wuxiao));
            tvTagStatus.setBackgroundResource(R.drawable.click_enable_gray_shape);
        }

        //客户性质
        if (mClientDetails.getUser_detail().getBind_type() == 0) {
            mTvTagYuanPan.setVisibility(View.GONE);
        }
        // Bind type 1 shows the yuanpan tag and 2 the chongpan tag; type 0 hides it; other values
        // leave its current state.
        if (mClientDetails.getUser_detail().getBind_type() == 1) {
            mTvTagYuanPan.setVisibility(View.VISIBLE);
            mTvTagYuanPan.setText(R.string.client_yuanpan);
        }
        if (mClientDetails.getUser_detail().getBind_type() == 2) {
            mTvTagYuanPan.setVisibility(View.VISIBLE);
            mTvTagYuanPan.setText(R.string.client_chongpan);
        }

        if (mClientDetails.getUser_detail().getIs_shut_out() == 1) {
            mTvShut.setVisibility(View.VISIBLE);
        } else {
            mTvShut.setVisibility(View.GONE);
        }

        //联合保护
        StringBuilder industryBuilder = new StringBuilder();
        // Joins the non-empty codes with "/". For example "A", "B" and empty give "A/B", while an
        // empty first code and a second code "B" give "/B". An empty result clears and hides the
        // label.
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getCode_1_str())){
            industryBuilder.append(mClientDetails.getUser_detail().getCode_1_str());
        }
        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getCode_2_str())){
            industryBuilder.append("/");
            industryBuilder.append(mClientDetails.getUser_detail().getCode_2_str());
        }

        if (!StringUtils.isEmpty(mClientDetails.getUser_detail().getCode_3_str())){
            industryBuilder.append("/");
            industryBuilder.append(mClientDetails.getUser_detail().getCode_3_str());
        }

        if (!StringUtils.isEmpty(industryBuilder.toString())){
            mTvJoinIndustry.setText(industryBuilder.toString());
            mTvJoinIndustry.setVisibility(View.VISIBLE);
        }else{
            mTvJoinIndustry.setText("");
            mTvJoinIndustry.setVisibility(View.GONE);
        }

        // Join flag 1 shows the joint-protection tag; any other value hides it.
        if (mClientDetails.getUser_detail().getIs_join() == 1){
            mTvIsJoin.setVisibility(View.VISIBLE);
        }else{
            mTvIsJoin.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the bind reply. The confirm button is re-enabled for every outcome. On success the
     * number dialog closes, and the data becomes mCallPhone through a Gson round trip. A non-empty
     * number is dialled.
     */
    @Override
    public void showBindPhoneResultView(BaseResponse callResponse, final TextView tvConfirm) {
        tvConfirm.setEnabled(true);
        if (callResponse.getCode().equals("200")) {
            mYinhaoDialog.dismiss();
            if (callResponse.getData() != null) {
                Gson gson = new Gson();
                String j = gson.toJson(callResponse.getData());
                mCallPhone = gson.fromJson(j, CallPhone.class);

                if (!StringUtils.isEmpty(mCallPhone.getPhone())) {
                    PhoneUtil.call(this, mCallPhone.getPhone(), new PhoneUtil.DialCallBack() {
                        @Override
                        public void onCallBack() {
                            // After the dial callback, a 100 ms delayed post on that thread's
                            // looper opens the follow-up dialog: the greet dialog for a greet
                            // launch, otherwise the call dialog with the local tags and the follow
                            // id.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getIntent().hasExtra(EXTRA_CLIENT_FROM) && getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_GREET)) {
                                        mGreetDialog = ClientDetailGreetGenjinDialog.newInstance(FROM_DETAIL_CALL);
                                        mGreetDialog.setDialogCallback(SecondaryHouseClientDetailsActivity.this);
                                        if (mGreetDialog.isAdded()) {
                                            mGreetDialog.dismiss();
                                        } else {
                                            mGreetDialog.show(getSupportFragmentManager(), "genjin");
                                        }
                                    } else {
                                        // A new instance each time, so isAdded is false and show
                                        // runs.
                                        mCallGenjinDialog = SecondaryHouseCallGenjinDialog.newInstance(mGenjinTags.getData());
                                        mCallGenjinDialog.setDialogCallback(SecondaryHouseClientDetailsActivity.this);
                                        if (mCallGenjinDialog.isAdded()) {
                                            mCallGenjinDialog.dismiss();
                                        } else {
                                            mCallGenjinDialog.show(getSupportFragmentManager(), "genjin");
                                        }
                                        mCallGenjinDialog.setCallPosition(mCallPhone.getFollow_id());
                                    }
                                    // Tells showCommitGenjinResultView to close the call dialog
                                    // rather than the general one.
                                    mGenjinType = FROM_DETAIL_CALL;
                                }
                            }, 100);
                        }
                    });
                }
            }
        } else {
            ToastUtils.showShort(this, callResponse.getMsg());
        }
    }

    /**
     * On success flips the local collect flag that chose the request: 1 becomes 2 with the empty
     * star. Otherwise 2 becomes 1 with the filled star, and the label dialog opens.
     */
    @Override
    public void showCollectResultView(BaseResponse collectResponse) {
        if (collectResponse.getCode().equals("200")) {
            if (mClientDetails.getUser_detail() != null) {
                if (mClientDetails.getUser_detail().getIs_collect() == 1) {
                    mClientDetails.getUser_detail().setIs_collect(2);
                    mIvStarCollect.setImageResource(R.drawable.icon_star_uncollect);
                } else if (mClientDetails.getUser_detail().getIs_collect() == 2) {
                    ClientLableBean lableBean = new ClientLableBean();
                    // Without usable data, the label dialog gets an empty ClientLableBean.
                    if ((collectResponse.getData() != null) && !collectResponse.getData().toString().equals("[]")) {
                        lableBean = GsonUtils.fromJson(GsonUtils.toJson(collectResponse.getData(), true), new TypeToken<ClientLableBean>() {
                        });
                    }
                    mClientDetails.getUser_detail().setIs_collect(1);
                    mIvStarCollect.setImageResource(R.drawable.icon_star_collected);
                    mLableDialog = ClientDetailLableDialog.newInstance(lableBean.getId(), lableBean.getLabel_arr(), null);
                    mLableDialog.setDialogCallback(this);
                    if (mLableDialog.isAdded()) {
                        mLableDialog.dismiss();
                    } else {
                        mLableDialog.show(getSupportFragmentManager(), "lable");
                    }
                }
            }
        } else {
            ToastUtils.showShort(this, collectResponse.getMsg());
        }
    }

    /**
     * Restores the button saved by the commit method, then on success clears and closes the dialog
     * that mGenjinType points to.
     */
    @Override
    public void showCommitGenjinResultView(BaseResponse commitGenjinResponse) {
        mTvConfirm.setBackgroundResource(R.drawable.add_friend_button_bg);
        mTvConfirm.setEnabled(true);
        if (commitGenjinResponse.getCode().equals("200")) {
            if (mGenjinType == FROM_DETAIL_CALL) {
                mCallGenjinDialog.clearText();
                mCallGenjinDialog.dismiss();
            } else {
                mGenjinDialog.clearText();
                mGenjinDialog.dismiss();
            }
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
        } else {
            ToastUtils.showShort(this, commitGenjinResponse.getMsg());
        }
    }

    /**
     * These presenter callbacks have no action on this screen.
     */
    @Override
    public void showShutOrRemoveResultView(BaseResponse shutResponse, String type) {

    }

    @Override
    public void showAddClientRequireResultView(final BaseResponse addClientResponse) {

    }

    @Override
    public void showCheckDeviceResultView(BaseResponse checkDeviceResponse) {

    }

    @Override
    public void showGetClientRequireResultView(BaseResponse requireResponse) {

    }

    @Override
    public void showPutRequireResultView(BaseResponse putResponse) {

    }

    @Override
    public void showRecommendCompanyResultView(BaseResponse recommendCompanyResponse) {

    }

    /**
     * After the base handling, restores the follow-up confirm button only if it is still disabled.
     * The bind button is passed through the presenter instead and is not held in mTvConfirm.
     */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        if (mTvConfirm != null && !mTvConfirm.isEnabled()) {
            mTvConfirm.setBackgroundResource(R.drawable.add_friend_button_bg);
            mTvConfirm.setEnabled(true);
        }
    }

    @Override
    public void showSaveLookRecordResultView(BaseResponse savelookResponse) {

    }

    /**
     * A non-200 reply leaves the latest-follow row as it was; empty data hides it.
     */
    @Override
    public void showLatestGenjinResultView(BaseResponse latestGenjinResponse) {
        if (latestGenjinResponse.getCode().equals("200")) {
            if (latestGenjinResponse.getData() != null && !latestGenjinResponse.getData().toString().equals(String.valueOf("[]"))) {
                mLatestFollow = GsonUtils.fromJson(GsonUtils.toJson(latestGenjinResponse.getData(), true), new TypeToken<ClientDetailLookFollowBean>() {
                });
                mLayoutLatestFollow.setVisibility(View.VISIBLE);
                if (mLatestFollow != null) {
                    setLatestFollowView(mLatestFollow);
                }
            } else {
                mLayoutLatestFollow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showGenjinTagsResultView(BaseResponse genjinTagResponse) {

    }

    /**
     * Only a failed unbind is reported; success is silent.
     */
    @Override
    public void showUnBindPhoneResultView(BaseResponse unBindResponse) {
        if (!unBindResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, unBindResponse.getMsg());
        }
    }

    /**
     * A successful link reloads the whole client, so the related list is rebuilt from the server.
     */
    @Override
    public void showRelateUserResultView(BaseResponse relateResponse) {
        if (relateResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, "成功关联客户！");
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, relateResponse.getMsg());
        }
    }

    /**
     * Removes by the position captured in unRelateUser, so the list must not change between
     * request and reply. The section hides when the list becomes empty.
     */
    @Override
    public void showRemoveRelateUserResultView(BaseResponse removeRelateResponse, int position) {
        if (removeRelateResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, "关联客户取消成功！");
            mRelateDatas.remove(position);
            mRelateListAdapter.setData(mRelateDatas);
            if (mRelateDatas.size() <= 0) {
                mLayoutRelateList.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort(this, removeRelateResponse.getMsg());
        }
    }

    @Override
    public void showSetTagResultView(BaseResponse setTagResponse) {

    }

    /**
     * A successful set reloads the client so the bind tags and related list reflect the change.
     */
    @Override
    public void showSetYuanPanResultView(BaseResponse yuanpanResponse) {
        if (yuanpanResponse.getCode().equals("200")) {
            ToastUtils.showShort(this, "设置成功");
            mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this));
        } else {
            ToastUtils.showShort(this, yuanpanResponse.getMsg());
        }
    }

    /**
     * Fills the latest-follow row. Step "report" shows arrival time and remark. Steps march_in,
     * pay_log, refund, bargain and financial put the order id in the remark. follow_up_log adds
     * nothing. Views made visible here are not hidden again by later calls.
     */
    private void setLatestFollowView(ClientDetailLookFollowBean mLatestFollow) {
        TextView tvStep = (TextView) findViewById(R.id.tvStep);
        if (!StringUtils.isEmpty(mLatestFollow.getStep())) {
            tvStep.setText(mLatestFollow.getStep());
        }
        TextView tvFollow = (TextView) findViewById(R.id.tvHandler);
        TextView tvTime = (TextView) findViewById(R.id.tvTime);
        if (!StringUtils.isEmpty(mLatestFollow.getName())) {
            tvFollow.setText(mLatestFollow.getName());
        }
        if (!StringUtils.isEmpty(mLatestFollow.getCreate_time())) {
            tvTime.setText(mLatestFollow.getCreate_time());
        }

        // Each branch looks its views up again with findViewById.
        if (mLatestFollow.getStep_name().equals("report")) {
            TextView tvArriveTime = (TextView) findViewById(R.id.tvArriveTime);
            TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
            tvArriveTime.setVisibility(View.VISIBLE);
            tvRemark.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mLatestFollow.getPredict_see_time())) {
                tvArriveTime.setText(String.format("到场时间：%s", mLatestFollow.getPredict_see_time()));
            }
            if (!StringUtils.isEmpty(mLatestFollow.getIntro())) {
                tvRemark.setText(String.format("备注：%s", mLatestFollow.getIntro()));
            }
        } else if (mLatestFollow.getStep_name().equals("march_in")) {
            TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(String.format("带看订单ID：%d", mLatestFollow.getOrder_id()));
        } else if (mLatestFollow.getStep_name().equals("follow_up_log")) {

        } else if (mLatestFollow.getStep_name().equals("pay_log")) {
            TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
            tvRemark.setVisibility(View.VISIBLE);
            // Built by concatenation; for an integer order id this gives the same text as the %d
            // branches.
            tvRemark.setText("带看订单ID：" + String.valueOf(mLatestFollow.getOrder_id()));
        } else if (mLatestFollow.getStep_name().equals("refund")) {
            TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(String.format("带看订单ID：%d", mLatestFollow.getOrder_id()));
        } else if (mLatestFollow.getStep_name().equals("bargain")) {
            TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(String.format("带看订单ID：%d", mLatestFollow.getOrder_id()));
        } else if (mLatestFollow.getStep_name().equals("financial")) {
            TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(String.format("带看订单ID：%d", mLatestFollow.getOrder_id()));
        }

    }

    /**
     * Caches the sites and opens the popup, so the next tap uses the cache. A failed or empty
     * reply leaves the cache empty, and the next tap fetches again.
     */
    @Override
    public void showGetAgentGroupSite(BaseResponse siteResponse) {
        if (siteResponse.getCode().equals("200") && !siteResponse.getData().toString().equals("[]")) {
            mCitySites = GsonUtils.fromJson(GsonUtils.toJson(siteResponse.getData(), true), new TypeToken<List<CityBean>>() {
            });
            if (mCitySites.size() > 0) {
                showPopDialog(mCitySites);
            }
        }
    }

    /**
     * On success clears and closes the greet dialog created after the dial.
     */
    @Override
    public void showCommitGreetGenjinResultView(BaseResponse greetGenjinResponse) {
        if (greetGenjinResponse.getCode().equals("200")) {
            mGreetDialog.clearText();
            mGreetDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
        } else {
            ToastUtils.showShort(this, greetGenjinResponse.getMsg());
        }
    }

    /**
     * On success clears and closes the label dialog opened by collecting or from the bottom popup.
     */
    @Override
    public void showSetLableResultView(BaseResponse setLableResponse) {
        if (setLableResponse.getCode().equals("200")) {
            mLableDialog.clearText();
            mLableDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
        } else {
            ToastUtils.showShort(this, setLableResponse.getMsg());
        }
    }

    /**
     * Only request code 1, from the relate button, is handled, and the result code is not checked.
     * A missing id arrives as 0 and is still sent to relateUser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                int searchId = data.getIntExtra("search_client_id", 0);
                mPresenter.relateUser(searchId, mClientId, UserInfoUtils.getUserToken(this));
            }
        }
    }

    /**
     * Starts without an origin extra, so the screen uses normal phone mode.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, SecondaryHouseClientDetailsActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, id);
        context.startActivity(intent);
    }

    /**
     * The origin string decides greet mode in setClientView, the dial follow-up in
     * showBindPhoneResultView and the collect-label item in getChildView.
     */
    public static void start(Activity context, int id, String from) {
        Intent intent = new Intent(context, SecondaryHouseClientDetailsActivity.class);
        intent.putExtra(EXTRA_CLIENT_ID, id);
        intent.putExtra(EXTRA_CLIENT_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Builds an intent with a custom action whose extra id is the given notificationId, treated as
     * the client id.
     */
    public static Intent launchNotificationIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, SecondaryHouseClientDetailsActivity.class);
        intent.setAction("com.notification.url");
        intent.putExtra(EXTRA_CLIENT_ID, notificationId);
        return intent;
    }

    /**
     * Every RefreshReportEvent seen on the bus reloads the client on the main thread; other events
     * are ignored here.
     */
    @Override
    protected Subscription subscriptionEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof RefreshReportEvent) {
                        mPresenter.getClientMsg(mClientId, UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(SecondaryHouseClientDetailsActivity.this));
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }


    /**
     * Wires the bottom popup view built by CustomPopWindow. The collect-label item is shown only
     * for a FROM_DETAIL_GREET_CALL launch; FROM_COLLECT holds the same string and matches too.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        /**
         * 客户对应的view
         */
        TextView tvShare = (TextView) view.findViewById(R.id.tv_send_share);
        TextView tvCollectLable = (TextView) view.findViewById(R.id.tv_collect_lable);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        if (getIntent().hasExtra(EXTRA_CLIENT_FROM) && getIntent().getStringExtra(EXTRA_CLIENT_FROM).equals(FROM_DETAIL_GREET_CALL)) {
            tvCollectLable.setVisibility(View.VISIBLE);
        }

        //分享
        tvShare.setOnClickListener(view1 -> {
            mPopWindow.dismiss();
            StorePhoneSearchActivity.startForChat(SecondaryHouseClientDetailsActivity.this, "chat_client", String.valueOf(mClientId));
        });

        //收藏标签
        tvCollectLable.setOnClickListener(view1 -> {
            mPopWindow.dismiss();
            // Opens the label dialog from the collect info in the loaded details, passing its id,
            // label list and current label.
            mLableDialog = ClientDetailLableDialog.newInstance(mClientDetails.getUser_collect_info().getId(), mClientDetails.getUser_collect_info().getLabel_arr(), mClientDetails.getUser_collect_info().getLabel());
            mLableDialog.setDialogCallback(SecondaryHouseClientDetailsActivity.this);
            if (mLableDialog.isAdded()) {
                mLableDialog.dismiss();
            } else {
                mLableDialog.show(getSupportFragmentManager(), "lable");
            }
        });

        //取消动作
        tvCancel.setOnClickListener(view1 -> {
            mPopWindow.dismiss();
        });
    }


    /**
     * Unsubscribes the presenter after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }

    /**
     * Two-argument variant of the number callback, left empty; the three-argument version handles
     * binding.
     */
    @Override
    public void onCallCommitClick(String phoneSelectStr, TextView tvConfirm) {

    }
}
