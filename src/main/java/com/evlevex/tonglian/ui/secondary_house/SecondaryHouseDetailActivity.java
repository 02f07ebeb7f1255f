/*
 * Shows one second-hand house by id in two pager tabs, details and follow-ups, and lets the agent
 * edit it, add a follow-up record or share it to WeChat. initView reads the house id and name from
 * the intent, gives both fragments the same id argument and wires the follow-up dialog; initData
 * then sets the tab listener and prepares sharing. Detail data and a status code arrive only
 * through RefreshSecondayHouseEvent on the RxBus, and code "102" on a house not flagged as the
 * agent's own makes the follow-up tab, share button and follow-up button open the "look" dialog
 * instead. A follow-up submit goes through the presenter, which answers in
 * showCommitGenjinResultView.
 */
package com.evlevex.tonglian.ui.secondary_house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.evlevex.tonglian.contract.secondary_house.SecondaryHouseMainContract;
import com.evlevex.tonglian.event.RefreshProjectDteailEvent;
import com.evlevex.tonglian.event.RefreshSecondayHouseEvent;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.model.newentity.secondary_house.SecondaryHouseDetailBean;
import com.evlevex.tonglian.presenter.secondary_house.SecondaryHouseMainPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.store.StorePhoneSearchActivity;
import com.evlevex.tonglian.ui.project.ProjectFragmentPagerAdapter;
import com.evlevex.tonglian.ui.project.dialog.LookNumUseUpDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailGenjinDialog;
import com.evlevex.tonglian.ui.project.dialog.ProjectDetailShareFragmentDialog;
import com.evlevex.tonglian.ui.secondary_house.add.AddSecondaryHouseActivity;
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
 * 描述：二手房项目详情
 */
public class SecondaryHouseDetailActivity extends BaseActivity implements ProjectDetailGenjinDialog.OnDialogCallback, SecondaryHouseMainContract.View {

