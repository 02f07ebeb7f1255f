/*
 * Shows a web page in the com.tencent.smtt WebView, loading the url passed in through start() as
 * the "url" extra. A progress bar follows the load: below 80 it tracks the page's progress, and
 * from 80 it animates to 100 over one second, then fades out over another second and is hidden.
 * Page script can close the screen through the object registered under the name "android". The
 * back button closes the screen, and the right button opens MyPosterWebActivity.
 */
package com.evlevex.tonglian.ui.home.poster;

import android.content.Context;
import android.content.Intent;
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
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.evlevex.tonglian.common.utils.MyUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 海报编辑：加载海报列表页传来的海报地址。右上角进入我的海报。
 */
public class PosterEditorWebActivity extends BaseActivity {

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
     * Set when the run to 100 starts, so later reports of 80 or more do not start it again. It is
     * cleared when that run ends, so a later page load can animate too.
     */
    private boolean isContinue = false;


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

        // A hardware layer is used on KITKAT and later, and a software layer below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With no network every report is dropped, super included, so the bar is neither
                // shown nor moved.
                if (!MyUtils.isNetworkAvailable(PosterEditorWebActivity.this)) {
                    return;
                }

                if (mProgressBar == null) {
                    return;
                }

                // Brings the bar back after hideProgressWithAnim left it GONE at the end of an
                // earlier load.
                if (View.INVISIBLE == mProgressBar.getVisibility() || View.GONE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                // Example: a report of 45 sets the bar to 45. The first report of 80 starts the
                // one-second run to 100. A report of 100 during that run returns here.
                if (newProgress >= 80) {
                    if (isContinue) {
                        //已经加载到100,后面就不再重复了
                        return;
                    }
                    mProgressBar.setCurProgress(100, 1000, new HProgressBarLoading.OnEndListener() {
                        @Override
                        public void onEnd() {
                            // Fades the bar out and then lets the next load run its own finish.
                            finishOperation(true);
                            isContinue = false;
                        }
                    });
                    isContinue = true;
                } else {
                    mProgressBar.setNormalProgress(newProgress);
                }
                // Reached only on the paths that did not return early.
                super.onProgressChanged(view, newProgress);
            }
        });


        mWebView.setWebViewClient(new WebViewClient());
        //添加一个js类
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "android");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The url comes from the poster list page as it is.
        String url = getIntent().getStringExtra("url");
        // With a missing or empty url nothing is loaded and the page stays blank.
        if (!StringUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_poster_list_web;
    }


    @OnClick({R.id.rly_back, R.id.rly_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.rly_right:
                // The poster page stays on the back stack under MyPosterWebActivity.
                startActivity(new Intent(this, MyPosterWebActivity.class));
                break;
            default:
                break;
        }
    }

    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void backPressed() {
            finish();
        }
    }

    private void finishOperation(boolean isResume) {
        if (mProgressBar == null) {
            return;
        }
        // Sets the bar to full at once before the fade.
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
                // GONE, so the bar no longer takes space. The next load's progress shows it again.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mProgressBar.startAnimation(set);
    }

    /**
     * A one-second alpha fade from opaque to clear. The bar's visibility is changed only by the
     * listener set in hideProgressWithAnim.
     */
    private AnimationSet getDismissAnim(Context context) {
        Animation anim;
        AnimationSet set = new AnimationSet(context, null);
        anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000);
        set.addAnimation(anim);
        return set;
    }

    public static void start(Context context, String url) {
        // A context that is not an activity would need FLAG_ACTIVITY_NEW_TASK here, or
        // startActivity throws.
        Intent intent = new Intent(context, PosterEditorWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
