/*
 * Shows one office listing in two swipeable tabs, a detail fragment and a states fragment, both
 * built from the listing id and name passed as intent extras. The screen learns about the listing
 * through RxBus. A RefreshOfficeDteailEvent stores the detail bean, sets the collect icon, the
 * report button and the edit button, and records a response code; until that event arrives,
 * mProjectInfo and mCode are null. The header buttons lead to collect, report, follow-up, contact
 * and share actions. When mCode is "102" and the agent does not own the listing, four of them only
 * show the look-count dialog. Follow-up text and collect toggles go through the presenter, whose
 * results come back through the show...View callbacks. Sharing builds a page URL from listing and
 * user data and sends it to WeChat with a square thumbnail.
 */
package com.evlevex.tonglian.ui.office;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.contract.office.OfficeDetailsContract;
import com.evlevex.tonglian.event.ProjectVideoUploadOkEvent;
import com.evlevex.tonglian.event.RefreshOfficeDteailEvent;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.model.entity.newbean.ProjectPhone;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopListBean;
import com.evlevex.tonglian.model.newentity.office.OfficeDetailBean;
import com.evlevex.tonglian.presenter.office.OfficeDetailsPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.report.ReportActivity;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.office.add.AddOfficeFirstActivity;
import com.evlevex.tonglian.ui.project.ContactCaseManagerActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.evlevex.tonglian.ui.project.dialog.BottomProjectTelPhoneDialog;
import com.evlevex.tonglian.ui.project.dialog.LookNumUseUpDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailGenjinDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailShareFragmentDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the follow-up dialog callback, so a commit in that dialog reaches
 * onGenjinCommitClick, and the presenter's view contract, so request results arrive in the
 * show...View methods.
 */
public class OfficeDetailsActivity extends BaseActivity implements ProjectDetailGenjinDialog.OnDialogCallback, OfficeDetailsContract.View {

