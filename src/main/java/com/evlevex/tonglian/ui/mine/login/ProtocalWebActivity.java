/*
 * Loads one agreement or rule page into a WebView and titles the screen to match. initView
 * configures the WebView and keeps link navigation inside it. initData reads the web_which extra
 * and picks both the title and the URL from ApiHostManager; a missing or unknown value loads
 * nothing. The on-screen back button and the device Back key both step back through the WebView
 * history first, and close the screen only when no earlier page remains.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows one of the agreement/rule pages. The "web_which" extra picks the page and its title:
 * login_protocal, Privacy_policy, about_fuju, service_gui_ze, gui_ze, add_friend.
 */
public class ProtocalWebActivity extends BaseActivity {

    /**
     * Extra key read in initData; callers put one of the case labels below into it.
     */
    public static final String WITCH_URL = "web_which";

    /**
     * Assigned by ProtocalWebActivity_ViewBinding, and set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_protocal_webview;
    }

    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pages are fetched fresh each time instead of being served from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        settings.setDomStorageEnabled(true);
        // Together with overview mode, lets a page laid out for a wider screen be scaled to fit
        // the width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 不允许混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView and
                // its history, which the back handling depends on.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String whichUrl = getIntent().getStringExtra(WITCH_URL);
        // A missing or empty extra leaves both the title and the page blank.
        if (StringUtils.isEmpty(whichUrl)) return;
        // String switch matching is exact and case-sensitive, so callers must match these labels
        // exactly, including the capital P in Privacy_policy.
        switch (whichUrl) {
            case "login_protocal": // 注册用户协议
                mTitleTv.setText("同联经纪人服务协议");
                mWebView.loadUrl(ApiHostManager.getInstance().getLoginProtocal());
                break;
            case "Privacy_policy": // 隐私政策
                mTitleTv.setText("同联商业隐私政策");
                mWebView.loadUrl(ApiHostManager.getInstance().getLoginPrivacyPolicy());
                break;
            case "about_fuju": // 关于我们
                mTitleTv.setText("关于我们");
                mWebView.loadUrl(ApiHostManager.getInstance().getAboutFuJu());
                break;
            case "service_gui_ze": // 服务规约
                mTitleTv.setText("服务规约");
                mWebView.loadUrl(ApiHostManager.getInstance().getServiceGuiZe());
                break;
            case "gui_ze": // 客户筛选标准
                mTitleTv.setText("客户筛选标准");
                mWebView.loadUrl(ApiHostManager.getInstance().getReportRole());
                break;
            case "add_friend": // 添加好友邀请规则
                mTitleTv.setText("邀请规则");
                mWebView.loadUrl(ApiHostManager.getInstance().getAddFriendRule());
                break;
            // Any other value leaves the screen empty.
            default:
                break;
        }
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                // Same rule as onBackPressed: go back one page if possible, otherwise finish.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 按下设备上Back按钮时触发
     */
    @Override
    public void onBackPressed() {
        // Replaces the default finish so that Back first walks back through pages opened from
        // links.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
