/*
 * Shows a web page in an embedded WebView, choosing its URL, title, share settings and back
 * behaviour from the launching Intent. initData reads the extras, or for an ACTION_VIEW intent the
 * query parameters of its data URI, then switches on the mWitchUrl key to set the title, hide the
 * share button and load a page. When share is tapped, initShareConfiguration fills the inherited
 * share fields from the same key before the inherited share dialog is shown. The chrome client
 * drives the progress bar and swaps the page for a full-screen custom view. The static factories
 * build Intents carrying the keys and extras that initData switches on.
 */
package com.evlevex.tonglian.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.home.WebViewContract;
import com.evlevex.tonglian.model.entity.microbean.Feed;
import com.evlevex.tonglian.model.entity.microbean.FeedDetails;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.presenter.home.WebViewPresenter;
import com.evlevex.tonglian.ui.MainActivity;
import com.evlevex.tonglian.ui.common.base.BaseShareActivity;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 打开WebView的统一管理页面
 */

public class WebViewActivity extends BaseShareActivity implements WebViewContract.View {

    /**
     * ButterKnife fills these views from the layout returned by getResLayoutId, which is why they
     * are not private.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;
    /**
     * Holds a page's full-screen custom view while it is shown; the WebView and mHeadLayout are
     * hidden meanwhile and restored in onHideCustomView.
     */
    @BindView(R.id.video_fullView)
    FrameLayout video_fullView;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.ll_webview_head)
    LinearLayout mHeadLayout;

    /**
     * Branch key read by initData and initShareConfiguration; when it stays null or empty, no page
     * loads and the share button does nothing.
     */
    private String mWitchUrl;
    private WebViewContract.Presenter mPresenter;
    /**
     * Non-null exactly while a full-screen custom view is attached; the callback is kept so
     * onHideCustomView can notify the page.
     */
    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * True while the progress bar is animating to 100, so later progress callbacks at 80 or more
     * do not start a second animation.
     */
    private boolean isContinue = false;
    /**
     * Set only by a response with code "200"; onPause checks it to decide whether to reload.
     */
    private FeedDetails mFeedDetails;
    /**
     * Feed passed in the feed_object extra; the feed_* branches read its link, content and title.
     */
    private Feed mFeed;
    /**
     * Compared with the title in initData to decide whether to request feed details from the
     * presenter.
     */
    private String FEED_CHENGJIAOXIBAO = "成交喜报";
    private String FEED_GONGGAO = "公告";

    @Override
    public void initView() {
        super.initView();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens instead of covering the page,
        // and STATE_HIDDEN keeps the keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // With the cache mode set to no cache and app cache disabled, each load and reload fetches
        // the page from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(false);
        // Wide viewport plus overview mode lays the page out at the width its viewport tag asks
        // for and zooms out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);

        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginsEnabled(true);

        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Stops http resources from loading inside an https page.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }
        // The chrome client handles progress and full-screen video; the web client keeps link
        // navigation inside this view and cancels loads on certificate errors.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebClient());

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_webview;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created first because the feed request below goes through it; its result comes back
        // through showFeedInfoGetResultView.
        mPresenter = new WebViewPresenter(this);
        // Defaults used when an extra is absent; a missing house_id gives 0, so the lecture URL
        // ends in "?id=0".
        String url = "";
        String title = "";
        int houseId = 0;

        if (getIntent().hasExtra("url_data")) {
            url = getIntent().getStringExtra("url_data");
        }
        if (getIntent().hasExtra("url_witch")) {
            mWitchUrl = getIntent().getStringExtra("url_witch");
        }
        if (getIntent().hasExtra("house_title")) {
            title = getIntent().getStringExtra("house_title");
        }

        if (getIntent().hasExtra("house_id")) {
            houseId = getIntent().getIntExtra("house_id", 0);
        }

        //请求成交喜报的dataFeed
        if (getIntent().hasExtra("feed_object")) {
            // A present feed_object extra is cast to Feed, and details are fetched only when the
            // title is exactly the 成交喜报 text.
            mFeed = (Feed) getIntent().getSerializableExtra("feed_object");
            if (title.equals(FEED_CHENGJIAOXIBAO)) {
                String feedId = mFeed.getId();
                mPresenter.getFeedInfo(feedId, UserInfoUtils.getUserToken(this));
            }
        }

        // An ACTION_VIEW launch overrides any url_witch extra with sms_url and takes the url and
        // name query parameters from the data URI.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {// 从短信跳过来
            mWitchUrl = "sms_url";
            Uri uri = getIntent().getData();
            if (uri != null) {
                url = uri.getQueryParameter("url");
                if (url != null && !isWebUrl(url)) {
                    url = "";
                }
                title = uri.getQueryParameter("name");
                LogUtils.e("title+url", title + url);
            }
        }

        // Keys not listed here fall through with no title set and no page loaded.
        if (!StringUtils.isEmpty(mWitchUrl)) {
            switch (mWitchUrl) {
                case "da_jiang_tang":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title + "·星河地产大讲堂");
                    }
                    LogUtils.e("dajiangtang", ApiHostManager.getInstance()
                            .getDaJiagnTangUrl() + "?id=" + houseId);
                    // This branch ignores url_data and builds the page from the lecture base URL
                    // and house id; for example, houseId 12 loads the base URL followed by
                    // "?id=12".
                    mWebView.loadUrl(ApiHostManager.getInstance().getDaJiagnTangUrl() + "?id=" + houseId);
                    break;
                case "wei_book":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title + "·星河地产微楼书");
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        // The page comes from url_data; the URL built from getWeiHouseBook is only
                        // logged.
                        mWebView.loadUrl(url);
                    }
                    LogUtils.e("weiloushu", ApiHostManager.getInstance()
                            .getWeiHouseBook() + "?id=" + houseId);
                    break;
                case "banner_url":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }
                    break;
                case "notification":
                    // Notification and sms_url pages hide the share button, so
                    // initShareConfiguration has no branch for them.
                    mShareLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }

                    break;
                case "sms_url":
                    mShareLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }

                    break;
                case "feed_chenjiao":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    // The share type is pushed into the inherited dialog here; feed_gonggao below
                    // only sets mShareType.
                    mShareType = "share_chengjiao";
                    LogUtils.e("url_which", mFeed.getLink());
                    mWebView.loadUrl(mFeed.getLink());
                    mShareDialog.setShareType(mShareType);
                    break;
                case "feed_gonggao":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    mShareType = "share_gonggao";
                    LogUtils.e("url_which", mFeed.getLink());
                    mWebView.loadUrl(mFeed.getLink());
                    break;
                case "feed_notify":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    LogUtils.e("url_which", mFeed.getLink());
                    mWebView.loadUrl(mFeed.getLink());
                    break;
                case "VR":
                    if (!StringUtils.isEmpty(title)) {
                        mTitleTv.setText(title);
                    }
                    // VR pages also hide the share button.
                    mShareLayout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(url)) {
                        LogUtils.e("url_which", url);
                        mWebView.loadUrl(url);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.rly_share, R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_share:
                // The share fields are filled just before the dialog is shown, so the dialog reads
                // values for the current key; keys with no case in initShareConfiguration leave
                // them unchanged.
                if (!TextUtils.isEmpty(mWitchUrl)) {
                    // 初始化分享的Configuration
                    initShareConfiguration();
                    // 显示分享Dialog
                    mShareDialog.show(getSupportFragmentManager(), "dialog");
                }

                break;
            // Same choice as onBackPressed: launches from a URI or from the notification action
            // open MainActivity before finishing.
            case R.id.rly_back:// 返回

                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {// 从短信跳过来
                    MainActivity.start(this);
                    finish();
                } else if ("com.notification.url".equals(getIntent().getAction())) {
                    // 从通知跳过来
                    MainActivity.start(this);
                    finish();
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        // mFeedDetails stays null unless a feed request returned "200", so most pages reload on
        // every pause, and with caching off that fetches them again.
        if (mFeedDetails == null) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // For a URI or notification launch, MainActivity is started so back lands on the main
        // screen; other launches use the default back handling, which closes the screen rather
        // than stepping through WebView history.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {// 从短信跳过来
            MainActivity.start(this);
            finish();
        } else if ("com.notification.url".equals(getIntent().getAction())) {
            // 从通知跳过来
            MainActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's resources; the view must not be used after this.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Writes the inherited mShareTargetUrl, mShareTitle, mShareDescription and mShareThumbBmpUrl
     * for the current key; an unmatched key leaves the previous values in place.
     */
    private void initShareConfiguration() {
        switch (mWitchUrl) {

            // 大讲堂
            case "da_jiang_tang":


                // 未登录时分享链接不带用户信息
                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
                    // Logged-out users and the "admins" type get the same plain link; other
                    // logged-in users also get their phone and name, passed through Uri.encode so
                    // characters such as spaces or & become percent escapes, for example "A B"
                    // becomes "A%20B".
                    mShareTargetUrl = ApiHostManager.getInstance().getDaJiagnTangUrl()
                            + "?id=" + getIntent().getIntExtra("house_id", 0)
                            + "&share=1";
                } else if ("admins".equals(UserInfoUtils.getUserType(this))) {
                    mShareTargetUrl = ApiHostManager.getInstance()
                            .getDaJiagnTangUrl() + "?id=" + getIntent().getIntExtra(
                            "house_id", 0) + "&share=1";
                } else {
                    // 拼接URL，构建分享Configuration，Token不为空表示已经登录
                    mShareTargetUrl = ApiHostManager.getInstance()
                            .getDaJiagnTangUrl() + "?id=" + getIntent().getIntExtra(
                            "house_id", 0) + "&share=1" + "&user_tel=" +
                            Uri.encode(UserInfoUtils.getUserPhone(this)) + "&user_name="
                            + Uri.encode(UserInfoUtils.getUserName(this));
                }


                // String concatenation turns a missing house_title extra into the text "null"
                // followed by the suffix.
                mShareTitle = getIntent().getStringExtra("house_title")
                        + "大讲堂";
                mShareDescription = "星河地产共享创业平台提供众多优质一手" +
                        "楼盘信息，助力客户成交，当天可结佣！";

                mShareThumbBmpUrl = "http://admin.estate-share.example/app_" +
                        "android_update/icon.png";
                break;

            // 微楼书
            case "wei_book":

                // 未登录时分享链接不带用户信息
                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
                    // Same three-way choice as the lecture branch, built on the getWeiHouseBook
                    // base URL.
                    mShareTargetUrl = ApiHostManager.getInstance().getWeiHouseBook() +
                            "?id=" + getIntent().getIntExtra("house_id", 0) + "&share=1";
                } else if ("admins".equals(UserInfoUtils.getUserType(this))) {
                    mShareTargetUrl = ApiHostManager.getInstance().getWeiHouseBook() + "?id="
                            + getIntent().getIntExtra("house_id", 0) + "&share=1";

                } else {
                    // 拼接URL，构建分享Configuration，Token不为空表示已经登录
                    mShareTargetUrl = ApiHostManager.getInstance().getWeiHouseBook() + "?id="
                            + getIntent().getIntExtra("house_id", 0) + "&share=1&user_tel=" +
                            Uri.encode(UserInfoUtils.getUserPhone(this)) + "&user_name="
                            + Uri.encode(UserInfoUtils.getUserName(this));
                }

                mShareTitle = getIntent().getStringExtra("house_title") + "微楼书";
                mShareDescription = "星河地产共享创业平台提供众多优质一" +
                        "手楼盘信息，助力客户成交，当天可结佣！";

                mShareThumbBmpUrl = "http://admin.estate-share.example/app_android_" +
                        "update/icon.png";

                break;

            // 其他Banner跳转分享的配置
            case "banner_url":

                // Reads url_data from the Intent again instead of the local url used in initData.
                mShareTargetUrl = getIntent().getStringExtra("url_data");

                // 如果URL中带有问号，则使用&share=1否则使用?share=1为后缀

                if (mShareTargetUrl.contains("?")) {
                    mShareTargetUrl += "&share=1";
                } else {
                    mShareTargetUrl += "?share=1";
                }

                mShareTitle = getIntent().getStringExtra("house_title");
                mShareDescription = getIntent().getStringExtra("banner_description");
                mShareThumbBmpUrl = getIntent().getStringExtra("banner_thump_image");

                break;

            // 成交喜报
            case "feed_chenjiao":

                if (mFeed != null) {
                    String content = mFeed.getContent();
                    // Appends "&share=1" directly, so it expects the feed link to already contain
                    // a query string.
                    mShareTargetUrl = mFeed.getLink() + "&share=1";
                    mShareTitle = "成交就是这么简单！";
                    mShareDescription = content;
                    mShareThumbBmpUrl = "http://admin.estate-share.example/app_android_" +
                            "update/chengjiaoxibao.png";
                    // Hands the WebView itself to the share code through the inherited
                    // mShareWeiCircleView field.
                    mShareWeiCircleView = mWebView;
                }
                break;

            // 公告
            case "feed_gonggao":

                // The announcement and notice branches set no thumbnail, so mShareThumbBmpUrl
                // keeps whatever value it had before.
                if (mFeed != null) {
                    mShareTitle = "公告";
                    mShareDescription = mFeed.getTitle();
                    mShareTargetUrl = mFeed.getLink();
                }

                break;

            // 通知
            case "feed_notify":

                if (mFeed != null) {
                    mShareTitle = "通知";
                    mShareDescription = mFeed.getTitle();
                    mShareTargetUrl = mFeed.getLink();
                }

                break;
        }
    }

    /**
     * Loads every link the page navigates to inside this same view and returns true, so no other
     * app is asked to open it.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            System.out.println("网络连接失败 ,请检查网络！");
        }

        /**
         * Cancelling, rather than proceeding, stops any page whose certificate fails validation
         * from loading.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
            System.out.println("onReceivedSslError======" + error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // 页面开始请求
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        /**
         * Switches to landscape and hides the page and header; if a custom view is already
         * attached, the new one is refused at once through its own callback, otherwise it is
         * attached and remembered.
         */
        @Override
        public void onShowCustomView(View view,
                                     IX5WebChromeClient.CustomViewCallback customViewCallback) {
            //在全屏化之前设置屏幕的方向为横向
            WebViewActivity.this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);
            mHeadLayout.setVisibility(View.GONE);
            if (xCustomView != null) {
                customViewCallback.onCustomViewHidden();
            } else {
                video_fullView.addView(view);
                xCustomView = view;
                xCustomViewCallback = customViewCallback;
                video_fullView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Does nothing when no custom view is attached; otherwise it returns to portrait, detaches
         * and clears the view, then tells the page through the stored callback and shows the page
         * and header again.
         */
        @Override
        public void onHideCustomView() {
            if (xCustomView == null) {
                return;
            }
            //还原屏幕的方向为竖屏
            WebViewActivity.this.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
         * Does nothing when the network is unavailable or the bar is unbound. Below 80 the bar
         * shows the real value; at 80 or more it animates once to 100 over 1000 ms. For example,
         * updates of 50, 85 and 100 give setNormalProgress(50) and then a single animation started
         * at 85.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (!MyUtils.isNetworkAvailable(WebViewActivity.this)) {
                return;
            }
            if(mProgressBar == null) return;
            if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            if (i >= 80) {
                if (isContinue) {
                    return;
                }
                mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {

                    @Override
                    public void onEnd() {
                        // At the end of the animation the bar fades out, and the flag is reset so
                        // the next page load can animate again.
                        finishOperation(true);
                        isContinue = false;
                    }
                });
                isContinue = true;
            } else {
                mProgressBar.setNormalProgress(i);
            }

            super.onProgressChanged(webView, i);
        }
    }

    /**
     * 进度条加载的最终状态
     */
    private void finishOperation(boolean isSuccess) {
        if(mProgressBar == null) return;
        mProgressBar.setNormalProgress(100);
        // 隐藏进度条
        hideProgressWithAnim();
    }

    private void hideProgressWithAnim() {

        if(mProgressBar == null) return;
        AnimationSet set = getDismissAnim(this);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // GONE is set only when the fade ends so the fade stays visible; the next progress
                // callback makes the bar visible again.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mProgressBar.startAnimation(set);
    }

    private AnimationSet getDismissAnim(Context context) {
        // A set holding one alpha fade from fully opaque to transparent over 1000 ms, with no XML
        // attributes.
        AnimationSet set = new AnimationSet(context, null);

        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(1000);
        set.addAnimation(alphaAnim);

        return set;
    }

    @Override
    public String getShareType() {

        // Returns "share_url" for every mWitchUrl key; the per-branch value lives in mShareType.
        return "share_url";
    }

    @Override
    public void showFeedInfoGetResultView(BaseResponse<FeedDetails> baseResponse) {

        // Compares the response code as the string "200"; any other code leaves mFeedDetails null,
        // so onPause keeps reloading.
        if (baseResponse.getCode().equals("200")) {
            mFeedDetails = baseResponse.getData();
        }
    }

    /**
     * openVideo is annotated for calls from page JavaScript; such calls arrive off the main
     * thread, so the player is opened through runOnUiThread.
     */
    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void openVideo(String name, final String vid) {
            LogUtils.e(vid);
            runOnUiThread(new Runnable() {
                public void run() {
                    TbsVideo.openVideo(WebViewActivity.this, vid);
                }
            });

        }
    }

    /**
     * Starts the screen directly with the notification key and no action, so back simply finishes
     * it.
     */
    public static void startForNotification(Context context, String title, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_witch", "notification");
        intent.putExtra("house_title", title);
        intent.putExtra("url_data", url);
        context.startActivity(intent);
    }

    /**
     * Sets the "com.notification.url" action, which makes back open MainActivity before finishing.
     */
    public static Intent launchNotificationIntent(Context context, String title, String url){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.setAction("com.notification.url");
        intent.putExtra("url_witch", "notification");
        intent.putExtra("house_title", title);
        intent.putExtra("url_data", url);
        return intent;
    }

    /**
     * Uses the feed_chenjiao key and puts the link, share text and id under the feed_url_link,
     * feed_share_content and feed_id extras.
     */
    public static Intent launchFeedChenJiaoIntent(Context context, String title, String feedId, String feedUrlLink, String feedShareContent){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_witch", "feed_chenjiao");
        intent.putExtra("house_title", title);
        intent.putExtra("feed_url_link", feedUrlLink);
        intent.putExtra("feed_share_content", feedShareContent);
        intent.putExtra("feed_id", feedId);
        return intent;
    }

    /**
     * The witch value becomes url_witch, normally one of the feed_* keys that read the Feed; a
     * title equal to the 成交喜报 text also triggers the feed detail request.
     */
    public static Intent launchFeedIntent(Context context, String title, Feed feed, String witch){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_witch", witch);
        intent.putExtra("house_title", title);
        intent.putExtra("feed_object", feed);
        return intent;
    }
}
