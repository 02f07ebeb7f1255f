/*
 * Shows one business page in an X5 WebView and lets the user share it to WeChat. It can be opened
 * by a VIEW deep link whose query carries name and url, or by an intent whose details_title and
 * details_url extras are used, with details_url appended to the business details base URL.
 * initView sets up the WebView, its two clients, the share dialog and the WeChat API; initData
 * then picks the launch path, loads the page, wires the back and share buttons and calls
 * initShareParams, which builds the URL that weChatShare sends. The chrome client swaps the page
 * for full-screen video and drives the progress bar. Back handling, from the button or the system
 * key, walks WebView history first and then reopens MainActivity for deep-link and notification
 * launches.
 */
package com.evlevex.tonglian.ui.home.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BusinessDetailsActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.business_details)
    TextView mTitle;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.ll_webview_head)
    LinearLayout mHeadLayout;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * Callback for the full-screen video view: stored in onShowCustomView and called in
     * onHideCustomView to tell the WebView the view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Non-null exactly while a full-screen video view is attached to video_fullView.
     * onShowCustomView declines a second view while it is set, and onHideCustomView does nothing
     * when it is null.
     */
    private View xCustomView;
    private String mNewsTitle;
    private String mNewsUrl;
    /**
     * URL sent to WeChat. It is mNewsUrl plus share=1, and for logged-in users other than admins
     * it also carries the encoded phone, the name and client=b.
     */
    private String mNewsShareUrl;
    private BottomShareFragmentDialog mShareDialog;
    /**
     * Set once the progress bar starts its final animated fill to 100, so later reports of 80 or
     * more do not restart it. The fill's end callback clears it again.
     */
    private boolean isContinue = false;
    private IWXAPI mWXApi;
    /**
     * Side length in pixels of the square thumbnail attached to each WeChat share.
     */
    private static final int THUMB_SIZE = 150;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_business_college_details;
    }

    @Override
    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Both the HTTP cache and the app cache are off, so every load is fetched from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // never allow mixed content
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        // Exposes InJavaScriptLocalObj to page scripts under the name android, so a page can call
        // android.backPressed() to close this screen.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");

        // The dialog is created here, but its listener is attached later in initShareParams, so
        // initView must run before initData.
        mShareDialog = BottomShareFragmentDialog.newInstance();

        //init weChat
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The app must be registered before weChatShare can send requests through mWXApi.
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Deep links carry the title and a full page URL in the query string. A url without an
        // http or https scheme is not loaded at all, but the title is still shown.
        if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
            //对获取传递过来的值进行解析
            Uri uri = getIntent().getData();
            if (uri != null) {
                String title = uri.getQueryParameter("name");
                String url = uri.getQueryParameter("url");
                LogUtils.e("title+url", title + " " + url);
                // Appending an empty string always gives setText a String; if the name parameter
                // is absent, the text reads null.
                mTitle.setText(title + "");
                mNewsTitle = title;
                if (isWebUrl(url)) {
                    mWebView.loadUrl(url);
                }
            }
            // The share button is hidden on this path because initShareParams builds the share URL
            // only from the details_url extra.
            mShareLayout.setVisibility(View.GONE);
        }else {
            if (getIntent().hasExtra("details_title")) {
                mTitle.setText(getIntent().getStringExtra("details_title") + "");
                mNewsTitle = getIntent().getStringExtra("details_title");
            }

            if (getIntent().hasExtra("details_url")) {
                // details_url is appended as-is to the base URL from ApiHostManager, unlike the
                // deep link, which supplies a full URL.
                mWebView.loadUrl(ApiHostManager.getInstance().getBusinessDetailsUrl() + getIntent().getStringExtra("details_url"));
            }
            mShareLayout.setVisibility(View.VISIBLE);
        }
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first steps through the WebView's history and leaves the screen only at its
                // start. Deep-link and notification launches reopen MainActivity before finishing;
                // launches through start just finish. onBackPressed repeats the same rule.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if(Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                        MainActivity.start(BusinessDetailsActivity.this);
                        finish();
                    }else if("com.notification.business".equals(getIntent().getAction())){
                        MainActivity.start(BusinessDetailsActivity.this);
                        finish();
                    }else {
                        finish();
                    }
                }
            }
        });

        mShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        initShareParams();
    }

    /**
     * Accepts a URL only when its scheme is http or https, ignoring case. Null, relative strings
     * without a scheme and other schemes such as file or javascript all return false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void initShareParams() {
        if (getIntent().hasExtra("details_url") && !StringUtils.isEmpty(getIntent().getStringExtra("details_url"))) {
            mNewsUrl = ApiHostManager.getInstance().getBusinessDetailsUrl() + getIntent().getStringExtra("details_url");
        }

        // There are three cases. With no token, or with user type admins, only share=1 is added.
        // Any other logged-in user also gets user_tel and user_name, both URL-encoded, plus
        // client=b; for example, name "Li Wei" becomes user_name=Li%20Wei.
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mNewsShareUrl = mNewsUrl + "&share=1";
        } else if ("admins".equals(UserInfoUtils.getUserType(this))) {
            mNewsShareUrl = mNewsUrl + "&share=1";
        } else {
            mNewsShareUrl = mNewsUrl + "&share=1" + "&user_tel=" + Uri.encode(UserInfoUtils.getUserPhone(this)) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this)) + "&client=b";
        }

        // Only the two WeChat options send anything. onWeChatClick uses scene 0, which the WeChat
        // SDK defines as a chat session, and onWeChatFriendClick uses scene 1, its Moments
        // timeline.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                weChatShare(0);
            }

            @Override
            public void onWeiChatImageClick() {

            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(1);
            }

            @Override
            public void onWeiCircleClick() {

            }

            @Override
            public void onSharePicSave() {

            }
        });
    }

    /**
     * Builds a webpage message that points at mNewsShareUrl. The title is the page title, the
     * description is the title followed by "...", and a thumbnail made from the launcher icon is
     * attached before the request goes to WeChat for the given scene.
     */
    private void weChatShare(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mNewsShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mNewsTitle;
        msg.description = mNewsTitle + "...";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Scales to THUMB_SIZE square with filtering, ignoring the icon's aspect ratio. The
        // full-size decode is recycled at once because only the scaled copy is used.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with "webpage" plus the current millisecond time (for example,
        // webpage1234 at time 1234), so successive shares get different transaction ids.
        req.transaction = buildTransaction("webpage");
        //启动微信分享界面
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives the timestamp alone, without a prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private class MyWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        /**
         * Entering full screen forces landscape and hides the header and the page before checking
         * state. If a video view is already showing, the new one is declined at once through its
         * own callback.
         */
        @Override
        public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback customViewCallback) {
            BusinessDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mHeadLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.INVISIBLE);
            if (xCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }

            video_fullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = customViewCallback;
            video_fullView.setVisibility(View.VISIBLE);
        }

        /**
         * Reverses onShowCustomView: switch back to portrait, detach and forget the video view,
         * tell the WebView through the stored callback, then show the page and header again.
         */
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态
                return;

            BusinessDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
            mHeadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }

        /**
         * Does nothing while the device is offline or the bar is unbound. Below 80 the bar follows
         * the reported value. The first report at 80 or more animates it to 100 over 1000 ms, and
         * the animation's end fades the bar out. For example, reports of 30, 85, 95 and 100 show
         * 30 and then a single animation, because 95 and 100 return early while isContinue is set,
         * which also skips the super call.
         */
        @Override
        public void onProgressChanged(final WebView webView, int newProgress) {
            if (!MyUtils.isNetworkAvailable(BusinessDetailsActivity.this)) {
                return;
            }

            if (mProgressBar == null) {
                return;
            }

            if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            if (newProgress >= 80) {
                if (isContinue) {
                    return;
                }
                mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(true);
                        isContinue = false;
                    }
                });
                isContinue = true;
            } else {
                mProgressBar.setNormalProgress(newProgress);
            }

            super.onProgressChanged(webView, newProgress);
        }
    }

    private class MyWebClient extends WebViewClient {

        /**
         * Every navigation loads in this same WebView rather than going to another app. Returning
         * true tells the WebView this code has handled the load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int i, String s, String s1) {
            System.out.println("网络连接失败 ,请检查网络！");
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL certificate error cancels the load; the error is only printed.
            sslErrorHandler.cancel();
            System.out.println("onReceivedSslError======" + sslError);
        }


        @Override
        public void onPageFinished(WebView host, String url) {
            super.onPageFinished(host, url);
        }

        @Override
        public void onPageStarted(WebView host, String url, Bitmap favicon) {
            super.onPageStarted(host, url, favicon);
        }
    }

    /**
     * Same rule as the back button: history first, then MainActivity for deep-link and
     * notification launches, otherwise just finish.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if(Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                MainActivity.start(this);
                finish();
            }else if("com.notification.business".equals(getIntent().getAction())){
                MainActivity.start(this);
                finish();
            }else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current page is reloaded every time the activity pauses, including when WeChat opens
        // for a share.
        if (mWebView != null)
            mWebView.reload();
    }

    /**
     * isSuccess does not change the outcome: the bar is set to 100 and then faded out.
     */
    private void finishOperation(boolean isSuccess) {
        if (mProgressBar == null) {
            return;
        }

        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * The bar is set GONE only when the fade ends, so it drops out of the layout after it has
     * become invisible.
     */
    private void hideProgressWithAnim() {
        if (mProgressBar == null) {
            return;
        }

        AnimationSet anim = getDismissAnim(this);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProgressBar.startAnimation(anim);
    }


    /**
     * A set holding one step: alpha from 1 to 0 over 1000 ms.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet dismissAnim = new AnimationSet(context, null);

        AlphaAnimation animAlpha = new AlphaAnimation(1.0f, 0.0f);
        animAlpha.setDuration(1000);
        dismissAnim.addAnimation(animAlpha);

        return dismissAnim;
    }

    /**
     * Pages call backPressed to finish this screen directly, without going through WebView history
     * or the MainActivity handling used by the back button.
     */
    private final class InJavaScriptLocalObj{

        @JavascriptInterface
        public void backPressed(){
            finish();
        }
    }

    /**
     * Plain in-app launch with no action, so at the start of history back simply finishes.
     */
    public static void start(Context context, String detailsTitle, String detailsUrl) {
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.putExtra("details_title", detailsTitle);
        intent.putExtra("details_url", detailsUrl);
        context.startActivity(intent);
    }

    /**
     * Returns the intent for the caller to start. The com.notification.business action makes back
     * reopen MainActivity once the history is exhausted.
     */
    public static Intent launchNotificationIntent(Context context, String detailsTitle, String detailsUrl){
        Intent intent = new Intent(context, BusinessDetailsActivity.class);
        intent.setAction("com.notification.business");
        intent.putExtra("details_title", detailsTitle);
        intent.putExtra("details_url", detailsUrl);
        return intent;
    }
}
