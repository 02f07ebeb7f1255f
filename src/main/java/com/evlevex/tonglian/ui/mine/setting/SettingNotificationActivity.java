/*
 * Shows three notification switches (master, sound and vibration) and stores each change in the
 * "user_info" shared preferences. initData restores the switches from UserInfoUtils. Every switch
 * reports to the one onCheckedChanged, which writes the matching boolean key. While the master
 * switch is off, the sound and vibration switches are disabled.
 */
package com.evlevex.tonglian.ui.mine.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class SettingNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;

    @BindView(R.id.switch_all)
    SwitchCompat mSwitchAll;
    @BindView(R.id.switch_voice)
    SwitchCompat mSwitchVoice;
    @BindView(R.id.switch_zhendong)
    SwitchCompat mSwitchShake;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_notification_set_main;
    }

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.notification_set));
        // One listener serves all three switches and dispatches on the button id.
        mSwitchAll.setOnCheckedChangeListener(this);
        mSwitchVoice.setOnCheckedChangeListener(this);
        mSwitchShake.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The sub switches are enabled and restored from storage only when the stored master flag
        // is on. Otherwise they are disabled and shown unchecked.
        mSwitchAll.setChecked(UserInfoUtils.getNotificationAll(SettingNotificationActivity.this));
        if (UserInfoUtils.getNotificationAll(SettingNotificationActivity.this)) {
            mSwitchVoice.setEnabled(true);
            mSwitchShake.setEnabled(true);
            mSwitchVoice.setChecked(UserInfoUtils.getNotificationVoice(SettingNotificationActivity.this));
            mSwitchShake.setChecked(UserInfoUtils.getNotificationShake(SettingNotificationActivity.this));
        } else {
            mSwitchVoice.setEnabled(false);
            mSwitchShake.setEnabled(false);
            // setChecked notifies an attached listener when the state actually changes, so these
            // calls can write the displayed values back through onCheckedChanged.
            mSwitchVoice.setChecked(false);
            mSwitchShake.setChecked(false);
        }
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingNotificationActivity.this.finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences mSet = getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor mUserEditor = mSet.edit();
        switch (compoundButton.getId()) {
            case R.id.switch_all:
                LogUtils.e("all");
                mUserEditor.putBoolean("notification_all", b);
                mUserEditor.apply();
                if (b) {
                    mSwitchVoice.setEnabled(true);
                    mSwitchShake.setEnabled(true);
                    // Turning the master switch back on reloads the stored sound and vibration
                    // choices into the re-enabled switches.
                    mSwitchVoice.setChecked(UserInfoUtils.getNotificationVoice(SettingNotificationActivity.this));
                    mSwitchShake.setChecked(UserInfoUtils.getNotificationShake(SettingNotificationActivity.this));
                } else {
                    // Turning the master switch off only greys out the sub switches. Their checked
                    // state and stored values stay as they were.
                    mSwitchVoice.setEnabled(false);
                    mSwitchShake.setEnabled(false);
                }
                break;
            case R.id.switch_voice:
                LogUtils.e("voice");
                mUserEditor.putBoolean("notification_voice", b);
                mUserEditor.apply();
                break;
            case R.id.switch_zhendong:
                LogUtils.e("shake");
                mUserEditor.putBoolean("notification_shake", b);
                mUserEditor.apply();
                break;
            default:
                break;
        }
    }
}
