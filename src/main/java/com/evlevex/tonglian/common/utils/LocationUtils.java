package com.evlevex.tonglian.common.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evlevex.tonglian.AppApplication;

/**
 * 百度定位
 * <p>
 * One LocationClient for the whole app. requestLocation registers the caller's listener and
 * starts locating (high accuracy, bd09ll coordinates, with address); stopLocation unregisters the
 * listener and stops the client. If the client cannot be created (the SDK refuses it), both
 * calls do nothing and no location arrives.
 */
public class LocationUtils {

    private static volatile LocationUtils sInstance;

    private LocationClient mLocationClient;

    private LocationUtils() {
        try {
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(AppApplication.getInstance());
            mLocationClient.setLocOption(createOption());
        } catch (Exception e) {
            LogUtils.e("LocationUtils", "LocationClient: " + e.getMessage());
            mLocationClient = null;
        }
    }

    public static LocationUtils instance() {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils();
                }
            }
        }
        return sInstance;
    }

    private LocationClientOption createOption() {
        LocationClientOption option = new LocationClientOption();
        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 百度经纬度坐标
        option.setCoorType("bd09ll");
        // 需要地址信息和位置描述
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    /**
     * 开始定位，结果回调到 listener
     */
    public void requestLocation(BDAbstractLocationListener listener) {
        if (mLocationClient == null || listener == null) {
            return;
        }
        mLocationClient.registerLocationListener(listener);
        if (mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }
    }

    /**
     * 停止定位并移除 listener
     */
    public void stopLocation(BDAbstractLocationListener listener) {
        if (mLocationClient == null) {
            return;
        }
        if (listener != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
        mLocationClient.stop();
    }
}
