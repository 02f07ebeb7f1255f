/*
 * Shows the poster list as a web page and passes a poster picked on that page to the editor
 * screen. initView sets the titles, configures the WebView and attaches a progress listener, a
 * page listener and a JavaScript bridge named "android"; initData then loads the list URL with the
 * user token as a query parameter. The page listener records each started URL in mPageUrl, and the
 * bridge checks that URL before opening the editor with the picked url. Progress drives the top
 * bar: values below 80 are shown directly, and the first value at or above 80 runs the bar to 100
 * and then fades and hides it.
 */
package com.evlevex.tonglian.ui.home.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;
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
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PosterListWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rly_right)
    RelativeLayout mRightLayout;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    /**
     * Set while the bar's run to 100 is under way, so later progress reports at or above 80 do not
     * start it again; onEnd clears it.
     */
    private boolean isContinue = false;

    /**
     * Written in onPageStarted and read by the JavaScript bridge callback, which may run on
     * another thread; volatile makes the latest page URL visible there.
     */
    private volatile String mPageUrl;


    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.poster_title));
        mRightTv.setText(getString(R.string.poster_right));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With no network the bar is neither shown nor moved, and super is not called for
                // that report.
                if (!MyUtils.isNetworkAvailable(PosterListWebActivity.this)) {
                    return;
                }

                if (mProgressBar == null) {
                    return;
                }

                // The bar is gone after the previous load's fade, so a new load has to show it
                // again.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                // Example: reports of 50, 85 and 100 set the bar to 50, then start a single 1000
                // ms run to 100 on the 85; the 100 returns early because isContinue is already
                // true.
                if (newProgress >= 80) {
                    if (isContinue) {
                        //已经加载到100,后面就不再重复了
                        return;
                    }
                    mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                        @Override
                        public void onEnd() {
                            finishOperation(true);
                            // Cleared only after the fade has started, so a later page load can
                            // run the bar to 100 again.
                            isContinue = false;
                        }
                    });
                    isContinue = true;
                } else {
                    mProgressBar.setNormalProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as each page starts, so a bridge call from that page is checked against
                // that page's own URL.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        //添加一个js类
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The user token travels as the token query parameter of the poster list URL.
        mWebView.loadUrl(ApiHostManager.getInstance().getPosterList() + "?token=" + UserInfoUtils.getUserToken(this));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_poster_list_web;
    }


    /**
     * Both header buttons arrive here: back closes this screen, and the right button opens
     * MyPosterWebActivity on top of it.
     */
    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                startActivity(new Intent(this, MyPosterWebActivity.class));
                break;
            default:
                break;
        }
    }

    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void onItemClick(String url) {
            LogUtils.e("url", url);
            // An empty url opens nothing, and neither does a call from a page whose scheme and
            // host differ from the poster list's.
            if (!StringUtils.isEmpty(url) && isPosterListPage(mPageUrl)) {
                Intent intent = new Intent(PosterListWebActivity.this, PosterEditorWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }


    private static boolean isPosterListPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri list = Uri.parse(ApiHostManager.getInstance().getPosterList());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(list.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(list.getScheme());
    }

    private void finishOperation(boolean isResume) {
        if (mProgressBar == null) {
            return;
        }
        // Fills the bar to 100 first, so it shows as full while it fades.
        mProgressBar.setNormalProgress(100);
        hideProgressWithAnim();
    }

    private void hideProgressWithAnim() {
        if (mProgressBar == null) {
            return;
        }
        AnimationSet set = getDismissAnim(this);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE at the end keeps the bar hidden; without fillAfter the alpha
                // animation alone would leave it fully visible again once it finishes.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProgressBar.startAnimation(set);
    }

    /**
     * Builds a set with one step: a 1000 ms fade from opaque to transparent.
     */
    private AnimationSet getDismissAnim(Context context) {
        Animation anim;
        AnimationSet set = new AnimationSet(context, null);
        anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);
        set.addAnimation(anim);
        return set;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PosterListWebActivity.class));
    }

    /**
     * Unlike start, returns the intent so the caller decides how to launch it.
     */
    public static Intent launchIntent(Context context){
        return new Intent(context, PosterListWebActivity.class);
    }

}
