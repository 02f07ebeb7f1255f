/*
 * Shows one software detail page in a Tencent X5 WebView. The URL is built from the API base host,
 * an id taken from a link or an extra, and the user token. The page's scripts call back through a
 * bridge to go back or to open a share sheet, which sends the page to WeChat. The chrome client
 * drives a progress bar that fades out once loading passes 80%, and moves fullscreen video onto
 * the window's decor view. The web client keeps same-host links in the WebView, hands other
 * schemes to the system and cancels loads on SSL errors.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa.detail;

import android.content.ActivityNotFoundException;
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
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.MyUtils;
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

public class SoftwareDetailsActivity extends BaseActivity {

    private static final String EXTRA_SOFT_WARE_ID = "softwareId";
    private static final String EXTRA_SOFT_WARE_TITLE = "softwareTitle";

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * Becomes true when the final run to 100% starts and false when that animation ends, so later
     * progress reports of 80 or more don't restart it.
     */
    private boolean isContinue = false;//进度条动画是否正在进行
    private BottomShareFragmentDialog mShareDialog;
    /**
     * These three fields are filled by the page through shareClick and read by weChatShare.
     */
    private String mHref;
    private String mShareTitle;
    private String mShareDescription;//二级标题
    private IWXAPI mWXApi;
    /**
     * Non-null only while a fullscreen video view is attached to the decor view, which lets
     * onShowCustomView refuse a second one.
     */
    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;


    @Override
    public void initView() {

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 禁止混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        // Page scripts reach InJavaScriptLocalObj as window.android and can call its two annotated
        // methods.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
        mShareDialog = BottomShareFragmentDialog.newInstance();


        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A link (ACTION_VIEW) carries the id as its "id" query, as a headline link does.
        String id = Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null
                ? getIntent().getData().getQueryParameter("id") : getIntent().getStringExtra(EXTRA_SOFT_WARE_ID);
        // finish() does not return early, so initShareParams below still runs when no id was
        // found, but no page is loaded.
        if (id == null) finish();
        else {
            // The query comes after the "#", so it belongs to the page's client-side route and is
            // not sent to the server. For an id of 42 the URL is the base URL, then
            // "app/dist/#/softwareDetail?id=42&token=", then the token.
            String loadUrl = String.format("%s%s?id=%s&token=%s", ApiHostManager.getInstance().getNewBaseUrl(),
                    "app/dist/#/softwareDetail", id, UserInfoUtils.getUserToken(this));
            mWebView.loadUrl(loadUrl);
        }
        initShareParams();

    }

    private void initShareParams() {
        // The session scene sends the page to a single chat and the timeline scene posts it to
        // Moments.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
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
    }


    /**
     * Builds a web-page message from the values the last shareClick stored and sends it to the
     * given scene. The app's launcher icon is used as the thumbnail.
     */
    private void weChatShare(int flag) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = mHref;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = mShareTitle;

        if (mShareDescription != null) {
            msg.description = mShareDescription;
        }
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        // The unscaled icon is recycled once the 150 by 150 copy exists, because only the copy
        // goes into thumbData.
        thumb.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(String type) {
        // For "webpage" the result is "webpage" followed by the current milliseconds, so requests
        // sent in different milliseconds get different transaction tags.
        return null == type ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private class MyWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // 先设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);
            // 如果一个视图已经存在，那么立刻终止
            if (xCustomView != null) {
                // The new view is declined through its own callback, and the view already shown
                // stays in place.
                customViewCallback.onCustomViewHidden();
                return;
            }
            // 保存视图和回调
            xCustomView = view;
            xCustomViewCallback = customViewCallback;
            ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onHideCustomView() {
            // 直接结束
            if (xCustomView == null) {
                return;
            }
            // 观看完成返回时切换回竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            ((ViewGroup) getWindow().getDecorView()).removeView(xCustomView);
            // The field is cleared before the callback runs, so a new onShowCustomView that the
            // callback triggers is not refused.
            xCustomView = null;
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {

            //watch for Network data null
            if (!MyUtils.isNetworkAvailable(SoftwareDetailsActivity.this)) {
                return;
            }

            //watch for mProgressBar can be null
            if (mProgressBar == null) {
                return;
            }

            //显示进度条
            if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            // For example, reports of 30 and 60 set the bar directly. A report of 85 starts a
            // one-second run to 100, and a later report of 100 is ignored while isContinue is
            // true.
            if (i >= 80) {
                if (isContinue)
                    return;
                mProgressBar.setCurProgress(100, 1000, () -> {
                    finishOperation();
                    isContinue = false;
                });
                isContinue = true;
            } else {
                mProgressBar.setNormalProgress(i);
            }
            super.onProgressChanged(webView, i);
        }

    }

    /**
     * The class is static, so it uses only the WebView it is given and ApiHostManager, not any
     * activity fields.
     */
    private static class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isAppHostUrl(url)) {
                view.loadUrl(url);//当打开新连接时，使用当前的 WebView
                return true;
            }
            Uri uri = url == null ? null : Uri.parse(url);
            // Schemeless and file URLs are swallowed: returning true without loading means the
            // WebView goes nowhere.
            if (uri == null || uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
                return true;
            }
            try {
                // Any other URL, such as a tel link or a page on another host, goes to a system
                // handler. If no app can handle it, the failure is only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                System.out.println("无法打开链接: " + url);
            }
            return true;
        }

        /**
         * Returns true only for an http or https URL whose host equals the base URL's host,
         * ignoring case. Port, path and query are not compared, so an https link to the same host
         * with a different path counts as in-app.
         */
        private static boolean isAppHostUrl(String url) {
            if (url == null) {
                return false;
            }
            String baseUrl = ApiHostManager.getInstance().getNewBaseUrl();
            if (baseUrl == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            Uri base = Uri.parse(baseUrl);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            return uri.getHost() != null && uri.getHost().equalsIgnoreCase(base.getHost());
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("网络连接失败 ,请检查网络！");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate problem cancels the load, so the page is not shown.
            handler.cancel();
            System.out.println("onReceivedSslError======" + error);
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }
    }


    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void onBackPressed() {
            // Bridge methods can be called off the main thread, so WebView access and finish() are
            // posted to the UI thread.
            runOnUiThread(() -> {
                if (mWebView.canGoBack()) mWebView.goBack();
                else finish();
            });
        }

        @JavascriptInterface
        public void shareClick(String href, String title, String description) {
            runOnUiThread(() -> {
                mShareTitle = title;
                // A JavaScript undefined arrives as the string "undefined" and is treated as no
                // description, so weChatShare leaves msg.description unset.
                if (description == null || description.equals("undefined")) {
                    mShareDescription = null;
                } else {
                    mShareDescription = description;
                }
                mHref = href;
                // Picking a WeChat entry in this dialog reaches weChatShare through the listener
                // set in initShareParams.
                mShareDialog.show(getSupportFragmentManager(), "shareDialog");
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // When the activity was entered through a link or the notification action and there is
            // no history left, MainActivity is started before this screen closes.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                MainActivity.start(this);
                finish();
            } else if ("com.notification.business".equals(getIntent().getAction())) {
                MainActivity.start(this);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Every pause reloads the current page, which also restarts onProgressChanged reports
            // when the user comes back.
            mWebView.reload();//刷新页面
        }
    }

    /**
     * Runs when the bar's 100% animation ends. It pins the bar at 100 and then fades it out.
     */
    private void finishOperation() {

        //watch for mProgressBar can be null
        if (mProgressBar == null) {
            return;
        }

        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }


    private void hideProgressWithAnim() {

        //watch for mProgressBar can be null
        if (mProgressBar == null) {
            return;
        }

        AnimationSet animation = getDismissAnim(this);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE lets onProgressChanged show the bar again on the next load.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mProgressBar.startAnimation(animation);

    }

    /**
     * A one-second fade from full opacity to fully transparent. It leaves visibility unchanged,
     * which is why the listener above sets GONE.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet dismissAnim = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(1000);
        dismissAnim.addAnimation(alphaAnim);
        return dismissAnim;
    }



    private static final int THUMB_SIZE = 150;

    /**
     * Opens the screen from inside the app with the id and title as extras, so initData reads the
     * id from the extra, not from a link.
     */
    public static void start(Context context, String softwareId,String softwareTitle) {
        Intent intent = new Intent(context, SoftwareDetailsActivity.class);
        intent.putExtra(EXTRA_SOFT_WARE_ID, softwareId);
        intent.putExtra(EXTRA_SOFT_WARE_TITLE, softwareTitle);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_software_details;
    }
}
