/*
 * Shows the detail screen of one shop listing: a tab bar over four fragments, a bottom action bar,
 * a "more" popup and WeChat sharing. initView creates the presenter and asks it to check the
 * device token. The pager is only built in showGetAgentStatus, once that check answers with 200.
 * Listing details come either from showProjectDetailsView or from a RefreshProjectDteailEvent on
 * the RxBus, and both pass them to updateView when data is present. updateView sets the collect
 * icon, the report button and the ownership and edit flags. Those flags, with mCode, decide what
 * most clicks do: with code "102" and no ownership they show the usage dialog instead of acting.
 */
package com.evlevex.tonglian.ui.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.utils.CommonUtils;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.contract.project.ProjectDetailsContract;
import com.evlevex.tonglian.event.ProjectVideoUploadOkEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectPhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.project.IdBean;
import com.evlevex.tonglian.presenter.project.ProjectDetailsPresenter;
import com.evlevex.tonglian.ui.client.clientnew.PopUpMoreHandleAdapter;
import com.evlevex.tonglian.ui.client.dialog.ClientDetailLableDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.store.AddStoreFirstActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.project.adapter.WechatShareFitIndustryAdapter;
import com.evlevex.tonglian.ui.project.dialog.BottomProjectTelPhoneDialog;
import com.evlevex.tonglian.ui.project.dialog.EditProjectStateDialog;
import com.evlevex.tonglian.ui.project.dialog.LookNumUseUpDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailGenjinDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailShareFragmentDialog;
import com.evlevex.tonglian.ui.project.dujia.DujiaRequestRecordActivity;
import com.evlevex.tonglian.ui.project.fangdong.EditFangDongActivity;
import com.evlevex.tonglian.ui.project.record.ProjectEditRecordActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 项目详情页
 */
