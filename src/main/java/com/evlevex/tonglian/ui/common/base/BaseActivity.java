/*
 * Base for the app's activities. onCreate sets the subclass layout, tints the status bar, binds
 * views, calls initView and then initData, and registers the optional event subscription. It
 * implements BaseView with one shared progress dialog, toast errors, and a session-expired dialog
 * that leads to LoginActivity. It also reports resume and pause to the analytics agent, forces
 * default resources, and offers runtime-permission helpers built on RxPermission. onDestroy
 * releases the dialog, the view bindings and all tracked subscriptions.
 */
package com.evlevex.tonglian.ui.common.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.ConProgressDialog;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.SystemBarHelper;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.dialog.TokenLoseFragmentDialog;
import com.evlevex.tonglian.ui.mine.dialog.PermissionTipDialog;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Created lazily by showLoading and reused for every later call.
     */
    private ConProgressDialog mProgressDialog;
    /**
     * Created on the first non-null addSubscription; onDestroy clears it, which unsubscribes every
     * tracked subscription.
     */
    private CompositeSubscription mSubscriptions;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views exist; initView
        // then works on bound views, and initData runs after it.
        setContentView(getResLayoutId());
        setStatusBar();
        unbinder = ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        // A null return from subscriptionEvents is ignored by addSubscription.
        addSubscription(subscriptionEvents());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause; removing one side leaves the analytics
        // calls unbalanced.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    public abstract int getResLayoutId();

    //InitView
    public abstract void initView();

    //initData
    public abstract void initData(Bundle save);

    protected Subscription subscriptionEvents() {
        return null;
    }

    protected void setStatusBar() {
        // Nothing is done below API 19. On MIUI 6+, Flyme 4+ or API 23+ the status bar gets the
        // dark-mode call and a light tint; on other API 19 to 22 devices it gets only a darker
        // tint.
        if (Build.VERSION.SDK_INT >= 19) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later() || (Build
                    .VERSION.SDK_INT >= 23)) {
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#eaeaea"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#bbbbbb"), 0);
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ConProgressDialog(this);
        }
        // A null or empty msg falls back to the in_loading string; either way the same dialog
        // instance is reused.
        if (StringUtils.isEmpty(msg)) {
            mProgressDialog.setMessage(getString(R.string.in_loading));
        } else {
            mProgressDialog.setMessage(msg);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The isShowing check makes extra calls harmless when no dialog is up.
            mProgressDialog.cancel();
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(this, msg + "");
        }
    }

    @Override
    public void showTokenInvalidView(String tip, int errorCode
            , String operateType) {
        // Only error code 300 opens the dialog, and tip and operateType are ignored here.
        // BaseFragment differs: it reacts to any non-zero code and passes operateType on to the
        // login screen.
        if (errorCode == 300) {
            TokenLoseFragmentDialog dialog = TokenLoseFragmentDialog.newInstance(getString(R.string.token_lose_efficacy));
            dialog.setDialogCallback(new TokenLoseFragmentDialog
                    .DialogCallback() {
                @Override
                public void confirmToken() {
                    // Confirm only starts LoginActivity and this activity stays on the back stack;
                    // cancel does nothing.
                    Intent mIntent = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(mIntent);
                }

                @Override
                public void cancelToken() {

                }
            });
            dialog.show(getSupportFragmentManager(), "token_lose");
        }
    }

    protected void addSubscription(Subscription s) {
        // Null is ignored, and the composite is created lazily on first use.
        if (s == null) return;
        if (this.mSubscriptions == null) {
            this.mSubscriptions = new CompositeSubscription();
        }
        this.mSubscriptions.add(s);
    }

    /**
     * 每次获取资源时重置为默认配置，使布局不受系统字体大小等设置影响
     */
    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so any configuration applied elsewhere is overwritten the
        // next time resources are fetched.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * 请求定位、拨号和存储权限
     */
    public void checkPermissionRequest() {
        // requestEach emits one Permission per name, so onNext runs up to four times: once each
        // for location, phone, read storage and write storage.
        RealRxPermission.getInstance(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {
                switch (permission.state()) {
                    // Registration sits in the per-permission callback, so it can run once for
                    // every permission reported as granted, up to four times in one request.
                    case GRANTED://允许请求
                        // the permission grant by dialog.
                        //注册小米推送
                        MiPushClient.registerPush(BaseActivity.this, "YOUR_XIAOMI_APP_ID",
                                "YOUR_XIAOMI_APP_KEY");
                        break;
                    case DENIED_NOT_SHOWN:
                        // the permission denied by user choice 'Not Notify Again' on dialog.
                        String permissionName = "";
                        // Location and phone pick their message in an if/else chain, while storage
                        // is a separate check. Both storage permissions map to the same text, so
                        // two tip dialogs can show identical messages.
                        if (permission.name().equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            permissionName = "应用程序将无法获取您的地理位置，请到设置中开启定位权限！";
                        } else if (permission.name().equals(Manifest.permission.CALL_PHONE)) {
                            permissionName = "应用程序无法拨打电话，请到设置中开启拨号权限！";
                        }
                        if (permission.name().equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permission.name().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionName = "应用程序无法读写存储文件，请到设置中开启存储权限！";
                        }

                        PermissionTipDialog.newInstance(permissionName).show(getSupportFragmentManager(), null);
                        break;
                    case DENIED://拒绝请求
                        // the permission denied by user choice 'Deny' on dialog.
                        if (permission.name().equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            ToastUtils.showShort(BaseActivity.this, "拒绝后app将无法获取您的地理位置，请到设置中开启定位权限！");
                        }
                        if (permission.name().equals(Manifest.permission.CALL_PHONE)) {
                            ToastUtils.showShort(BaseActivity.this, "拒绝后app将无法拨打电话，请到设置中开启拨号权限！");
                        }
                        if (permission.name().equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permission.name().equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showShort(BaseActivity.this, "拒绝后app将无法访问相册和文件，请到设置中开启存储权限！");
                        }
                        break;
                }
            }

            // Errors from the permission request are dropped without any feedback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * 请求指定权限
     *
     * @param permissionName 请求权限的名称
     * @param permissionTip  申请权限的提示文本
     * @param dialCallBack   权限允许后的回调
     */
    public void requestPermission(String permissionName, final String permissionTip, final PermissionCallBack dialCallBack) {
        // A single request for one permission, delivered through SubscribeOnSuccess so only
        // onSuccess has to be written.
        RealRxPermission.getInstance(this)
                .request(permissionName)
                .subscribe(new SubscribeOnSuccess() {
                    @Override
                    public void onSuccess(Permission permission) {
                        switch (permission.state()) {
                            // default covers GRANTED and any other state not listed, so the
                            // callback runs for those; a null callback is skipped.
                            default:
                                if (null != dialCallBack) {
                                    dialCallBack.onPermissionCallBack();
                                }
                                break;
                            // A denial with "don't ask again" shows the caller's tip in a dialog,
                            // and a plain denial shows the same tip as a toast; the callback is
                            // not called in either case.
                            case DENIED_NOT_SHOWN:
                                PermissionTipDialog.newInstance(permissionTip).show(getSupportFragmentManager(), null);
                                break;
                            case DENIED:
                                ToastUtils.showShort(BaseActivity.this, permissionTip);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delegates to SubscribeOnSuccess.onError, which does nothing.
                        super.onError(e);
                    }
                });
    }

    /**
     * 返回应用设置的intent
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent start from a non-activity context. The data is a package URI of
        // the form package:<package name>, which points the settings action at this app.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }

    /**
     * Empty onSubscribe and onError let subclasses implement only onSuccess; errors are dropped
     * unless onError is overridden.
     */
    abstract static class SubscribeOnSuccess implements SingleObserver<Permission> {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onError(Throwable e) {

        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The argument is ignored and true is always passed, so the task moves back even when this
        // activity is not its root.
        return super.moveTaskToBack(true);
    }

    /**
     * Invoked by requestPermission for granted and any other unlisted states.
     */
    public interface PermissionCallBack {
        void onPermissionCallBack();
    }

}
