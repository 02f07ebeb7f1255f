/*
 * Hosts a web page inside the SDK's WebView and bridges it to native screens. initView configures
 * the WebView, keeps all link navigation inside it, drives a progress bar that fades out once
 * loading passes 80, hands file-chooser requests to an image picker, and exposes a script object
 * named android. initData then loads the URL passed in the launching intent. Picker results come
 * back through onActivityResult under request code 15 and go to whichever pending upload callback
 * is set. Back handling walks web history first, except that a finish type of 1 reported by the
 * page closes the screen directly.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.ui.client.EnterPlaceActivity;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.home.follow.ClientFollowActivity;
import com.evlevex.tonglian.ui.mine.location.LocationActivity;
import com.evlevex.tonglian.ui.project.ProjectDetailsActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AchievementActivity extends BaseActivity {
    @BindView(R.id.ll_mine_top)
    LinearLayout mTopLayout;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_search)
    RelativeLayout mSearchLayout;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;
    /**
     * Pending callback from the single-Uri openFileChooser variants; it is answered once and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; it takes precedence over uploadMessage when both
     * are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public static final String EXTRA_KEY_URL = "url";
    /**
     * True from starting the end-of-load run until its end listener fires, so progress reports at
     * or above 80 start that run only once.
     */
    private boolean isContinue = false;
    /**
     * Last type passed by the page's onFinishPressed; "1" makes the hardware back key close the
     * screen instead of walking web history.
     */
    private String mFinishType;

    @Override
    public void initView() {
        WebSettings webSetting = mWebView.getSettings();
        // Cache is off, so each load fetches the page again.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every chooser entry point just stores its callback and opens the same image picker; the
        // answer is delivered later from onActivityResult.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                selectImage();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                selectImage();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                selectImage();

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                selectImage();
                // Returning true tells the WebView the callback will be answered, which
                // onActivityResultAboveL does even when it has only null to give.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                // With no network the bar is left as it is and super is not called.
                if (!MyUtils.isNetworkAvailable(AchievementActivity.this)) {
                    return;
                }
                if (mProgressBar == null) return;
                // Makes the bar visible again after an earlier fade set it to GONE.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                // Example: reports of 30 and 60 set the bar directly; the first report of 85
                // starts the run to 100, and later reports return early until the end listener
                // fades the bar and clears isContinue.
                if (i >= 80) {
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
                    mProgressBar.setNormalProgress(i);
                }
                super.onProgressChanged(view, i);
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link opens in this same WebView rather than in an outside browser;
                // returning true marks the URL as handled here.
                webView.loadUrl(url);
                return true;
            }

        });
        // JavaScript must be on for the page to call the bridge object registered below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Page scripts reach InJavaScriptLocalObj as window.android.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    /**
     * Opens a system chooser for any image type; request code 15 must match the check in
     * onActivityResult.
     */
    private void selectImage() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 15);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15) {
            // A result arriving when no chooser callback is pending is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled or empty result becomes null, so the pending callback still gets an
            // answer.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array-based callback is served first, and its own method builds the Uri array.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared after use so each callback is answered once.
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 15 || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or missing data; the callback is still invoked with null to close
        // the chooser request.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple picks arrive as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces any ClipData array, so a result that carries both
                // yields just that one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The URL comes only from this extra; start and launchIntent do not put it, so callers
        // must add it themselves.
        String url = getIntent().getStringExtra(EXTRA_KEY_URL);
        mWebView.loadUrl(url);
        LogUtils.e("achievement_url", url);
    }

    @OnClick({R.id.rly_back})
    public void onClick(final View view) {
        // Title-bar back steps through web history and closes the screen only when there is no
        // history left.
        if (view.getId() == R.id.rly_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once the page has reported finish type 1, back closes the screen even if web history
        // remains.
        if (!StringUtils.isEmpty(mFinishType) && mFinishType.equals("1")) {
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * 关闭加载进度条
     */
    private void finishOperation(boolean isSuccess) {
        // Guards against calls after the bar has been unbound.
        if (mProgressBar == null) {
            return;
        }
        //关闭进度条
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }


    private void hideProgressWithAnim() {
        if (mProgressBar == null) return;
        // Fades the bar from opaque to transparent over one second, then sets it to GONE so it no
        // longer takes space.
        AnimationSet set = getDismissAnim(this);

        set.setAnimationListener(new Animation.AnimationListener() {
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
        mProgressBar.startAnimation(set);
    }

    /**
     * A single alpha animation from 1 to 0 lasting 1000 ms, wrapped in a set that the caller
     * attaches its end listener to.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation dismiss = new AlphaAnimation(1, 0);
        dismiss.setDuration(1000);
        set.addAnimation(dismiss);
        return set;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AchievementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns an intent with no extras; the caller adds EXTRA_KEY_URL before launching it.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, AchievementActivity.class);
    }

    /**
     * Methods marked JavascriptInterface are callable from the page through the android name; ids
     * arrive as strings and are parsed here.
     */
    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void onBackPressed() {
            // Navigation and finish are posted to the UI thread, since bridge calls may arrive on
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onHouseInfoClick(String name, String id) {
            // Integer.valueOf throws NumberFormatException when the page passes a non-numeric id.
            ProjectDetailsActivity.startForBannerItem(AchievementActivity.this, Integer.valueOf(id),name);
        }

        @JavascriptInterface
        public void onClientFollowClick() {
            ClientFollowActivity.start(AchievementActivity.this, "clientFollow", "store");
        }

        @JavascriptInterface
        public void onFinishPressed(String type) {
            LogUtils.e("finish_pressed", "back");
            // Stored so a later hardware back press follows the same rule.
            mFinishType = type;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "1" closes the screen; any other value, including null, goes back in
                    // web history first.
                    if (!StringUtils.isEmpty(type) && type.equals("1")) {
                        finish();
                    } else {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void onEnterPlaceClick(String houseId, String houseName) {
            EnterPlaceActivity.startForAchievement(AchievementActivity.this, houseId, houseName);
        }

        @JavascriptInterface
        public void onLocationClick(String longitude, String latitude) {
            LocationActivity.start(AchievementActivity.this, longitude, latitude);
        }

        @JavascriptInterface
        public void onBargainDetailClick(String id) {
            // The parsed id becomes the bargain_id extra that AchievementBargainDetailActivity
            // reads.
            AchievementBargainDetailActivity.start(AchievementActivity.this, Integer.valueOf(id));
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_achievement;
    }
}
