/*
 * Connects the activity's annotated fields and its onClick method to the views in its layout. The
 * constructor finds each required view by id, casts it and stores it in the target's field, and
 * gives the back and share views debounced listeners that forward to target.onClick. The two
 * listener views are kept so that unbind can remove their listeners after clearing the fields.
 * unbind works once, and a second call throws.
 */
package com.evlevex.tonglian.ui.home.headline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class HeadLineDetailsActivity_ViewBinding implements Unbinder {
    private HeadLineDetailsActivity target;

    private View view7f0907a3;
    private View view7f0907d4;

    public HeadLineDetailsActivity_ViewBinding(HeadLineDetailsActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public HeadLineDetailsActivity_ViewBinding(final HeadLineDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rly_back, "field 'mBackLayout' and method 'onClick'");
        target.mBackLayout = Utils.castView(view, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        // Kept so that unbind can detach this view's listener.
        view7f0907a3 = view;
        // The debouncing listener drops a rapid repeat click before forwarding it. The share view
        // below uses the same listener setup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "field 'mShareLayout' and method 'onClick'");
        target.mShareLayout = Utils.castView(view, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
        view7f0907d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_webview_head, "field 'mHeadLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    }

    @Override
    public void unbind() {
        HeadLineDetailsActivity target = this.target;
        // target is nulled on the first call, which is how a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackLayout = null;
        target.mShareLayout = null;
        target.mWebView = null;
        target.video_fullView = null;
        target.mHeadLayout = null;
        target.mProgressBar = null;

        // Removes the listeners so the views no longer reference the activity.
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f0907d4.setOnClickListener(null);
        view7f0907d4 = null;
    }
}
