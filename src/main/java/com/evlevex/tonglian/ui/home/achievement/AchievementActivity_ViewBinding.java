/*
 * Binds an AchievementActivity's top bar, title, search container, web view and progress bar from
 * a root view, and sends clicks on the back container to the activity's onClick; unbind clears
 * those fields and the listener. The single-argument form binds against the window's decor view,
 * so the activity's layout must already be set.
 */
package com.evlevex.tonglian.ui.home.achievement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class AchievementActivity_ViewBinding implements Unbinder {
    private AchievementActivity target;

    private View view7f0907a3;

    public AchievementActivity_ViewBinding(AchievementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
        this.target = target;

        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_top, "field 'mTopLayout'", LinearLayout.class);
        View view;
        // The back container is both stored in a field and given the click listener, so it is also
        // kept in view7f0907a3 for unbind.
        view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
        target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source,R.id.web_view,"field 'mWebView'",WebView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source,R.id.rly_search,"field 'mSearchLayout'",RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);

    }

    @Override
    public void unbind() {
        AchievementActivity target = this.target;
        // A repeated unbind throws here, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopLayout = null;
        target.mBackLayout = null;
        target.mTitleTv = null;
        target.mWebView = null;
        target.mSearchLayout = null;
        target.mProgressBar = null;

        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
    }
}
