/*
 * Wires a WebViewActivity to its layout: the constructor looks up each required view under a root
 * view, casts it into the activity's fields and routes clicks on the back and share containers to
 * the activity's onClick, and unbind later reverses all of this. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity's content view is set.
 * The two clickable views are kept in their own fields because unbind needs them to detach the
 * listeners after the target reference has been cleared.
 */
package com.evlevex.tonglian.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View view7f0907a3;

    private View view7f0907d4;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
        target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        view7f0907a3 = view;
        // DebouncingOnClickListener filters quick repeated taps, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source,R.id.web_view,"field 'mWebView'",WebView.class);
        view = Utils.findRequiredView(source, R.id.rly_share, "field 'mShareLayout' and method 'onClick'");
        target.mShareLayout = Utils.castView(view, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
        view7f0907d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_webview_head, "field 'mHeadLayout'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);

    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind call fails here, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLayout = null;
        target.mTitleTv = null;
        target.mWebView = null;
        target.mShareLayout = null;
        target.video_fullView = null;
        target.mHeadLayout = null;
        target.mProgressBar = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0907d4.setOnClickListener(null);
        view7f0907d4 = null;
    }
}
