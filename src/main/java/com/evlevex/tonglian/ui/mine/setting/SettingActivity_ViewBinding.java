/*
 * Binds SettingActivity's two text fields and its eight clickable views, all routed to the
 * activity's single onClick, against a root view. The one-argument constructor uses the window's
 * decor view as that root. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind clears everything and may run only once.
 */
package com.evlevex.tonglian.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searching from the decor view lets every lookup reach any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // description string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onClick'");
        mLoginOutView = view;
        // butterknife's DebouncingOnClickListener drops a click that arrives right after another.
        // This keeps a double tap from opening two screens or two logout dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same target method, which tells the buttons apart
                // by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_update_pwd, "method 'onClick'");
        mUpdatePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onClick'");
        mAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_notification, "method 'onClick'");
        mNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_version_update, "method 'onClick'");
        mVersionUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_protocal, "method 'onClick'");
        mProtocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClick'");
        mPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Kept only so unbind can remove each listener; the local `view` in the constructor is reused
     * for every lookup.
     */
    private View mLoginOutView;
    private View mUpdatePwdView;
    private View mAboutView;
    private View mBackView;
    private View mNotificationView;
    private View mVersionUpdateView;
    private View mProtocalView;
    private View mPrivacyPolicyView;

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws. Clearing the target field first is what marks these bindings as
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mVersionName = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer hold on to the activity.
        mLoginOutView.setOnClickListener(null);
        mLoginOutView = null;
        mUpdatePwdView.setOnClickListener(null);
        mUpdatePwdView = null;
        mAboutView.setOnClickListener(null);
        mAboutView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
        mNotificationView.setOnClickListener(null);
        mNotificationView = null;
        mVersionUpdateView.setOnClickListener(null);
        mVersionUpdateView = null;
        mProtocalView.setOnClickListener(null);
        mProtocalView = null;
        mPrivacyPolicyView.setOnClickListener(null);
        mPrivacyPolicyView = null;
    }
}
