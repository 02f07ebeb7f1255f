/*
 * Receives the three names shown on the wheels at confirm; a level without data arrives as an
 * empty string.
 */
package com.evlevex.tonglian.common.uielements.addresswheel.listener;

/**
 * 省市区选择确定后的回调
 */
public interface OnAddressChangeListener {
    void onAddressChange(String province, String city, String area);
}
