/*
 * Runs the poster list screen's setup, then retitles it, hides the right-hand layout and loads the
 * user's own poster page instead.
 */
package com.evlevex.tonglian.ui.home.poster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.manager.ApiHostManager;
import com.evlevex.tonglian.common.utils.UserInfoUtils;

/**
 * 我的海报：海报列表页的同一网页界面，加载我做过的海报；点一张打开 PosterEditorWebActivity。
 * ButterKnife binds it through PosterListWebActivity_ViewBinding.
 */
public class MyPosterWebActivity extends PosterListWebActivity {

    @Override
    public void initView() {
        // Parent setup runs first, so the title and hidden layout set next take effect over it.
        super.initView();
        mTitleTv.setText(getString(R.string.poster_right));
        mRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token goes into a query string built here, so getMyPosterUrl is expected to return a
        // URL without one.
        mWebView.loadUrl(ApiHostManager.getInstance().getMyPosterUrl() + "?token=" + UserInfoUtils.getUserToken(this));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPosterWebActivity.class));
    }
}
