/*
 * Hosts the login form in one fragment and, alongside it, tries to take a single location fix
 * whose coordinates and address are saved to the "address" shared preferences. initData reads the
 * first-entry flag. When GPS is on it asks for fine location permission, otherwise it calls
 * GPSUtils.openGPS, and it adds LoginFragment only on a fresh start. Location results reach
 * MyLocationListener, which copies them into fields and posts a message to a main-looper handler;
 * the handler saves the values and stops location updates. A touch outside the focused field can
 * hide the soft keyboard.
 */
package com.evlevex.tonglian.ui.mine.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.GPSUtils;
import com.evlevex.tonglian.common.utils.KeyboardUtils;
import com.evlevex.tonglian.common.utils.LocationUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.ui.common.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    private LoginFragment mLoginFragment;
    /**
     * Set only from the "isFirstIn" extra, so it stays false when the extra is absent; it is then
     * passed to LoginFragment.newInstance.
     */
    private boolean mIsFirstIn;
    /**
     * Written by the listener before it posts a message and read by the handler afterwards; 0.0
     * doubles as "no fix", so a fix with either coordinate exactly 0.0 is never saved.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private String mAddress;
    /**
     * Created before any location request so that the request, the handler and onDestroy all use
     * this same instance to start and stop updates.
     */
    private MyLocationListener myListener;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_mine_login_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent().hasExtra("isFirstIn")) {
            mIsFirstIn = getIntent().getBooleanExtra("isFirstIn", false);
        }
        myListener = new MyLocationListener();
        // With GPS off, no location request is made in this run; GPSUtils.openGPS is called
        // instead.
        if (GPSUtils.isOPen(this)) {
            requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "无法获取位置信息，请在设置中开启定位权限！", new PermissionCallBack() {
                @Override
                public void onPermissionCallBack() {
                    // Starts updates through the shared LocationUtils instance; the handler stops
                    // them with the same listener once the first result arrives.
                    LocationUtils.instance().requestLocation(myListener);
                }
            });
        } else {
            GPSUtils.openGPS(LoginActivity.this);
        }
        // After recreation the fragment manager restores the existing fragment, and adding another
        // would stack a second LoginFragment in fly_content; in that case mLoginFragment stays
        // null.
        if (savedInstanceState == null) {
            mLoginFragment = LoginFragment.newInstance(mIsFirstIn);
            getSupportFragmentManager().beginTransaction().add(R.id.fly_content, mLoginFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping here covers a screen closed before any location result arrived, when the
        // handler has not yet stopped updates.
        super.onDestroy();
        // 销毁时停止定位
        if (myListener != null) LocationUtils.instance().stopLocation(myListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a touch; the event
        // always continues to super so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra set here is the only one initData reads, giving LoginFragment its isFirstIn value.
     */
    public static void start(Context context, boolean isFirstIn) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFirstIn", isFirstIn);
        context.startActivity(intent);
    }

    public static void start(Context context, String isShow) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isShow", isShow);
        context.startActivity(intent);
    }

    /**
     * Only builds the intent, aimed at this login screen with the offline action; the caller
     * decides when to use it.
     */
    public static Intent launchNotificationIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction("com.notification.offline");
        return intent;
    }

    /*
     *  定位的监听器
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        /**
         * A null location and any type other than a GPS, network or offline fix count as
         * failure. The result goes to the main-thread handler as what 0 (success) or 1 (failure).
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位错误码，用来作为定位成功与否的依据，只有定位成功了 才可以请求后续操作。
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                // Coordinates and address are stored in fields before posting, because the message
                // carries only a status code and the handler reads the values from these fields.
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                mCurrentLat = latitude;
                mCurrentLon = longitude;

                mAddress = location.getAddrStr();
                //交给主线程处理
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);

            } else {
                //定位失败后 做其他的操作
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }

    /*
     *    在主线程处理定位结果
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 定位成功
                    // A success message still saves nothing unless both coordinates are non-zero.
                    if (mCurrentLat != 0.0 && mCurrentLon != 0.0) {
                        // 保存定位地址
                        SharedPreferences.Editor editor = getSharedPreferences("address", Context.MODE_PRIVATE).edit();
                        // Values are stored as strings via concatenation, e.g. 31.23 becomes
                        // "31.23"; a null address is saved as the text "null".
                        editor.putString("lon", mCurrentLon + "");
                        editor.putString("lat", mCurrentLat + "");
                        editor.putString("address", mAddress + "");
                        editor.apply();
                        LogUtils.e("login_address----->", mAddress + "\n" + mCurrentLon + "\n" + mCurrentLat);
                    }
                    // 取消定位监听
                    LocationUtils.instance().stopLocation(myListener);
                    break;
                case 1: // 定位失败
                    // 取消定位监听
                    LocationUtils.instance().stopLocation(myListener);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
