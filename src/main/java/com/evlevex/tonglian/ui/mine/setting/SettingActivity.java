/*
 * Hosts the settings screen, routing taps to logout, password change, notification settings,
 * version checking and three web pages, and handling the presenter's results. onClick starts the
 * logout and version-check requests through a SettingPresenter that initView creates. Results come
 * back through the SettingContract.View methods below. The progress spinner is shared state:
 * logout shows it, and either showLogoutResultView or showNetErrorView dismisses it.
 */
package com.evlevex.tonglian.ui.mine.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.AppUtil;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.versionupdate.UpdateAppDialog;
import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.contract.mine.SettingContract;
import com.evlevex.tonglian.presenter.mine.SettingPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.evlevex.tonglian.ui.mine.dialog.LogoutFragmentDialog;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.evlevex.tonglian.ui.mine.login.ProtocalWebActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.kaopiz.kprogresshud.KProgressHUD;

public class SettingActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_version_name)
    TextView mVersionName;


    private SettingContract.Presenter mPresenter;
    /**
     * Cancellable spinner, created in initView, that covers the logout request until a result or
     * network-error callback dismisses it.
     */
    private KProgressHUD mProgressHud;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_setting_main;
    }

    @Override
    public void initView() {
        mTitle.setText("设置");
        // The presenter is given this activity as its view. onClick's logout and update branches
        // use it, so it must exist before the first tap.
        mPresenter = new SettingPresenter(this);
        mProgressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Wraps the installed version name in full-width brackets; for example "1.2.0" is shown as
        // "（V1.2.0）".
        mVersionName.setText("（V" + AppUtil.getVersionName(this) + "）");
    }

    @OnClick({R.id.btn_login_out, R.id.ll_mine_update_pwd, R.id.ll_mine_about, R.id.rly_back,
        R.id.ll_mine_notification, R.id.btn_version_update, R.id.ll_privacy_policy, R.id.ll_protocal})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login_out:
                //退出登录
                LogoutFragmentDialog mDialog = LogoutFragmentDialog.newInstance();
                mDialog.show(getSupportFragmentManager(), null);
                mDialog.setLogoutDialogCallback(new LogoutFragmentDialog.LogoutDialogCallback() {
                    @Override
                    public void confirmLogout(View view) {

                        // The token is read when the user confirms, not when the button is tapped.
                        // An empty token only shows a toast, sends no request and never shows the
                        // spinner.
                        String mTokenId = UserInfoUtils.getUserToken(SettingActivity.this);
                        if (StringUtils.isEmpty(mTokenId)) {
                            ToastUtils.showShort(SettingActivity.this, "你处于未登录状态");
                        } else {
                            if (mProgressHud != null) {
                                mProgressHud.show();
                            }
                            // Sends the stored token, the literal 3, the device model and the
                            // stored location. The spinner stays up until showLogoutResultView or
                            // showNetErrorView dismisses it.
                            mPresenter.updataUseAppRecord(UserInfoUtils.getUserToken(SettingActivity.this), 3, android.os.Build.MODEL, UserInfoUtils.getLacationAddress(SettingActivity.this) );
                        }
                    }
                });
                break;
            case R.id.ll_mine_update_pwd:
                //修改密码
                intent = new Intent(SettingActivity.this, SettingUpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_notification:
                //通知设置
                intent = new Intent(SettingActivity.this, SettingNotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_about:
                //关于我们
                intent = new Intent(SettingActivity.this, ProtocalWebActivity.class);
                // ProtocalWebActivity picks its page from the "web_which" extra; the about,
                // privacy-policy and protocol entries differ only in this value.
                intent.putExtra("web_which", "about_fuju");
                startActivity(intent);
                break;
            case R.id.btn_version_update:
                //APP升级
                mPresenter.getUpdateVersion(UserInfoUtils.getUserToken(SettingActivity.this));
                break;
            case R.id.ll_privacy_policy:
                //隐私政策
                intent = new Intent(SettingActivity.this, ProtocalWebActivity.class);
                intent.putExtra("web_which", "Privacy_policy");
                startActivity(intent);
                break;
            case R.id.ll_protocal:
                //服务、隐私协议
                intent = new Intent(SettingActivity.this, ProtocalWebActivity.class);
                intent.putExtra("web_which", "login_protocal");
                startActivity(intent);
                break;
            case R.id.rly_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdatePwdResultView(String msg, String status) {

    }

    @Override
    public void showLogoutResultView() {
        // Runs after the logout record request succeeds. It dismisses the spinner, clears local
        // user data and the saved follow-search filter, logs out of the chat SDK and restarts at
        // the login screen.
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
        ToastUtils.showShort(SettingActivity.this, "退出成功");
        //清除用户信息
        UserInfoUtils.clearUserInfo(SettingActivity.this);
        UserInfoUtils.clearCacheClientFollowSearchFilter(SettingActivity.this);
        //退出环信
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("logout-huanxin", "success");
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("logout-huanxin", "error");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        Intent intentBack = new Intent(SettingActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task's back stack, so Back from the login
        // screen cannot return to this signed-out settings screen.
        intentBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentBack);
    }

    @Override
    public void showGetUpdateVersionResultView(VersionUpdate update) {
        // Only a comparison result of exactly 1 opens the update dialog. Any other value takes the
        // "already latest" branch, which the log text describes as the server version being less
        // than or equal to the local one.
        int result = AppUtil.compareVersion(update.getVersion_no(), AppUtil.getVersionName(SettingActivity.this));
        LogUtils.e("versionService  localVersion", update.getVersion_no() + "--" + AppUtil.getVersionName(SettingActivity.this));
        if (result == 1) {
            UpdateAppDialog.newInstance(update, true).show(getSupportFragmentManager(), "app_update");
        } else {
            ToastUtils.showShort(this, "已是最新版本！");
            LogUtils.e("服务器版本小于或等于本地版本");
        }
    }


    @Override
    public void showNetErrorView(String msg) {
        // This screen's only spinner is the logout one. It is dismissed after the base class has
        // handled the error message.
        super.showNetErrorView(msg);
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }
}
