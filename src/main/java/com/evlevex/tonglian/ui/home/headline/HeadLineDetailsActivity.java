/*
 * Shows a headline article in an X5 WebView and lets the user share it to a WeChat chat or to the
 * timeline. The article id and name come from a VIEW deep link's query parameters, or else from
 * intent extras. initView sets up the web view, full-screen video handling, the progress bar and
 * the share API. initData then loads the page and builds the share URL from the login state, and
 * it relies on the dialog that initView created. Load progress drives a custom bar that is pushed
 * to 100 at 80 percent and then faded out, and back presses send deep-link and notification
 * launches to MainActivity.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.WXUtil;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.dialog.BottomShareFragmentDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HeadLineDetailsActivity extends BaseActivity {

    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;

    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;

    @BindView(R.id.rl_webview_head)
    RelativeLayout mHeadLayout;

    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    private BottomShareFragmentDialog mShareDialog;

    private String mNewsId;//文章id
    private String mNewsImageUrl;//文章图片url
    private String mNewsName;
    private String mNewsUrl;
    private String mNewsShareUrl;
    /**
     * Holds the full-screen video view while one is shown. Null means none is shown, which
     * onShowCustomView uses to refuse a second one.
     */
    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Must run before initData, which sets the share listener on the dialog created here, and
     * before any share, which needs mWXApi.
     */
    @Override
    public void initView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            private View xprogressvideo;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                //设置横屏
                HeadLineDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mHeadLayout.setVisibility(View.GONE);
                mWebView.setVisibility(View.INVISIBLE);
                // A second full-screen request is refused at once through its own callback. The
                // orientation and header visibility have already been changed above.
                if (xCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                } else {
                    //全屏播放
                    video_fullView.addView(view);
                    xCustomView = view;
                    xCustomViewCallback = customViewCallback;
                    video_fullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHideCustomView() {
                // Ignores hide calls when nothing is in full screen, so the callback below is
                // never reached with no view shown.
                if (xCustomView == null) {
                    return;
                }
                //设置竖屏
                HeadLineDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                xCustomView.setVisibility(View.GONE);
                video_fullView.removeView(xCustomView);
                xCustomView = null;
                video_fullView.setVisibility(View.GONE);
                // Tells the web view the custom view is gone only after it has been removed from
                // the container and the field cleared.
                xCustomViewCallback.onCustomViewHidden();
                mWebView.setVisibility(View.VISIBLE);
                mHeadLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public View getVideoLoadingProgressView() {
                return xprogressvideo;
            }


            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                // While offline, progress updates are dropped entirely, including the super call.
                if (!MyUtils.isNetworkAvailable(HeadLineDetailsActivity.this)) {
                    return;
                }
                if (mProgressBar == null) {
                    return;
                }
                // Only the first callback that finds the bar hidden makes it visible, because
                // isLoaded is never reset. After the fade-out sets it GONE, later loads such as
                // the pause reload leave it hidden.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    if (!isLoaded) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        isLoaded = true;
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }


                // From 80 on, one animated run to 100 is started, and isContinue blocks more runs
                // until onEnd clears it. With callbacks at 85, 95 and 100, only 85 starts the
                // animation, and 95 and 100 return early without calling super.
                if (newProgress >= 80) {
                    if (isContinue) {
                        return;
                    } else {
                        mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                            @Override
                            public void onEnd() {
                                finishOperation(true);
                                isContinue = false;
                            }
                        });
                        isContinue = true;
                    }

                } else {
                    // Below 80, the bar shows the web view's value directly.
                    mProgressBar.setNormalProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient());
        mShareDialog = BottomShareFragmentDialog.newInstance();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * isContinue is true while the run to 100 is animating. isLoaded becomes true once the bar has
     * first been shown.
     */
    private boolean isContinue = false;
    private boolean isLoaded = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads deep-link values first, so they win. The two lines below fall back to the extras
        // separately for each field that is still null.
        getSmsDetails();
        mNewsId = mNewsId == null ? getIntent().getStringExtra("headline_id") : mNewsId;
        mNewsName = mNewsName == null ? getIntent().getStringExtra("headline_name") : mNewsName;
        LogUtils.e("mNewId+mNewsName",mNewsId+mNewsName);
        mNewsImageUrl = getIntent().getStringExtra("headline_image");
        // With no id, nothing is loaded and mNewsUrl stays null, which also disables sharing
        // below. With id 12 and name "A B", the query becomes "id=12&name=A%20B".
        if (!StringUtils.isEmpty(mNewsId)) {
            mNewsUrl = ApiHostManager.getInstance().getHeadLineDetails() + "id=" + Uri.encode(mNewsId) + "&name=" + Uri.encode(mNewsName);
            mWebView.loadUrl(mNewsUrl);
        }

        // Logged-out users, judged by an empty token, and users of type "admins" get only
        // "&share=1". Other logged-in users also get their encoded phone, their name and
        // "client=b" appended.
        if (mNewsUrl == null) {
            mNewsShareUrl = null;
        } else if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mNewsShareUrl = mNewsUrl + "&share=1";
        } else {
            if ("admins".equals(UserInfoUtils.getUserType(this))) {
                mNewsShareUrl = mNewsUrl + "&share=1";
            } else {
                mNewsShareUrl = mNewsUrl + "&share=1&user_tel=" + Uri.encode(UserInfoUtils.getUserPhone(this)) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this))+"&client=b";
            }
        }


        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                // WXSceneSession sends to a chat, while the next handler uses WXSceneTimeline.
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
            }

            // The remaining three share options do nothing.
            @Override
            public void onWeiChatImageClick() {

            }

            @Override
            public void onWeiCircleClick() {
            }

            @Override
            public void onSharePicSave() {

            }

        });

    }

    //解析url，获取话题id 和 名称 信息
    private void getSmsDetails() {
        // Acts only on ACTION_VIEW intents that carry data. A missing parameter leaves its field
        // null, so initData falls back to the extra for it.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                mNewsId = uri.getQueryParameter("id");
                mNewsName = uri.getQueryParameter("name");
                LogUtils.e("id + name",mNewsId +" "+ mNewsName);
            }
        }
    }

    @OnClick({R.id.rly_back, R.id.rly_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_share:
                mShareDialog.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.rly_back:
                // Deep-link and notification launches open MainActivity before finishing. Launches
                // through start only finish.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    MainActivity.start(this);
                    finish();
                } else {
                    if ("com.notification.news".equals(getIntent().getAction())) {
                        MainActivity.start(this);
                        finish();
                    } else {
                        finish();
                    }

                }
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_headline_details_webview;
    }

    @Override
    public void onBackPressed() {
        // Applies the same routing as the back button. Ordinary launches keep the default back
        // behavior.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            MainActivity.start(this);
            finish();
        } else {
            if ("com.notification.news".equals(getIntent().getAction())) {
                MainActivity.start(this);
                finish();
            } else {
                super.onBackPressed();
            }

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Reloads the page on every pause, which runs the progress callbacks again. isLoaded
            // keeps the bar hidden while they run.
            mWebView.reload();
        }
    }


    /**
     * Side length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI mWXApi;

    /**
     * 微信分享网页
     */
    private void weChatShare(int type) {
        // With no page URL there is nothing to share, so the tap is ignored.
        if (mNewsShareUrl == null) {
            return;
        }
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mNewsShareUrl;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mNewsName;
        // Built by string concatenation, so a null name gives "null...".
        msg.description = mNewsName + "...";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Scales the launcher icon to 150 by 150 for the thumbnail and then recycles the decoded
        // original.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBitmap, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;
        //调用api接口，发送数据到微信
        mWXApi.sendReq(req);
    }

    /**
     * 微信分享 生成唯一标识
     */
    private String buildTransaction(final String type) {
        // Prefixes the type to the current millisecond time, giving "webpage" followed by that
        // number. A null type yields the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Snaps the bar to 100 and starts the fade. isSuccess does not affect the result.
     */
    private void finishOperation(boolean isSuccess) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    private void hideProgressWithAnim() {
        if (mProgressBar == null) {
            return;
        }
        AnimationSet animationSet = getDismissAnim(this);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade has no fill-after, so without GONE the bar would draw at full opacity
                // again once the animation ends.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProgressBar.startAnimation(animationSet);
    }

    private AnimationSet getDismissAnim(Context context) {
        // Holds a single alpha fade from 1 to 0 over 1000 ms.
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Puts the three extras that initData reads. It sets no action, so back then behaves normally.
     */
    public static void start(Context context, String headLineId, String headLineName, String headLineImageUrl) {
        Intent intent = new Intent(context, HeadLineDetailsActivity.class);
        intent.putExtra("headline_id", headLineId);
        intent.putExtra("headline_name", headLineName);
        intent.putExtra("headline_image", headLineImageUrl);
        context.startActivity(intent);
    }


    /**
     * Only builds the intent, for a notification to use. Its action makes back go to MainActivity.
     */
    public static Intent launchNotificationIntent(Context context, String headLineId, String headLineName, String headLineImageUrl) {
        Intent intent = new Intent(context, HeadLineDetailsActivity.class);
        intent.setAction("com.notification.news");
        intent.putExtra("headline_id", headLineId);
        intent.putExtra("headline_name", headLineName);
        intent.putExtra("headline_image", headLineImageUrl);
        return intent;
    }

}
