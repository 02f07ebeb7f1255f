/*
 * Looks up each of the seven views that BusinessDetailsActivity declares with @BindView and
 * assigns them to its package-visible fields; unbind sets those same fields back to null.
 */
package com.evlevex.tonglian.ui.home.business;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.HProgressBarLoading;
import com.tencent.smtt.sdk.WebView;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
    private BusinessDetailsActivity target;

    public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity activity) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name identifies the binding in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.business_details, "field 'mTitle'", TextView.class);
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.rly_share, "field 'mShareLayout'", RelativeLayout.class);
        target.video_fullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_webview_head, "field 'mHeadLayout'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progressBar, "field 'mProgressBar'", HProgressBarLoading.class);
    }

    @Override
    public void unbind() {
        BusinessDetailsActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared at the end
        // of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the activity's view fields are null; the progress code's null checks on
        // mProgressBar cover callbacks that arrive afterwards.
        target.mWebView = null;
        target.mTitle = null;
        target.mBackLayout = null;
        target.mShareLayout = null;
        target.video_fullView = null;
        target.mHeadLayout = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
