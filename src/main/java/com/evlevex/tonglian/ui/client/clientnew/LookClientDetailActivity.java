/*
 * Shows one order's progress and lets the agent act on it from a header, a list of progress steps
 * and a bottom bar of actions. On creation it reads the order id, house id and optional site agent
 * and site ids from the Intent and asks the presenter for the agent's permissions; on every
 * resume, pull-to-refresh or RefreshReportEvent it reloads the client info and the step list. Each
 * presenter call answers through a matching show… callback, which checks the code "200", turns the
 * untyped data into a bean through a Gson round trip, and then updates views or opens the next
 * screen. mClientInfo and mClientProgress are filled by those callbacks and read by most click
 * handlers, so many actions assume a load has already succeeded. Several actions are multi-step
 * chains that run through the callbacks, such as photo upload then commit, landlord check then
 * bargain state, and follow list then industry dialog or site entry.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.rxbus.RxBus;
import com.evlevex.tonglian.common.uielements.CustomPopWindow;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.PhoneUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.common.utils.media.MediaFileImp;
import com.evlevex.tonglian.common.utils.media.MediaUtils;
import com.evlevex.tonglian.contract.client.clientnew.LookClientDetailContract;
import com.evlevex.tonglian.event.RefreshReportEvent;
import com.evlevex.tonglian.model.entity.client.BaegainState;
import com.evlevex.tonglian.model.entity.message.ChatUserOnlyId;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.CheckFangdongBean;
import com.evlevex.tonglian.model.newentity.client.ClientDetaiLGenjinFollow;
import com.evlevex.tonglian.model.newentity.client.LookClientInfo;
import com.evlevex.tonglian.model.newentity.client.LookClientProgressBean;
import com.evlevex.tonglian.model.newentity.client.PermissionBean;
import com.evlevex.tonglian.model.newentity.client.ShowAdjustBean;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.home.ShopDetailBean;
import com.evlevex.tonglian.presenter.client.clientnew.LookClientDetailPresenter;
import com.evlevex.tonglian.ui.client.EnterPlaceActivity;
import com.evlevex.tonglian.ui.client.client_detail.ClientDetailsActivity;
import com.evlevex.tonglian.ui.client.dialog.CancleReportDialog;
import com.evlevex.tonglian.ui.client.dialog.ClientMsgEnsureDialog;
import com.evlevex.tonglian.ui.client.dialog.FangdongMsgWarningDialog;
import com.evlevex.tonglian.ui.client.dialog.LookClientDetailRemarkDialog;
import com.evlevex.tonglian.ui.client.dialog.MoneyTagDialog;
import com.evlevex.tonglian.ui.client.dialog.OtherCollectTypeWarningDialog;
import com.evlevex.tonglian.ui.client.dialog.SavePicRemindDialog;
import com.evlevex.tonglian.ui.client.dialog.ShopTypeConfirmDialog;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.message.ChatRoomActivity;
import com.evlevex.tonglian.ui.mine.MineWebActivity;
import com.evlevex.tonglian.ui.mine.paying_voucher.PayVoucherDetailActivity;
import com.evlevex.tonglian.ui.mine.shoukuanrecord.ShouKuanDetailWebActivity;
import com.evlevex.tonglian.ui.project.ImageScanActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.evlevex.tonglian.ui.project.fangdong.EditFangDongActivity;
import com.evlevex.tonglian.ui.project.video.UploadVideoActivity;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.TimeUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 看客详情
 */