    /**
     * Tab labels in the same order as the fragments added to mFragmentLists; index 1 is the states
     * tab that the tab listener checks.
     */
    private static final String[] TITLES = {"详情", "动态"};

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rly_report)
    RelativeLayout mLayoutReport;
    @BindView(R.id.ivCollect)
    ImageView mIvCollect;
    @BindView(R.id.imageBtn_edit)
    ImageButton mEditLayout;

    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    OfficeDetailContentFragment detailMsgFragment;
    OfficeStatesFragment statesFragment;
    private OfficeDetailsContract.Presenter mPresenter;
    private ProjectDetailGenjinDialog mDialog;

    private LookNumUseUpDialog mLookDialog;
    /**
     * Current collect state. It is seeded from is_collect in the refresh event and flipped only
     * after the server answers "200".
     */
    private boolean mIsCollect;
    /**
     * Confirm button of the follow-up dialog. It is disabled while a follow-up request is in
     * flight and enabled again in showCommitGenjinResultView.
     */
    private TextView mTvConfirm;

    private ProjectDetailShareFragmentDialog mShareDialog;
    /**
     * Listing page URL built in initShareData; mHouseShareUrl is this value with share flags
     * appended.
     */
    private String mHouseUrl;
    private String mHouseShareUrl;
    private String mShareHouseName;
    /**
     * Listing id from the intent extra, 0 when the extra is absent; 0 stops the edit, contact and
     * report actions.
     */
    private int mShareHouseId;
    /**
     * Width and height in pixels of the square thumbnail attached to a WeChat share.
     */
    private static final int THUMB_SIZE = 150;
    private ImageView mIvShareShopPic;
    private View mShareWeiCircleView;
    private IWXAPI mWXApi;
    /**
     * Latest detail bean from RefreshOfficeDteailEvent; the share path needs it for the title,
     * description and thumbnail.
     */
    private OfficeDetailBean mProjectInfo;

    /**
     * Code carried by the last refresh event; "102" makes restricted actions show the look-count
     * dialog for non-owners.
     */
    private String mCode;

    /**
     * True when is_can_edit was 0 in the last event; an owner skips the "102" restriction.
     */
    private boolean mOwnerShop;
    /**
     * Extra keys used both by the launch intents and by the fragment argument bundles, so the
     * fragments read the same keys.
     */
    public static final String EXTRA_KEY_PROJECT_ID = "project_id";
    public static final String EXTRA_KEY_PROJECT_NAME = "project_name";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_office_details_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        // The dialog gets this activity as its callback at the end of initView, so its commit
        // lands in onGenjinCommitClick.
        mDialog = ProjectDetailGenjinDialog.newInstance("from_office_detail");
        mLookDialog = LookNumUseUpDialog.newInstance();
        mPresenter = new OfficeDetailsPresenter(this);
        Intent intent = getIntent();
        // A missing extra yields 0, which the click handlers treat as no listing.
        mShareHouseId = intent.getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
        mShareHouseName = intent.getStringExtra(EXTRA_KEY_PROJECT_NAME);
        mFragmentLists = new ArrayList<>();

        detailMsgFragment = new OfficeDetailContentFragment();
        statesFragment = new OfficeStatesFragment();
        // The same bundle instance is set as arguments on both fragments, so both see the same id
        // and name.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_PROJECT_ID, mShareHouseId);
        bundle.putString(EXTRA_KEY_PROJECT_NAME, mShareHouseName);
        statesFragment.setArguments(bundle);
        detailMsgFragment.setArguments(bundle);
        mFragmentLists.add(detailMsgFragment);
        mFragmentLists.add(statesFragment);
        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Called after setAdapter so the tab layout finds the pager's pages; TITLES supplies one
        // label per fragment.
        mTabLayout.setViewPager(mViewPager, TITLES);
        mDialog.setDialogCallback(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting the states tab while mCode is "102" shows the look dialog to
                // non-owners; the listener itself does not stop the switch.
                if (position == 1 && mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop && mLookDialog != null) {
                        mLookDialog.show(getSupportFragmentManager(), "look");
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Creates mShareDialog, which the share button uses, and the WeChat API object used by
        // urlShare.
        initShare();
    }

    @Override
    public void onGenjinCommitClick(String content, List<UploadmageBean> images, TextView tv,
                                    int position, int followId, int houseStatus) {
        // Blank content returns before any request. The images, the position, the followId and
        // the houseStatus are not placed in the request map.
        if (StringUtils.isEmpty(content)) {

            ToastUtils.showShort(this, "请填写跟进内容");
            return;
        }
        // The request carries the agent's identity and token from UserInfoUtils, plus the listing
        // id and the text.
        Map<String, Object> map = new HashMap<>();

        map.put("agent_id", UserInfoUtils.getAgentId(this));
        map.put("agent_phone", UserInfoUtils.getUserPhone(this));

        map.put("agent_name", UserInfoUtils.getUserName(this));
        map.put("house_id", mShareHouseId);
        map.put("follow_up_info", content);
        map.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.commitGenjin(map);
        // The button is disabled only after the request is issued; showCommitGenjinResultView
        // enables it again whatever the result code.
        mTvConfirm = tv;
        mTvConfirm.setEnabled(false);

    }

    /**
     * One handler for all header buttons, dispatched by view id.
     */
    @OnClick({R.id.ivBack, R.id.rly_call, R.id.rly_zixuan, R.id.tvReport,
            R.id.tvGenjin, R.id.ivCollect, R.id.rly_report, R.id.imageBtn_share, R.id.imageBtn_edit, 2131299199})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imageBtn_edit:
                // Opens the edit flow for this listing and closes this screen; with id 0 nothing
                // happens.
                if (mShareHouseId != 0) {
                    AddOfficeFirstActivity.startForEdit(this, String.valueOf(mShareHouseId));
                    finish();
                }
                break;
            case R.id.imageBtn_share:
                // Non-owners under code "102" get the look dialog. Otherwise the share dialog
                // toggles: a tap while it is attached dismisses it.
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop && null != mLookDialog) {
                        mLookDialog.show(getSupportFragmentManager(), "look");
                    }
                } else {
                    if (mShareDialog.isAdded()) {

                        mShareDialog.dismiss();
                    } else {
                        mShareDialog.show(getSupportFragmentManager(), "shareDialog");
                    }
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCollect:
                // Sends "2" when the listing is currently collected and "1" otherwise. mIsCollect
                // flips only in showCollectStatus on "200", so a failed request leaves state and
                // icon as they were.
                if (mIsCollect) {
                    mPresenter.collect(UserInfoUtils.getAgentId(this),
                            mShareHouseId, "2", UserInfoUtils.getUserToken(this));
                } else {
                    mPresenter.collect(UserInfoUtils.getAgentId(this),
                            mShareHouseId, "1", UserInfoUtils.getUserToken(this));
                }
                break;
            case R.id.rly_call:
                ArrayList<ProjectPhone> tels = new ArrayList<>();
                if (tels.size() > 0) {
                    BottomProjectTelPhoneDialog dialog = BottomProjectTelPhoneDialog.newInstance(tels);
                    dialog.show(getSupportFragmentManager(), "phoneDialog");
                }

                break;
            case R.id.rly_zixuan:
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop && null != mLookDialog) {
                        mLookDialog.show(getSupportFragmentManager(), "look");
                    }
                } else {
                    if (mShareHouseId != 0) {
                        ContactCaseManagerActivity.start(this,
                                String.valueOf(mShareHouseId), "office");
                        // Applies the bottom push-in animation to the contact screen as it opens.
                        overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_no);
                    }
                }
                break;
            case R.id.tvReport:
            // Both report views share this branch. rly_report is disabled by the refresh event
            // when is_rent is not 0, so its clicks no longer arrive; tvReport is not touched
            // there.
            case R.id.rly_report:
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop && null != mLookDialog) {
                        mLookDialog.show(getSupportFragmentManager(), "look");
                    }
                } else {
                    if (mShareHouseId != 0) {
                        // The report screen receives a ShopListBean holding only the listing id
                        // and name.
                        ShopListBean listBean = new ShopListBean();
                        listBean.setId(mShareHouseId);
                        listBean.setTitle(mShareHouseName);
                        ReportActivity.start(this, listBean, "office");
                    }
                }
                break;
            case R.id.tvGenjin:
                if (mCode != null && mCode.equals("102")) {
                    if (!mOwnerShop && null != mLookDialog) {
                        mLookDialog.show(getSupportFragmentManager(), "look");
                    }
                } else {
                    // Same toggle as the share dialog: a second tap while attached closes the
                    // follow-up dialog.
                    if (null != mDialog) {
                        if (mDialog.isAdded()) {
                            mDialog.dismiss();
                        } else {
                            mDialog.show(getSupportFragmentManager(), "genjin");
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showBuildingDetailsView(BaseResponse response) {

    }

    @Override
    public void showProjectDetailsView(BaseResponse response) {

    }

    @Override
    public void showCommitGenjinResultView(BaseResponse response) {
        // On "200" the dialog text is cleared, the dialog closes and
        // RefreshProjectDteailEvent(true, 2) is posted for listeners to reload. Any other code
        // only shows the server message and leaves the dialog open.
        if (response.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));
            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 2));
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }
        // Runs for every code, so the confirm button is usable again after a failure.
        mTvConfirm.setEnabled(true);
    }

    @Override
    public void onCallInvalidClick(String content, TextView view, int position, int followId, String phoneA, String phone) {

    }

    @Override
    public void showBindPhoneResultView(BaseResponse response, String phone) {

    }

    @Override
    public void showGetStateResultView(BaseResponse response) {

    }

    @Override
    public void showUnBindResultView(BaseResponse response) {

    }

    @Override
    public void showGetAgentStatus(BaseResponse response) {
        // "102" shows the server message, then clears the stored user and opens login. "300" does
        // the same without a message. Any other code rebuilds the pager as initView does, with
        // fresh fragments and a new adapter.
        if (response.getCode().equals("102")) {
            ToastUtils.showLong(this, response.getMsg());
            UserInfoUtils.clearUserInfo(this);
            LoginActivity.start(this);
        } else if (response.getCode().equals("300")) {
            UserInfoUtils.clearUserInfo(this);
            LoginActivity.start(this);
        } else {
            Intent intent = getIntent();
            mShareHouseId = intent.getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
            mShareHouseName = intent.getStringExtra(EXTRA_KEY_PROJECT_NAME);
            mFragmentLists = new ArrayList<>();

            detailMsgFragment = new OfficeDetailContentFragment();
            statesFragment = new OfficeStatesFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_KEY_PROJECT_ID, mShareHouseId);
            bundle.putString(EXTRA_KEY_PROJECT_NAME, mShareHouseName);
            statesFragment.setArguments(bundle);
            detailMsgFragment.setArguments(bundle);
            mFragmentLists.add(detailMsgFragment);
            mFragmentLists.add(statesFragment);
            mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
            mViewPager.setAdapter(mFragmentPagerAdapter);
            mTabLayout.setViewPager(mViewPager, TITLES);
        }
    }

    @Override
    public void showCollectStatus(BaseResponse response) {
        if (response.getCode().equals("200")) {
            // Only "200" flips the state and swaps the icon; "300" signs the user out; other codes
            // show the message.
            mIsCollect = !mIsCollect;
            if (mIsCollect) {

                mIvCollect.setImageResource(R.drawable.icon_collection_choice);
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

    private void initShare() {

        mShareDialog = ProjectDetailShareFragmentDialog.newInstance("office");
        // The API object is created and registered with the same app id before any share can call
        // sendReq on it.
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        initShareData();
    }

    private void initShareData() {
        // Rereads the same extras as initView, so the values match.
        mShareHouseId = getIntent().getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
        mShareHouseName = getIntent().getStringExtra(EXTRA_KEY_PROJECT_NAME);
        LogUtils.e("mHouseId+mShareHouseName", mShareHouseId + mShareHouseName);
        if (mShareHouseId != 0) {
            // Name, phone and user name are encoded with Uri.encode; the id, agent id and head
            // image are appended as they are. Example: id 12 and name "A B" give
            // "...id=12&housename=A%20B&user_tel=...".
            mHouseUrl = ApiHostManager.getInstance().getOfficeDetails()
                    + "id=" + mShareHouseId
                    + "&housename=" + Uri.encode(mShareHouseName)
                    + "&user_tel=" + Uri.encode(UserInfoUtils.getUserPhone(this))
                    + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this))
                    + "&user_id=" + UserInfoUtils.getAgentId(this)
                    + "&user_img=" + UserInfoUtils.getUserHead(this);
        }
        // The flags are appended to whatever mHouseUrl holds at this point.
        mHouseShareUrl = mHouseUrl + "&share=1&isC=0&client=b";
        LogUtils.e("shareUrl", mHouseShareUrl);

        // Only the WeChat session, WeChat timeline and in-app chat entries do anything; the other
        // callbacks are empty.
        mShareDialog.setShareListener(new ProjectDetailShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatUrlClick() {
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeiBoClick() {

            }

            @Override
            public void onWeChatImageClick() {

            }

            @Override
            public void onTonalianClick() {

                // Opens the in-app contact search in chat mode with the tag "chat_office" and the
                // listing id as a string.
                StorePhoneSearchActivity.startForChat(OfficeDetailsActivity.this,
                        "chat_office", String.valueOf(mShareHouseId));
            }

            @Override
            public void onQQClick() {

            }

            @Override
            public void onWeChatMiniClick() {


            }


            @Override
            public void onRecommendJigong() {

            }

            @Override
            public void onWeChatCircleUrllick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onWeiCircleImageClick() {

            }
        });
    }

    /**
     * Scene from the last weChatShare call. urlShare reads it later because the Glide path
     * delivers the bitmap asynchronously.
     */
    private int mWxScene;

    private void weChatShare(int scene) {
        mWxScene = scene;

        // The first carousel image is used as the thumbnail. An empty list or an empty first path
        // falls back to the launcher icon, which is shared at once. mProjectInfo is set only by
        // RefreshOfficeDteailEvent, so nothing is shared before that event has arrived.
        if (mProjectInfo == null) {
            return;
        }
        if (mProjectInfo.getCarousel_image() != null && mProjectInfo.getCarousel_image().size() > 0) {
            if (!StringUtils.isEmpty(mProjectInfo.getCarousel_image().get(0).getImage_path())) {
                // Glide loads in the background and target1 calls urlShare once the bitmap is
                // ready, which is why the scene was stored in a field first.
                Glide.with(this)
                        .asBitmap()
                        .load(mProjectInfo.getCarousel_image().get(0).getImage_path())
                        .into(target1);
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                urlShare(bmp);
            }
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            urlShare(bmp);
        }

    }

    /**
     * A single field target used by every share; a null resource sends nothing.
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
     * Wraps mHouseShareUrl in a WeChat webpage message. The title comes from the bean and the
     * description is traffic_info turned into a string.
     */
    private void urlShare(Bitmap bitmap) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        //分享URL
        webpageObject.webpageUrl = mHouseShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mProjectInfo.getTitle();
        msg.description = mProjectInfo.getTraffic_info() + "";
        // Scaled to 150 by 150 whatever the source aspect ratio, so a non-square image is
        // stretched rather than cropped.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the current millis; at 1000 ms it is
        // "webpage1000".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mWxScene;
        // 调用api接口，发送数据到微信
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {

        // A null type yields only the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Events are observed on the main thread because the handlers change views and fragment
        // state.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof ProjectVideoUploadOkEvent) {
                            if (((ProjectVideoUploadOkEvent) object).mIsUploadOk) {
                                // A successful video upload enables the upload button in the
                                // detail fragment again.
                                detailMsgFragment.setUploadVideoButtonEnable();
                            }
                        } else if (object instanceof RefreshOfficeDteailEvent) {
                            RefreshOfficeDteailEvent event = (RefreshOfficeDteailEvent) object;
                            if (event.mProjectInfo != null) {
                                mProjectInfo = event.mProjectInfo;

                                int isCollect = event.mProjectInfo.getIs_collect();

                                // Only 1 and 2 change the collect state; any other value leaves
                                // the previous state and icon.
                                if (isCollect == 1) {
                                    mIsCollect = true;
                                    mIvCollect.setImageResource(R.drawable.icon_collection_choice);
                                } else if (isCollect == 2) {
                                    mIsCollect = false;
                                    mIvCollect.setImageResource(R.drawable.icon_collection);
                                }
                                // is_rent 0 keeps the report button enabled with its normal color;
                                // any other value greys it and disables it.
                                if (event.mProjectInfo.getIs_rent() == 0) {

                                    mLayoutReport.setBackgroundColor(getResources().getColor(R.color.bg_shop_report_button));
                                    mLayoutReport.setEnabled(true);
                                } else {

                                    mLayoutReport.setBackgroundColor(getResources().getColor(R.color.shop_list_xiajia));
                                    mLayoutReport.setEnabled(false);
                                }
                                // is_can_edit 0 shows the edit button and marks the agent as
                                // owner, which lifts the "102" restriction.
                                if (event.mProjectInfo.getIs_can_edit() == 0) {
                                    mEditLayout.setVisibility(View.VISIBLE);
                                    mOwnerShop = true;
                                } else {
                                    mEditLayout.setVisibility(View.GONE);
                                    mOwnerShop = false;
                                }
                            }
                            // Assigned even when the bean is null, so an event with only a code
                            // still controls the restricted actions.
                            mCode = event.mCode;
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Starts the screen with the listing id and name as extras; startForBannerItem builds the same
     * intent.
     */
    public static void startForHomeItem(Context context, int id, String name) {
        Intent intent = new Intent(context, OfficeDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_ID, id);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, name);
        context.startActivity(intent);
    }

    public static void startForBannerItem(Context context, int id, String name) {
        Intent intent = new Intent(context, OfficeDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_ID, id);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, name);
        context.startActivity(intent);
    }

    /**
     * Returns the intent instead of starting it, with a custom action; the caller decides how to
     * launch it.
     */
    public static Intent launchNotificationIntent(Context context, int id, String name) {
        Intent intent = new Intent(context, OfficeDetailsActivity.class);
        intent.setAction("com.notification.house");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, id);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, name);
        return intent;
    }
}
