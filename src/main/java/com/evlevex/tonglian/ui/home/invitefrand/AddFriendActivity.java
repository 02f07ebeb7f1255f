/*
 * Shows the invite-friends reward screen, with the invite count, the reward sum, an invite QR code
 * and the friends' bid history, and offers sharing of the invite link. initData registers a local
 * share-count receiver and asks the presenter for the balance and the bid history; the presenter
 * answers through the two show*ResultView callbacks. The balance callback stores the invite link
 * in mZXingUrl, and the face-to-face QR dialog and the WeChat and QQ shares all read that field.
 * Share counts are reported to the presenter by two paths: the local broadcast, and the QQ
 * listener's onComplete. initData uses mShareDialog, so it must run after initView has created it.
 */
package com.evlevex.tonglian.ui.home.invitefrand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.DisplayUtil;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.SystemBarHelper;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.contract.home.AddFriendContract;
import com.evlevex.tonglian.model.entity.microbean.Balance;
import com.evlevex.tonglian.model.entity.microbean.BidHistory;
import com.evlevex.tonglian.presenter.home.AddFriendPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.dialog.BottomShareFragmentDialog;
import com.evlevex.tonglian.ui.home.dialog.InviteFriendFragmentDialog;
import com.evlevex.tonglian.ui.mine.login.ProtocalWebActivity;
import com.jasonxu.fuju.library.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加好友得现金赏功能界面
 */