public class LookClientDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ClientDetailListAdapter.ItemClickListener, LookClientDetailContract.View, View.OnClickListener, CustomPopWindow.ViewInterface, LookClientDetailRemarkDialog.OnDialogCallback {

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;
    @BindView(R.id.rcy_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tvConsult)
    TextView mTvConnsult;
    @BindView(R.id.rlEnter)
    RelativeLayout mRlEnter;
    @BindView(R.id.rlShoukuan)
    RelativeLayout mRlShouKuan;
    @BindView(R.id.rlTuikuan)
    RelativeLayout mRlTuiKuan;
    @BindView(R.id.rlBargain)
    RelativeLayout mRlBargain;
    @BindView(R.id.rlDaikanBook)
    RelativeLayout mLayoutDaikanBook;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_btn)
    ImageView mIvMore;
    @BindView(R.id.iv_gift)
    ImageView mIvGift;
    @BindView(R.id.iv_genjin)
    ImageView mIvGenjin;
    /**
     * Bottom action bar; showLookClientPermission alone decides whether it is shown.
     */
    @BindView(R.id.llButtom)
    LinearLayout mLayoutButtom;

    /**
     * Created in initData and unsubscribed in onDestroy; every network request and its show…
     * callback goes through it.
     */
    private LookClientDetailContract.Presenter mPresenter;

    /**
     * Starts as the empty list handed to the adapter in initView; showLookClientProgressView later
     * replaces the reference and passes the new list to mAdapter.update, so both stay in step.
     */
    private List<LookClientProgressBean> mClientProgress = new ArrayList<>();
    private ClientDetailListAdapter mAdapter;
    /**
     * Inflated once and attached as the adapter's header; setClientView fills its views after each
     * client info load.
     */
    private View mHeaderView;
    /**
     * 0 when the launching Intent has no ORDER_ID extra, because getIntExtra falls back to its
     * default.
     */
    private int mOrderId;
    private int mHouseId;
    /**
     * Kept so that showFollowWithIndustryResult can clear and dismiss the same dialog after the
     * demand edit succeeds.
     */
    private ClientMsgEnsureDialog mClientIndustryDialog;
    /**
     * Kept so that showcancleReportResultView can dismiss the dialog once the cancel request
     * succeeds.
     */
    private CancleReportDialog mCancleReportDialog;
    /**
     * Null until the first successful showLookClientInfoView; replaced on every later reload.
     */
    private LookClientInfo mClientInfo;
    /**
     * Kept so that showAddRemarkResultView can dismiss it after a successful commit.
     */
    private LookClientDetailRemarkDialog mRemarkDialog;
    /**
     * Id of the progress step the last photo belongs to; set in continueAddPic and sent as "id" by
     * commitParams.
     */
    private int mId;

    /**
     * Open state of the floating menu; each tap on iv_btn flips it and shows or hides the gift and
     * follow buttons.
     */
    private boolean mIsOpenBtn = false;

    /**
     * Photos taken since the last successful commit; its size is checked against the remaining
     * count in continueAddPic.
     */
    private ArrayList<MediaFile> mSelectImages = new ArrayList<>();
    /**
     * Server results of uploaded photos, appended in showUploadImageView and cleared with
     * mSelectImages after a successful commit.
     */
    private List<UploadmageBean> mUploadImages = new ArrayList<>();

    /**
     * Collection type popup; kept so that a second tap while it is showing is ignored and its
     * buttons can dismiss it.
     */
    private CustomPopWindow mPopWindow;
    private KProgressHUD mProgressHud;

    /**
     * Stays null when the SITE_AGENT_ID extra exists but holds null; otherwise it is the extra or
     * the logged-in agent id, and showLookClientPermission hides the bar when it names another
     * agent.
     */
    private String mSiteAgentId;
    /**
     * 0 unless the SITE_ID extra is present; passed to the follow list request in shopTypeConfirm.
     */
    private int mSiteId;
    /**
     * Extra keys shared by the static start methods, launchNotificationIntent and initData, so
     * both sides must use these constants.
     */
    private static final String ORDER_ID = "order_id";
    private static final String HOUSE_ID = "house_id";
    private static final String SITE_AGENT_ID = "site_agent_id";
    private static final String SITE_ID = "site_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_client_detail;
    }


    @Override
    public void initView() {

        // The adapter must exist before initHeaderView, which attaches the header to it.
        mTitle.setText(getString(R.string.look_client_detail));
        mAdapter = new ClientDetailListAdapter(mClientProgress, this, this);
        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Runs after mAdapter is created, since it calls mAdapter.setHeaderView.
        initHeaderView();
        setListener();

        //菊花圈
        mProgressHud =
                KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);


    }

    /**
     * Registers the activity for the title bar, floating menu and bottom bar; header views get
     * their listeners in setClientView, once the client info has been loaded.
     */
    private void setListener() {
        mTvConnsult.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
        mIvGenjin.setOnClickListener(this);
        findViewById(R.id.rlEnter).setOnClickListener(this);
        findViewById(R.id.rlShoukuan).setOnClickListener(this);
        findViewById(R.id.rlTuikuan).setOnClickListener(this);
        findViewById(R.id.rlBargain).setOnClickListener(this);
        findViewById(R.id.rlDaikanBook).setOnClickListener(this);

    }

    private void initHeaderView() {

        // Inflated with a null parent, so the layout_ attributes on the layout's root view are not
        // applied.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_client_list_detail_header, null);
        mAdapter.setHeaderView(mHeaderView);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        mPresenter = new LookClientDetailPresenter(this, this);

        // Both ids default to 0 when the extra is missing.
        mOrderId = getIntent().getIntExtra(ORDER_ID, 0);
        mHouseId = getIntent().getIntExtra(HOUSE_ID, 0);

        // When the extra exists but holds null, mSiteAgentId stays null and the bar-hiding check
        // in showLookClientPermission is skipped; when there is no extra, the logged-in agent id
        // is used, which also never hides the bar.
        if (getIntent().hasExtra(SITE_AGENT_ID)) {
            if (getIntent().getStringExtra(SITE_AGENT_ID) != null) {
                mSiteAgentId = getIntent().getStringExtra(SITE_AGENT_ID);
            }
        } else {
            mSiteAgentId = UserInfoUtils.getAgentId(this);
        }

        if (getIntent().hasExtra(SITE_ID))
            mSiteId = getIntent().getIntExtra(SITE_ID, 0);

        // Dismissed by showLookClientProgressView, not by the permission callback.
        showProgressbar();
        // Requested once per creation with the logged-in agent id, not mSiteAgentId; the answer
        // sets which bottom buttons are visible.
        mPresenter.loadClientPermission(UserInfoUtils.getAgentId(this), mHouseId, UserInfoUtils.getUserToken(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also follows onCreate, so this both makes the first load and refreshes the
        // screen after returning from any activity it started.
        onRefresh();
    }

    @Override
    public void onRefresh() {

        //请求数据
        mPresenter.loadClientInfo(mOrderId, UserInfoUtils.getUserToken(this));
        // The two requests are independent; each result callback stops the swipe indicator on its
        // own.
        mPresenter.loadClientProgress(mOrderId, UserInfoUtils.getUserToken(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rly_back:
                finish();
                break;
            case R.id.tvConsult:
                if (mClientInfo == null) break;
                // The chat id comes back in showGetUserChatIdResultView, which opens the chat
                // room.
                mPresenter.getUserChatId(mClientInfo.getUser_id(), mClientInfo.getUser_phone(), "1", 2);
                break;
            case R.id.iv_btn:
                // First tap opens the menu: close icon shown and both extra buttons made visible;
                // the next tap reverses this.
                mIsOpenBtn = !mIsOpenBtn;
                if (mIsOpenBtn) {
                    mIvMore.setImageResource(R.drawable.ic_guanbi);
                    mIvGift.setVisibility(View.VISIBLE);
                    mIvGenjin.setVisibility(View.VISIBLE);
                } else {
                    mIvMore.setImageResource(R.drawable.ic_dakai);
                    mIvGift.setVisibility(View.GONE);
                    mIvGenjin.setVisibility(View.GONE);
                }
                break;
            case R.id.rlDaikanBook:

                LookBookActivity.start(this, mOrderId);

                break;
            case R.id.iv_gift:
                // Scans every step for one named "bargain"; when several match, the last one wins.
                // Its first bargain entry supplies the report, order and father ids.
                boolean state = false;
                LookClientProgressBean bargainLookClientProgressBean = null;
                for (LookClientProgressBean progressBean : mClientProgress) {
                    if (progressBean.getStep_name().equals("bargain")) {
                        state = true;
                        bargainLookClientProgressBean = progressBean;
                    }
                }
                if (state) {

                    // A bargain step with a null or empty bargain list does nothing, with no
                    // toast.
                    if (null != bargainLookClientProgressBean.getListBargain() && bargainLookClientProgressBean.getListBargain().size() > 0)
                        GitfActivity.start(this,
                                bargainLookClientProgressBean.getListBargain().get(0).getReport_id(),
                                bargainLookClientProgressBean.getListBargain().get(0).getOrder_id(),
                                bargainLookClientProgressBean.getListBargain().get(0).getFather_id());

                } else {
                    ToastUtils.showShort(this, "提交过成交报告才能进行售后送礼");
                }


                break;
            case R.id.iv_genjin:

                // Does nothing until client info has been loaded.
                if (mClientInfo != null && !StringUtils.isEmpty(String.valueOf(mClientInfo.getReport_id()))) {

                    WebClientFollowActivity.start(this, String.valueOf(mClientInfo.getReport_id()));

                }


                break;
            case R.id.rlEnter:
                // Chooses between uploading a march-in video and the industry check. Example:
                // residue_num 1 with no video uploaded by the current agent opens the video
                // upload; residue_num 1 where one video's upload_id matches the agent id goes to
                // shopTypeConfirm instead.
                if (mClientInfo == null) break;

                if (mClientInfo.getMarch_in_video() != null && mClientInfo.getMarch_in_video().size() > 0) {

                    boolean is_upload = false;
                    for (int i = 0; i < mClientInfo.getMarch_in_video().size(); i++) {
                        // Upload ids are compared as strings with the agent id from UserInfoUtils.
                        if (String.valueOf(mClientInfo.getMarch_in_video().get(i).getUpload_id()).equals(UserInfoUtils.getAgentId(this))) {

                            is_upload = true;
                            break;
                        }
                    }
                    if (mClientInfo.getResidue_num() == 1 && !is_upload) {

                        ShopDetailBean.ShopVideosLengthBean bean = new ShopDetailBean.ShopVideosLengthBean();
                        // Clip length bean with start "10" and end "20", built the same way in
                        // both branches.
                        bean.setS_video_start_time("10");
                        bean.setS_video_end_time("20");

                        UploadVideoActivity.startFromEnter(this, mClientInfo.getHouse_id(), mClientInfo.getShop_type(),
                                bean, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(), mClientInfo.getUser_id(), "enter_place");
                    } else {
                        shopTypeConfirm();
                    }
                } else {

                    // With no march-in videos, only residue_num decides: 1 opens the upload, any
                    // other value goes to the industry check.
                    if (mClientInfo.getResidue_num() == 1) {

                        ShopDetailBean.ShopVideosLengthBean bean = new ShopDetailBean.ShopVideosLengthBean();
                        bean.setS_video_start_time("10");
                        bean.setS_video_end_time("20");

                        UploadVideoActivity.startFromEnter(this, mClientInfo.getHouse_id(), mClientInfo.getShop_type(),
                                bean, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(), mClientInfo.getUser_id(), "enter_place");

                    } else
                        shopTypeConfirm();
                }

                break;

            // Header row; its listener is only set by setClientView, after mClientInfo has been
            // loaded.
            case R.id.rlShop:
                //商铺

                ProjectDetailsActivity.startForBannerItem(this, mClientInfo.getHouse_id(), mClientInfo.getHouse_title());
                break;
            case R.id.rlShoukuan:
                if (mClientInfo == null) break;
                // The popup's buttons are wired in handlePopUpWindowList through the getChildView
                // callback.
                showCollectTypePopView();
                break;
            case R.id.rlTuikuan:
                break;
            case R.id.rlBargain:
                if (mClientInfo == null) break;
                // First step of the bargain chain: showCheckFangdongMsgResult either warns about
                // the landlord data or asks for the bargain state.
                mPresenter.checkFangdong(mHouseId, UserInfoUtils.getUserToken(this));
                break;
            case R.id.tvRemark:
                // The dialog is prefilled with the current remark; its commit returns through
                // onRemarkCommitClick.
                mRemarkDialog = LookClientDetailRemarkDialog.newInstance(mClientInfo.getIntro());
                mRemarkDialog.setDialogCallback(this);
                mRemarkDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.rlClientMsg:
                ClientDetailsActivity.start(this, mClientInfo.getUser_id());
                break;
            case R.id.tvTag:

                MoneyTagDialog.newInstance().show(getSupportFragmentManager(), "money_tag_tips");
                break;


        }
    }

    /**
     * 核对行业
     */
    private void shopTypeConfirm() {

        // Opens the industry check dialog. Editing opens EditStoreTypeActivity. Reporting with
        // entrust type 0 or 1 first loads the follow list and continues in
        // showGenjinFollowListView; any other type goes straight to EnterPlaceActivity.
        // onActivityResult reopens this dialog for request code 1 with result code 11.
        ShopTypeConfirmDialog shopTypeConfirmDialog = ShopTypeConfirmDialog.newInstance(mClientInfo.getHouse_id(), mClientInfo.getShop_type());
        shopTypeConfirmDialog.show(getSupportFragmentManager(), "shop_type_confirm");
        shopTypeConfirmDialog.setDialogCallback(new ShopTypeConfirmDialog.DialogCallback() {
            @Override
            public void onShopTypeEditClick() {

                EditStoreTypeActivity.start(LookClientDetailActivity.this, mClientInfo.getHouse_id(), mClientInfo.getShop_type(),
                        mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(), mClientInfo.getUser_id());
            }

            @Override
            public void onShopReport() {


                if (mClientInfo.getEntrust_type() == 0 || mClientInfo.getEntrust_type() == 1) {
                    mPresenter.getClientGenjinFollowList(mClientInfo.getUser_id(), mClientInfo.getEntrust_type(), UserInfoUtils.getUserToken(LookClientDetailActivity.this), mSiteId);
                } else {
                    EnterPlaceActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(), mClientInfo.getUser_id());
                }
            }
        });
    }

    /**
     * 添加带有行业的跟进
     */

    private void addFollowWithIndustry() {
        // Prefills the dialog with the client's nickname, industry, price and area demands and the
        // three code strings.
        mClientIndustryDialog = ClientMsgEnsureDialog.newInstance(
                mClientInfo.getUser_nick(),
                mClientInfo.getConcrete_industry(),
                mClientInfo.getPrice_demand(),
                mClientInfo.getArea_demand(),
                mClientInfo.getCode_1_str(),
                mClientInfo.getCode_2_str(),
                mClientInfo.getCode_3_str());
        mClientIndustryDialog.setDialogCallback(new ClientMsgEnsureDialog.DialogCallback() {
            @Override
            public void onClientMsgConfirmClick(Map<String, Object> params) {

                // A non-empty map holds edited fields: user id and token are added and the edit is
                // sent, and showFollowWithIndustryResult dismisses the dialog and opens site
                // entry. An empty map skips the request and goes to site entry at once.
                if (params.size() > 0) {

                    params.put("user_id", mClientInfo.getUser_id());
                    params.put("AuthToken", UserInfoUtils.getUserToken(LookClientDetailActivity.this));

                    mPresenter.editClientDemand(params);
                } else {
                    mClientIndustryDialog.dismiss();
                    EnterPlaceActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(), mClientInfo.getReport_id(), mClientInfo.getUser_id());

                }
            }
        });
        mClientIndustryDialog.show(getSupportFragmentManager(), "ENTER_PLACE");

    }


    @Override
    public void picClick(String imgUrl) {
        // Image viewer gets a one-item list and starts at position 0.
        ArrayList<String> images = new ArrayList<>();
        images.add(imgUrl);
        Intent intent = new Intent();
        intent.setClass(this, ImageScanActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("current_position", 0);
        startActivity(intent);
    }

    @Override
    public void reportPhoneClick(String phone) {

        PhoneUtil.call(this, phone);
    }

    @Override
    public void tiaozheng(LookClientProgressBean bean) {

        // Uses the id of the step's first list entry, so that list must not be empty; the bean is
        // carried through the presenter so that showAdjustPermissionResult can pass it to
        // AdjustActivity.
        mPresenter.getAdjustPermission(bean.getList().get(0).getId(),
                UserInfoUtils.getAgentId(this), UserInfoUtils.getUserToken(this), bean);
    }

    @Override
    public void tuikuan(LookClientProgressBean bean) {

        // New refund: false and 0 go where clickRefundEdit passes true, the step id and its pay
        // log id.
        TuiKuanActivity.startFrom(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(),
                String.valueOf(mClientInfo.getReport_id()), mClientInfo.getHouse_address()
                , bean, false, 0, "store");
    }

    @Override
    public void payQRCode(LookClientProgressBean bean) {
        // Every payment value comes from the first list entry of the step.
        CompanyPayWeChatActivity.start(this,
                bean.getList().get(0).getId(),
                bean.getList().get(0).getMoney(),
                bean.getList().get(0).getType(),
                mClientInfo.getHouse_id(),
                mClientInfo.getHouse_address(),
                bean.getList().get(0).getPay_type());
    }


    @Override
    public void application(LookClientProgressBean bean) {

        // Voucher status 1 opens the voucher: PayVoucherDetailActivity for types 91 and 92, the
        // web page "pay_voucher_data_time" for any other type. Otherwise type 10 opens
        // InformTheBookActivity, 91 or 92 opens SelectCollectActivity, and any other type opens
        // ReceiptOfPaymentActivity. Example: status 0 and type 92 opens SelectCollectActivity.
        if (bean.getPay_log_voucher_status() == 1) {

            Intent intent;
            if (bean.getList().get(0).getType() == 91 || bean.getList().get(0).getType() == 92) {
                PayVoucherDetailActivity.start(this, "from_client_progress", bean.getPay_log_voucher_id());

            } else {
                intent = new Intent();
                intent.setClass(this, MineWebActivity.class);
                intent.putExtra("web_which", "pay_voucher_data_time");
                intent.putExtra("pay_id", bean.getList().get(0).getId());
                startActivity(intent);
            }

            return;
        } else {
            if (bean.getList().get(0).getType() == 10) {
                //邀约
                InformTheBookActivity.start(this, bean.getList().get(0).getId());
                return;
            } else if (bean.getList().get(0).getType() == 91 || bean.getList().get(0).getType() == 92) {

                SelectCollectActivity.start(this, bean.getList().get(0).getId(), bean.getList().get(0).getOrder_id(), "from_client_progress");
            } else {
                ReceiptOfPaymentActivity.start(this, bean.getList().get(0).getId(), null);
                return;

            }
        }
    }

    @Override
    public void onRemarkCommitClick(String remark, TextView remarkView) {
        // Rejects over 20 characters of String.length; exactly 20 is accepted.
        if (remark.length() > 20) {
            ToastUtils.showShort(this, "不得超过20个字！");
        } else {

            // The spinner is hidden in showAddRemarkResultView, which also dismisses the dialog
            // and reloads the header.
            showProgressbar();
            mPresenter.commitRemark(mClientInfo.getReport_id(), remark, UserInfoUtils.getUserToken(this));
        }


    }

    @Override
    public void cancleReportClick(int reportId) {
        // Cancelling is allowed only when no step is named "bargain" or "pay_log". Example: steps
        // report and march_in allow it; report and pay_log show the toast.
        boolean state = true;
        for (LookClientProgressBean bean : mClientProgress) {

            if (bean.getStep_name().equals("bargain") || bean.getStep_name().equals("pay_log")) {
                state = false;
            }
        }

        if (state) {
            mCancleReportDialog = CancleReportDialog.newInstance();
            mCancleReportDialog.show(getSupportFragmentManager(), "dialog");
            mCancleReportDialog.setDialogCallback(new CancleReportDialog.DialogCallback() {
                @Override
                public void onConfirmClick(String cancleReason) {

                    // Sends the agent id and name, the report and order ids and the reason;
                    // showcancleReportResultView finishes the activity when it succeeds.
                    mPresenter.cancleReport(UserInfoUtils.getAgentId(LookClientDetailActivity.this),
                            UserInfoUtils.getUserName(LookClientDetailActivity.this),
                            reportId, mOrderId, cancleReason, UserInfoUtils.getUserToken(LookClientDetailActivity.this));
                    //菊花
                    showProgressbar();
                }
            });
        } else
            ToastUtils.showShort(this, "订单内存在成交报告或收款时，不能取消带看！");
    }

    @Override
    public void savePic(MediaFile file) {
        //保存照片
        SavePicRemindDialog.newInstance(file.path()).show(getSupportFragmentManager(), "save_pic");
    }

    @Override
    public void toCollectDetail(int collectId) {
        //跳转到收款详情

        ShouKuanDetailWebActivity.start(this, collectId);
    }

    @Override
    public void continueAddPic(int position, int remainCount) {

        // The limit counts every photo taken since the last successful commit, because
        // mSelectImages is only cleared in showCommitEnterResultView. With remainCount 3 and
        // three photos already taken, the fourth tap shows the toast and the camera stays closed.
        if (mSelectImages != null && mSelectImages.size() >= remainCount) {
            ToastUtils.showShort(this, "最多只能上传" + remainCount + "张照片");
            return;
        }
        // Subtracts one so that position 1 maps to the first step, in line with the header row
        // added in initHeaderView.
        mId = mClientProgress.get(position - 1).getId();

        MediaUtils.getInstance().openCamera(this, MediaUtils.MediaType.PHOTO, new MediaUtils.CameraCallBack() {
            @Override
            public void onTakeCallback(MediaFile mediaFile) {

                // The spinner stays up through upload and commit and is hidden in
                // showCommitEnterResultView or on an upload error.
                showProgressbar();
                // Waits 500 ms after the photo is taken, then uploads it as a one-item list; an
                // empty path gives an empty list.
                new Handler().postDelayed(() -> {

                    ArrayList<MediaFile> mUpdateImages = new ArrayList<>();
                    if (!StringUtils.isEmpty(mediaFile.path()))
                        mUpdateImages.add(new MediaFileImp(mediaFile.path()));

                    mPresenter.uploadImage(mUpdateImages);
                    // Counted toward the limit at once, before the upload result arrives.
                    mSelectImages.addAll(mUpdateImages);
                }, 500);


            }
        });
    }

    @Override
    public void clickRefundEdit(LookClientProgressBean bean) {

        // Edit mode: true, the step id and its pay log id select the existing refund.
        TuiKuanActivity.start(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(),
                String.valueOf(mClientInfo.getReport_id()), mClientInfo.getHouse_address()
                , bean.getId(), true, bean.getPay_log_id(), "store");
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // CustomPopWindow calls this with its inflated view, since this activity was given as the
        // view listener in showCollectTypePopView.
        handlePopUpWindowList(view);
    }

    public void showCollectTypePopView() {

        // Ignores the tap while the popup is already showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {

            return;

        }

        // Inflated only to measure its height; the popup builds its own view from the same layout
        // id and is given this measured height.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_select_collect_type, null);
        DisplayUtil.measureWidthAndHeight(contentView);
        mPopWindow = new CustomPopWindow.Builder(this)
                .setView(R.layout.layout_popupwindow_select_collect_type)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setAnimationStyle(R.style.mypopwindow_anim_style)
                .setViewOnclickListener(this)
                .create();
        // Anchored to the bottom of the activity's content view.
        mPopWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void handlePopUpWindowList(View contentView) {
        TextView tvNormal = contentView.findViewById(R.id.tv_normal);
        TextView tvOther = contentView.findViewById(R.id.tv_other);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);


        // Normal collection closes the popup and opens CollectionActivity in "normal" mode.
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
                CollectionActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(),
                        mClientInfo.getReport_id(), mClientInfo.getHouse_id(), mClientInfo.getHouse_address(), "normal");
            }
        });


        // Other collection first shows a warning dialog; CollectionActivity opens in "other" mode
        // only after its button is pressed.
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopWindow.dismiss();
                OtherCollectTypeWarningDialog otherCollectTypeWarningDialog = OtherCollectTypeWarningDialog.newInstance();
                otherCollectTypeWarningDialog.show(getSupportFragmentManager(), "pay_types");
                otherCollectTypeWarningDialog.setDialogCallback(new OtherCollectTypeWarningDialog.DialogCallback() {
                    @Override
                    public void click() {
                        otherCollectTypeWarningDialog.dismiss();
                        CollectionActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(),
                                mClientInfo.getReport_id(), mClientInfo.getHouse_id(), mClientInfo.getHouse_address(), "other");
                    }
                });


            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
    }


    @Override
    public void showLookClientInfoView(BaseResponse response) {

        // Only the swipe indicator is stopped here; the spinner is stopped by the progress
        // callback.
        hideRefreshLoading();
        if (response.getCode().equals("200")) {

            // A data value whose text is "[]" means no info: a toast shows and the previous
            // mClientInfo stays.
            if (!response.getData().toString().equals("[]")) {
                // The untyped data is written back to JSON and parsed into a LookClientInfo.
                String json = GsonUtils.toJson(response.getData(), true);
                mClientInfo = GsonUtils.fromJson(json, new TypeToken<LookClientInfo>() {
                });

                setClientView();

            } else {

                ToastUtils.showShort(this, response.getMsg());
            }

        } else {

            ToastUtils.showShort(this, response.getMsg());
        }
    }

    @Override
    public void showLookClientProgressView(BaseResponse response) {

        hideProgressbar();
        hideRefreshLoading();
        if (response.getCode().equals("200")) {

            // When the data is "[]", the adapter keeps showing the previous list.
            if (!response.getData().toString().equals("[]")) {

                String json = GsonUtils.toJson(response.getData(), true);
                mClientProgress = GsonUtils.fromJson(json, new TypeToken<List<LookClientProgressBean>>() {
                });

                for (LookClientProgressBean bean : mClientProgress) {

                    // Any step named "march_in" hides the cancel-report control; nothing in this
                    // activity sets it visible again.
                    if (bean.getStep_name().equals("march_in")) {
                        mAdapter.setCancleReportVisible(false);
                    }

                }
                mAdapter.update(mClientProgress);
            }

        } else {

            ToastUtils.showShort(this, response.getMsg());

        }
    }

    /**
     * Fills the header from mClientInfo; it runs after each successful info load, so fields whose
     * value is empty keep their earlier text.
     */
    private void setClientView() {


        TextView tvName = mHeaderView.findViewById(R.id.tvName);
        if (!StringUtils.isEmpty(mClientInfo.getUser_nick()))
            tvName.setText(mClientInfo.getUser_nick());

        TextView tvDaikan = mHeaderView.findViewById(R.id.tvNumber);
        tvDaikan.setText("带看ID：" + mClientInfo.getId());
        TextView tvPhoneAndId = mHeaderView.findViewById(R.id.tvPhoneAndId);
        if (!StringUtils.isEmpty(mClientInfo.getUser_phone()))
            tvPhoneAndId.setText(PhoneUtil.xinPhone(mClientInfo.getUser_phone()) + ",  客户ID：" + mClientInfo.getUser_id());
        else tvPhoneAndId.setText("客户ID：" + mClientInfo.getUser_id());
        TextView tvShopAndId = mHeaderView.findViewById(R.id.tvShopName);
        if (!StringUtils.isEmpty(mClientInfo.getHouse_address()))
            tvShopAndId.setText(mClientInfo.getHouse_address() + ",  商铺ID：" + mClientInfo.getHouse_id());
        TextView tvRemark = mHeaderView.findViewById(R.id.tvRemark);
        // The link reads "修改备注" when a remark exists and "添加备注" when it is empty.
        if (!StringUtils.isEmpty(mClientInfo.getIntro())) {
            tvRemark.setText("修改备注");
        } else tvRemark.setText("添加备注");

        TextView tvTag = mHeaderView.findViewById(R.id.tvTag);

        // status_1 of 1 shows "未收完", 2 shows "收完", and any other value hides the tag.
        if (mClientInfo.getStatus_1() == 1) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("未收完");
        } else if (mClientInfo.getStatus_1() == 2) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("收完");
        } else
            tvTag.setVisibility(View.GONE);


        // Header listeners are set here, not in setListener, so the header can only be tapped once
        // mClientInfo is set.
        mHeaderView.findViewById(R.id.rlClientMsg).setOnClickListener(this);
        mHeaderView.findViewById(R.id.rlShop).setOnClickListener(this);
        tvRemark.setOnClickListener(this);
        tvTag.setOnClickListener(this);


    }

    @Override
    public void showGetUserChatIdResultView(BaseResponse response) {

        if (response.getCode().equals("200")) {

            if (response.getData() != null) {
                String json = GsonUtils.toJson(response.getData(), true);

                ChatUserOnlyId chatUser = GsonUtils.fromJson(json, new TypeToken<ChatUserOnlyId>() {
                });

                // Returned chat id equal to the user's own means the client is the user, so a
                // toast shows instead of the chat room.
                if (!chatUser.getOnly_id().equals(UserInfoUtils.getChatOnlyId(this)))
                    ChatRoomActivity.startForShop(this,
                            chatUser.getOnly_id(), mClientInfo.getUser_nick(),
                            mClientInfo.getUser_pic(), mClientInfo.getUser_phone(), String.valueOf(mClientInfo.getHouse_id()));
                else
                    ToastUtils.showShort(this, "自己无法跟自己聊天");

            }

        } else {

            ToastUtils.showShort(this, response.getMsg());
        }

    }

    @Override
    public void showLookClientPermission(BaseResponse response) {

        if (response != null) {

            if (response.getCode().equals("200")) {

                if (response.getData() != null) {

                    // "[]" means no permissions and hides the whole bar; otherwise each permission
                    // shows or hides its own button.
                    if (response.getData().toString().equals("[]")) {
                        mLayoutButtom.setVisibility(View.GONE);
                    } else {
                        mLayoutButtom.setVisibility(View.VISIBLE);
                        //进行权限操作
                        String json = GsonUtils.toJson(response.getData(), true);
                        PermissionBean permissionBean = GsonUtils.fromJson(json, new TypeToken<PermissionBean>() {
                        });
                        //收款
                        if (permissionBean.isCollectingBill()) {
                            mRlShouKuan.setVisibility(View.VISIBLE);
                        } else mRlShouKuan.setVisibility(View.GONE);
                        //议价
                        if (permissionBean.isBargain()) {
                            mRlBargain.setVisibility(View.VISIBLE);
                        } else {

                            mRlBargain.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLayoutButtom.setVisibility(View.GONE);

                }
            } else
                mLayoutButtom.setVisibility(View.GONE);

            // Hides the bar whatever the permissions when the site agent id is set, not "0", and
            // differs from the logged-in agent. Example: site agent "57" with logged-in agent "12"
            // hides it.
            if (mSiteAgentId != null && !mSiteAgentId.equals("0") && !mSiteAgentId.equals(UserInfoUtils.getAgentId(this))) {
                LogUtils.e("siteAgentId==" + mSiteAgentId + "  " + "loginUserId==" + UserInfoUtils.getAgentId(this));
                mLayoutButtom.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Last step of the bargain chain. With state data the house number, open flag and industry
     * type are passed on; without it the shorter start is used. A non-200 code does nothing.
     */
    @Override
    public void showBargainStateResult(BaseResponse response) {

        if (response.getCode().equals("200")) {

            //跳转 (判断数据是否为空)
            if (response.getData() != null && !response.getData().toString().equals("[]")) {

                String json = GsonUtils.toJson(response.getData(), true);
                BaegainState mBegainState = GsonUtils.fromJson(json, new TypeToken<BaegainState>() {
                });
                BargainActivity.start(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(),
                        String.valueOf(mClientInfo.getReport_id()), mBegainState.getHouse_number(),
                        mBegainState.getIs_open(), mBegainState.getIndustry_type(), mClientInfo.getReplace_id());

            } else {

                BargainActivity.start(this, String.valueOf(mClientInfo.getId()), mClientInfo.getOrder_no(),
                        String.valueOf(mClientInfo.getReport_id()), mClientInfo.getReplace_id());
            }


        }

    }

    @Override
    public void showAdjustPermissionResult(BaseResponse response, LookClientProgressBean bean) {

        if (response.getCode().equals("200")) {

            String json = GsonUtils.toJson(response.getData(), true);
            ShowAdjustBean showAdjustBean = GsonUtils.fromJson(json, new TypeToken<ShowAdjustBean>() {
            });

            // is_show false shows a toast; true opens AdjustActivity with the step and the client
            // info.
            if (showAdjustBean.isIs_show()) {

                AdjustActivity.start(this, bean, mClientInfo);
            } else {
                ToastUtils.showShort(this, "暂无权限");
            }

        } else {
            ToastUtils.showShort(this, response.getMsg());

        }
    }


    @Override
    public void showcancleReportResultView(BaseResponse response) {

        hideProgressbar();

        if (response.getCode().equals("200")) {

            mCancleReportDialog.dismiss();
            // RESULT_OK reaches a caller that used a start-for-result launch, such as the Fragment
            // start with request code 161.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }


    }

    @Override
    public void showAddRemarkResultView(BaseResponse response) {

        hideProgressbar();
        if (response.getCode().equals("200")) {

            mRemarkDialog.dismiss();
            // Only the header info is reloaded, since a remark does not change the steps.
            mPresenter.loadClientInfo(mOrderId, UserInfoUtils.getUserToken(this));

        } else {

            ToastUtils.showShort(this, response.getMsg());
        }

    }

    @Override
    public void showFollowWithIndustryResult(BaseResponse response) {

        if (response.getCode().equals("200")) {

            // Text is cleared before dismissing so that a later showing starts empty.
            mClientIndustryDialog.clearText();
            mClientIndustryDialog.dismiss();
            //去填充场地信息
            EnterPlaceActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(),
                    mClientInfo.getReport_id(), mClientInfo.getUser_id());
        } else {

            ToastUtils.showShort(this, response.getMsg());
        }

    }

    @Override
    public void showCheckFangdongMsgResult(BaseResponse response) {

        if (response.getCode().equals("200")) {

            String json = GsonUtils.toJson(response.getData(), true);
            CheckFangdongBean checkFangdongBean = GsonUtils.fromJson(json, new TypeToken<CheckFangdongBean>() {
            });

            // is_exists 0 shows a warning whose button opens the landlord editor for mHouseId; any
            // other value continues to the bargain state request.
            if (checkFangdongBean.getIs_exists() == 0) {

                //显示对话框

                FangdongMsgWarningDialog dialog = FangdongMsgWarningDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "pay_types");
                dialog.setDialogCallback(new FangdongMsgWarningDialog.DialogCallback() {
                    @Override
                    public void click() {

                        //跳转编辑
                        EditFangDongActivity.start(LookClientDetailActivity.this, mHouseId);
                    }
                });
            } else {

                mPresenter.getBargainState(mOrderId);

            }

        } else {
            ToastUtils.showShort(this, response.getMsg());
        }

    }

    @Override
    public void showGenjinFollowListView(BaseResponse response, String follow) {

        // Decides between the industry dialog and site entry. A non-200 code opens site entry with
        // a toast. Empty or "[]" data opens the dialog. Entrust 0 opens the dialog only with no
        // follows. Entrust 1 opens site entry only when the first follow passes
        // TimeUtils.isSameDay. Example: entrust 1 and a first follow that fails that check open
        // the dialog.
        if (response.getCode().equals("200")) {

            if (response.getData() != null && !response.getData().toString().equals("[]")) {

                String json = GsonUtils.toJson(response.getData(), true);
                List<ClientDetaiLGenjinFollow> mlistFollows = GsonUtils.fromJson(json, new TypeToken<List<ClientDetaiLGenjinFollow>>() {
                });

                //判断之前是否选择过行业
                if (mClientInfo.getEntrust_type() == 0) {

                    if (mlistFollows.size() <= 0) {
                        addFollowWithIndustry();

                    } else {

                        EnterPlaceActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(),
                                mClientInfo.getReport_id(), mClientInfo.getUser_id());
                    }
                } else if (mClientInfo.getEntrust_type() == 1) {
                    //一口价客户


                    if (mlistFollows.size() > 0) {


                        if (TimeUtils.isSameDay(mlistFollows.get(0).getCreate_time())) {
                            //是同一天的跟进
                            EnterPlaceActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(),
                                    mClientInfo.getReport_id(), mClientInfo.getUser_id());

                        } else addFollowWithIndustry();

                    } else {

                        addFollowWithIndustry();
                    }
                }

            } else {

                addFollowWithIndustry();

            }


        } else {

            EnterPlaceActivity.start(LookClientDetailActivity.this, mClientInfo.getId(), mClientInfo.getOrder_no(),
                    mClientInfo.getReport_id(), mClientInfo.getUser_id());
            ToastUtils.showShort(this, response.getMsg());

        }

    }


    /**
     * Success appends the returned beans and commits at once; the spinner stays up until
     * showCommitEnterResultView.
     */
    @Override
    public void showUploadImageView(BaseResponse response) {

        if (response.getCode().equals("200")) {

            if (response.getData() != null) {

                String json = GsonUtils.toJson(response.getData(), true);
                List<UploadmageBean> uploadmageBeans = GsonUtils.fromJson(json, new TypeToken<List<UploadmageBean>>() {
                });
                if (uploadmageBeans.size() > 0) {
                    mUploadImages.addAll(uploadmageBeans);
                    commitParams();
                }
            }

        } else {
            hideProgressbar();
            ToastUtils.showLong(this, response.getMsg());
        }

    }

    @Override
    public void showCommitEnterResultView(BaseResponse response) {

        hideProgressbar();
        if (response.getCode().equals("200")) {

            // Reloads the steps and clears both photo lists, which restarts the photo limit count
            // in continueAddPic; a failed commit keeps them.
            mPresenter.loadClientProgress(mOrderId, UserInfoUtils.getUserToken(this));
            mUploadImages.clear();
            mSelectImages.clear();
        } else
            ToastUtils.showLong(this, response.getMsg());

    }


    @Override
    public void showNetErrorView(String message) {
        // The spinner is also hidden after the base class handles the error.
        super.showNetErrorView(message);
        hideProgressbar();
    }

    private void hideRefreshLoading() {
        if (mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Delivered on the main thread; only RefreshReportEvent triggers a reload, and other bus
        // events are ignored.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof RefreshReportEvent) {
                            onRefresh();
                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This request and result code pair reopens the industry check dialog.
        if (requestCode == 1 && resultCode == 11) {
            shopTypeConfirm();


        }
    }

    private void commitParams() {

        Map<String, Object> params = new HashMap<>();
        // mId must already have been set by continueAddPic for the commit to reach the right step.
        params.put("id", mId);
        // Only the most recent uploaded path is sent, although mUploadImages keeps growing until a
        // commit succeeds.
        if (mUploadImages.size() > 0)
            params.put("march_in_img", mUploadImages.get(mUploadImages.size() - 1).getImg_path());
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        mPresenter.commitPic(params);
    }

    /**
     * Without SITE_AGENT_ID, initData falls back to the logged-in agent id, so the bar is never
     * hidden by the site agent check.
     */
    public static void start(Activity context, int orderId, int houseId) {
        Intent intent = new Intent(context, LookClientDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        context.startActivity(intent);
    }

    /**
     * Builds the Intent without starting it and tags it with the "com.notification.lookdetail"
     * action; the caller decides how to launch it.
     */
    public static Intent launchNotificationIntent(int orderId, int houseId, String siteAgentId, Context context) {
        Intent intent = new Intent(context, LookClientDetailActivity.class);
        intent.setAction("com.notification.lookdetail");
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        return intent;
    }

    public static void start(String siteAgentId, int orderId, int houseId, Activity context) {
        Intent intent = new Intent(context, LookClientDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        context.startActivity(intent);
    }

    /**
     * Adds SITE_ID, which otherwise stays 0 in the follow list request.
     */
    public static void start(String siteAgentId, int orderId, int houseId, int siteId, Activity context) {
        Intent intent = new Intent(context, LookClientDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        intent.putExtra(SITE_ID, siteId);
        context.startActivity(intent);
    }

    /**
     * Launches through the Fragment with request code 161, so the fragment receives the RESULT_OK
     * set after a successful cancel.
     */
    public static void start(String siteAgentId, int orderId, int houseId, int siteId, Fragment fragment) {
        Intent intent = new Intent(fragment.requireContext(), LookClientDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(HOUSE_ID, houseId);
        intent.putExtra(SITE_AGENT_ID, siteAgentId);
        intent.putExtra(SITE_ID, siteId);
        fragment.startActivityForResult(intent, 161);
    }


    /**
     * Shows only when the spinner exists and is not already showing, so repeated calls are
     * harmless.
     */
    private void showProgressbar() {

        if (mProgressHud != null && !mProgressHud.isShowing())
            mProgressHud.show();

    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing())
            mProgressHud.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending requests so that no callback runs after the activity is
        // destroyed.
        mPresenter.unSubscribe();
    }

    @Override
    public void itemClick(LookClientProgressBean bean, int position) {
    }

    @Override
    public void shouYongjin(LookClientProgressBean bean, int bargainId) {
    }
}
