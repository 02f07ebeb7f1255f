/*
 * Lets subclasses share content to WeChat and QQ from a bottom share dialog. initView creates the
 * dialog and the QQ and WeChat handles. initData must run after it, because it attaches click
 * handlers to that dialog. A subclass fills the protected mShare fields and returns a share type
 * from getShareType. WeChat friend and timeline clicks use that type to pick either an image share
 * from a local file or a web-page share. The two view-image clicks render mShareWeiCircleView to a
 * bitmap and fall back to the web-page share if that fails; QQ results come back through
 * onActivityResult to the toast-showing listener.
 */
package com.evlevex.tonglian.ui.common.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.ui.home.dialog.BottomShareFragmentDialog;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class BaseShareActivity extends BaseActivity {

    /**
     * QQ handle, created in initView and used by both QQ share methods.
     */
    private Tencent mTenCent;
    /**
     * WeChat handle, created and registered in initView; every WeChat share ends with a sendReq
     * call on it.
     */
    private IWXAPI mWXApi;
    /**
     * One listener serves both the direct shareToQQ calls and the result forwarding in
     * onActivityResult, so all QQ outcome toasts come from one place.
     */
    private ShareListener mShareListener;

    /**
     * weChatUrlShare compares mShareType with this to pick a dedicated thumbnail; any other value,
     * including null, uses the launcher icon.
     */
    public static final String SHARE_CHENGJIAO_TYPE = "share_chengjiao";
    public static final String SHARE_GONGGAO = "share_gonggao";

    /**
     * 分享标题
     */
    protected String mShareTitle;
    /**
     * 分享描述
     */
    protected String mShareDescription;

    /**
     * 分享类型
     */
    protected String mShareType;

    /**
     * 分享小图标的URL
     */
    protected String mShareThumbBmpUrl;

    /**
     * 分享的目标网址:如果是分享图片, 这个就是本地的绝对路径
     */
    protected String mShareTargetUrl;

    /**
     * 分享弹窗
     */
    protected BottomShareFragmentDialog mShareDialog;

    /**
     * Edge length in pixels of the square thumbnail. Sources are scaled to 150x150 without keeping
     * their aspect ratio, so a 600x300 image becomes a vertically stretched 150x150 thumb.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * These are the values getShareType can return. Image picks the file share; image-text and URL
     * both pick the web-page share; any other value makes the WeChat clicks do nothing.
     */
    public static final String SHARE_TYPE_IMAGE = "share_image";
    public static final String SHARE_TYPE_IMAGE_TXT = "share_image_txt";
    public static final String SHARE_TYPE_URL = "share_url";

    /**
     * 分享的View
     */
    protected View mShareWeiCircleView;

    @Override
    public void initView() {
        // initData calls setShareListener on this dialog, so it must be created here before
        // initData runs.
        mShareDialog = BottomShareFragmentDialog.newInstance();
        // 腾讯
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mShareListener = new BaseShareActivity.ShareListener();
        // 微信
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWXApi.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onSharePicSave() {

            }

            @Override
            public void onWeChatClick() {
                // The null check has to come first, because a switch on a null String throws
                // NullPointerException.
                if (getShareType() == null) {
                    return;
                }
                switch (getShareType()) {
                    case SHARE_TYPE_IMAGE:
                        // The session scene sends to a single chat, while onWeChatFriendClick
                        // below sends the same content to the timeline.
                        weChatImageShare(SendMessageToWX.Req.WXSceneSession);
                        break;
                    case SHARE_TYPE_IMAGE_TXT:
                    case SHARE_TYPE_URL:
                        weChatUrlShare(SendMessageToWX.Req.WXSceneSession);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onWeChatFriendClick() {
                if (getShareType() == null) {
                    return;
                }
                switch (getShareType()) {
                    case SHARE_TYPE_IMAGE:
                        weChatImageShare(SendMessageToWX.Req.WXSceneTimeline);
                        break;
                    case SHARE_TYPE_IMAGE_TXT:
                    case SHARE_TYPE_URL:
                        weChatUrlShare(SendMessageToWX.Req.WXSceneTimeline);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onWeiChatImageClick() {
                // With no view to render, the click is ignored and there is no fallback to the
                // other share paths.
                if (mShareWeiCircleView != null) {
                    weChatFriendImageShare(SendMessageToWX.Req.WXSceneSession);
                }
            }

            @Override
            public void onWeiCircleClick() {
                if (mShareWeiCircleView != null) {
                    weChatFriendImageShare(SendMessageToWX.Req.WXSceneTimeline);
                }
            }
        });
    }

    /**
     * This is read again on every WeChat click, so a subclass may change its answer between
     * clicks.
     */
    public abstract String getShareType();

    /*==========================================================================QQ 分享 - START=====================================================================*/

    private void QQImageShare() {
        // An empty path stops the share with a toast before any request is built.
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的图片不存在");
            return;
        }
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", mShareTargetUrl);
        // app名称
        params.putString("appName", "示例应用");
        // 分享类型：图片
        params.putInt("req_type", 5);
        // 是否同时分享到朋友圈
        params.putInt("cflag", 2);
        // The outcome reaches mShareListener, either directly or through the forwarding in
        // onActivityResult.
        mTenCent.shareToQQ(this, params, mShareListener);
    }

    /*==========================================================================QQ 分享 - END=====================================================================*/


    /*==========================================================================微信分享 - START=====================================================================*/

    /**
     * 微信分享图片
     *
     * @param tag 0分享到好友， 1朋友圈
     */
    private void weChatImageShare(int tag) {
        // An empty path stops here with a toast, so the file is never decoded.
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的图片不存在");
            return;
        }
        WXImageObject wxImageObject = new WXImageObject();
        wxImageObject.setImagePath(mShareTargetUrl);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        // The full image is decoded only to build the thumbnail and is recycled right after
        // scaling; the message itself refers to the file by its path.
        Bitmap image = BitmapFactory.decodeFile(mShareTargetUrl);
        Bitmap thumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);
        image.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current time in milliseconds, so two shares
        // made in the same millisecond get the same id.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = tag;
        mWXApi.sendReq(req);
    }

    /**
     * 分享朋友圈的图+文 View
     */
    private void weChatFriendImageShare(int scene) {
        imageShare(scene);
    }

    /**
     * 将分享的View转成图片分享到微信，转换失败时改为分享链接
     */
    private void imageShare(int scene) {
        // If rendering gives null, the share falls back to a web-page share of mShareTargetUrl to
        // the same scene.
        Bitmap bitmap = ImageUtils.view2Bitmap(mShareWeiCircleView);
        if (bitmap != null) {
            // The image object and the thumbnail are both built from the bitmap before it is
            // recycled, so the recycle call must stay after them.
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObject;
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            bitmap.recycle();
            mShareWeiCircleView.setDrawingCacheEnabled(false);
            message.thumbData = WXUtil.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = message;
            req.scene = scene;
            mWXApi.sendReq(req);
        } else {
            weChatUrlShare(scene);
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond timestamp, and any other type is used as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享网址
     *
     * @param tag 0分享到好友， 1朋友圈
     */
    private void weChatUrlShare(int tag) {

        // Only the URL is required; a null title or description is passed on unchanged.
        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的链接不存在");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareTargetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mShareTitle;
        msg.description = mShareDescription;
        // The constant is on the left of equals, so a null mShareType picks the launcher icon
        // instead of throwing.
        if (BaseShareActivity.SHARE_CHENGJIAO_TYPE.equals(mShareType)) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.chengjiaoxibao);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("demoapp");
        req.message = msg;
        req.scene = tag;
        mWXApi.sendReq(req);
    }

    /*==========================================================================微信分享 - END=====================================================================*/

    /*==========================================================================QQ分享UI监听 - START=====================================================================*/

    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtils.showShort(BaseShareActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object responseObj) {
            ToastUtils.showShort(BaseShareActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort(BaseShareActivity.this, "分享失败");
        }

    }

    /*==========================================================================QQ分享UI监听 - END=====================================================================*/

    private void QQUrlShare() {

        // Both the title and the URL are required. The thumbnail URL and the summary may be empty
        // and are passed on as they are.
        if (TextUtils.isEmpty(mShareTitle)) {
            ToastUtils.showShort(this, "分享的标题不存在");
            return;
        }

        if (TextUtils.isEmpty(mShareTargetUrl)) {
            ToastUtils.showShort(this, "分享的链接不存在");
            return;
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mShareTitle);
        params.putString("targetUrl", mShareTargetUrl);
        params.putString("appName", "示例应用");
        params.putString("imageUrl", mShareThumbBmpUrl);
        params.putString("summary", mShareDescription);
        mTenCent.shareToQQ(this, params, mShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This hands QQ's activity result to mShareListener, so the cancel, success or failure
        // toast appears after returning from QQ.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }
}