    /**
     * Extra keys read in initView and initShareData and written by startForListItem and
     * launchNotificationIntent; a missing id reads as 0.
     */
    public final static String EXTRA_KEY_PROJECT_ID = "project_id";
    public final static String EXTRA_KEY_PROJECT_NAME = "project_name";

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.imageBtn_edit)
    ImageButton mEditLayout;
    @BindView(R.id.ivCollect)
    ImageView mIvCollect;
    private ProjectFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentLists;
    DetailMsgFragment detailMsgFragment;
    DetailGenjinFragment statesFragment;
    /**
     * Order matches mFragmentLists: index 0 is details and index 1 is follow-ups, which is why
     * onTabSelect gates position 1.
     */
    private static final String[] TITLES = {"详情", "跟进"};
    private ProjectDetailGenjinDialog mDialog;
    private LookNumUseUpDialog mLookDialog;
    /**
     * Status code from the latest RefreshSecondayHouseEvent; null until the first one arrives, so
     * every gate null-checks it before comparing with "102".
     */
    private String mCode;
    private boolean mOwnerShop; //是否自己房源
    private SecondaryHouseMainContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_secondary_house_details_main;
    }

    @Override
    public void initView() {
        // Created once and reused for every follow-up; its callback is set at the end of initView,
        // so submits reach onGenjinCommitClick.
        mDialog = ProjectDetailGenjinDialog.newInstance("from_secondary_detail");
        mLookDialog = LookNumUseUpDialog.newInstance();
        mPresenter = new SecondaryHouseMainPresenter(this);
        Intent intent = getIntent();
        // initShareData reads the same two extras again, so both reads give the same values.
        mShareHouseId = intent.getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
        mShareHouseName = intent.getStringExtra(EXTRA_KEY_PROJECT_NAME);

        mFragmentLists = new ArrayList<>();
        detailMsgFragment = new DetailMsgFragment();
        statesFragment = new DetailGenjinFragment();
        // One Bundle is shared by both fragments, so both receive the same "project_id".
        Bundle bundle = new Bundle();
        bundle.putInt("project_id", mShareHouseId);
        detailMsgFragment.setArguments(bundle);
        statesFragment.setArguments(bundle);
        mFragmentLists.add(detailMsgFragment);
        mFragmentLists.add(statesFragment);

        mFragmentPagerAdapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), mFragmentLists);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Runs after setAdapter so the tab layout pairs its two titles with the adapter's two
        // pages.
        mTabLayout.setViewPager(mViewPager, TITLES);

        mDialog.setDialogCallback(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The tab still switches when the gate holds; the look dialog is only shown on top of the
        // follow-up page.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    if (mCode != null && mCode.equals("102") && !mOwnerShop) {
                        if (mLookDialog != null) {
                            mLookDialog.show(getSupportFragmentManager(), "look");
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // mShareDialog is created here, and OnClick uses it without a null check, so this must run
        // before the share button can be clicked.
        initShare();
    }

    @Override
    public void onGenjinCommitClick(String content, List<UploadmageBean> list, TextView textView, int position, int followId, int houseStatus) {
        // Empty content stops here with a toast: nothing is sent and the confirm view stays
        // enabled.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "请填写跟进内容");
            return;
        }
        // type is always 1 and linkman_id always 0; the house id goes in as room_id.
        Map<String, Object> params = new HashMap<>();
        params.put("agent_id", UserInfoUtils.getAgentId(this));
        params.put("room_id", mShareHouseId); //房源id
        params.put("type", 1);
        params.put("content", content);
        params.put("AuthToken", UserInfoUtils.getUserToken(this));
        params.put("linkman_id", 0);
        // Only the first uploaded image's path is sent; a null or empty list sends no "img" key at
        // all.
        if (list != null && list.size() > 0) {
            params.put("img", list.get(0).getImg_path());
        }
        mPresenter.commitGenjin(params);

        // The dialog's confirm view stays disabled until showCommitGenjinResultView re-enables it,
        // so a second submit cannot start while the first is pending.
        this.mTvConfirm = textView;
        mTvConfirm.setEnabled(false);
    }

    @OnClick({R.id.ivBack, R.id.imageBtn_edit, R.id.imageBtn_share, R.id.tvGenjin})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.imageBtn_share:
                // Same gate as the follow-up tab; otherwise the share dialog toggles, closing if
                // already added and opening if not.
                if (mCode != null && mCode.equals("102") && !mOwnerShop) {
                    if (mLookDialog != null) {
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
            case R.id.imageBtn_edit:
                // An id of 0 means the intent had no id, so edit does nothing.
                if (mShareHouseId != 0) {
                    AddSecondaryHouseActivity.startForEdit(this, mShareHouseId);
                }
                break;
            case R.id.tvGenjin:
                if (mCode != null && mCode.equals("102") && !mOwnerShop) {
                    if (mLookDialog != null) {
                        mLookDialog.show(getSupportFragmentManager(), "look");
                    }
                } else {
                    if (mDialog != null) {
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
    public void showCommitGenjinResultView(BaseResponse baseResponse) {
        // Only "200" counts as success: the dialog is cleared and closed and
        // RefreshProjectDteailEvent(true, 3) is posted; any other code shows the server message
        // and leaves the dialog open.
        if (baseResponse.getCode().equals("200")) {
            mDialog.clearText();
            mDialog.dismiss();
            ToastUtils.showShort(this, getString(R.string.account_submit_success));

            RxBus.getInstance().post(new RefreshProjectDteailEvent(true, 3));
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }

        // Runs on both outcomes so the confirm view is usable again.
        mTvConfirm.setEnabled(true);
    }

    @Override
    public void onCallInvalidClick(String content, TextView textView, int position, int followId, String phoneA, String phone) {

    }

    /**
     * 微信分享相关
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI mWXApi;
    private ProjectDetailShareFragmentDialog mShareDialog;
    private TextView mTvConfirm;

    /**
     * One id serves as room_id in follow-ups, the edit target, the id in the share URL and the
     * chat argument.
     */
    private int mShareHouseId;
    private String mShareHouseName;
    private String mHouseUrl;
    private String mHouseShareUrl;
    private boolean mIsCollect;
    private View mShareWeiCircleView;
    private ImageView mIvShareShopPic;

    /**
     * Creates the share dialog and the WeChat API object and registers the app before
     * initShareData builds the URLs and listener.
     */
    private void initShare() {
        mShareDialog = ProjectDetailShareFragmentDialog.newInstance("office");

        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        initShareData();
    }

    private void initShareData() {
        mShareHouseId = getIntent().getIntExtra(EXTRA_KEY_PROJECT_ID, 0);
        mShareHouseName = getIntent().getStringExtra(EXTRA_KEY_PROJECT_NAME);

        LogUtils.e("mHouseId+mShareHouseName", mShareHouseId + mShareHouseName);

        if (mShareHouseId != 0) {
            // Example: id 12 and name "A B" give "...id=12&housename=A%20B&user_tel=..."; name,
            // phone and user name are escaped with Uri.encode, while user_id and user_img are
            // appended unescaped.
            mHouseUrl = ApiHostManager.getInstance().getOfficeDetails() + "id=" + mShareHouseId + "&housename=" + Uri.encode(mShareHouseName) + "&user_tel=" + Uri.encode(UserInfoUtils.getUserPhone(this)) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this)) + "&user_id=" + UserInfoUtils.getAgentId(this) + "&user_img=" + UserInfoUtils.getUserHead(this);
        }

        // This URL, with share flags appended, is what urlShare sends to WeChat.
        mHouseShareUrl = mHouseUrl + "&share=1&isC=0&client=b";
        LogUtils.e("shareUrl", mHouseShareUrl);
        // Only the WeChat friend, WeChat moments and in-app chat entries act; the other callbacks
        // are empty.
        mShareDialog.setShareListener(new ProjectDetailShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatUrlClick() {
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatImageClick() {

            }

            @Override
            public void onWeChatMiniClick() {

            }

            @Override
            public void onQQClick() {

            }

            @Override
            public void onWeiBoClick() {

            }

            @Override
            public void onWeiCircleImageClick() {

            }

            @Override
            public void onWeChatCircleUrllick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onTonalianClick() {
                // Opens phone search in chat mode, passing the house id as a string.
                StorePhoneSearchActivity.startForChat(SecondaryHouseDetailActivity.this, "chat_office", String.valueOf(mShareHouseId));
            }

            @Override
            public void onRecommendJigong() {

            }
        });
    }


    private SecondaryHouseDetailBean mProjectInfo;

    /**
     * Kept so urlShare, which may run later from Glide's callback, sends to the scene chosen at
     * click time.
     */
    private int mWxScene; //0好友  1朋友圈

    private void weChatShare(int scene) {
        mWxScene = scene;
        // mProjectInfo is set only by a RefreshSecondayHouseEvent, so nothing is shared before
        // that event has brought the details.
        if (mProjectInfo == null) {
            return;
        }
        // Only the first room image is used. When there is none, or its path is empty, the
        // launcher icon becomes the thumbnail and the share runs at once.
        if (mProjectInfo.getRoom_img() != null && mProjectInfo.getRoom_img().size() > 0) {
            if (!StringUtils.isEmpty(mProjectInfo.getRoom_img().get(0).getImage_path())) {
                Glide.with(this).asBitmap().load(mProjectInfo.getRoom_img().get(0).getImage_path()).into(bitmapTarget);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                urlShare(bitmap);
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            urlShare(bitmap);
        }
    }

    /**
     * Only onResourceReady is overridden, so when the image load fails nothing is shared and no
     * message appears.
     */
    private SimpleTarget bitmapTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            if (bitmap != null) {
                urlShare(bitmap);
            }
        }
    };

    /**
     * Reads mProjectInfo again, so it relies on weChatShare having checked it for null first.
     */
    private void urlShare(Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mHouseShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = mProjectInfo.getRoom_info().getArea_title();
        msg.description = mProjectInfo.getRoom_info().getAddress() + "";

        // Always scaled to 150 by 150 whatever the source shape, e.g. a 600x400 image becomes
        // 150x150 and is stretched.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current time in milliseconds, which
        // separates successive requests.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mWxScene;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected Subscription subscriptionEvents() {
        // Events are observed on the main thread because the handler changes view visibility.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object objectEvent) {
                        if (objectEvent instanceof RefreshSecondayHouseEvent) {
                            RefreshSecondayHouseEvent others = (RefreshSecondayHouseEvent) objectEvent;
                            // The code is always kept. An event without detail data leaves the
                            // project and the edit button as they were; the edit button is made
                            // visible only here.
                            mCode = others.mCode;
                            if (others.mProjectInfo != null) {
                                mProjectInfo = others.mProjectInfo;
                                mEditLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Starts the detail screen from a list, carrying the house id and name as extras.
     */
    public static void startForListItem(Context context, int houseId, String housename) {
        Intent intent = new Intent(context, SecondaryHouseDetailActivity.class);
        intent.putExtra(EXTRA_KEY_PROJECT_ID, houseId);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, housename);
        context.startActivity(intent);
    }

    /**
     * Only builds the intent, tagged with action "com.notification.house", for a notification to
     * launch later; nothing is started here.
     */
    public static Intent launchNotificationIntent(Context context, int houseId, String housename) {
        Intent intent = new Intent(context, SecondaryHouseDetailActivity.class);
        intent.setAction("com.notification.house");
        intent.putExtra(EXTRA_KEY_PROJECT_ID, houseId);
        intent.putExtra(EXTRA_KEY_PROJECT_NAME, housename);
        return intent;
    }
}
