/*
 * Fills BusinessCollegeActivity's web view and progress bar by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it works only after the activity's
 * content view is set.
 */
package com.evlevex.tonglian.ui.home.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class BusinessCollegeActivity_ViewBinding implements Unbinder {
    private BusinessCollegeActivity target;

    public BusinessCollegeActivity_ViewBinding(BusinessCollegeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public BusinessCollegeActivity_ViewBinding(BusinessCollegeActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    }

    @Override
    public void unbind() {
        BusinessCollegeActivity target = this.target;
        // A second unbind throws; target is nulled only after the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