public class ProjectDetailsActivity extends BaseActivity implements
        ProjectDetailGenjinDialog.OnDialogCallback,
        ProjectDetailsContract.View, ClientDetailLableDialog.OnDialogCallback {

    /**
     * These keys are used both for the launch intent extras and for the argument bundles built in
     * showGetAgentStatus, so the activity and its fragments read the same names.
     */
    public static final String EXTRA_KEY_PROJECT_ID = "project_id";
    public static final String EXTRA_KEY_PROJECT_NAME = "project_name";
    public static final String EXTRA_KEY_PROJECT_TYPE = "project_type";
    /**
     * 附近
     */
    public static final String EXTRA_KEY_PROJECT_NEARBY = "nearby";

    /**
     * Tab titles in pager order. SlidingTabLayout pairs them by index with the four fragments
     * added in showGetAgentStatus, so the two lists must change together. Index 1 and index 3 are
     * also special-cased in the tab listener in initData.
     */
    private static final String[] TITLES = {"详情", "动态", "带看", "附近"};

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rly_report)
    RelativeLayout mLayoutReport;

    @BindView(R.id.ivCollect)
    ImageView mIvCollect;

    @BindView(R.id.tvReport)
    TextView mTvReport;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.tv_more)
    TextView mTvMoreHandle;
    private PopupWindow mPopupWindow;
    private List<String> moreItems;
    /**
     * Collect state behind mIvCollect. updateView sets it from is_collect, and showCollectStatus
     * flips it only after a successful toggle. The next tap reads it to choose the action value it
     * sends.
     */
    private boolean mIsCollect;
    private EditProjectStateDialog editProjectStateDialog;
    private LookNumUseUpDialog mLookDialog;
    private ProjectDetailGenjinDialog mDialog;
    /**
     * Confirm button of the follow-up dialog, kept from onGenjinCommitClick so that
     * showCommitGenjinResultView can enable it again when the response arrives.
     */
    private TextView mTvConfirm;
    private ProjectDetailsContract.Presenter mPresenter;
    private CustomPopWindow mPopWindow;
    private List<Fragment> mFragmentLists;
    /**
     * Two ProjectDetailFragment instances are used. The first serves the details tab and the last
     * serves the nearby tab, and the two differ only by the nearby flag in their arguments.
     */
    ProjectDetailFragment detailMsgFragment;
    ProjectStatesFragment statesFragment;
    ProjectDetailLookStateFragment lookFragment;
    ProjectDetailFragment detailNearbyFragment;

    // 分享相关
    private static final int THUMB_SIZE = 150;
    /**
     * Created and registered in initShare; every share path sends its request through it.
     */
    private IWXAPI mWXApi;
    /**
     * mHouseUrl is the listing page with the user's parameters added. mHouseShareUrl adds the
     * share flags and is used both as the link in URL shares and as the QR code content in image
     * shares.
     */
    private String mHouseShareUrl, mHouseUrl;
    /**
     * Scene of the last share click. It is stored because image and link shares may finish later
     * in a Glide callback, and they read the scene from here at that time.
     */
    private int mWxScene;
    /**
     * Poster view inflated anew for each image share. It is kept in fields because the Glide
     * target fills the cover image and renders the view after the load finishes.
     */
    private View mShareWeiCircleView;
    private ImageView mIvShareShopPic;
    /**
     * Listing id from the intent extra, 0 when the extra is absent. It is sent to the presenter,
     * the record screens and the share URL.
     */
    private int mShareHouseId;
    private String mShareHouseName;
    private ProjectDetailShareFragmentDialog mShareDialog;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * 房源详情
     */
    private ShopDetailBean mProjectInfo;

    private ClientDetailLableDialog mLableDialog;

    // 是否拥有该房源
    private boolean mOwnerShop;
    /**
     * Edit permissions computed by updateView and checked by the "more" popup before it opens the
     * shop editor or the landlord editor.
     */
    private boolean mIsEditShop;
    private boolean mIsEditFngdong;
    /**
     * Code from the latest RefreshProjectDteailEvent. It stays null until such an event arrives,
     * so the "102" checks let every action through until then.
     */
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_project_details_main;
    }

    @Override
    public void initView() {
        // The popup items come from a resource array, but showPopDialog's listener matches on the
        // literal text. The array entries must equal those case labels, or a tap only closes the
        // popup.
        moreItems = new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.project_detail_more_items)
        ));
        mDialog = ProjectDetailGenjinDialog.newInstance("from_store_detail");
        mLookDialog = LookNumUseUpDialog.newInstance();

        mPresenter = new ProjectDetailsPresenter(this);
        // The presenter answers in showGetAgentStatus, which either sends the user to login or
        // builds the tabs.
        mPresenter.checkDeviceToken(CommonUtils.getDeviceId(this), UserInfoUtils.getUserToken(this),
                UserInfoUtils.getPassword(this));
        // Follow-up commits come back to onGenjinCommitClick through this callback.
        mDialog.setDialogCallback(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Selecting tab 1 while mCode is "102" and the user does not own the listing shows the
        // usage dialog, but the pager still switches. Tab 3 also tells the details fragment to
        // scroll to its nearby section.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    if (mCode != null && mCode.equals("102")) {
                        if (!mOwnerShop) {
                            if (mLookDialog != null) {
                                mLookDialog.show(getSupportFragmentManager(), "look");
                            }
                        }
                    }
                } else if (position == 3) { // 滚动到附近
                    detailMsgFragment.scrollToNearby();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Sets up the share dialog and the share URLs from the intent, independently of the agent
        // check.
        initShare();
    }

    /**
     * Empty content returns before the button is disabled. Only the first image is sent, and
     * "type" is only added when houseStatus is nonzero.
     */
    @Override
    public void onGenjinCommitClick(String content, List<UploadmageBean> list, TextView button,
                                    int position, int followId, int houseStatus) {
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "请填写跟进内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("agent_phone", UserInfoUtils.getUserPhone(this));
        params.put("agent_name", UserInfoUtils.getUserName(this));
        // The listing id comes from the intent extra, not from the loaded details, so the commit
        // works before details arrive.
        params.put("house_id", mShareHouseId);
        params.put("follow_up_info", content);
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        if (list != null && list.size() > 0) { // 只提交第一张图片
            params.put("img", list.get(0).getImg_path());
        }
        if (houseStatus != 0) {
            params.put("type", houseStatus);
        }
        // The request is handed to the presenter before the button is disabled.
        // showCommitGenjinResultView enables it again after either a success or a failure
        // response.
        mPresenter.commitGenjin(params);
        mTvConfirm = button;
        mTvConfirm.setEnabled(false);
    }

    @Override
    public void onCallInvalidClick(String content, TextView btnView,
                                   int position, int followId, String phoneA
            , String phone) {

    }

    /**
     * Handles the header and bottom bar taps. Follow-up, report and contact first pass the same
     * "102" ownership check, which shows the usage dialog and returns early.
     */
    @OnClick({R.id.ivBack, R.id.rly_zixuan, R.id.rly_report,
            R.id.tvGenjin, R.id.tv_dujia_hetong
            , R.id.ivCollect, R.id.rly_call, R.id.tv_more})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_dujia_hetong:
                // Needs mProjectInfo to be loaded, because shop dimensions and utility fields are
                // read from it. Before the details arrive the tap does nothing.
                if (mProjectInfo == null) {
                    break;
                }
                DujiaRequestRecordActivity.start(this, mShareHouseId, mProjectInfo.getArea_width(),
                        mProjectInfo.getDepth(), mProjectInfo.getElectric_quantity(),
                        mProjectInfo.getVoltage(), mProjectInfo.getIs_has_gas(),
                        mProjectInfo.getExhaust_fume(), mProjectInfo.getRunning_water(),
                        mProjectInfo.getDownriver());
                break;
            case R.id.ivCollect:
                // A collected listing sends "2" and an uncollected one sends "1", the same values
                // updateView reads from is_collect. The icon changes only when showCollectStatus
                // receives a 200.
                if (mIsCollect) {
                    mPresenter.collect(
                            UserInfoUtils.getAgentId(this),
                            mShareHouseId,
                            "2",
                            UserInfoUtils.getUserToken(this)
                    );
                } else {
                    mPresenter.collect(
                            UserInfoUtils.getAgentId(this),
                            mShareHouseId,
                            "1",
                            UserInfoUtils.getUserToken(this)
                    );
                }
                break;
            case R.id.tvGenjin:
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop) {
                        if (mLookDialog != null) {
                            mLookDialog.show(getSupportFragmentManager(), "look");
                        }
                        return;
                    }
                }
                // Tapping again while the follow-up dialog is attached closes it, so the button
                // toggles the dialog.
                if (mDialog != null) {
                    if (mDialog.isAdded()) {
                        mDialog.dismiss();
                    } else {
                        mDialog.show(getSupportFragmentManager(), "genjin");
                    }
                }
                break;
            case R.id.tv_more:
                showPopDialog(moreItems);
                break;
            case R.id.rly_report:
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop) {
                        if (mLookDialog != null) {
                            mLookDialog.show(getSupportFragmentManager(), "look");
                        }
                        return;
                    }
                }
                // Report needs both a nonzero id and a name. The bean is then filled from the raw
                // intent extras, which hold the same values as mShareHouseId and mShareHouseName.
                if (mShareHouseId != 0 && !StringUtils.isEmpty(mShareHouseName)) {
                    ShopListBean bean = new ShopListBean();
                    bean.setId(getIntent().getIntExtra(EXTRA_KEY_PROJECT_ID, 0));
                    bean.setTitle(getIntent().getStringExtra(EXTRA_KEY_PROJECT_NAME));
                    ReportActivity.start(this, bean
                            , "store");
                }
                break;
            case R.id.rly_zixuan:
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop) {
                        if (mLookDialog != null) {
                            mLookDialog.show(getSupportFragmentManager(), "look");
                        }
                        return;
                    }
                }
                // The contact screen takes the id as a string, with "store" as its source. It
                // opens with a slide-up animation and no exit animation for this screen.
                if (mShareHouseId != 0) {
                    ContactCaseManagerActivity.start(this, String.valueOf(mShareHouseId)
                            , "store");
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_no);
                }
                break;
            case R.id.rly_call:
                ArrayList<ProjectPhone> phoneLists = new ArrayList<>();
                if (phoneLists.size() > 0) {
                    BottomProjectTelPhoneDialog
                            .newInstance(phoneLists)
                            .show(getSupportFragmentManager(), "phoneDialog");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on each call: a list 90dp wide, shown under the more button and shifted
     * 5dp to the left. Each item click is dispatched by the item text, and the popup is dismissed
     * afterwards whatever the item was.
     */
    private void showPopDialog(final List<String> menuItems) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_disc_view, null);
        RecyclerView recyclerView = popView.findViewById(R.id.rcy_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PopUpMoreHandleAdapter(menuItems, new PopUpMoreHandleAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(String item) {
                switch (item) {
                    case "修改房东":
                        // Both editors check the flags set by updateView. This screen finishes
                        // after starting an editor, so leaving the editor does not return here.
                        if (mIsEditFngdong) {
                            EditFangDongActivity.start(ProjectDetailsActivity.this, mShareHouseId);
                            finish();
                        } else {
                            ToastUtils.showShort(ProjectDetailsActivity.this, "暂无权限！");
                        }
                        break;
                    case "编辑日志":
                        // One record screen serves three log items, told apart by the mode number
                        // 1, 2 or 3.
                        ProjectEditRecordActivity.start(ProjectDetailsActivity.this, mShareHouseId, 1);
                        break;
                    case "盘方记录":
                        ProjectEditRecordActivity.start(ProjectDetailsActivity.this, mShareHouseId, 2);
                        break;
                    case "关联日志":
                        ProjectEditRecordActivity.start(ProjectDetailsActivity.this, mShareHouseId, 3);
                        break;
                    case "编辑商铺":
                        if (mIsEditShop) {
                            AddStoreFirstActivity.startForEdit(ProjectDetailsActivity.this, String.valueOf(mShareHouseId));
                            finish();
                        } else {
                            ToastUtils.showShort(ProjectDetailsActivity.this, "暂无权限！");
                        }
                        break;
                    case "分享":
                        // Sharing uses the same ownership check as the bottom bar. The break
                        // leaves the switch, and the popup is still dismissed below.
                        if (mCode != null && mCode.equals("102")) {
                            if (!mOwnerShop) {
                                if (mLookDialog != null) {
                                    mLookDialog.show(getSupportFragmentManager(), "look");
                                }
                                break;
                            }
                        }

                        // Toggles the share dialog, then passes it the visibility and recommend
                        // flags from the loaded details. Without details these setters are
                        // skipped.
                        if (mShareDialog.isAdded()) {
                            mShareDialog.dismiss();
                        } else {
                            mShareDialog.show(getSupportFragmentManager(), "shareDialog");
                        }
                        if (mProjectInfo != null) {
                            mShareDialog.setIsShow(mProjectInfo.getIs_show());
                            mShareDialog.setIsRecommendJigong(
                                    mProjectInfo.getIs_auth_carefully(),
                                    mProjectInfo.getCarefully_chosen_show(),
                                    mProjectInfo.getIs_show_my()
                            );
                        }
                        break;
                    default:
                        break;
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }));
        // The transparent background together with focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        mPopupWindow = new PopupWindow(popView, DisplayUtil.dip2px(this, 90f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                android.R.color.transparent)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mTvMoreHandle, -DisplayUtil.dip2px(this, 5f), 0);
    }


    /**
     * The response data arrives as a generic object. It is serialised back to JSON and parsed
     * again so it can be read as a ShopDetailBean. A non-200 code or null data leaves the current
     * details unchanged.
     */
    @Override
    public void showProjectDetailsView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            if (response.getData() != null) {
                Gson gson = new Gson();
                String data = gson.toJson(response.getData());
                mProjectInfo = gson.fromJson(data, ShopDetailBean.class);
                updateView();
            }
        }
    }

    /**
     * On success it clears and closes the follow-up dialog, then requests the details again so
     * that they are reloaded. On failure it shows the server message and leaves the dialog open
     * with its text.
     */
    @Override
    public void showCommitGenjinResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            // 刷新
            mPresenter.getHouseDetails(mShareHouseId, UserInfoUtils.getUserToken(this),
                    UserInfoUtils.getAgentId(this), CommonUtils.getDeviceId(this));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
        mTvConfirm.setEnabled(true);
    }

    /**
     * Result of the device token check. Any code other than 200 clears the stored user and, after
     * a 500 ms delay, opens login and finishes this screen.
     */
    @Override
    public void showGetAgentStatus(BaseResponse response) {
        if (!response.getCode().equals("200")) {
            ToastUtils.showLong(this, response.getMsg());
            UserInfoUtils.clearUserInfo(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.start(ProjectDetailsActivity.this);
                    finish();
                }
            }, 500);
        } else {
            Intent intent = getIntent();
            // The id and name are read again here, the same extras initShareData reads.
            mShareHouseId = intent.getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
            mShareHouseName = intent.getStringExtra(EXTRA_KEY_PROJECT_NAME);
            mFragmentLists = new ArrayList<>();
            detailMsgFragment = new ProjectDetailFragment();
            statesFragment = new ProjectStatesFragment();
            lookFragment = new ProjectDetailLookStateFragment();
            detailNearbyFragment = new ProjectDetailFragment();
            // Three fragments share one bundle instance. The nearby fragment gets its own bundle
            // with the nearby flag set to true.
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_KEY_PROJECT_ID, mShareHouseId);
            bundle.putString(EXTRA_KEY_PROJECT_NAME, mShareHouseName);
            statesFragment.setArguments(bundle);
            detailMsgFragment.setArguments(bundle);
            lookFragment.setArguments(bundle);

            Bundle nearbyBundle = new Bundle();
            nearbyBundle.putInt(EXTRA_KEY_PROJECT_ID, mShareHouseId);
            nearbyBundle.putString(EXTRA_KEY_PROJECT_NAME, mShareHouseName);
            nearbyBundle.putBoolean(EXTRA_KEY_PROJECT_NEARBY, true);
            detailNearbyFragment.setArguments(nearbyBundle);

            // The order added here is the tab order of TITLES: details, dynamics, viewings,
            // nearby.
            mFragmentLists.add(detailMsgFragment);
            mFragmentLists.add(statesFragment);
            mFragmentLists.add(lookFragment);
            mFragmentLists.add(detailNearbyFragment);

            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(),
                    mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            mTabLayout.setViewPager(mViewPager, TITLES);
        }
    }

    /**
     * On 200 the collect state flips. A new collect also reads the collect id from the response
     * data and asks for its labels, and the answer comes back in showGetLablesResultView. Code
     * "300" clears the user and opens login; any other code shows the message.
     */
    @Override
    public void showCollectStatus(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mIsCollect = !mIsCollect;
            if (mIsCollect) {
                mIvCollect.setImageResource(R.drawable.icon_collection_choice);
                // 获取收藏标签
                String collectString = GsonUtils.toJson(response.getData(), true);
                IdBean collectBean = GsonUtils.fromJson(collectString,
                        new TypeToken<IdBean>() {
                        });
                mPresenter.getCollectLable(UserInfoUtils.getAgentId(this),
                        UserInfoUtils.getUserToken(this), collectBean.getId());
            } else {
                mIvCollect.setImageResource(R.drawable.icon_collection);
            }
        } else if (response.getCode().equals("300")) {
            UserInfoUtils.clearUserInfo(this);
            LoginActivity.start(this);
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    @Override
    public void onSelectLableCommitClick(int collectId, String content, TextView button) {
        // The button argument is not used; showSetLableResultView closes the dialog on success.
        mPresenter.setLable(collectId,
                content, UserInfoUtils.getUserToken(this));
    }

    @Override
    public void showSetLableResultView(BaseResponse response) {
        if (response.getCode().equals("200")) {
            mLableDialog.clearText();
            mLableDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showGetLablesResultView(BaseResponse response, int collectId) {
        // The label dialog is only shown when the data is non-null and not equal to the literal
        // "[]". Each time a new dialog is built with the collect id, so a later commit through
        // onSelectLableCommitClick can pass that id back.
        if (response.getCode().equals("200")) {
            if (response.getData() != null && !response.getData().equals("[]")) {
                String resultstring = GsonUtils.toJson(response.getData(), true);
                List<String> resultBean = GsonUtils.fromJson(resultstring,
                        new TypeToken<List<String>>() {
                        });
                mLableDialog = ClientDetailLableDialog
                        .newInstance(collectId, resultBean, null);
                mLableDialog.setDialogCallback(this);
                if (mLableDialog.isAdded()) {
                    mLableDialog.dismiss();
                } else {
                    mLableDialog.show(getSupportFragmentManager(), "lable");
                }
            }
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showRecommendJigongResultView(BaseResponse response, int type) {
        if (response.getCode().equals("200")) {
            // Storing the type in is_show_my makes the next onRecommendJigong send the opposite
            // value. Type 1 shows the recommend toast and type 0 the cancel toast.
            mProjectInfo.setIs_show_my(type);
            if (type == 1) {
                ToastUtils.showShort(this, "推荐成功");
            } else if (type == 0) {
                ToastUtils.showShort(this, "取消成功");
            }
        } else {
            ToastUtils.showLong(this, response.getMsg());
        }
    }

    /**
     * The share dialog must exist before initShareData, because initShareData installs the click
     * listener on it.
     */
    private void initShare() {
        mShareDialog = ProjectDetailShareFragmentDialog.newInstance();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        initShareData();
    }

    /**
     * With id 12 and name "A B", the page URL ends in "id=12&housename=A%20B" followed by the user
     * parameters. The name, phone and user name are URI-encoded; the agent id and avatar are
     * appended as they are.
     */
    private void initShareData() {
        mShareHouseId = getIntent().getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
        mShareHouseName = getIntent().getStringExtra(EXTRA_KEY_PROJECT_NAME);
        LogUtils.e("mHouseId+mShareHouseName", mShareHouseId + mShareHouseName);
        if (mShareHouseId != 0) {
            mHouseUrl = ApiHostManager.getInstance().getHouseDetails()
                    + "id=" + mShareHouseId + "&housename=" + Uri.encode(mShareHouseName)
                    + "&user_tel=" + Uri.encode(UserInfoUtils.getUserPhone(this))
                    + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this))
                    + "&user_id=" + UserInfoUtils.getAgentId(this)
                    + "&user_img=" + UserInfoUtils.getUserHead(this);
        }
        mHouseShareUrl = mHouseUrl + "&share=1&isC=0&client=b";
        LogUtils.e("shareUrl", mHouseShareUrl);
        // Each listener method maps a dialog button to a share path and a scene: Session for chat
        // and Timeline for the friends' circle. The QQ and Weibo buttons do nothing.
        mShareDialog.setShareListener(new ProjectDetailShareFragmentDialog.ShareClickListener() {

            @Override
            public void onWeChatImageClick() {
                weChatFriendImageShare(SendMessageToWX.Req.WXSceneSession); // 微信分享
            }

            @Override
            public void onWeChatUrlClick() {
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatMiniClick() {
                weChatMiniShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeiCircleImageClick() { // 朋友圈分享
                weChatFriendImageShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onWeChatCircleUrllick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onTonalianClick() {
                // Opens the in-app contact search in chat mode, passing the listing id as text.
                StorePhoneSearchActivity.startForChat(ProjectDetailsActivity.this,
                        "chat_shop", String.valueOf(mShareHouseId));
            }

            @Override
            public void onQQClick() {
            }

            @Override
            public void onWeiBoClick() {
            }

            @Override
            public void onRecommendJigong() {
                // Toggles the recommendation: is_show_my 0 sends 1 and 1 sends 0. Any other value
                // sends nothing.
                if (mProjectInfo.getIs_show_my() == 0) {
                    mPresenter.recommendJigong(
                            1,
                            mProjectInfo.getId(),
                            UserInfoUtils.getUserToken(ProjectDetailsActivity.this)
                    );
                } else if (mProjectInfo.getIs_show_my() == 1) {
                    mPresenter.recommendJigong(
                            0,
                            mProjectInfo.getId(),
                            UserInfoUtils.getUserToken(ProjectDetailsActivity.this)
                    );
                }
            }

        });
    }

    /**
     * 微信小程序分享
     */
    private void weChatMiniShare(int scene) {
        // The scene is stored before the details check, as in the other share methods. Without
        // details nothing is sent.
        mWxScene = scene;
        if (mProjectInfo == null) {
            return;
        }
        // The description falls back to an empty string when the advantage text is null or empty.
        String rent_rule = "";
        if (mProjectInfo.getExternal_item_advantage() != null
                && !StringUtils.isEmpty(mProjectInfo.getExternal_item_advantage())) {
            rent_rule = mProjectInfo.getExternal_item_advantage();
        }
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The mini program path carries the listing id plus the agent's name, phone, avatar and id
        // as query parameters. status is fixed at 1.
        miniProgramObject.path = "/pages/xiangqing/index?id="
                + mShareHouseId + "&name=" + UserInfoUtils.getUserName(this)
                + "&phone=" + UserInfoUtils.getUserPhone(this) + "&pic="
                + UserInfoUtils.getUserHead(this) + "&status=1&agent_id="
                + UserInfoUtils.getAgentId(this); //小程序路径
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        mediaMessage.title = mProjectInfo.getExternal_title();    // 小程序消息title
        mediaMessage.description = rent_rule;          // 小程序消息desc
        // The thumbnail is an image rendered from a layout filled with this listing's data, not
        // the cover picture.
        mediaMessage.thumbData = getMiniThumb();

        SendMessageToWX.Req webReq = new SendMessageToWX.Req();
        webReq.transaction = buildTransaction("webpage");
        webReq.message = mediaMessage;
        webReq.scene = scene;
        mWXApi.sendReq(webReq);
    }

    /**
     * 获取小程序预览图
     */
    private byte[] getMiniThumb() {
        // Inflates the mini share layout, fills rent, industry and address, and renders it to PNG
        // bytes with view2Bitmap. Empty fields keep the layout's own text. It reads mProjectInfo,
        // which weChatMiniShare checks before calling.
        View contentView = LayoutInflater.from(ProjectDetailsActivity.this)
                .inflate(R.layout.layout_wechat_mini_share_bgm, null);
        // 设置期望价格
        TextView tvRent = contentView.findViewById(R.id.tvRent);
        showPriceView(tvRent);
        // 商铺种类
        TextView tvYetai = contentView.findViewById(R.id.tvYetai);
        if (!StringUtils.isEmpty(mProjectInfo.getIndustry_type())) {
            tvYetai.setText(mProjectInfo.getIndustry_type());
        }
        // 商铺位置
        TextView tvAddress = contentView.findViewById(R.id.tvAddress);
        if (!StringUtils.isEmpty(mProjectInfo.getExternal_address())) {
            tvAddress.setText(mProjectInfo.getExternal_address());
        }
        Bitmap bitmap = ImageUtils.view2Bitmap(contentView);
        return ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);
    }

    /**
     * 显示房租
     */
    private void showPriceView(TextView textView) {
        // The unit depends on rent_type 1 to 5, and any other value falls back to per month. For
        // example, a rent printing as 8000 with type 4 shows "8000元/年", and with type 9 it shows
        // "8000元/月".
        String price = String.valueOf(mProjectInfo.getRent_price());
        if (StringUtils.isEmpty(price)) {
            textView.setText("");
        } else {
            int priceType = mProjectInfo.getRent_type();
            switch (priceType) {
                case 1:
                    textView.setText(price + "元/月");
                    break;
                case 2:
                    textView.setText(price + "营业额扣点%");
                    break;
                case 3:
                    textView.setText(price + "元/天/㎡");
                    break;
                case 4:
                    textView.setText(price + "元/年");
                    break;
                case 5:
                    textView.setText(price + "元/月/㎡");
                    break;
                default:
                    textView.setText(price + "元/月");
                    break;
            }
        }
    }

    /**
     * 微信图片分享
     */
    private void weChatFriendImageShare(int scene) {
        // Fills a poster layout from the details. With a cover URL, rendering and sending happen
        // later in target's callback. Without one, they happen at once with a default picture that
        // is only used if rendering fails.
        mWxScene = scene;
        if (mProjectInfo == null) {
            return;
        }
        mShareWeiCircleView = LayoutInflater.from(ProjectDetailsActivity.this)
                .inflate(R.layout.layout_shop_detail_share_image, null);
        // 商铺标题
        TextView title = mShareWeiCircleView.findViewById(R.id.tvTitle);
        if (!StringUtils.isEmpty(mProjectInfo.getExternal_title())) {
            title.setText(mProjectInfo.getExternal_title());
        }
        // 设置价格
        TextView rent = mShareWeiCircleView.findViewById(R.id.tvRent);
        showPriceView(rent);
        // 签字规则
        TextView signRule = mShareWeiCircleView.findViewById(R.id.tvSign);
        signRule.setText(mProjectInfo.getNew_sign_rule() + "");
        // 适合业态
        RecyclerView fitRecyclerView = mShareWeiCircleView.findViewById(R.id.recyclerView);
        if (!StringUtils.isEmpty(mProjectInfo.getFit_industry_type())) {
            // The fit industries are stored as one comma-separated string. For example, "A,B,C"
            // becomes three chips in a grid of 5 columns.
            ArrayList<String> fitIndustries = new ArrayList<>(
                    Arrays.asList(mProjectInfo.getFit_industry_type().split(",")));
            WechatShareFitIndustryAdapter mAdapter =
                    new WechatShareFitIndustryAdapter(ProjectDetailsActivity.this, fitIndustries);
            fitRecyclerView.setLayoutManager(new GridLayoutManager(
                    ProjectDetailsActivity.this, 5));
            fitRecyclerView.setAdapter(mAdapter);
        }
        // 二维码
        ImageView qrCode = mShareWeiCircleView.findViewById(R.id.ivQr);
        // The QR code is a 300x300 image of the share URL, so scanning the poster opens the same
        // page as the link share.
        qrCode.setImageBitmap(CodeUtils.createImage(mHouseShareUrl, 300, 300, null));
        // 商铺位置
        TextView address = mShareWeiCircleView.findViewById(R.id.tvAddress);
        if (!StringUtils.isEmpty(mProjectInfo.getExternal_address())) {
            address.setText(mProjectInfo.getExternal_address());
        }
        // 商铺图片
        mIvShareShopPic = mShareWeiCircleView.findViewById(R.id.ivShopCover);
        if (!StringUtils.isEmpty(mProjectInfo.getExternal_image())) {
            Glide.with(ProjectDetailsActivity.this)
                    .asBitmap()
                    .load(mProjectInfo.getExternal_image())
                    .into(target);
        } else {
            imageShare(BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_default_pic));
        }
    }

    /**
     * Renders the whole poster to a bitmap and sends it as a WeChat image to the scene in
     * mWxScene. The bmp argument is used only when rendering returns null; the share then falls
     * back to a link share with bmp as its thumbnail.
     */
    private void imageShare(Bitmap bmp) {
        Bitmap viewBitmap = ImageUtils.view2Bitmap(mShareWeiCircleView);
        if (viewBitmap != null) {
            WXImageObject imageObject = new WXImageObject(viewBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // 设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(viewBitmap, THUMB_SIZE, THUMB_SIZE, true);
            mShareWeiCircleView.setDrawingCacheEnabled(false);
            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, false);
            SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
            wxReq.transaction = buildTransaction("img");
            wxReq.message = msg;
            wxReq.scene = mWxScene;
            mWXApi.sendReq(wxReq);
        } else {
            urlShare(bmp);
        }
    }

    /**
     * Link share: with a cover URL, Glide loads it into target1, which sends the request.
     * Otherwise the request is sent at once with the launcher icon as the thumbnail.
     */
    private void weChatShare(int scene) {
        mWxScene = scene;
        if (mProjectInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(mProjectInfo.getExternal_image())) {
            Glide.with(ProjectDetailsActivity.this)
                    .asBitmap()
                    .load(mProjectInfo.getExternal_image())
                    .into(target1);
        } else {
            urlShare(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        }
    }

    /**
     * The title gets a fixed prefix. The description is rim_mating, or empty when it is missing,
     * and the thumbnail is the given bitmap scaled to 150x150.
     */
    private void urlShare(Bitmap bitmap) {
        String title = mProjectInfo.getExternal_title();
        String content = "";
        if (mProjectInfo.getRim_mating() != null && !StringUtils.isEmpty(mProjectInfo.getRim_mating())) {
            content = mProjectInfo.getRim_mating();
        }
        // 初始化WXWebpageObject
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mHouseShareUrl;
        // 初始化WXMediaMessage
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "【旺铺招租】" + title;
        msg.description = content + "";
        // 设置缩图
        msg.thumbData = WXUtil.bmpToByteArray(Bitmap.
                createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true), true);
        // 创建Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mWxScene;
        // 向微信发送请求
        mWXApi.sendReq(req);
    }

    /**
     * Tags each request with its type plus the current time in milliseconds. For example, "img" at
     * 1000 ms gives "img1000", and a null type gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Glide target for image shares. It puts the loaded cover into the poster and then renders and
     * sends the whole poster.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (resource != null) {
                mIvShareShopPic.setImageBitmap(resource);
                imageShare(resource);
            }
        }

    };

    /**
     * Glide target for link shares. It uses the loaded cover only as the thumbnail.
     */
    private SimpleTarget target1 = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (resource != null) {
                urlShare(resource);
            }
        }

    };

    /**
     * 获取事件
     */
    @Override
    protected Subscription subscriptionEvents() {
        // Events are handled on the main thread. After a successful upload, the details fragment's
        // upload button is enabled again when the cover path or the video path is empty. A refresh
        // event replaces the details and updates the page only when it carries details.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof ProjectVideoUploadOkEvent) {
                            ProjectVideoUploadOkEvent uploadOkEvent = (ProjectVideoUploadOkEvent) event;
                            if (uploadOkEvent.mIsUploadOk) {
                                if (StringUtils.isEmpty(uploadOkEvent.getCoverPath()) || StringUtils.isEmpty(uploadOkEvent.getVideoPath())) {
                                    detailMsgFragment.setUploadVideoButtonEnable();
                                }
                            }
                        } else if (event instanceof RefreshProjectDteailEvent) {
                            RefreshProjectDteailEvent refreshEvent = (RefreshProjectDteailEvent) event;
                            if (refreshEvent.mProjectInfo != null) { // 只有更新了数据才会刷新view
                                mProjectInfo = refreshEvent.mProjectInfo;
                                updateView();
                            }
                            // mCode is taken from every refresh event, even one without details,
                            // and may become null again. The "102" checks therefore follow the
                            // latest event.
                            mCode = refreshEvent.mCode;
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * 更新页面收藏，是否有带看权，是否显示编辑，编辑的范围
     */
    private void updateView() {
        // is_collect values other than 1 and 2 leave both the flag and the icon as they were.
        int isCollect = mProjectInfo.getIs_collect(); // 是否收藏，1收藏，2未收藏
        if (isCollect == 1) {
            mIsCollect = true;
            mIvCollect.setImageResource(R.drawable.icon_collection_choice);
        } else if (isCollect == 2) {
            mIsCollect = false;
            mIvCollect.setImageResource(R.drawable.icon_collection);
        }
        // 带看数量是否用完
        if (mProjectInfo.getResidue_num() == 0 || mProjectInfo.getIs_march_in() == 0) {
            mLayoutReport.setBackgroundColor(getResources().getColor(R.color.shop_list_xiajia));
            mLayoutReport.setEnabled(false);
        } else {
            mLayoutReport.setBackgroundColor(getResources().getColor(R.color.bg_shop_report_button));
            mLayoutReport.setEnabled(true);
        }

        // 房源编辑，盘方编辑，房东编辑
        // 如果属于本房源的所有人
        if (String.valueOf(mProjectInfo.getAgents_id()).equals(UserInfoUtils.getAgentId(this))) {
            mOwnerShop = true;
            mIsEditShop = true;
            mIsEditFngdong = true;
        } else if (mProjectInfo.getPanParty() != null && mProjectInfo.getPanParty().size() > 0) { // 如果该房源有盘方经纪人
            List<String> panAgencyId = new ArrayList<>();
            for (ShopDetailBean.PanPartyBean panPartyBean : mProjectInfo.getPanParty()) {
                panAgencyId.add(String.valueOf(panPartyBean.getId()));
            }
            if (panAgencyId.contains(UserInfoUtils.getAgentId(this))) { // 如果本人是盘方经纪人，则可编辑
                mOwnerShop = true;
                mIsEditShop = true;
                mIsEditFngdong = true;
            } else { // 不是盘方
                // 非盘方经纪人
                if (mProjectInfo.getIs_vip() == 1) { // 品牌经纪人
                    // 如果本人是品牌经纪人，有auth，便有编辑
                    if (mProjectInfo.getIs_auth_vip() == 1) {
                        mIsEditShop = true;
                        mIsEditFngdong = true;
                    } else { // 如果权限为假，则编辑暂无权限
                        mIsEditShop = false;
                        mIsEditFngdong = false;
                    }
                } else {  // 普通经纪人， 有权限 都可以编辑
                    // Here 0 grants permission. is_can_edit 0 counts the user as owner and allows
                    // shop editing, and is_edit_landlord 0 allows landlord editing. Any other
                    // value denies them.
                    if (mProjectInfo.getIs_can_edit() == 0) {
                        mOwnerShop = true;
                        mIsEditShop = true;
                    } else {
                        mOwnerShop = false;
                        mIsEditShop = false;
                    }
                    if (mProjectInfo.getIs_edit_landlord() == 0) {
                        mIsEditFngdong = true;
                    } else {
                        mIsEditFngdong = false;
                    }
                }
            }
        } else { // 不属于本人所有 ，也无盘方
            // Without ownership or pan parties, only a vip listing with is_auth_vip 1 allows
            // editing. Ownership is left unchanged.
            if (mProjectInfo.getIs_vip() == 1) { // 品牌经纪人
                // 如果本人是品牌经纪人，有auth，便有编辑
                if (mProjectInfo.getIs_auth_vip() == 1) {
                    mIsEditShop = true;
                    mIsEditFngdong = true;
                } else { // 如果权限为假，则编辑暂无权限
                    mIsEditShop = false;
                    mIsEditFngdong = false;
                }
            } else { // 普通经纪人
                mIsEditShop = false;
                mIsEditFngdong = false;
            }
        }
    }

    /**
     * 点击首页list item启动
     */
    public static void startForHomeItem(Context context, String projectType, int houseId, String projectName) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_ID, houseId);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, projectName);
        intent.putExtra(EXTRA_KEY_PROJECT_TYPE, projectType);
        context.startActivity(intent);
    }

    /**
     * 点击banner启动
     */
    public static void startForBannerItem(Context context, int houseId, String projectName) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_ID, houseId);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, projectName);

        context.startActivity(intent);
    }

    /**
     * 通知启动通道
     */
    public static Intent launchNotificationIntent(Context context, int houseId, String projectName) {
        Intent i = new Intent(context, ProjectDetailsActivity.class);
        i.setAction("com.notification.house");
        i.putExtra(EXTRA_KEY_PROJECT_ID, houseId);
        i.putExtra(EXTRA_KEY_PROJECT_NAME, projectName);
        return i;
    }
}
