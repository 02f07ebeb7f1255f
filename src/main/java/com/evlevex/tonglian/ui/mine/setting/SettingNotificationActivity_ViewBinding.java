/*
 * Binds the five view fields of SettingNotificationActivity from a root view, by default the
 * window's decor view. No click listeners are attached here, because that activity sets its back
 * handler itself in initData. unbind nulls the fields and may run only once.
 */
package com.evlevex.tonglian.ui.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevex.tonglian.R;

public class SettingNotificationActivity_ViewBinding implements Unbinder {
    private SettingNotificationActivity target;

    public SettingNotificationActivity_ViewBinding(SettingNotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingNotificationActivity_ViewBinding(SettingNotificationActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, naming the
        // field in the message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.rly_back, "field 'mBackLayout'", RelativeLayout.class);
        target.mSwitchAll = Utils.findRequiredViewAsType(source, R.id.switch_all, "field 'mSwitchAll'", SwitchCompat.class);
        target.mSwitchVoice = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'mSwitchVoice'", SwitchCompat.class);
        target.mSwitchShake = Utils.findRequiredViewAsType(source, R.id.switch_zhendong, "field 'mSwitchShake'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingNotificationActivity target = this.target;
        // A second unbind throws, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mBackLayout = null;
        target.mSwitchAll = null;
        target.mSwitchVoice = null;
        target.mSwitchShake = null;
    }
}