public class AddFriendActivity extends BaseActivity implements AddFriendContract.View {
    /**
     * Created in initView. A QQ share result reaches mShareListener only because onActivityResult
     * forwards it to the SDK.
     */
    private Tencent mTenCent;                // qq分享
    private ShareListener mShareListener;    // qq分享监听
    /**
     * A single bottom sheet shown by both the title-bar right button and the invite button; only
     * its two WeChat buttons do anything.
     */
    private BottomShareFragmentDialog mShareDialog;
    /**
     * The same list object is held by mAdapter, so showBidHistoryGetResultView changes it in place
     * and then notifies the adapter instead of passing a new list.
     */
    private List<BidHistory> mBidHistoryList;
    private IWXAPI mWXApi;                   // 微信分享
    private BidHistoryAdapter mAdapter;
    private ShareBroadCastReceiver mBroadCastReceiver;   // 分享统计
    /**
     * The receiver is registered through LocalBroadcastManager, so only in-process broadcasts with
     * this action reach it.
     */
    public static final String BROAD_CASTER_RECEIVER_SHARE_ACTION = "app.share.receiver";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_invite_people)      // 好友邀请数量
            TextView mInviteTv;
    @BindView(R.id.tv_jiangli_money)      // 好友竞拍奖励金额
            TextView mJiangLiTv;
    @BindView(R.id.rly_empty_bidHistory)
    RelativeLayout mEmptyBidHistoryLayout;    // 好友竞价列表为空的布局
    @BindView(R.id.rcy_house_type_list)
    RecyclerView mBidHistoryListView;
    @BindView(R.id.img_zxing)
    ImageView mZXingImage;

    /**
     * Assigned in initData; the receiver and the QQ listener call it, so both depend on initData
     * having run first.
     */
    private AddFriendContract.Presenter mPresenter;
    /**
     * Null until the balance result arrives, so a share or face-to-face invite made before then
     * has no link to use.
     */
    private String mZXingUrl;   //二维码图片链接

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start but returns it without starting the activity.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, AddFriendActivity.class);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_friend_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.add_friend_title));
        mBidHistoryList = new ArrayList<>();
        mAdapter = new BidHistoryAdapter(mBidHistoryList);
        // Both scroll directions are turned off, so the RecyclerView never scrolls its own rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBidHistoryListView.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip a relayout of itself when the adapter contents
        // change.
        mBidHistoryListView.setHasFixedSize(true);
        mBidHistoryListView.setItemAnimator(new DefaultItemAnimator());
        mBidHistoryListView.setAdapter(mAdapter);

        mShareDialog = BottomShareFragmentDialog.newInstance();
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mShareListener = new ShareListener();
        // The app is registered under the same id passed to createWXAPI; sendReq in weChatShare
        // relies on this registration.
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {
        // 分享邀请好友 统计注册广播
        mBroadCastReceiver = new ShareBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_SHARE_ACTION);
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadCastReceiver, intentFilter);

        mPresenter = new AddFriendPresenter(this);
        // Both requests send the stored token and client id. Their results come back
        // asynchronously, and this code fixes no order between them.
        mPresenter.getBalanceAccount(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
        mPresenter.getBidHistoryList(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));

        // Each WeChat button passes a scene number to weChatShare; the other three callbacks do
        // nothing.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                // 微信好友分享
                weChatShare(0);
            }

            @Override
            public void onWeChatFriendClick() {
                // 微信朋友圈分享
                weChatShare(1);
            }

            @Override
            public void onSharePicSave() {
            }

            @Override
            public void onWeiChatImageClick() {
            }

            @Override
            public void onWeiCircleClick() {
            }
        });
        // 邀请好友入口进入统计
        mPresenter.recordInviteEnter(UserInfoUtils.getAgentId(Utils.getContext()),
                UserInfoUtils.getUserType(Utils.getContext()));
    }

    /**
     * The binding class attaches this one method to all six ids, and the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.rly_back, R.id.rly_right, R.id.btn_invite_friend, R.id.rly_guize, R.id.ll_face_invite, R.id.ll_friend_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_back:
                finish();
                break;

            case R.id.rly_right:
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                break;

            case R.id.btn_invite_friend:
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                break;

            case R.id.rly_guize:
                Intent intent;
                intent = new Intent();
                intent.setClass(AddFriendActivity.this, ProtocalWebActivity.class);
                // The only data passed to the web screen is the value "add_friend" under the key
                // "web_which".
                intent.putExtra("web_which", "add_friend");
                AddFriendActivity.this.startActivity(intent);
                break;

            case R.id.ll_face_invite:
                // 生成面对面邀请的二维码
                if (!StringUtils.isEmpty(mZXingUrl)) {
                    Bitmap mQRCodeBitmap = CodeUtils.createImage(mZXingUrl, 250, 250, null);
                    if (mQRCodeBitmap != null) {
                        InviteFriendFragmentDialog.Builder builder = new InviteFriendFragmentDialog.Builder();
                        builder.setShareBitmap(mQRCodeBitmap);
                        InviteFriendFragmentDialog dialog = builder.create();
                        dialog.show(getSupportFragmentManager(), "share");
                    }
                }
                break;

            case R.id.ll_friend_list:
                startActivity(new Intent(this, InviteFriendListActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void showBalanceAccountGetResultView(Balance result) {
        // The link is stored before the QR is drawn, so later clicks and shares can use it even if
        // no bitmap is produced.
        mZXingUrl = result.getInvite_url();
        // Concatenating with "" makes this call the String overload of setText; an int argument
        // would be taken as a resource id.
        mInviteTv.setText("" + result.getNumber());
        mJiangLiTv.setText("" + result.getSum_invite());
        if (!StringUtils.isEmpty(mZXingUrl)) {
            // The header QR is 30dp square, converted to pixels for this screen, unlike the fixed
            // 250-pixel dialog code.
            Bitmap mQRCodeBitmap = CodeUtils.createImage(mZXingUrl, DisplayUtil.dip2px(this, 30),
                    DisplayUtil.dip2px(this, 30), null);
            if (mQRCodeBitmap != null) {
                mZXingImage.setImageBitmap(mQRCodeBitmap);
            }
        }
    }

    @Override
    public void showBidHistoryGetResultView(List<BidHistory> result) {
        // A null or empty result only swaps in the empty layout. A non-empty one is appended to
        // the current rows and does not replace them.
        if (result != null && result.size() > 0) {
            mBidHistoryListView.setVisibility(View.VISIBLE);
            mEmptyBidHistoryLayout.setVisibility(View.GONE);
            mBidHistoryList.addAll(result);
            mAdapter.notifyDataSetChanged();
        } else {
            mBidHistoryListView.setVisibility(View.GONE);
            mEmptyBidHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setStatusBar() {
        // Below API 19 nothing is changed. On MIUI 6+, Flyme 4+ or API 23+, setStatusBarDarkMode
        // is called first. All versions from 19 up get the same red tint.
        if (Build.VERSION.SDK_INT >= 19) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || Build.VERSION.SDK_INT >= 23) {
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#f13d2f"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#f13d2f"), 0);
            }
        }
    }

    // 微信分享
    private void weChatShare(int scene) {
        // Sends a webpage message that points at the invite link, titled with the user's name, and
        // uses the launcher icon as its thumbnail.
        WXWebpageObject wxMessage = new WXWebpageObject();
        wxMessage.webpageUrl = mZXingUrl;
        WXMediaMessage msg = new WXMediaMessage(wxMessage);
        msg.title = UserInfoUtils.getUserName(this) + getString(R.string.share_friend_title);
        msg.description = getString(R.string.share_friend_content);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WXUtil.bmpToByteArray(bmp, true);

        //一个唯一的ID标识这次请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "invite_share" followed by the current millisecond clock, so two
        // shares in separate milliseconds get different tags.
        req.transaction = buildTransaction("invite_share");
        req.message = msg;

        //0 会话，1 朋友圈
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * A null type yields only the timestamp; any other type is prepended to it.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }

    // QQ分享
    private void QQShare() {
        // Fills the same title, summary and link as the WeChat share, plus a fixed image URL and
        // app name. The outcome arrives at mShareListener by way of onActivityResult.
        Bundle shareBundle = new Bundle();
        shareBundle.putInt("req_type", 1);
        shareBundle.putString("title", UserInfoUtils.getUserName(this) + getString(R.string.share_friend_title));
        shareBundle.putString("summary", getString(R.string.share_friend_content));
        shareBundle.putString("targetUrl", mZXingUrl);

        shareBundle.putString("imageUrl", "http://static.example/app_android_update/icon.png");
        shareBundle.putString("appName", "示例应用");
        mTenCent.shareToQQ(AddFriendActivity.this, shareBundle, mShareListener);
    }


    /**
     * Reads the activity's own list directly, so the rows always match that list's current
     * contents.
     */
    private class BidHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BidHistory> mDataList;

        public BidHistoryAdapter(List<BidHistory> dataList) {
            mDataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_friend_bid_history_list, parent, false);
            return new DataListVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DataListVH dataListVH = (DataListVH) holder;
            // Every field is set on every bind, with empty text when the value is empty and "奖励0元"
            // for money. Recycled holders would otherwise keep an earlier row's text.
            if (mDataList != null && mDataList.size() > 0) {
                if (!StringUtils.isEmpty(mDataList.get(position).getRealname())) {
                    dataListVH.mName.setText(mDataList.get(position).getRealname());
                } else {
                    dataListVH.mName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getHousename())) {
                    dataListVH.mHouseName.setText(mDataList.get(position).getHousename());
                } else {
                    dataListVH.mHouseName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getCreated())) {
                    dataListVH.mDate.setText(mDataList.get(position).getCreated());
                } else {
                    dataListVH.mDate.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getMoney())) {
                    dataListVH.mMoney.setText("奖励" + mDataList.get(position).getMoney() + "元");
                } else {
                    dataListVH.mMoney.setText("奖励0元");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getCondition())) {
                    dataListVH.mState.setText(mDataList.get(position).getCondition());
                } else {
                    dataListVH.mState.setText("");
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * The row's views are looked up once, when the holder is created, and not again on each
         * bind.
         */
        private class DataListVH extends RecyclerView.ViewHolder {
            LinearLayout mBidHistoryLayout;
            TextView mName;
            TextView mHouseName;
            TextView mDate;
            TextView mMoney;
            TextView mState;

            DataListVH(View itemViewHolder) {
                super(itemViewHolder);
                mBidHistoryLayout = itemViewHolder.findViewById(R.id.ll_bid_house);
                mName = itemViewHolder.findViewById(R.id.tv_name);
                mHouseName = itemViewHolder.findViewById(R.id.tv_house_name);
                mDate = itemViewHolder.findViewById(R.id.tv_date);
                mMoney = itemViewHolder.findViewById(R.id.tv_jiangli);
                mState = itemViewHolder.findViewById(R.id.tv_state);
            }
        }
    }

    // 分享统计广播接收器，收到分享广播后上报邀请好友分享统计
    private class ShareBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast records exactly one invite share.
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_SHARE_ACTION)) {
                Log.e("receiver", "login_success_receiver");
                // 邀请好友分享微信统计
                mPresenter.recordInviteShare(UserInfoUtils.getAgentId(Utils.getContext()),
                        UserInfoUtils.getUserType(Utils.getContext()));
            }
        }
    }

    // QQ分享回调接口
    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // Only success records a share; error and cancel just show a toast.
            ToastUtils.showShort(AddFriendActivity.this, "分享成功");
            // QQ分享
            mPresenter.recordInviteShare(UserInfoUtils.getAgentId(Utils.getContext()),
                    UserInfoUtils.getUserType(Utils.getContext()));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(AddFriendActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(AddFriendActivity.this, "分享取消");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData registered the receiver.
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);//反注册
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the QQ SDK never delivers the share result to mShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }
}
