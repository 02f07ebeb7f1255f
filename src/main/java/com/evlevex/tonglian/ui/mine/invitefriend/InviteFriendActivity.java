/*
 * Shows the user's invite records in a paged list with pull-to-refresh, and lets them share an
 * invite through a QR dialog or through WeChat. On start the presenter fetches the first page of
 * records and the QR path. Its callbacks fill the adapter, switch the footer between loading and
 * empty, and store the QR path in mInviteUrl. Three flags steer paging: isRefresh chooses between
 * replacing and appending, while hasMore and isLoading decide whether the scroll listener may
 * request the next page. Header buttons store a WeChat scene and open a bottom share sheet, whose
 * callbacks send either a web-page message or an image rendered from a layout holding the QR
 * picture.
 */
package com.evlevex.tonglian.ui.mine.invitefriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.CustomSwipeRefreshLayout;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.contract.mine.InviteFriendContract;
import com.evlevex.tonglian.model.entity.newbean.InviteFriendBean;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.mine.AgentInfo;
import com.evlevex.tonglian.model.newentity.mine.InviteQRBean;
import com.evlevex.tonglian.presenter.mine.InviteFriendPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.dialog.BottomShareFragmentDialog;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */

public class InviteFriendActivity extends BaseActivity implements InviteFriendContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by InviteFriendActivity_ViewBinding from these layout ids, and set back to null by
     * its unbind.
     */
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rcy_invite_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout mCustomSwipeRefreshLayout;

    /**
     * 列表头部视图
     */
    private View mHeaderView;
    private BottomShareFragmentDialog mShareDialog;
    private InviteRecordAdapter mAdapter;
    private InviteFriendPresenter mPresenter;
    /**
     * QR image path set by showGetInviteQRResult. It stays null until a code-200 response with
     * data arrives, so the QR button does nothing before then, and the image share loads from this
     * value.
     */
    private String mInviteUrl;
    private RelativeLayout mLoadingView;
    private RelativeLayout mEmptyView;
    private TextView mEmptyTipTv;
    private View mFooterView;
    /**
     * hasMore means the last page was full, isRefresh makes the next list result replace the list
     * instead of appending to it, and isLoading blocks a second load-more while one is in flight.
     */
    private boolean hasMore = false;
    private boolean isRefresh = false;
    private boolean isLoading = false;
    private LinearLayout mLayoutListColum;
    private ImageView mImageViewQr;
    private View mShareView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_invite_friend;
    }

    @Override
    public void initView() {
        // The adapter starts empty; the header and footer views are attached to it in
        // initViewHeader and initViewFooter.
        mAdapter = new InviteRecordAdapter(new ArrayList<>(), this);

        mCustomSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.home_orange));
        mCustomSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Marks the first list response, requested in initData, as a refresh so it replaces the
        // empty list, and shows the spinner until showGetInviteRecordListResultView or
        // showNetErrorView stops it.
        isRefresh = true;
        mCustomSwipeRefreshLayout.setRefreshing(true);

        initViewHeader();

        initViewFooter();
        initShare();
    }

    private void initViewHeader() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_invited_list_header, null);
        mAdapter.setHeaderView(mHeaderView);
        mLayoutListColum = (LinearLayout) mHeaderView.findViewById(R.id.llListColum);
        // The three share buttons in the header all route to onClick, and the invite code shown is
        // the user's phone number.
        mHeaderView.findViewById(R.id.tvWeiChat).setOnClickListener(this);
        mHeaderView.findViewById(R.id.tvWeiFriends).setOnClickListener(this);
        mHeaderView.findViewById(R.id.tvQr).setOnClickListener(this);
        ((TextView) mHeaderView.findViewById(R.id.tvInvitedCode)).setText("您的邀请码：" + UserInfoUtils.getUserPhone(this));
    }

    private void initViewFooter() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.recyclerview_footer_view, null);
        mAdapter.setFooterView(mFooterView);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (RelativeLayout) mFooterView.findViewById(R.id.rly_empty);
        mEmptyTipTv = (TextView) mFooterView.findViewById(R.id.rv_with_footer_empty_title);
        // The footer starts in its empty state; the scroll listener and full pages switch it to
        // the loading row while more records are expected.
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyTipTv.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray));
        mEmptyTipTv.setText(getString(R.string.invite_data_empty));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new InviteFriendPresenter(this);
        // The first page and the QR path are both requested with the user's token, and their
        // results return through showGetInviteRecordListResultView and showGetInviteQRResult.
        mPresenter.getInviteRecordList(UserInfoUtils.getUserToken(this));

        mPresenter.getInviteQR(UserInfoUtils.getUserToken(this), "20");

        //滑动到底部，自动加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                if (mLayoutManager instanceof LinearLayoutManager) {
                    // Only downward scrolls can reach the end of the list, so upward ones never
                    // trigger loading.
                    if (dy > 0) {
                        int visibleCount = mLayoutManager.getChildCount();
                        int totalCount = mLayoutManager.getItemCount();
                        int pastCount = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();

                        // Loads more once the last item is visible: with 5 children on screen, the
                        // first visible at position 8 and 13 items in total, 5 + 8 = 13 reaches
                        // the total and the next page is requested.
                        if (hasMore && !isLoading && (visibleCount + pastCount) >= totalCount) {
                            // Set before the request so further scroll events don't fire again; it
                            // is cleared by a code-200 list result or by showNetErrorView.
                            isLoading = true;
                            mLoadingView.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                            mPresenter.loadMoreInviteRecordList();
                        }
                    }
                }
            }
        });

        mBackLayout.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Repeats the first-page request from initData; isRefresh makes the result replace the
        // list rather than append to it.
        isRefresh = true;
        mPresenter.getInviteRecordList(UserInfoUtils.getUserToken(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back://返回
                finish();
                break;
            case R.id.tvQr:
                // Nothing opens until the QR path has arrived from showGetInviteQRResult.
                if (!StringUtils.isEmpty(mInviteUrl)) {
                    InviteFriendFragmentDialog.Builder builder = new InviteFriendFragmentDialog.Builder();
                    builder.setShareUrl(mInviteUrl);
                    InviteFriendFragmentDialog dialog = builder.create();
                    dialog.show(getSupportFragmentManager(), "share");
                }
                break;
            case R.id.tvWeiChat:
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                // The scene is stored as the sheet opens and is read later by imageShare or
                // weChatShare, once the user picks an option.
                mWxScene = SendMessageToWX.Req.WXSceneSession;
                break;
            case R.id.tvWeiFriends:
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                mWxScene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
    }

    /////////////////////////////////////微信分享///////////////////////////////////
    private static final int THUMB_SIZE = 150;
    private IWXAPI mWXApi;
    private int mWxScene;

    private void initShare() {
        mShareDialog = BottomShareFragmentDialog.newInstance("from_invite");
        // Creates and registers the WeChat API client once, and both share paths send their
        // requests through it.
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        initShareData();
    }

    private void initShareData() {
        // Only the two WeChat callbacks act: onWeChatFriendClick sends the web-page message and
        // onWeChatClick sends the rendered image.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onSharePicSave() {

            }

            @Override
            public void onWeiCircleClick() {

            }

            @Override
            public void onWeiChatImageClick() {

            }

            @Override
            public void onWeChatFriendClick() {
                //发起微信分享-web page
                weChatShare();
            }

            @Override
            public void onWeChatClick() {
                //发起微信分享-bitmap
                weChatFriendImageShare();
            }
        });
    }

    @Override
    public void showGetInviteRecordListResultView(BaseResponse<List<InviteFriendBean>> result) {
        // The spinner stops for any response, whether it answers a refresh or a load-more.
        if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
            mCustomSwipeRefreshLayout.setRefreshing(false);
        }
        if (result.getCode().equals("200")) {
            mLayoutListColum.setVisibility(View.VISIBLE);
            // An empty successful page ends paging, and on a refresh it also clears the list.
            if (result.getData() != null && result.getData().size() > 0) {
                // Ten or more rows count as a full page, so another may follow: 10 rows set
                // hasMore and show the loading row, while 7 rows clear it and show the empty
                // footer.
                if (result.getData().size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // isRefresh is cleared once consumed, so pages fetched later by the scroll
                // listener are appended.
                if (isRefresh) {
                    mAdapter.refreshAdapter(result.getData());
                    isRefresh = false;
                } else {
                    mAdapter.loadMoreAdapter(result.getData());
                }

                if (hasMore) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                }
            } else {
                hasMore = false;
                if (isRefresh) {
                    mAdapter.emptyAdapter();
                    isRefresh = false;
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
            // Only a code-200 result clears isLoading in this method.
            isLoading = false;
        } else {
            // Any other code wipes the list, stops paging, hides the column header row and shows
            // the server's message.
            mAdapter.emptyAdapter();
            hasMore = false;
            ToastUtils.showShort(this, result.getMsg());
            mLayoutListColum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetInviteQRResult(BaseResponse<InviteQRBean> result) {
        if (result.getCode().equals("200") && result.getData() != null) {
            // Only a code-200 response with data replaces the stored path, so a failed request
            // leaves the previous value.
            mInviteUrl = result.getData().getPath();
        }
    }

    @Override
    public void showNetErrorView(String errorMessage) {
        // isLoading is reset even when the message is empty, so a later scroll can retry; the
        // footer and spinner change only for a non-empty message.
        super.showNetErrorView(errorMessage);
        isLoading = false;
        if (!StringUtils.isEmpty(errorMessage)) {
            if (mCustomSwipeRefreshLayout != null && mCustomSwipeRefreshLayout.isRefreshing()) {
                mCustomSwipeRefreshLayout.setRefreshing(false);
            }
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
    }


    private void weChatFriendImageShare() {
        // A fresh share layout is inflated on every call and is not attached to the window; its QR
        // ImageView receives the bitmap Glide loads from mInviteUrl.
        mShareView = LayoutInflater.from(this).inflate(R.layout.layout_invite_share_image, null);
        mImageViewQr = (ImageView) mShareView.findViewById(R.id.ivShopTag);
        Glide.with(this).asBitmap().load(mInviteUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                mImageViewQr.setImageBitmap(bitmap);
                // The layout is rendered to a bitmap only after the QR is set, and if rendering
                // gives null the default picture is shared instead.
                Bitmap bmp = ImageUtils.view2Bitmap(mShareView);
                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_pic);
                }
                imageShare(bmp);
            }
        });
    }


    /**
     * 微信分享原生图片
     */
    private void imageShare(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is scaled to exactly 150 by 150 pixels, so an image that is not square is
        // stretched.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        mShareView.setDrawingCacheEnabled(false);
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mWxScene;
        mWXApi.sendReq(req);
    }

    //构造一个唯一的请求标识
    private String buildTransaction(final String type) {
        // A null type gives only the current millisecond count; otherwise the type comes first,
        // for example "img" followed by the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 用户分享WebPage
     */
    private void weChatShare() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link points at the broker page under the current base URL and carries the agent id
        // as referrer_id.
        webpage.webpageUrl = ApiHostManager.getInstance().getNewBaseUrl() + "app_broker/index_tl" + "?referrer_source=20&referrer_id=" + UserInfoUtils.getAgentId(this);
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // A non-empty ID-card name from the stored user info replaces the user name in the title.
        String shareUsername = UserInfoUtils.getUserName(this);//默认用户名
        if (UserInfoUtils.getUserInfoBean(this) != null) {
            AgentInfo bean = UserInfoUtils.getUserInfoBean(this);
            if (!StringUtils.isEmpty(bean.getId_card_name())) {
                shareUsername = bean.getId_card_name();
            }
        }
        msg.title = String.format(getString(R.string.share_friend_title), shareUsername);
        msg.description = getString(R.string.share_friend_content);
        // The launcher icon is used as the thumbnail of the web-page message.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WXUtil.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("tonglian");
        req.message = msg;
        req.scene = mWxScene;
        mWXApi.sendReq(req);
    }


    /**
     * Opens this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        context.startActivity(intent);
    }


}
