/*
 * Binds SettingUpdatePwdActivity's three password inputs and title, and routes its back and submit
 * views to the activity's onClick, starting from a root view that is the decor view by default.
 * The two clickable views are kept in fields so unbind can remove their listeners. unbind may run
 * only once.
 */
package com.evlevex.tonglian.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SettingUpdatePwdActivity_ViewBinding implements Unbinder {
    private SettingUpdatePwdActivity target;

    public SettingUpdatePwdActivity_ViewBinding(SettingUpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingUpdatePwdActivity_ViewBinding(final SettingUpdatePwdActivity target, View source) {
        this.target = target;

        // The lookups throw if a view is missing or has the wrong type. The description string
        // names the field or method in that error.
        target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mOldPwd'", EditText.class);
        target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'mNewPwd'", EditText.class);
        target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.edit_again_pwd, "field 'mAgainPwd'", EditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rly_back, "method 'onClick'");
        mBackView = view;
        // The debouncing listener drops a quick second tap, which would otherwise queue a second
        // delayed password request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
        mUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * These references exist only so unbind can clear the two listeners.
     */
    private View mBackView;
    private View mUpdateView;

    @Override
    public void unbind() {
        SettingUpdatePwdActivity target = this.target;
        // A repeated unbind throws, because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPwd = null;
        target.mNewPwd = null;
        target.mAgainPwd = null;
        target.mTitle = null;

        // Clearing the listeners releases the anonymous classes that captured the activity.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mUpdateView.setOnClickListener(null);
        mUpdateView = null;
    }
}
