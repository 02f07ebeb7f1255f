/*
 * Shows the web follow-up page for one viewing report inside the SDK's WebView. start puts the
 * report id into the intent, and initData reads it back to build the page URL. initData loads into
 * the WebView that initView has already configured. Both the on-screen back area and the system
 * back key step back through the page history first, and they close the activity only when there
 * is no history left.
 */
package com.evlevex.tonglian.ui.client.clientnew;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 客户跟进: the H5 follow-up page of one viewing report (extra "report_id").
 */
public class WebClientFollowActivity extends BaseActivity {

    /**
     * The extra key shared by start and initData, so the id written by one is found by the other.
     */
    private static final String EXTRA_KEY_REPORT_ID = "report_id";

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_web_client_follow;
    }

    @Override
    public void initView() {
        mTitleTv.setText("客户跟进");

        // JavaScript and DOM storage are turned on for the page's scripts. LOAD_NO_CACHE makes
        // each open fetch fresh content. Wide viewport together with overview mode fits the page
        // to the screen width.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 不允许混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Loading the URL in this same view and returning true keeps link clicks inside this
        // WebView, so they land in the history that the back handling walks.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With base B, token T and id 12 the URL is B?token=T&report_id=12. If the extra is
        // missing, getStringExtra gives null and string concatenation writes "null" into the
        // query.
        String reportId = getIntent().getStringExtra(EXTRA_KEY_REPORT_ID);
        mWebView.loadUrl(ApiHostManager.getInstance().getClientDetailFollow()
                + "?token=" + UserInfoUtils.getUserToken(this) + "&report_id=" + reportId);
    }

    @OnClick({R.id.rly_back})
    public void onClick(View view) {
        // rly_back is the only id bound to this handler. It uses the same history-first rule as
        // onBackPressed.
        switch (view.getId()) {
            case R.id.rly_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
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

    /**
     * This is the entry point that callers use. The report id passed here is the one that initData
     * puts into the URL.
     */
    public static void start(Context context, String reportId) {
        Intent intent = new Intent(context, WebClientFollowActivity.class);
        intent.putExtra(EXTRA_KEY_REPORT_ID, reportId);
        context.startActivity(intent);
    }
}
