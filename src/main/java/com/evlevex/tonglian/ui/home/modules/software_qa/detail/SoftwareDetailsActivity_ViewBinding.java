/*
 * Fills the activity's WebView and progress bar fields from the layout by view id, and clears them
 * again on unbind. Each field is required, so a missing view or one of the wrong type fails during
 * construction.
 */
package com.evlevex.tonglian.ui.home.modules.software_qa.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class SoftwareDetailsActivity_ViewBinding implements Unbinder {
    private SoftwareDetailsActivity target;

    public SoftwareDetailsActivity_ViewBinding(SoftwareDetailsActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SoftwareDetailsActivity_ViewBinding(SoftwareDetailsActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    }

    @Override
    public void unbind() {
        SoftwareDetailsActivity target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgressBar = null;
    }
}
