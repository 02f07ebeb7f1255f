/*
 * Shows one web page in a full-screen WebView. initView turns on JavaScript and DOM storage, turns
 * off caching and sets wide-viewport layout. It also keeps followed links inside the view.
 * initData then loads the link from the intent, and the back key walks the WebView history before
 * it closes the screen.
 */
package com.evlevex.tonglian.ui.mine;

import android.os.Build;
import android.os.Bundle;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 我的-网页内的二级页面：加载MineWebActivity网页点击条目时传来的链接（extra "mineweb_inner"），
 * 页面自带标题栏，返回键先在网页内后退。
 */
public class MineWebInnerActivity extends BaseActivity {

    public static final String EXTRA_KEY_CONTENT = "mineweb_inner";

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_web_inner;
    }

    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each page load come from the network rather than from a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 不允许混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView, so
                // the new page joins the history that onBackPressed walks back through.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // MineWebActivity opens this screen only with a non-empty link.
        String content = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        if (!StringUtils.isEmpty(content)) {
            mWebView.loadUrl(content);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
