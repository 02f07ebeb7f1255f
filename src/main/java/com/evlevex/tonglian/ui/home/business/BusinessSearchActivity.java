/*
 * Hosts the business search page in an X5 WebView loaded from ApiHostManager's search URL, with
 * the app cache and zoom enabled. The page talks back through the android JavaScript interface:
 * backPressed closes this screen, and onItemClick opens BusinessDetailsActivity with the given URL
 * and title as extras. The chrome client drives the progress bar, using isContinue so that the
 * final fill to 100 runs only once until it ends.
 */
package com.evlevex.tonglian.ui.home.business;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BusinessSearchActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.my_progressBar)
    HProgressBarLoading mProgressBar;

    private String mPageFinishUrl;
    /**
     * Set while the final fill animation runs so that further reports of 80 or more skip it; the
     * fill's end callback clears it.
     */
    private boolean isContinue = false;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_business_college_search;
    }

    @Override
    public void initView() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);       //设置是否开启应用缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);           //支持缩放
        if (Build.VERSION.SDK_INT >= 19) {
            // never allow mixed content
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(new MyWebClient());
        // 进度条加载
        mWebView.setWebChromeClient(new MyWebChrome());
        // Registered before initData's load, so the search page can call backPressed and
        // onItemClick as soon as it runs.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mWebView.loadUrl(ApiHostManager.getInstance().getBusinessSearchUrl());
    }

    @Override
    public void onBackPressed() {
        // Back steps through the search page's own history before closing the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(final WebView webView, int newProgress) {
            if (!MyUtils.isNetworkAvailable(BusinessSearchActivity.this)) {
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
     * The bar becomes GONE only when the one-second fade ends.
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
     * A single alpha step from 1 to 0 over 1000 ms.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet dismissAnim = new AnimationSet(context, null);

        AlphaAnimation animAlpha = new AlphaAnimation(1.0f, 0.0f);
        animAlpha.setDuration(1000);
        dismissAnim.addAnimation(animAlpha);

        return dismissAnim;
    }

    private final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void backPressed() {
            finish();
        }

        @JavascriptInterface
        public void onItemClick(String url, String title) {
            LogUtils.e("url", url);
            LogUtils.e("title", title);
            Intent mIntent = new Intent();
            mIntent.putExtra("details_url", url);
            mIntent.putExtra("details_title", title);
            mIntent.setClass(BusinessSearchActivity.this, BusinessDetailsActivity.class);
            startActivity(mIntent);
        }
    }
}
